/*
 * Sign record as the backend returns it. It adds dataState, which updateSignState changes only
 * from an expected old value, and the creation time gmtCreate.
 */
package cn.com.qj.bff.domain.um;

import java.time.LocalDateTime;

/**
 * 用户签到信息 (后端返回)
 */
public class UmSignReDomain extends UmSignDomain {

	private Integer dataState;
	private LocalDateTime gmtCreate;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public LocalDateTime getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(LocalDateTime gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

}
