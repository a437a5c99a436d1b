package com.lanrovan.wacwebview;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 不用 addJavascriptInterface 的 js 接口：把 interfaceClass 的公有静态方法（首个参数为 WebView，
 * 其余为 String）注入为 window.&lt;name&gt; 的函数；页面调用经 prompt 送回原生，按名字与参数个数调用
 */
public class MyWebChromeClient extends WebChromeClient {

    static final String PROMPT_PREFIX = "MyWebChromeClient:";

    private final String name;
    private final Class<?> interfaceClass;
    private final String injectJs;

    public MyWebChromeClient(Activity activity, String name, Class<?> interfaceClass) {
        this.name = name;
        this.interfaceClass = interfaceClass;
        this.injectJs = buildInjectJs();
    }

    private String buildInjectJs() {
        StringBuilder js = new StringBuilder("javascript:(function(){if(window.").append(name)
                .append("){return;}window.").append(name).append("={");
        boolean first = true;
        for (Method method : interfaceClass.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length == 0
                    || method.getParameterTypes()[0] != WebView.class) {
                continue;
            }
            if (!first) {
                js.append(',');
            }
            first = false;
            js.append(method.getName()).append(":function(){var a=[];for(var i=0;i<arguments.length;i++){")
                    .append("a.push(arguments[i]==null?null:String(arguments[i]));}")
                    .append("return prompt('").append(PROMPT_PREFIX).append("'+JSON.stringify({method:'")
                    .append(method.getName()).append("',args:a}));}");
        }
        return js.append("};})();").toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 25) {
            view.loadUrl(injectJs);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PROMPT_PREFIX)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(String.valueOf(call(view, message.substring(PROMPT_PREFIX.length()))));
        return true;
    }

    Object call(WebView view, String json) {
        try {
            JSONObject call = new JSONObject(json);
            String methodName = call.getString("method");
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            for (Method method : interfaceClass.getMethods()) {
                if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes().length == count + 1) {
                    Object[] values = new Object[count + 1];
                    values[0] = view;
                    for (int i = 0; i < count; i++) {
                        values[i + 1] = args.isNull(i) ? null : args.getString(i);
                    }
                    return method.invoke(null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
