/*
 * Flag setting read from the backend; only its text value, flagSettingInfo, is carried.
 */
package cn.com.qj.bff.domain.dd;

/**
 * 标志设置
 */
public class DdFalgSettingReDomain {

	private String flagSettingInfo;

	public String getFlagSettingInfo() {
		return flagSettingInfo;
	}

	public void setFlagSettingInfo(String flagSettingInfo) {
		this.flagSettingInfo = flagSettingInfo;
	}

}
