/* Stand-in server: the account endpoints (login, and the account issue's register, passwords, students, profile, messages). */
package com.talmedor.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AccountApi {

    private final JSONObject seed = StubServer.data("accounts.json");
    private final JSONArray accounts = seed.getJSONArray("accounts");
    /** SMS codes issued, by "regist:"/"modify:" + mobile; phones whose reset code was checked. */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> checked = ConcurrentHashMap.newKeySet();

    AccountApi(StubServer server) {
        server.route("/api/login", request -> login(server, request));
        server.route("/api/getCaptchaForRegist", request -> {
            if (find(request.param("mobile")) != null) {
                throw new StubServer.ApiError("该手机号已注册！");
            }
            return sms("regist:", request.param("mobile"));
        });
        server.route("/api/regist", request -> {
            String mobile = request.param("mobile");
            checkCode("regist:", mobile, request.param("captcha"));
            if (find(mobile) != null) {
                throw new StubServer.ApiError("该手机号已注册！");
            }
            JSONObject account = new JSONObject();
            account.put("mobile", mobile);
            account.put("password", request.param("password"));
            account.put("ucId", 1001 + accounts.size());
            account.put("students", new JSONArray());
            account.put("messages", new JSONArray());
            synchronized (this) {
                accounts.add(account);
            }
            return null;
        });
        server.route("/api/getCaptchaForModifyPwd", request -> sms("modify:", registered(request.param("mobile")).getString("mobile")));
        server.route("/api/checkCaptchaForModifyPwd", request -> {
            checkCode("modify:", request.param("mobile"), request.param("captcha"));
            checked.add(request.param("mobile"));
            return null;
        });
        server.route("/api/resetPassword", request -> {
            if (!checked.remove(request.param("mobile"))) {
                throw new StubServer.ApiError("请先获取并验证验证码");
            }
            registered(request.param("mobile")).put("password", request.param("password"));
            return null;
        });
        server.route("/api/bind", request -> bind(request.account(), request.param("studentCode"), request.param("studentName")));
        server.route("/api/student/list", request -> {
            JSONObject account = request.account();
            JSONArray list = new JSONArray();
            for (Object o : account.getJSONArray("students")) {
                JSONObject s = (JSONObject) o;
                JSONObject row = new JSONObject();
                row.put("studentName", s.get("name"));
                row.put("studentSn", s.get("studentSn"));
                row.put("schoolName", s.get("schoolName"));
                row.put("isUsed", s.get("studentSn").equals(account.get("current")) ? 1 : 0);
                list.add(row);
            }
            return list;
        });
        server.route("/api/getStuInfo", request -> request.boundStudent());
        server.route("/api/updateStuProp", request -> {
            JSONObject student = request.boundStudent();
            for (String key : new String[]{"birthday", "sex", "grade", "address"}) {
                if (request.param(key) != null) {
                    student.put(key, request.param(key));
                }
            }
            byte[] logo = request.uploads.get("logoFile");
            if (logo != null) {
                String name = "logo-" + student.getString("studentSn") + "-" + UUID.randomUUID() + ".png";
                server.files.put(name, logo);
                student.put("logo", server.fileUrl(name));
            }
            return student;
        });
        server.route("/api/message/getPushMsgList", request -> request.account().getJSONArray("messages"));
        server.route("/api/message/editUserMsgStatusReaded", request -> {
            for (Object message : request.account().getJSONArray("messages")) {
                ((JSONObject) message).put("isReaded", 1);
            }
            return null;
        });
    }

    /** Issues a code for the phone and prints it (in place of the SMS). */
    private synchronized Object sms(String kind, String mobile) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(kind + mobile, code);
        System.out.println("stand-in server: SMS to " + mobile + ": code " + code);
        return null;
    }

    private synchronized void checkCode(String kind, String mobile, String captcha) throws StubServer.ApiError {
        if (captcha == null || !captcha.equals(codes.get(kind + mobile))) {
            throw new StubServer.ApiError("验证码错误");
        }
        codes.remove(kind + mobile);
    }

    private JSONObject registered(String mobile) throws StubServer.ApiError {
        JSONObject account = find(mobile);
        if (account == null) {
            throw new StubServer.ApiError("该手机号尚未注册!", "200049", "0");
        }
        return account;
    }

    /** Switches to a student the account has, or binds one of the school's students by its number (studentSn) and name. */
    private synchronized Object bind(JSONObject account, String code, String name) throws StubServer.ApiError {
        JSONArray students = account.getJSONArray("students");
        JSONObject found = pick(students, code, name);
        if (found == null) {
            found = pick(seed.getJSONArray("school"), code, name);
            if (found == null) {
                throw new StubServer.ApiError("学员编码或姓名不正确");
            }
            students.add(found);
        }
        account.put("current", code);
        return null;
    }

    private static JSONObject pick(JSONArray students, String code, String name) {
        for (Object o : students) {
            JSONObject s = (JSONObject) o;
            if (s.getString("studentSn").equals(code) && s.getString("name").equals(name)) {
                return s;
            }
        }
        return null;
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
        JSONObject account = registered(request.param("mobile"));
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
