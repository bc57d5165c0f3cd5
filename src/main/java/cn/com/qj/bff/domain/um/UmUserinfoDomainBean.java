/*
 * User info update for the sign reminder switch, keyed by tenant and userinfo code.
 */
package cn.com.qj.bff.domain.um;

/**
 * 用户信息, fax 为签到提醒开关
 */
public class UmUserinfoDomainBean {

	private String tenantCode;
	private String userinfoCode;
	/**
	 * Tests expect "1" after switchTag 1 and a refusal for any value other than 0 or 1.
	 */
	private String fax;

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getUserinfoCode() {
		return userinfoCode;
	}

	public void setUserinfoCode(String userinfoCode) {
		this.userinfoCode = userinfoCode;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

}
