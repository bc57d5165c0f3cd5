package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.pm.PmPtaskexBean;
import cn.com.qj.bff.domain.um.UmSignDomain;
import cn.com.qj.bff.domain.um.UmSignReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 替身: 后端服务 (用户 um, 积分 pm, 数据字典 dd), 记录只存在内存中.
 * 数据字典取自配置 stub.falgSetting.{id}.
 */
@RestController
@RequestMapping("/api")
public class ApiStubCon {

	private final Map<Integer, UmSignReDomain> signs = new ConcurrentHashMap<>();
	private final AtomicInteger signSeq = new AtomicInteger();
	private final Map<String, UmUserinfoDomainBean> userinfos = new ConcurrentHashMap<>();

	@Autowired
	private Environment environment;

	@PostMapping("um.sign.saveSign")
	public HtmlJsonReBean saveSign(@RequestBody UmSignReDomain sign) {
		sign.setSignId(signSeq.incrementAndGet());
		sign.setDataState(0);
		sign.setGmtCreate(LocalDateTime.now());
		signs.put(sign.getSignId(), sign);
		return new HtmlJsonReBean(sign);
	}

	@PostMapping("um.sign.getSign")
	public UmSignReDomain getSign(@RequestBody(required = false) Integer signId) {
		return null == signId ? null : signs.get(signId);
	}

	@PostMapping("um.sign.updateSign")
	public HtmlJsonReBean updateSign(@RequestBody UmSignDomain umSignDomain) {
		UmSignReDomain sign = getSign(umSignDomain.getSignId());
		if (null == sign) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sign not found");
		}
		// signId 不变, dataState 与 gmtCreate 不在 UmSignDomain 中
		BeanUtils.copyProperties(umSignDomain, sign);
		return new HtmlJsonReBean(sign);
	}

	@PostMapping("um.sign.deleteSign")
	public HtmlJsonReBean deleteSign(@RequestBody Integer signId) {
		UmSignReDomain sign = signs.remove(signId);
		if (null == sign) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "sign not found");
		}
		return new HtmlJsonReBean(sign);
	}

	// userCode 的签到, gmtCreate 在 startDate 到 endDate 之间, 新的在前
	@PostMapping("um.sign.querySignPage")
	public SupQueryResult<UmSignReDomain> querySignPage(@RequestBody Map<String, Object> params) {
		LocalDateTime startDate = LocalDateTime.parse((String) params.get("startDate"));
		LocalDateTime endDate = LocalDateTime.parse((String) params.get("endDate"));
		SupQueryResult<UmSignReDomain> result = new SupQueryResult<>();
		result.setList(signs.values().stream()
				.filter(sign -> Objects.equals(sign.getUserCode(), params.get("userCode")))
				.filter(sign -> !sign.getGmtCreate().isBefore(startDate) && !sign.getGmtCreate().isAfter(endDate))
				.sorted(Comparator.comparing(UmSignReDomain::getGmtCreate).reversed())
				.collect(Collectors.toList()));
		return result;
	}

	@PostMapping("um.sign.updateSignState")
	public HtmlJsonReBean updateSignState(@RequestBody Map<String, Integer> params) {
		UmSignReDomain sign = getSign(params.get("signId"));
		if (null == sign || !Objects.equals(sign.getDataState(), params.get("oldDataState"))) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "state not changed");
		}
		sign.setDataState(params.get("dataState"));
		return new HtmlJsonReBean(sign);
	}

	@PostMapping("um.user.updateUserinfohlj")
	public HtmlJsonReBean updateUserinfohlj(@RequestBody UmUserinfoDomainBean userinfo) {
		userinfos.put(userinfo.getTenantCode() + "-" + userinfo.getUserinfoCode(), userinfo);
		return new HtmlJsonReBean(userinfo);
	}

	@PostMapping("pm.ptasklist.sendSavePtasklistEx")
	public HtmlJsonReBean sendSavePtasklistEx(@RequestBody PmPtaskexBean pmPtaskexBean) {
		return new HtmlJsonReBean(pmPtaskexBean);
	}

	@PostMapping("dd.falgSetting.getFalgSetting")
	public DdFalgSettingReDomain getFalgSetting(@RequestBody Integer id) {
		String flagSettingInfo = environment.getProperty("stub.falgSetting." + id);
		if (null == flagSettingInfo) {
			return null;
		}
		DdFalgSettingReDomain falgSetting = new DdFalgSettingReDomain();
		falgSetting.setFlagSettingInfo(flagSettingInfo);
		return falgSetting;
	}

}
