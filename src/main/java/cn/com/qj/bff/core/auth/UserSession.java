/*
 * Holds the logged-in user's data, which is kept in the HTTP session under
 * SpringmvcController.USER_SESSION and read back by getUserSession. It has only a no-argument
 * constructor and plain getters and setters, so Spring data binding can fill it from request
 * parameters.
 */
package cn.com.qj.bff.core.auth;

/**
 * 登录用户信息
 */
public class UserSession {

	/**
	 * Tests expect this value, not userCode, to become the userCode of the sign records a user
	 * saves.
	 */
	private String userPcode;
	private String merberCompname;
	private String channelCode;
	private String userCode;
	private String userName;
	private String userPhone;

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}

	public String getMerberCompname() {
		return merberCompname;
	}

	public void setMerberCompname(String merberCompname) {
		this.merberCompname = merberCompname;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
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

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

}
