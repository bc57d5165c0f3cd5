/*
 * Thin client for the um.sign backend calls. Each method posts its argument through ApiClient and
 * returns the decoded reply unchanged, with no checks of its own. Ids go as a bare JSON number;
 * querySignPage and updateSignState send maps.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmSignDomain;
import cn.com.qj.bff.domain.um.UmSignReDomain;
import cn.com.qj.bff.service.ApiClient;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Service;

/**
 * 用户签到信息服务
 */
@Service
public class UmSignService {

	@Autowired
	private ApiClient apiClient;

	public HtmlJsonReBean saveSign(UmSignDomain umSignDomain) {
		return apiClient.post("um.sign.saveSign", umSignDomain, HtmlJsonReBean.class);
	}

	/**
	 * Returns null when the reply body is empty.
	 */
	public UmSignReDomain getSign(Integer signId) {
		return apiClient.post("um.sign.getSign", signId, UmSignReDomain.class);
	}

	public HtmlJsonReBean updateSign(UmSignDomain umSignDomain) {
		return apiClient.post("um.sign.updateSign", umSignDomain, HtmlJsonReBean.class);
	}

	public HtmlJsonReBean deleteSign(Integer signId) {
		return apiClient.post("um.sign.deleteSign", signId, HtmlJsonReBean.class);
	}

	/**
	 * The anonymous subclass keeps the full type SupQueryResult<UmSignReDomain>, so list elements
	 * decode as UmSignReDomain rather than as plain maps.
	 */
	public SupQueryResult<UmSignReDomain> querySignPage(Map<String, Object> params) {
		return apiClient.post("um.sign.querySignPage", params,
				new ParameterizedTypeReference<SupQueryResult<UmSignReDomain>>() {
				}.getType());
	}

	/**
	 * oldDataState is the state the caller expects the record to have now, so the change can be
	 * refused if it differs. The map keys must match these names.
	 */
	public HtmlJsonReBean updateSignState(Integer signId, Integer dataState, Integer oldDataState) {
		Map<String, Object> params = new HashMap<>();
		params.put("signId", signId);
		params.put("dataState", dataState);
		params.put("oldDataState", oldDataState);
		return apiClient.post("um.sign.updateSignState", params, HtmlJsonReBean.class);
	}

}
