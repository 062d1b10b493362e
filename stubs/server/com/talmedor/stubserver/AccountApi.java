/* Stand-in server: the account endpoints (login, and the account issue's register, passwords, students, profile, messages). */
package com.talmedor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class AccountApi {

    private final JSONArray accounts = StubServer.data("accounts.json").getJSONArray("accounts");

    AccountApi(StubServer server) {
        server.route("/api/login", request -> login(server, request));
    }

    JSONObject find(String mobile) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.getJSONObject(i).getString("mobile").equals(mobile)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The bound student in use, or null when the account has bound none. */
    JSONObject currentStudent(JSONObject account) {
        JSONArray students = account.getJSONArray("students");
        for (int i = 0; i < students.size(); i++) {
            if (students.getJSONObject(i).getString("studentSn").equals(account.getString("current"))) {
                return students.getJSONObject(i);
            }
        }
        return null;
    }

    private Object login(StubServer server, StubServer.Request request) throws StubServer.ApiError {
        JSONObject account = find(request.param("mobile"));
        if (account == null) {
            throw new StubServer.ApiError("该手机号尚未注册!", "200049", "0");
        }
        if (!account.getString("password").equals(request.param("password"))) {
            throw new StubServer.ApiError("手机号或密码错误", "200012", "0");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        server.tokens.put(account.getString("mobile") + ",3," + token, account.getString("mobile"));
        JSONObject student = currentStudent(account);
        JSONObject user = new JSONObject();
        if (student != null) {
            user.putAll(student);
        }
        user.put("isBinding", student == null ? "0" : "1");
        JSONObject tokenInfo = new JSONObject();
        tokenInfo.put("ucId", account.getIntValue("ucId"));
        tokenInfo.put("token", token);
        JSONObject data = new JSONObject();
        data.put("token", tokenInfo);
        data.put("user", user);
        return data;
    }
}
