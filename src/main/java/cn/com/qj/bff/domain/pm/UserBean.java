/*
 * Member referenced by PmCheckBean, identified only by memberCode.
 */
package cn.com.qj.bff.domain.pm;

/**
 * 积分任务的会员
 */
public class UserBean {

	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

}
