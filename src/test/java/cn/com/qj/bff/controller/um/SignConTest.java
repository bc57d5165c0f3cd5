/*
 * Tests the sign-in web endpoints under /web/um/sign end to end through MockMvc, with the
 * application also started on port 18080. A test logs in by placing a UserSession in a
 * MockHttpSession, posts form parameters and checks the JSON reply with JsonPath. Saved records
 * stay in the shared application context between tests, so each test uses its own user code.
 * Otherwise the query and the already-signed check would see other tests' records.
 */
package cn.com.qj.bff.controller.um;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 签到各接口, 经 HTTP 调后端替身
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = "server.port=18080")
@AutoConfigureMockMvc
class SignConTest {

	@Autowired
	private MockMvc mockMvc;

	/**
	 * Builds a logged-in session without any login call.
	 */
	private MockHttpSession login(String userPcode) {
		UserSession userSession = new UserSession();
		userSession.setUserPcode(userPcode);
		userSession.setUserName("Tom");
		userSession.setUserPhone("13800000000");
		MockHttpSession session = new MockHttpSession();
		session.setAttribute(SpringmvcController.USER_SESSION, userSession);
		return session;
	}

	/**
	 * params are name-value pairs: call("getSign.json", s, "signId", "3") posts signId=3 to
	 * /web/um/sign/getSign.json. An odd count reads past the end and throws. A null session sends
	 * the request without a session, for the not-logged-in cases.
	 */
	private ResultActions call(String job, MockHttpSession session, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post("/web/um/sign/" + job);
		if (null != session) {
			request.session(session);
		}
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mockMvc.perform(request);
	}

	/**
	 * Saves one sign for the session's user, fails unless sysRecode is success, and returns the
	 * new signId as text for use as a request parameter. A second call for the same user fails, as
	 * saveSignForUserRefusals shows.
	 */
	private String signIn(MockHttpSession session) throws Exception {
		String body = call("saveSignForUser.json", session, "signAddr", "Home", "pointsNum", "5")
				.andExpect(jsonPath("$.sysRecode").value("success")).andReturn().getResponse().getContentAsString();
		return JsonPath.read(body, "$.dataObj.signId").toString();
	}

	@Test
	void saveSignForUser() throws Exception {
		// userCode comes from the session's userPcode and the phone from the session, not from
		// parameters.
		call("saveSignForUser.json", login("u1"), "signAddr", "Home", "pointsNum", "5")
				.andExpect(jsonPath("$.dataObj.userCode").value("u1"))
				.andExpect(jsonPath("$.dataObj.userPhone").value("13800000000"));
	}

	@Test
	void saveSign() throws Exception {
		MockHttpSession session = login("u2");
		// Unlike saveSignForUser, dataObj here is the points task rather than the sign record.
		call("saveSign.json", session, "signAddr", "Office", "pointsNum", "3")
				.andExpect(jsonPath("$.sysRecode").value("success"))
				.andExpect(jsonPath("$.dataObj.pbCode").value("0034"))
				.andExpect(jsonPath("$.dataObj.flagSettingInfo").value("100"));
		// u2 has only this one record, so it is first in the list.
		call("querySignPage.json", session).andExpect(jsonPath("$.list[0].signAddr").value("Office"));
	}

	@Test
	void getSign() throws Exception {
		MockHttpSession session = login("u3");
		call("getSign.json", session, "signId", signIn(session)).andExpect(jsonPath("$.signAddr").value("Home"));
	}

	@Test
	void updateSign() throws Exception {
		MockHttpSession session = login("u4");
		String signId = signIn(session);
		call("updateSign.json", session, "signId", signId, "signAddr", "Park", "pointsNum", "7")
				.andExpect(jsonPath("$.sysRecode").value("success"));
		call("getSign.json", session, "signId", signId).andExpect(jsonPath("$.signAddr").value("Park"));
	}

