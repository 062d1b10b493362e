/*
 * Adds the app id, timestamp and client details to the request parameters, then signs the enlarged
 * map with SignUtil. It returns the same values plus the sign as a separate header map.
 */
package com.talmedor.app.online.api;

import android.os.Build;

import com.talmedor.app.online.base.BaseApplicationLike;
import com.talmedor.app.online.utils.SignUtil;
import com.talmedor.app.online.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的RequestSignStrategy实现类
 */
public class UCISignStrategy implements ISignStrategy {

	@Override
	public Map<String, String> sign(Map<String, String> map) {
		// Seconds since the epoch, read once so the parameters, header and sign all share one
		// value.
		Integer timeStamp = (int) (System.currentTimeMillis() / 1000);
		Map<String, String> header = new HashMap<String, String>();
		// The caller's map is changed in place; these entries must go in before signing because
		// the sign covers them.
		map.put("appid", UrlConfig.getInstance().getUCIAppId());
		map.put("timestamp", timeStamp+"");
		map.put("terminalType", "app");
		map.put("terminal", "android");
		map.put("tv", Build.VERSION.RELEASE);
		map.put("av", UiUtils.getVersionName(BaseApplicationLike.getContext()));
		map.put("ab", UiUtils.getVersionCode(BaseApplicationLike.getContext())+"");
		header.put("appid", UrlConfig.getInstance().getUCIAppId());
		header.put("timestamp", timeStamp+"");
		header.put("terminal", "android");
		header.put("terminalType", "app");
		header.put("tv", Build.VERSION.RELEASE);
		header.put("av", UiUtils.getVersionName(BaseApplicationLike.getContext()));
		header.put("ab", UiUtils.getVersionCode(BaseApplicationLike.getContext())+"");
		header.put("sign", SignUtil.getSignByUCI(map));
		return header;
	}
}
