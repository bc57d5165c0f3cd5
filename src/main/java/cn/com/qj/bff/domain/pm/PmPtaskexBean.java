/*
 * Points task sent to pm.ptasklist.sendSavePtasklistEx. It combines who the task is for (channel,
 * member, user and tenant), the task code pbCode, a nested check bean with the member code, and a
 * flag setting text.
 */
package cn.com.qj.bff.domain.pm;

/**
 * 积分任务
 */
public class PmPtaskexBean {

	private String channelCode;
	private String memberBname;
	private String userCode;
	/**
	 * The saveSign test expects "0034" here.
	 */
	private String pbCode;
	private String tenantCode;
	private PmCheckBean pmCheckBean;
	/**
	 * The saveSign test expects the flag setting text "100" here.
	 */
	private String flagSettingInfo;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getMemberBname() {
		return memberBname;
	}

	public void setMemberBname(String memberBname) {
		this.memberBname = memberBname;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getPbCode() {
		return pbCode;
	}

	public void setPbCode(String pbCode) {
		this.pbCode = pbCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public PmCheckBean getPmCheckBean() {
		return pmCheckBean;
	}

	public void setPmCheckBean(PmCheckBean pmCheckBean) {
		this.pmCheckBean = pmCheckBean;
	}

	public String getFlagSettingInfo() {
		return flagSettingInfo;
	}

	public void setFlagSettingInfo(String flagSettingInfo) {
		this.flagSettingInfo = flagSettingInfo;
	}

}
