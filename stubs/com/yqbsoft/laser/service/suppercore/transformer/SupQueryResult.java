package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

/**
 * 替身: 平台框架的分页查询结果, 只有本项目用到的 list.
 */
public class SupQueryResult<T> {

	private List<T> list;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

}
