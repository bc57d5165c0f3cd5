/*
 * Base for web controllers. It gives subclasses the logged-in UserSession and the tenant and
 * channel codes. Both codes come from the properties bff.tenantCode and bff.channelCode, not from
 * the request.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类
 */
public abstract class SpringmvcController {

	// 登录后 UserSession 在 HTTP session 中的名字
	public static final String USER_SESSION = "userSession";

	/**
	 * getClass() names the logger after the concrete subclass.
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	@Value("${bff.tenantCode}")
	private String tenantCode;

	@Value("${bff.channelCode}")
	private String channelCode;

	protected abstract String getContext();

	protected UserSession getUserSession(HttpServletRequest request) {
		// getSession(false) does not create a session for an anonymous request. No session and no
		// attribute both give null, and tests expect such requests to be refused.
		HttpSession session = request.getSession(false);
		return null == session ? null : (UserSession) session.getAttribute(USER_SESSION);
	}

	protected String getTenantCode(HttpServletRequest request) {
		return tenantCode;
	}

	protected String getNowChannel(HttpServletRequest request) {
		return channelCode;
	}

}
