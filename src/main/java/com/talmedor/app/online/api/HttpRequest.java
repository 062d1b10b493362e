/*
 * Static helpers that turn an HttpConfig plus string parameters into a NoHttp request and queue
 * it. Most helpers build the URL from a UrlConfig host followed by the config's action path and
 * attach a new UCISignStrategy. They apply the config's cache mode when it is cacheable, copy in
 * each parameter, and queue the request on CallServer under the config's what. The
 * requestPXJYServer and uploadLogo helpers use the P host, while the requestCDPXJYServer helpers
 * use the CD host and add a token header. requestHTTPServer uses the action as the full URL with
 * no strategy, and the download helpers skip HttpConfig and go through CallDownloadServer.
 */
package com.talmedor.app.online.api;

import android.graphics.Bitmap;

import com.yolanda.nohttp.BitmapBinary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnUploadListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class HttpRequest {

    /**
     * 请求，结果解析为指定实体类
     *
     * @param config
     * @param params
     * @param httpListener
     * @param claz
     */
    public static void requestPXJYServer(HttpConfig config, HashMap<String, String> params, IHttpListener httpListener, Class claz) {
        // The path is appended exactly as stored; for example USER_LOGIN gives the P host followed
        // by /api/login.
        String url = UrlConfig.getInstance().getPHostUrl() + config.getAction();
        // The reply is parsed into claz by EntityRequest instead of being returned as text;
        // httpListener is a raw IHttpListener, so nothing checks that its type matches claz.
        EntityRequest request = new EntityRequest(url, config.getMethod(), claz, new UCISignStrategy());
        // Every current HttpConfig constant is cacheable, so this sets ONLY_REQUEST_NETWORK unless
        // a setter has changed the constant.
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        // params must not be null, because keySet is called on it directly; an empty map just adds
        // no parameters.
        Set<String> set = params.keySet();
        for (String key : set) {
            request.add(key, params.get(key));
        }
        // The what lets one listener serve several endpoints and tell their replies apart.
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    /**
     * 请求
     *
     * @param config
     * @param params
     * @param httpListener
     */
    public static void requestPXJYServer(HttpConfig config, HashMap<String, String> params, IHttpListener<String> httpListener) {
        String url = UrlConfig.getInstance().getPHostUrl() + config.getAction();
        // Same steps as the entity overload, but StringRequest keeps the response body as text.
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        Set<String> set = params.keySet();
        for (String key : set) {
            request.add(key, params.get(key));
        }
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    /**
     * 发起一个不带参数的请求
     *
     * @param config
     * @param httpListener
     */
    public static void requestPXJYServer(HttpConfig config, IHttpListener<String> httpListener) {
        // Same as the overload above without the parameter loop, for endpoints that take no
        // parameters.
        String url = UrlConfig.getInstance().getPHostUrl() + config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    /**
     * 请求
     *
     * @param config
     * @param params
     * @param httpListener
     * @param token
     */
    public static void requestCDPXJYServer(HttpConfig config, HashMap<String, String> params, IHttpListener<String> httpListener, String token) {
        // Targets the CD host instead of the P host.
        String url = UrlConfig.getInstance().getCDPHostUrl() + config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        Set<String> set = params.keySet();
        for (String key : set) {
            request.add(key, params.get(key));
        }
        // The token travels as a header named token, not as a form parameter.
        request.addHeader("token", token);
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    /**
     * 请求，可附带一张图片
     *
     * @param config
     * @param file
     * @param params
     * @param httpListener
     * @param token
     */
    public static void requestCDPXJYServer(HttpConfig config, Bitmap file, HashMap<String, String> params, IHttpListener<String> httpListener, String token) {
        String url = UrlConfig.getInstance().getCDPHostUrl() + config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        Set<String> set = params.keySet();
        // A null bitmap skips both the image part and multipart mode, so the call then behaves
        // like the plain CD overload with parameters.
        if (file != null) {
            // The image is sent under the form field logoFile with the file name logo.png.
            request.add("logoFile", new BitmapBinary(file, "logo.png"));
            request.setMultipartFormEnable(true);
        }
        for (String key : set) {
            request.add(key, params.get(key));
        }
        request.addHeader("token", token);
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    /**
     * 单个请求
     *
     * @param config
     * @param httpListener
     * @param token
     */
    public static void requestCDPXJYServer(HttpConfig config, IHttpListener<String> httpListener, String token) {
        String url = UrlConfig.getInstance().getCDPHostUrl() + config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        request.addHeader("token", token);
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    /**
     * 单个请求，通过 addWithoutToast 加入请求队列
     *
     * @param config
     * @param httpListener
     * @param token
     */
    public static void requestCDPXJYServerWithoutToast(HttpConfig config, IHttpListener<String> httpListener, String token) {
        // Differs from requestCDPXJYServer only in queuing through addWithoutToast on CallServer.
        String url = UrlConfig.getInstance().getCDPHostUrl() + config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        request.addHeader("token", token);
        CallServer.getInstance().addWithoutToast(config.getWhat(), request, httpListener);
    }

    /**
     * 发起一个上传图片请求
     */
    public static void uploadLogo(HttpConfig config, File file, HashMap<String, String> params, IHttpListener<String> httpListener, OnUploadListener onUploadListener) {
        // The upload helpers never call setCacheMode, whatever the config holds.
        String url = UrlConfig.getInstance().getPHostUrl() + config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        FileBinary fileBinary = new FileBinary(file);
        // Upload progress for this file is reported to onUploadListener under what 0, not under
        // the config's what.
        fileBinary.setUploadListener(0, onUploadListener);
        // The file goes under the form field userHead; the Bitmap overload below uses the field
        // file instead.
        request.add("userHead", fileBinary);
        Set<String> set = params.keySet();
        for (String key : set) {
            request.add(key, params.get(key));
        }
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    /**
     * 发起一个上传图片请求
     */
    public static void uploadLogo(HttpConfig config, Bitmap file, HashMap<String, String> params, IHttpListener<String> httpListener) {
        String url = UrlConfig.getInstance().getPHostUrl() + config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod(), new UCISignStrategy());
        // The bitmap is sent under the field file with the file name logo.png.
        request.add("file", new BitmapBinary(file, "logo.png"));
        Set<String> set = params.keySet();
        for (String key : set) {
            request.add(key, params.get(key));
        }
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }

    //-----------------------------------------------下载文件------------------------------------------------

    /**
     * 下载文件
     *
     * @param url        下载的URL
     * @param fileFolder 文件存放的文件夹
     * @param fileName   文件名
     */
    public static void downloadFile(String url, String fileFolder, String fileName) {
        // Uses GET and the default download listener; both download overloads queue under what 100
        // whatever the URL.
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, RequestMethod.GET, fileFolder, fileName, false, false);
        CallDownloadServer.getInstance().add(100, downloadRequest, new DefaultDownloadListener());
    }

    /**
     * 下载文件
     *
     * @param url        下载的URL
     * @param fileFolder 文件存放的文件夹
     * @param fileName   文件名
     * @param listener   下载的Listener
     */
    public static void downloadFile(String url, String fileFolder, String fileName, DownloadListener listener) {
        // Unlike the overload above, this one sends POST and reports to the caller's listener.
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, RequestMethod.POST, fileFolder, fileName, false, false);
        CallDownloadServer.getInstance().add(100, downloadRequest, listener);
    }

    /**
     * 请求完整地址，不做签名
     *
     * @param config
     * @param params
     * @param httpListener
     */
    public static void requestHTTPServer(HttpConfig config, HashMap<String, String> params, IHttpListener<String> httpListener) {
        // The action is used as the whole URL with no host prefixed; every current constant holds
        // only a path beginning with /api.
        String url = config.getAction();
        StringRequest request = new StringRequest(url, config.getMethod());
        if (config.isCacheable()) {
            request.setCacheMode(config.getCacheMode());
        }
        Set<String> set = params.keySet();
        for (String key : set) {
            request.add(key, params.get(key));
        }
        CallServer.getInstance().add(config.getWhat(), request, httpListener);
    }
}
