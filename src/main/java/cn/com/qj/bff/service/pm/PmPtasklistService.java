/*
 * Forwards a points task to pm.ptasklist.sendSavePtasklistEx and returns the backend's
 * HtmlJsonReBean unchanged, so the caller checks sysRecode.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPtaskexBean;
import cn.com.qj.bff.service.ApiClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 积分任务服务
 */
@Service
public class PmPtasklistService {

	@Autowired
	private ApiClient apiClient;

	public HtmlJsonReBean sendSavePtasklistEx(PmPtaskexBean pmPtaskexBean) {
		return apiClient.post("pm.ptasklist.sendSavePtasklistEx", pmPtaskexBean, HtmlJsonReBean.class);
	}

}
