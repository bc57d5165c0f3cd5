/*
 * Sign-in record fields sent to the backend for save and update. UmSignReDomain extends it with
 * the fields the backend sets.
 */
package cn.com.qj.bff.domain.um;

/**
 * 用户签到信息
 */
public class UmSignDomain {

	/**
	 * Key of the record; tests read it from the save reply and send it back as the signId
	 * parameter.
	 */
	private Integer signId;
	private String userCode;
	private String userName;
	private String tenantCode;
	private String signAddr;
	/**
	 * Kept as text. Tests send "5" as a request parameter, and a request without it is refused
	 * with "pointsNum is null".
	 */
	private String pointsNum;
	/**
	 * Tests expect the session's phone to be copied here on save.
	 */
	private String userPhone;

	public Integer getSignId() {
		return signId;
	}

	public void setSignId(Integer signId) {
		this.signId = signId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getSignAddr() {
		return signAddr;
	}

	public void setSignAddr(String signAddr) {
		this.signAddr = signAddr;
	}

	public String getPointsNum() {
		return pointsNum;
	}

	public void setPointsNum(String pointsNum) {
		this.pointsNum = pointsNum;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

}
