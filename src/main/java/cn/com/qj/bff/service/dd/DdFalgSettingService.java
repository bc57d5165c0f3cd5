/*
 * Fetches a flag setting by id, sending the id itself as the JSON body; a reply with no body gives
 * null.
 */
package cn.com.qj.bff.service.dd;

import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.service.ApiClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 标志设置服务
 */
@Service
public class DdFalgSettingService {

	@Autowired
	private ApiClient apiClient;

	public DdFalgSettingReDomain getFalgSetting(Integer id) {
		return apiClient.post("dd.falgSetting.getFalgSetting", id, DdFalgSettingReDomain.class);
	}

}
