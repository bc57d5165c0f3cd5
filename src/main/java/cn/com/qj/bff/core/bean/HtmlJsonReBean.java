/*
 * Result envelope for backend calls and web replies: sysRecode is "success" or ERRORCODE, msg
 * carries the reason and dataObj the payload.
 */
package cn.com.qj.bff.core.bean;

/**
 * 接口返回结果
 */
public class HtmlJsonReBean {

	public static final String ERRORCODE = "error";

	private String sysRecode;
	private String msg;
	private Object dataObj;

	/**
	 * Needed so JSON replies can be decoded into this type.
	 */
	public HtmlJsonReBean() {
	}

	/**
	 * Used for failures, with ERRORCODE as the code; dataObj stays null.
	 */
	public HtmlJsonReBean(String sysRecode, String msg) {
		this.sysRecode = sysRecode;
		this.msg = msg;
	}

	// 成功, 带回数据
	public HtmlJsonReBean(Object dataObj) {
		this.sysRecode = "success";
		this.dataObj = dataObj;
	}

	public String getSysRecode() {
		return sysRecode;
	}

	public void setSysRecode(String sysRecode) {
		this.sysRecode = sysRecode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}

}
