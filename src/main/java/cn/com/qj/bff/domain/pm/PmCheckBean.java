/*
 * Check data for a points task, wrapping the member it is checked against.
 */
package cn.com.qj.bff.domain.pm;

/**
 * 积分任务校验信息
 */
public class PmCheckBean {

	private UserBean userBean;

	public UserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

}
