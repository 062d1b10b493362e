/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.tools.MultiValueMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Common part of REST and download requests: parameters, headers, cancellation and the
 * HttpURLConnection exchange. GET sends the String parameters in the query string; POST sends them
 * as an application/x-www-form-urlencoded UTF-8 body, or as multipart/form-data when multipart is
 * enabled or a Binary parameter is present. A request's cancel sign is the request itself.
 */
public abstract class BasicRequest {
    private final String url;
    private final RequestMethod method;
    private final MultiValueMap<String, Object> params = new MultiValueMap<>();
    private final List<String[]> headers = new ArrayList<>();
    private boolean multipart;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        addParam(key, value);
    }

    public void add(String key, Binary binary) {
        addParam(key, binary);
    }

    private void addParam(String key, Object value) {
        List<Object> values = params.get(key);
        if (values == null) params.put(key, values = new ArrayList<>());
        values.add(value);
    }

    public MultiValueMap<String, Object> getParamKeyValues() {
        return params;
    }

    public void addHeader(String key, String value) {
        headers.add(new String[]{key, value});
    }

    public void setMultipartFormEnable(boolean enable) {
        multipart = enable;
    }

    /** Called on the worker thread right before the parameters are serialised. */
    public void onPreExecute() {
    }

    /** Stops the request: an exchange in progress is aborted and no result is delivered. */
    public void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Runs onPreExecute, sends the request and returns the response status and headers. */
    protected Headers send() throws Exception {
        onPreExecute();
        boolean post = method == RequestMethod.POST;
        String target = url;
        if (!post) {
            String query = urlEncoded();
            if (!query.isEmpty()) target += (target.contains("?") ? "&" : "?") + query;
        }
        Logger.d(method + " " + target);
        URLConnection opened;
        try {
            opened = new URL(target).openConnection();
        } catch (MalformedURLException e) {
            throw new URLError("Bad URL: " + target, e);
        }
        if (!(opened instanceof HttpURLConnection)) throw new URLError("Not an HTTP URL: " + target, null);
        HttpURLConnection c = (HttpURLConnection) opened;
        connection = c;
        if (canceled) throw new IOException("Canceled");
        c.setConnectTimeout(NoHttp.connectTimeout);
        c.setReadTimeout(NoHttp.readTimeout);
        c.setRequestMethod(method.name());
        for (String[] h : headers) c.addRequestProperty(h[0], h[1]);
        if (post) {
            c.setDoOutput(true);
            boolean asMultipart = multipart;
            for (List<Object> values : params.values()) {
                for (Object v : values) asMultipart |= v instanceof Binary;
            }
            if (asMultipart) {
                String boundary = "NoHttp" + UUID.randomUUID().toString().replace("-", "");
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = c.getOutputStream()) {
                    writeMultipart(out, boundary);
                }
            } else {
                byte[] body = urlEncoded().getBytes(StandardCharsets.UTF_8);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
        }
        int code = c.getResponseCode();
        Logger.d("HTTP " + code + " " + target);
        return new Headers(code, c.getHeaderFields());
    }

    /** Body of the response to send(): the error stream for codes of 400 and above. */
    protected InputStream body() throws IOException {
        HttpURLConnection c = connection;
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        return in != null ? in : new ByteArrayInputStream(new byte[0]);
    }

    /** Content-Length of the response to send(), or -1 if unknown. */
    protected long contentLength() {
        String value = connection.getHeaderField("Content-Length");
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected void disconnect() {
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    /**
     * The exception reported for a failed exchange: TimeoutError for timeouts, ConnectException as
     * it is, URLError for bad URLs and NetworkError for other I/O failures.
     */
    protected static Exception error(Throwable t) {
        if (t instanceof SocketTimeoutException) return new TimeoutError(t.getMessage(), t);
        if (t instanceof ConnectException || t instanceof URLError || t instanceof NetworkError
                || t instanceof TimeoutError) return (Exception) t;
        if (t instanceof IllegalArgumentException) return new URLError(t.getMessage(), t);
        if (t instanceof IOException) return new NetworkError(t.toString(), t);
        return t instanceof Exception ? (Exception) t : new Exception(t);
    }

    private String urlEncoded() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object v : e.getValue()) {
                if (v instanceof Binary) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(encode(e.getKey())).append('=').append(encode(v == null ? "" : v.toString()));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object v : e.getValue()) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
                if (v instanceof Binary) {
                    Binary b = (Binary) v;
                    head.append("; filename=\"").append(b.fileName()).append("\"\r\n")
                            .append("Content-Type: ").append(b.mimeType()).append("\r\n\r\n");
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    b.writeTo(out);
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n").append(v == null ? "" : v);
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
