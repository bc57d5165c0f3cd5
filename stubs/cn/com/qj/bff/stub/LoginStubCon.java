package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.springmvc.SpringmvcController;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 替身: 登录服务. 用请求参数组成 UserSession, 放入 HTTP session, 不做任何校验.
 */
@RestController
public class LoginStubCon {

	@RequestMapping("/stub/login.json")
	public UserSession login(HttpServletRequest request, UserSession userSession) {
		request.getSession().setAttribute(SpringmvcController.USER_SESSION, userSession);
		return userSession;
	}

}
