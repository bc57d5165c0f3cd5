/*
 * Serves JSON endpoints that let the logged-in user save, read, update, delete, change the state
 * of and list their own sign-in records, sign in once per day, and set a sign-in notice switch.
 * Every handler reads the UserSession from the request and then calls UmSignService, UserService,
 * PmPtasklistService or DdFalgSettingService. Reads, updates, deletes and state changes first load
 * the stored record and compare its user code with the session's userPcode, so a user touches only
 * their own rows. A successful saveSign goes on to a task call that carries a flag setting fetched
 * from DdFalgSettingService. Date ranges reach querySignPage as ISO local date-time strings.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPtaskexBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.domain.um.UmSignDomain;
import cn.com.qj.bff.domain.um.UmSignReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.pm.PmPtasklistService;
import cn.com.qj.bff.service.um.UmSignService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户签到信息
 * 
 * 
 */
@Controller
@RequestMapping(value = "/web/um/sign", name = "用户签到信息")
public class SignCon extends SpringmvcController {

	/**
	 * Prefix for the method tag in every log call below, e.g. "um.sign.con.saveSign".
	 */
	private static String CODE = "um.sign.con";

	@Autowired
	private UmSignService umSignService;


	@Autowired
	private UserService userService;

	@Autowired
	private PmPtasklistService pmPtasklistService;
	@Autowired
	private DdFalgSettingService ddFalgSettingService;

	@Override
	protected String getContext() {
		// Context name this controller reports to its SpringmvcController base.
		return "sign";
	}

