package com.lanrovan.dijin.base.webview;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What React Native hands to the next web page it opens: text to share, an HTML page to load, JSON
 * for djLoadParams, and a request (method, headers, body) to load the url with.
 */
public class WebData {

    private static final WebData instance = new WebData();

    private String content;
    private String html;
    private String json;
    private String httpBody;
    private Map<String, String> httpHeaders = new HashMap<>();
    private String httpMethod;

    public static WebData getInstance() {
        return instance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getHttpBody() {
        return httpBody;
    }

    public void setHttpBody(String httpBody) {
        this.httpBody = httpBody;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    /**
     * httpHeaders is a JSON object of header names to values; null or "" means none.
     */
    public void setHttpHeaders(String httpHeaders) {
        this.httpHeaders = new HashMap<>();
        if (httpHeaders != null && httpHeaders.trim().length() > 0) {
            JSONObject object = JSON.parseObject(httpHeaders);
            for (String key : object.keySet()) {
                this.httpHeaders.put(key, object.getString(key));
            }
        }
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    /**
     * Forgets the request once it has been loaded.
     */
    public void clear() {
        httpBody = null;
        httpHeaders = new HashMap<>();
        httpMethod = null;
    }
}
