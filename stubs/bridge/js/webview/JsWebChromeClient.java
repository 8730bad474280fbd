// Stands in for the js-bridge chrome client (JsWebChromeClient): exposes a class's static methods to the page as one object.
package bridge.js.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class JsWebChromeClient extends WebChromeClient {
    final String name;
    final Map<String, Method> methods = new HashMap<>();

    /** The public static methods of bridge, each taking the WebView first, become name.method(...) in the page; overloads by their count of page arguments. */
    public JsWebChromeClient(String name, Class bridge) {
        this.name = name;
        for (Method method : bridge.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())
                    && types.length > 0 && types[0] == WebView.class) methods.put(method.getName() + "/" + (types.length - 1), method);
        }
    }

    /** Each call goes through prompt() as {"bridge":name,"method":...,"args":[...]}; a function argument goes as {"fn":id}. */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        StringBuilder js = new StringBuilder("javascript:(function(){var h=window." + name + "={};");
        Set<String> names = new HashSet<>();
        for (String key : methods.keySet()) names.add(key.substring(0, key.indexOf('/')));
        for (String method : names) {
            js.append("h.").append(method).append("=function(){var a=[];for(var i=0;i<arguments.length;i++){var v=arguments[i];")
                    .append("if(typeof v=='function'){var id='jsfn'+Math.random().toString(36).substr(2);window[id]=v;v={fn:id};}a.push(v);}")
                    .append("return prompt(JSON.stringify({bridge:'").append(name).append("',method:'").append(method).append("',args:a}));};");
        }
        view.loadUrl(js.append("})()").toString());
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Method method;
        JSONArray args;
        try {
            JSONObject call = new JSONObject(message);
            args = call.getJSONArray("args");
            method = name.equals(call.optString("bridge")) ? methods.get(call.getString("method") + "/" + args.length()) : null;
        } catch (Exception e) {
            method = null;
            args = null;
        }
        if (method == null) return super.onJsPrompt(view, url, message, defaultValue, result);
        try {
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            values[0] = view;
            for (int i = 1; i < types.length; i++) {
                Object v = args.opt(i - 1);
                Class<?> t = types[i];
                values[i] = t == JsFunction.class ? new JsFunction(view, ((JSONObject) v).getString("fn"))
                        : t == int.class ? args.getInt(i - 1) : t == long.class ? args.getLong(i - 1)
                        : t == boolean.class ? args.getBoolean(i - 1) : t == String.class ? args.optString(i - 1) : v;
            }
            Object answer = method.invoke(null, values);
            result.confirm(answer == null ? "" : String.valueOf(answer));
        } catch (Exception e) {
            result.confirm("");
        }
        return true;
    }
}
