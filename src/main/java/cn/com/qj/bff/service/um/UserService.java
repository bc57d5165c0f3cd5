/*
 * Sends a user info update, here the sign reminder switch in fax, to um.user.updateUserinfohlj and
 * returns the backend result unchanged.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.service.ApiClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户信息服务
 */
@Service
public class UserService {

	@Autowired
	private ApiClient apiClient;

	public HtmlJsonReBean updateUserinfohlj(UmUserinfoDomainBean umUserinfoDomainBean) {
		return apiClient.post("um.user.updateUserinfohlj", umUserinfoDomainBean, HtmlJsonReBean.class);
	}

}
