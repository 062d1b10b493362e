/*
 * Request type whose result is the response body exactly as received, so the listener's
 * Result<String> holds the raw text.
 */
package com.talmedor.app.online.api;

import com.yolanda.nohttp.RequestMethod;

/**
 * 只获取字符串
 */
public class StringRequest extends AbstractRequest<String> {

	public StringRequest(String url, RequestMethod requestMethod) {
		super(url, requestMethod);
	}
	
	public StringRequest(String url, RequestMethod requestMethod, ISignStrategy strategy) {
		super(url, requestMethod, strategy);
	}

	public StringRequest(String url, RequestMethod requestMethod, ISignStrategy strategy, String token) {
		super(url, requestMethod, strategy, token);
	}

	/**
	 * Returns its input unchanged, so nothing here actually throws.
	 */
	@Override
	protected String getResult(String json) throws Exception {
		return json;
	}
}