	/**
	 * 保存用户签到信息
	 * 
	 * @param request
	 * @param umSignDomain
	 * @return
	 */
	@RequestMapping(value = "saveSign.json", name = "增加用户签到信息")
	@ResponseBody
	public HtmlJsonReBean saveSign(HttpServletRequest request, UmSignDomain umSignDomain) {
		// Each guard returns an error bean with message "null" instead of throwing, so the caller
		// always gets a JSON result.
		if (null == umSignDomain) {
			logger.error(CODE + ".saveSign", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveSign", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// Owner fields come from the session and overwrite anything the client sent, so a user
		// cannot save a sign under another user's code.
		umSignDomain.setUserCode(userSession.getUserPcode());
		umSignDomain.setUserName(userSession.getMerberCompname());
		umSignDomain.setTenantCode(getTenantCode(request));
		// The channel is stored on the session because the task bean below reads it back through
		// userSession.getChannelCode().
		userSession.setChannelCode(getNowChannel(request));
//		调用接口
		HtmlJsonReBean htmlJsonReBean = umSignService.saveSign(umSignDomain);

		//积分设置
		if(htmlJsonReBean!=null&&"success".equals(htmlJsonReBean.getSysRecode())){
			// Only a response whose sysRecode is "success" reaches this block; any other result is
			// returned unchanged at the end of the method.
			PmPtaskexBean pmPtaskexBean =new PmPtaskexBean();
			try {
				// Copies the sign's fields into the task bean; a copy failure is caught here, and
				// the setters below still run afterwards.
				BeanUtils.copyAllPropertys(pmPtaskexBean,umSignDomain);
			} catch (Exception e) {
			}

			// The task bean takes userCode and userName from the session, while memberCode below
			// uses the sign's userCode, which was set from userPcode.
			String userCode = userSession.getUserCode();
			String userName = userSession.getUserName();
			pmPtaskexBean.setChannelCode(userSession.getChannelCode());
			pmPtaskexBean.setMemberBname(userName);
			pmPtaskexBean.setUserCode(userCode);
			// Fixed pbCode passed to the task service as it stands.
			pmPtaskexBean.setPbCode("0034");
			pmPtaskexBean.setTenantCode(umSignDomain.getTenantCode());

			UserBean userBean = new UserBean();
			userBean.setMemberCode(umSignDomain.getUserCode());
			PmCheckBean pmCheckBean=new PmCheckBean();
			pmCheckBean.setUserBean(userBean);
			pmPtaskexBean.setPmCheckBean(pmCheckBean);

			//金币上限获取
			DdFalgSettingReDomain falgSetting = ddFalgSettingService.getFalgSetting(1001332);
			// A missing setting is only logged, and the task is still sent without
			// flagSettingInfo.
			if(falgSetting==null){
				logger.error("金币上限获取失败");
			}else {
				pmPtaskexBean.setFlagSettingInfo(falgSetting.getFlagSettingInfo());
			}
			// After a successful save, the caller receives the task service's result, not the
			// result of saveSign.
			return pmPtasklistService.sendSavePtasklistEx(pmPtaskexBean);

		}

		return htmlJsonReBean;
	}

	/**
	 * 获取用户签到信息信息
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "getSign.json", name = "获取用户签到信息信息")
	@ResponseBody
	public UmSignReDomain getSign(HttpServletRequest request, Integer signId) {
		// A missing id, a missing session, an unknown record or another user's record all give a
		// null body, and no error bean.
		if (StringUtils.isBlank(signId)) {
			logger.error(CODE + ".getSign", "param is null");
			return null;
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".getSign", "UserSession is null");
			return null;
		}

		UmSignReDomain umSignReDomain = umSignService.getSign(signId);
		if (null == umSignReDomain) {
			return null;
		}
		// Ownership check: the stored userCode must equal the session's userPcode, which saveSign
		// wrote as the owner.
		if (!umSignReDomain.getUserCode().equals(userSession.getUserPcode())) {
			return null;
		}
		return umSignReDomain;
	}

	/**
	 * 更新用户签到信息
	 * 
	 * @param request
	 * @param umSignDomain
	 * @return
	 */
	@RequestMapping(value = "updateSign.json", name = "更新用户签到信息")
	@ResponseBody
	public HtmlJsonReBean updateSign(HttpServletRequest request, UmSignDomain umSignDomain) {
		if (null == umSignDomain) {
			logger.error(CODE + ".updateSign", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".updateSign", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// The record is loaded by the client's signId, and the update runs only when that record
		// belongs to the session user.
		UmSignReDomain sign = umSignService.getSign(umSignDomain.getSignId());
		if (null != sign && sign.getUserCode().equals(userSession.getUserPcode())) {
			// The owner fields are written again from the session so that an update cannot move
			// the record to another user.
			umSignDomain.setUserCode(userSession.getUserPcode());
			umSignDomain.setUserName(userSession.getMerberCompname());
			umSignDomain.setTenantCode(getTenantCode(request));
			return umSignService.updateSign(umSignDomain);
		}

		// Reached when the record is missing or owned by another user.
		logger.error(CODE + ".updateSign", "UserSession is null");
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
	}

	/**
	 * 删除用户签到信息信息
	 * 
	 * @param request
	 * @param signId
	 * @return
	 */
	@RequestMapping(value = "deleteSign.json", name = "删除用户签到信息")
	@ResponseBody
	public HtmlJsonReBean deleteSign(HttpServletRequest request, Integer signId) {
		// The guards below return different things: no session or no record gives null, another
		// user's record gives an error bean with "异常操作".
		if (StringUtils.isBlank(signId)) {
			logger.error(CODE + ".deleteSign", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".deleteSign", "UserSession is null");
			return null;
		}
		UmSignReDomain umSignReDomain = umSignService.getSign(signId);
		if (null == umSignReDomain) {
			return null;
		}
		if (!umSignReDomain.getUserCode().equals(userSession.getUserPcode())) {
			logger.error(CODE + ".deleteSign", "getUserCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "异常操作");
		}

		// The delete runs only after the ownership check above has passed.
		return umSignService.deleteSign(signId);
	}

	/**
	 * 查询用户签到信息分页列表
	 * 
	 * @param request
	 * @param year
	 * @param month
	 * @return
	 */
	@RequestMapping(value = "querySignPage.json", name = "查询用户签到信息分页列表")
	@ResponseBody
	public SupQueryResult<UmSignReDomain> querySignPage(HttpServletRequest request,
			Integer year, Integer month) {
		// 验证参数合法性
		if (month != null && (month < 1 || month > 12)) {
			// Checked before the session lookup, so a bad month throws even for a logged-out
			// caller; a null month falls back to the current month below.
			throw new IllegalArgumentException("month is invalid");
		}
		Map<String, Object> params = new HashMap<>();

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".querySignPage", "UserSession is null");
			return null;
		}
		// A blank userPcode throws instead of returning an error, because the query must always be
		// limited to one user's records.
		String userPcode = userSession.getUserPcode();
		if(StringUtils.isBlank(userPcode)){
			logger.error(CODE + ".saveSignForUser", "userCode is null");
			throw new IllegalArgumentException("userCode is null");
		}

		// 构建userCode查询条件
		params.put("userCode", userPcode);
		// 处理日期参数
		LocalDate now = LocalDate.now();
		// Each part that is missing defaults on its own, so giving only month 2 queries February
		// of the current year.
		int queryYear = year != null ? year : now.getYear();
		int queryMonth = month != null ? month : now.getMonthValue();
		// 使用YearMonth处理月份边界
		YearMonth yearMonth = YearMonth.of(queryYear, queryMonth);
		// YearMonth gives the true last day of the month: for month 2, atEndOfMonth yields day 29
		// in a leap year and day 28 otherwise.
		LocalDate firstDay = yearMonth.atDay(1);
		LocalDate lastDay = yearMonth.atEndOfMonth();

		// 转换为 ISO 日期时间格式并添加到参数
		params.put("startDate", firstDay.atStartOfDay().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		// ISO_LOCAL_DATE_TIME writes the seconds, so the range reads "…T00:00:00" to "…T23:59:59"
		// and covers the whole month.
		params.put("endDate", lastDay.atTime(23, 59, 59).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));

		// Sorts the result by the GMT_CREATE column.
		params.put("order", true);
		params.put("orderStr", "GMT_CREATE");
		return umSignService.querySignPage(params);
	}

	/**
	 * 用户签到信息 对象状态修改
	 * 
	 * @param signId
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	@RequestMapping(value = "updateSignState.json", name = "更新用户签到信息状态")
	@ResponseBody
	public HtmlJsonReBean updateSignState(HttpServletRequest request, String signId, Integer dataState, Integer oldDataState) {
		// signId arrives as a String and is parsed with Integer.valueOf, so a value that is not
		// numeric throws NumberFormatException.
		if (StringUtils.isBlank(signId)) {
			logger.error(CODE + ".updateSignState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		// A missing session leaves sign null, so one check covers both a missing session and a
		// missing or foreign record.
		UmSignReDomain sign = null == userSession ? null : umSignService.getSign(Integer.valueOf(signId));
		if (null == sign || !sign.getUserCode().equals(userSession.getUserPcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "异常操作");
		}

		// Both the new state and the expected old state are passed through to the service as they
		// came in.
		return umSignService.updateSignState(Integer.valueOf(signId), dataState, oldDataState);
	}

	/**
	 * 用户签到
	 *
	 * @param request
	 * @param umSignDomain
	 * @return
	 */
	@RequestMapping(value = "saveSignForUser.json", name = "增加用户签到信息")
	@ResponseBody
	public HtmlJsonReBean saveSignForUser(HttpServletRequest request, UmSignDomain umSignDomain) {
		// Request-field checks come before the session lookup; a missing session returns an error
		// bean with "用户登录过期".
		if (null == umSignDomain) {
			logger.error(CODE + ".saveSignForUser", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
		}
		if(StringUtils.isBlank(umSignDomain.getSignAddr())){
			logger.error(CODE + ".saveSignForUser", "signAddr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "signAddr is null");
		}
		if(StringUtils.isBlank(umSignDomain.getPointsNum())){
			logger.error(CODE + ".saveSignForUser", "pointsNum is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "pointsNum is null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveSignForUser", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户登录过期");
		}
		// From this point, missing session fields throw IllegalArgumentException rather than
		// returning an error bean.
		if(StringUtils.isBlank(userSession.getUserPcode())){
			logger.error(CODE + ".saveSignForUser", "userPcode is null");
			throw new IllegalArgumentException("userPcode is null");
		}

		// 获取今天0点和23点59分的时间，并转换为目标格式
		// 使用 LocalDate 获取今天的日期
		LocalDate now = LocalDate.now();

		// 使用 LocalDateTime 获取当天的 00:00:00 和 23:59:59 时间
		LocalDateTime startDate = now.atStartOfDay();  // 获取当天的00:00:00
		// The window covers only today, from 00:00:00 to 23:59:59, so a record in this window
		// means the user has already signed in today.
		LocalDateTime endDate = now.atTime(23, 59, 59);  // 获取当天的23:59:59

		// Unlike querySignPage, no order is set here, and only the first returned row is
		// inspected.
		Map<String, Object> params = new HashMap<>();
		params.put("userCode", userSession.getUserPcode());
		params.put("startDate", startDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		params.put("endDate", endDate.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));

		// 调用接口
		SupQueryResult<UmSignReDomain> umSignReDomainSupQueryResult = umSignService.querySignPage(params);
		// A null result or an empty list means no sign-in today, and the save goes ahead.
		if(umSignReDomainSupQueryResult!=null){
			if(umSignReDomainSupQueryResult.getList()!=null&&umSignReDomainSupQueryResult.getList().size()!=0){
				// The save is refused when the first row belongs to this user; the message
				// "您已签到成功" is returned as an error code.
				if(umSignReDomainSupQueryResult.getList().get(0).getUserCode().equals(userSession.getUserPcode())){
					logger.error(CODE + ".saveSignForUser", "already signed");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "您已签到成功");
				}
			}
		}

		// Owner, name, tenant and phone are always taken from the request context, never from the
		// submitted domain.
		umSignDomain.setUserCode(userSession.getUserPcode());
		if(StringUtils.isBlank(userSession.getUserName())){
			logger.error(CODE + ".saveSignForUser", "userName is null");
			throw new IllegalArgumentException("userName is null");
		}
		umSignDomain.setUserName(userSession.getUserName());
		// getTenantCode is called once to check the value and again to set it.
		if(StringUtils.isBlank(getTenantCode(request))){
			logger.error(CODE + ".saveSignForUser", "tenantCode is null");
			throw new IllegalArgumentException("tenantCode is null");
		}
		umSignDomain.setTenantCode(getTenantCode(request));
		if(StringUtils.isBlank(userSession.getUserPhone())){
			logger.error(CODE + ".saveSignForUser", "userPhone is null");
			throw new IllegalArgumentException("userPhone is null");
		}
		umSignDomain.setUserPhone(userSession.getUserPhone());
		userSession.setChannelCode(getNowChannel(request));
//		调用接口
		return umSignService.saveSign(umSignDomain);
	}


	/**
	 * 签到提醒功能开关(0,1)
	 *
	 * @param request
	 * @param switchTag
	 * @return
	 */
	@RequestMapping(value = "updateSignNotice.json", name = "签到提醒功能开关(0,1)")
	@ResponseBody
	public HtmlJsonReBean updateSignNotice(HttpServletRequest request, String switchTag) {
		// Only the exact strings "0" and "1" pass the checks; any other value, even one with
		// spaces, is rejected.
		if (StringUtils.isBlank(switchTag)) {
			logger.error(CODE + ".updateSignNotice", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// 校验switchTag参数必须是0或1
		if (!"0".equals(switchTag) && !"1".equals(switchTag)) {
			logger.error(CODE + ".updateSignNotice", "invalid switchTag value: " + switchTag);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数值必须是0或1");
		}

		// The tenant is checked before the session, so a blank tenant returns an error even when
		// the user is logged in.
		String tenantCode = getTenantCode(request);
		if (StringUtils.isBlank(tenantCode)) {
			logger.error(CODE + ".updateSignNotice", "tenantCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".updateSignNotice", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String userPcode = userSession.getUserPcode();
		if (StringUtils.isBlank(userPcode)) {
			logger.error(CODE + ".updateSignNotice", "userPcode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// The user-info record is identified by tenant code plus userPcode, which is used as
		// userinfoCode.
		UmUserinfoDomainBean umUserinfoDomainBean = new UmUserinfoDomainBean();
		umUserinfoDomainBean.setTenantCode(tenantCode);
		umUserinfoDomainBean.setUserinfoCode(userPcode);
		// The switch value is stored in the fax field of the user-info bean.
		umUserinfoDomainBean.setFax(switchTag);

		return userService.updateUserinfohlj(umUserinfoDomainBean);
	}

}
