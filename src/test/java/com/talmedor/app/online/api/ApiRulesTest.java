/*
 * Unit tests of the request layer's shared rules. SignUtil signs sorted parameters plus the app
 * key, StringRequest.parseResponse turns an HTTP code and a JSON envelope into a Result, and
 * Result.getMessage logs the user out on the session-timeout message. Responses are fed in without
 * a network: nohttp Headers are built reflectively and body text is encoded as UTF-8.
 */
package com.talmedor.app.online.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.ui.login.activity.LoginActivity;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.SignUtil;
import com.talmedor.app.online.utils.UiUtils;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules every request rests on: the sign, the response envelope, the session-timeout logout. */
public class ApiRulesTest extends AppTest {

    @Test
    public void signIsTheMd5OfTheSortedParametersAndTheAppKey() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", PHONE);
        params.put("appid", "talmedor-android");
        params.put("timestamp", "1700000000");
        // The expected sign joins the parameters sorted by key as key=value pairs with &, appends
        // &key= and the app key, and takes the upper-cased MD5. Here that order is appid, mobile,
        // timestamp.
        String expected = UiUtils.MD5encode("appid=talmedor-android&mobile=" + PHONE + "&timestamp=1700000000&key=talmedor-stub-key").toUpperCase();
        assertEquals(expected, SignUtil.getSignByUCI(params));
        params.put("mobile", "13900139000");
        // Changing a single value must change the sign.
        assertNotEquals(expected, SignUtil.getSignByUCI(params));
    }

    @Test
    public void parseResponseReadsTheEnvelope() throws Throwable {
        // StubBase only supplies a real login URL so that the request can be built; parseResponse
        // is the only method exercised.
        StringRequest request = new StringRequest(StubBase(), RequestMethod.POST);
        Result<String> ok = request.parseResponse(headers(200), body("{\"status\":1,\"message\":\"ok\",\"data\":{\"a\":1}}"));
        assertTrue(ok.isSucceed());
        assertEquals("{\"a\":1}", ok.getResult());
        // Without status, a result of 1 also counts as success. When both fields are present,
        // status decides.
        assertTrue(request.parseResponse(headers(200), body("{\"result\":1,\"data\":\"true\"}")).isSucceed());
        assertFalse("status wins over result", request.parseResponse(headers(200), body("{\"status\":0,\"result\":1,\"message\":\"m\"}")).isSucceed());

        Result<String> failed = request.parseResponse(headers(200), body("{\"status\":0,\"message\":\"手机号或密码错误\",\"errCode\":\"200012\",\"isShowErr\":\"0\"}"));
        assertFalse(failed.isSucceed());
        assertEquals("手机号或密码错误", failed.getMessage());
        assertEquals("200012", failed.getErrCode());
        // A failed envelope with no message field yields a null message, not an empty one.
        assertNull("a failure without a message", request.parseResponse(headers(200), body("{\"status\":0,\"errCode\":\"\"}")).getMessage());

        // An empty body with HTTP 200 gives error code 10001, while 401 and 404 map to fixed
        // messages.
        assertEquals("10001", request.parseResponse(headers(200), body("")).getErrCode());
        assertEquals("token失效", request.parseResponse(headers(401), body("")).getMessage());
        assertEquals("请求地址无效", request.parseResponse(headers(404), body("")).getMessage());
    }

    @Test
    public void sessionTimeoutMessageLogsOut() {
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "password", PASSWORD);
        Result<String> other = new Result<>(false, null, null, "0", "200012", "手机号或密码错误");
        // Reading an ordinary failure's message must leave the saved password in place.
        other.getMessage();
        assertEquals(PASSWORD, DataHelper.getStringSF(RuntimeEnvironment.getApplication(), "password"));

        Result<String> timeout = new Result<>(false, null, null, "1", "", "会话超时，重新登录！");
        // Reading the timeout message itself triggers the logout: the saved password is cleared
        // and LoginActivity starts.
        assertEquals("会话超时，重新登录！", timeout.getMessage());
        assertEquals("", DataHelper.getStringSF(RuntimeEnvironment.getApplication(), "password"));
        next(LoginActivity.class);
    }

    private static String StubBase() {
        return UrlConfig.getInstance().getPHostUrl() + HttpConfig.USER_LOGIN.getAction();
    }

    private static Headers headers(int code) throws Exception {
        // The Headers constructor taking a code and a header map is made accessible by reflection;
        // the empty map means no response headers.
        Constructor<Headers> constructor = Headers.class.getDeclaredConstructor(int.class, Map.class);
        constructor.setAccessible(true);
        return constructor.newInstance(code, Collections.<String, List<String>>emptyMap());
    }

    private static byte[] body(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
