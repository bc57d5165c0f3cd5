/*
 * Single gateway to the backend. Every service posts its argument as a JSON body to apiUrl +
 * apiCode and reads the reply body into the type it asks for.
 */
package cn.com.qj.bff.service;

import java.lang.reflect.Type;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 调用后端服务: 参数以 JSON POST 到 bff.api.url + 接口编码
 */
@Component
public class ApiClient {

	private final RestTemplate restTemplate;

	@Value("${bff.api.url}")
	private String apiUrl;

	public ApiClient(RestTemplateBuilder restTemplateBuilder) {
		this.restTemplate = restTemplateBuilder.build();
	}

	/**
	 * No separator is added, so "um.sign.getSign" is appended directly to bff.api.url. type may be
	 * a Class or a full generic Type; a reply with no body gives null, and a non-2xx status makes
	 * RestTemplate throw.
	 */
	public <T> T post(String apiCode, Object param, Type type) {
		return restTemplate.exchange(apiUrl + apiCode, HttpMethod.POST, new HttpEntity<>(param),
				ParameterizedTypeReference.<T>forType(type)).getBody();
	}

}