	@Test
	void deleteSign() throws Exception {
		MockHttpSession session = login("u5");
		String signId = signIn(session);
		call("deleteSign.json", session, "signId", signId).andExpect(jsonPath("$.sysRecode").value("success"));
		// A deleted id reads back as an empty body, not an error envelope.
		call("getSign.json", session, "signId", signId).andExpect(content().string(""));
	}

	@Test
	void querySignPage() throws Exception {
		MockHttpSession session = login("u6");
		String signId = signIn(session);
		call("querySignPage.json", session).andExpect(jsonPath("$.list[0].signId").value(Integer.valueOf(signId)));
		// Without year and month the query includes the sign just saved; January 2000 excludes it
		// and gives an empty list.
		call("querySignPage.json", session, "year", "2000", "month", "1").andExpect(jsonPath("$.list.length()").value(0));
	}

	@Test
	void updateSignState() throws Exception {
		MockHttpSession session = login("u7");
		String signId = signIn(session);
		// Without a session the state change is refused.
		call("updateSignState.json", null, "signId", signId, "dataState", "1", "oldDataState", "0")
				.andExpect(jsonPath("$.msg").value("异常操作"));
		// The state moves from 0 to 1 because oldDataState matches the stored state.
		call("updateSignState.json", session, "signId", signId, "dataState", "1", "oldDataState", "0")
				.andExpect(jsonPath("$.dataObj.dataState").value(1));
		// 状态已不是 0
		call("updateSignState.json", session, "signId", signId, "dataState", "2", "oldDataState", "0")
				.andExpect(jsonPath("$.sysRecode").value("error"));
	}

	@Test
	void updateSignNotice() throws Exception {
		MockHttpSession session = login("u8");
		// switchTag is stored as the user's fax.
		call("updateSignNotice.json", session, "switchTag", "1").andExpect(jsonPath("$.dataObj.fax").value("1"));
		call("updateSignNotice.json", session, "switchTag", "2").andExpect(jsonPath("$.msg").value("参数值必须是0或1"));
	}

	@Test
	void saveSignForUserRefusals() throws Exception {
		// Each refusal is triggered alone: no session, then a signAddr of one space, which counts
		// as blank, then no pointsNum, then a second sign after signIn.
		call("saveSignForUser.json", null, "signAddr", "Home", "pointsNum", "5")
				.andExpect(jsonPath("$.msg").value("用户登录过期"));
		MockHttpSession session = login("u9");
		call("saveSignForUser.json", session, "signAddr", " ", "pointsNum", "5")
				.andExpect(jsonPath("$.msg").value("signAddr is null"));
		call("saveSignForUser.json", session, "signAddr", "Home").andExpect(jsonPath("$.msg").value("pointsNum is null"));
		signIn(session);
		call("saveSignForUser.json", session, "signAddr", "Home", "pointsNum", "5")
				.andExpect(jsonPath("$.msg").value("您已签到成功"));
	}

	@Test
	void otherUsersRecord() throws Exception {
		// One user's record is hidden from another: u11 reads an empty body, its update fails, and
		// its delete and state change are refused as 异常操作.
		String signId = signIn(login("u10"));
		MockHttpSession other = login("u11");
		call("getSign.json", other, "signId", signId).andExpect(content().string(""));
		call("updateSign.json", other, "signId", signId, "signAddr", "Park").andExpect(jsonPath("$.sysRecode").value("error"));
		call("deleteSign.json", other, "signId", signId).andExpect(jsonPath("$.msg").value("异常操作"));
		call("updateSignState.json", other, "signId", signId, "dataState", "1", "oldDataState", "0")
				.andExpect(jsonPath("$.msg").value("异常操作"));
	}

	@Test
	void querySignPageBadMonth() {
		// Month 13 is not valid. The IllegalArgumentException is not turned into a JSON reply but
		// escapes perform wrapped in another exception, so the test checks the cause.
		Exception e = assertThrows(Exception.class, () -> call("querySignPage.json", login("u12"), "month", "13"));
		assertInstanceOf(IllegalArgumentException.class, e.getCause());
	}

}
