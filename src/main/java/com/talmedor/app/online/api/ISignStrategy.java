/*
 * Turns a request's parameter map into a map of signing values.
 */
package com.talmedor.app.online.api;

import java.util.Map;

/**
 * 接口认证的sign签名算法接口
 */
public interface ISignStrategy {
	
	public Map<String, String> sign(Map<String, String> map);
	
}
