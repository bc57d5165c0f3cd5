package com.yqbsoft.laser.service.tool.util;

/**
 * 替身: 平台框架的字符串工具, 只有本项目用到的 isBlank.
 */
public class StringUtils {

	// null 或空白字符串
	public static boolean isBlank(Object value) {
		return null == value || value.toString().trim().isEmpty();
	}

}
