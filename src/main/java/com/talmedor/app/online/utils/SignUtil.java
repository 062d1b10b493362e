/*
 * Signs a parameter map for the UCI interface by hashing its sorted key=value pairs followed by
 * the app key.
 */
package com.talmedor.app.online.utils;

import com.talmedor.app.online.api.UrlConfig;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名：参数按名称排序拼成 k1=v1&k2=v2...，末尾加上 &key=AppKey，取MD5（大写）。
 */
public class SignUtil {

    public static String getSignByUCI(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Because sign is skipped, signing a map that already holds a sign entry gives the
            // same result as signing it without that entry. Example: {b=2, a=1, sign=X} becomes
            // a=1&b=2&key=<AppKey> before hashing, and an empty map becomes just key=<AppKey>.
            if (entry.getValue() == null || "sign".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(UrlConfig.getInstance().getUCIAppKey());
        return UiUtils.MD5encode(sb.toString()).toUpperCase();
    }
}
