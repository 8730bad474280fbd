// Stands in for the js-bridge's script callback (JsFunction): calls a function the page handed to the host object.
package bridge.js.webview;

import android.webkit.WebView;

import org.json.JSONArray;

import java.lang.ref.WeakReference;

public class JsFunction {
    final WeakReference<WebView> view;
    final String name;

    public JsFunction(WebView view, String name) {
        this.view = new WeakReference<>(view);
        this.name = name;
    }

    public void call(Object... args) throws JsFunctionException {
        WebView webView = view.get();
        if (webView == null) throw new JsFunctionException("the page is gone");
        try {
            webView.loadUrl("javascript:window['" + name + "'].apply(null," + new JSONArray(args) + ")");
        } catch (Exception e) {
            throw new JsFunctionException(e.toString());
        }
    }

    public static class JsFunctionException extends Exception {
        public JsFunctionException(String message) {
            super(message);
        }
    }
}
