/*
 * Base for NoHttp requests whose parsed result is wrapped in Result<T>. Before sending,
 * onPreExecute collects the string parameters, passes them through the optional signing strategy,
 * adds the signed entries back, and adds a token header if one was given. parseResponse reads the
 * HTTP code and the JSON envelope, then passes the envelope's data string to the subclass's
 * getResult.
 */
package com.talmedor.app.online.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.RestRequest;
import com.yolanda.nohttp.rest.StringRequest;
import com.yolanda.nohttp.tools.MultiValueMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractRequest<T> extends RestRequest<Result<T>> {
    private ISignStrategy signStrategy;
    private String token;
    public static final String ERROR_CODE_DATA_FORMAT = "10001";
    private static final String ERROR_CODE_UNAUTHORIZED = "10002";
    private static final String ERROR_CODE_ADDRESS = "10003";

    public AbstractRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    public AbstractRequest(String url, RequestMethod requestMethod, ISignStrategy signStrategy) {
        super(url, requestMethod);
        this.signStrategy = signStrategy;
    }

    public AbstractRequest(String url, RequestMethod requestMethod, ISignStrategy signStrategy, String token) {
        super(url, requestMethod);
        this.signStrategy = signStrategy;
        this.token = token;
    }

    @Override
    public void onPreExecute() {
        MultiValueMap<String, Object> map = getParamKeyValues();
        Map<String,String> params = new HashMap<>();
        // 只把字符串参数收集进待签名的 map
        for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
            String key = entry.getKey();
            // If a key has several string values, each one overwrites the last in params, so only
            // the last is signed. Binary values are left out.
            for (Object item : entry.getValue()) {
                if (item instanceof String) {
                    params.put(key, (String) item);
                } else if (item instanceof Binary) {
                }
            }
        }

        // Runs only when a strategy was given through the second or third constructor. Each entry
        // of the signed map is then added to the request parameters.
        if (signStrategy != null) {
            //签名后map --》 NOhttp
            for (Map.Entry<String, String> entry : signStrategy.sign(params).entrySet()) {
                add(entry.getKey(), entry.getValue());
            }
        }

        // The token header is sent only when token was given. The first two constructors
        // never set it.
        if(this.token!=null){
            addHeader("token",this.token);
        }
    }

    @Override
    public Result<T> parseResponse(Headers headers, byte[] responseBody) throws Throwable {
        final int code = headers.getResponseCode();
        String responseString = StringRequest.parseResponseString(headers, responseBody);
        // Defaults used when the code is not 200, 401 or 404. For example, a 500 skips the
        // envelope and reaches getResult with data still null and an empty message.
        int status = 0;
        String resultMessage = "";
        String data = null;
        if (code == 200) {
            if (TextUtils.isEmpty(responseString)) {
                return new Result<>(false, null, headers, "", ERROR_CODE_DATA_FORMAT, "服务器数据格式错误，请稍后重试！");
            }
            // A body that is not a JSON object makes this throw. That happens outside the try
            // below, so the error leaves parseResponse.
            JSONObject responseJSON = JSON.parseObject(responseString);
            // "status" is preferred over "result". If neither key is present, status stays 0 and
            // the failure branch is taken. Example: {"result":1,"data":"{}"} gives status 1.
            if (responseJSON.containsKey("status")) {
                status = responseJSON.getIntValue("status");
            } else if (responseJSON.containsKey("result")) {
                status = responseJSON.getIntValue("result");
            }
            if (status != 1) {
                String message = responseJSON.getString("message");
                String errCode = responseJSON.getString("errCode");
                String isShowErr = responseJSON.getString("isShowErr");
                // The server's own message, errCode and isShowErr are passed through unchanged for
                // the caller to handle.
                return new Result<>(false, null, headers, isShowErr, errCode, message);
            }
            data = responseJSON.getString("data");
            resultMessage = responseJSON.getString("message");

        } else if (code == 401) {
            return new Result<>(false, null, headers, "", ERROR_CODE_UNAUTHORIZED, "token失效");
        } else if (code == 404) {
            return new Result<>(false, null, headers, "", ERROR_CODE_ADDRESS, "请求地址无效");
        }
        // Any exception from the subclass's conversion becomes a failed Result with
        // ERROR_CODE_DATA_FORMAT instead of propagating.
        try {
            T result = getResult(data);
            return new Result<>(true, result, headers, "", "", resultMessage);
        } catch (Exception e) {
            return new Result<>(false, null, headers, "", ERROR_CODE_DATA_FORMAT, "服务器数据格式错误，请稍后重试！");
        }

    }

    /**
     * Turns the envelope's data string into T. It may receive null when the HTTP code was not 200.
     */
    protected abstract T getResult(String data) throws Exception;
}
