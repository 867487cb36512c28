/*
 * Passes messages both ways between a WebView page and Java. Outgoing messages are built in
 * sendData and held in startupMessageQueue while a page is loading. injectBridge flushes them
 * right after the script runs. Incoming JSON arrives on notice and moves to the main thread for
 * processMessage, which either completes a pending Java callback by responseId or calls a Java
 * handler and replies through respond. Java callbacks wait in responseCallbacks under java_cb_
 * ids, and every script run goes through executeJavascript so it happens on the main thread.
 */
package com.cylafen.kinsun.ui.core.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebViewJavascriptBridge-style message bridge between the page's JavaScript and Java.
 * <p>
 * When a page finishes loading (or asks for it with {@code wvjbscheme://__BRIDGE_LOADED__}), the
 * bridge script is injected. It defines {@code window.WebViewJavascriptBridge} with
 * {@code init(handler)}, {@code send(data, responseCallback)},
 * {@code registerHandler(name, handler)} and {@code callHandler(name, data, responseCallback)},
 * then fires the {@code WebViewJavascriptBridgeReady} document event and runs any functions
 * queued in {@code window.WVJBCallbacks}.
 * <p>
 * JS to Java: the script hands each message as JSON to the {@code WVJBInterface}
 * {@link JavascriptInterface}; the message is dispatched on the main thread to the Java handler
 * registered under its {@code handlerName} (or to the default handler for {@code send}), and
 * whatever the handler passes to its {@link WVJBResponseCallback} goes back to the page's
 * response callback. Java to JS: {@link #callHandler} and {@link #send} post a message to the
 * page's registered handler with {@code WebViewJavascriptBridge._handleMessageFromJava}; messages
 * sent while a page is loading, before its injection, are queued and delivered right after it.
 * <p>
 * This client is not set on the WebView itself: {@link CylafenCoreWebClient} forwards
 * shouldOverrideUrlLoading, onPageStarted and onPageFinished to it.
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    /**
     * The script reaches Java as window.WVJBInterface, and BRIDGE_JS builds that call from this
     * same constant, so both ends always use one name.
     */
    private static final String INTERFACE_NAME = "WVJBInterface";
    /**
     * shouldOverrideUrlLoading tests this, followed by ://, as a case-insensitive prefix of each
     * navigation URL.
     */
    private static final String CUSTOM_PROTOCOL_SCHEME = "wvjbscheme";
    /**
     * Matched as a plain substring: any wvjbscheme URL that contains this marker triggers
     * injection.
     */
    private static final String BRIDGE_LOADED = "__BRIDGE_LOADED__";

    /**
     * 页面端桥接脚本
     */
    private static final String BRIDGE_JS = ";(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var messageHandlers = {};"
            + "var responseCallbacks = {};"
            + "var uniqueId = 1;"
            + "var messageHandler;"
            + "function init(handler) {"
            + "  if (messageHandler) { throw new Error('WebViewJavascriptBridge.init called twice'); }"
            + "  messageHandler = handler;"
            + "}"
            + "function send(data, responseCallback) { _doSend({ data: data }, responseCallback); }"
            + "function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; }"
            + "function callHandler(handlerName, data, responseCallback) {"
            + "  if (arguments.length == 2 && typeof data == 'function') { responseCallback = data; data = null; }"
            + "  _doSend({ handlerName: handlerName, data: data }, responseCallback);"
            + "}"
            + "function _doSend(message, responseCallback) {"
            + "  if (responseCallback) {"
            + "    var callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();"
            + "    responseCallbacks[callbackId] = responseCallback;"
            + "    message.callbackId = callbackId;"
            + "  }"
            + "  window." + INTERFACE_NAME + ".notice(JSON.stringify(message));"
            + "}"
            + "function _handleMessageFromJava(messageJSON) {"
            + "  setTimeout(function() {"
            + "    var message = JSON.parse(messageJSON);"
            + "    if (message.responseId) {"
            + "      var callback = responseCallbacks[message.responseId];"
            + "      if (!callback) { return; }"
            + "      delete responseCallbacks[message.responseId];"
            + "      callback(message.responseData);"
            + "      return;"
            + "    }"
            + "    var responseCallback;"
            + "    if (message.callbackId) {"
            + "      var callbackResponseId = message.callbackId;"
            + "      responseCallback = function(responseData) {"
            + "        _doSend({ responseId: callbackResponseId, responseData: responseData });"
            + "      };"
            + "    }"
            + "    var handler = message.handlerName ? messageHandlers[message.handlerName] : messageHandler;"
            + "    if (!handler) { console.log('WebViewJavascriptBridge: no handler for message from Java', message); return; }"
            + "    handler(message.data, responseCallback);"
            + "  }, 0);"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  init: init, send: send, registerHandler: registerHandler, callHandler: callHandler,"
            + "  _handleMessageFromJava: _handleMessageFromJava"
            + "};"
            + "var readyEvent = document.createEvent('Events');"
            + "readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(readyEvent);"
            + "if (window.WVJBCallbacks) {"
            + "  var callbacks = window.WVJBCallbacks;"
            + "  delete window.WVJBCallbacks;"
            + "  for (var i = 0; i < callbacks.length; i++) { callbacks[i](window.WebViewJavascriptBridge); }"
            + "}"
            + "})();";

    /**
     * 处理页面发来的消息
     */
    public interface WVJBHandler {
        /**
         * data arrives unwrapped: null when the message had no data or held JSON null, otherwise a
         * String, Number, Boolean, JSONObject or JSONArray as parsed by org.json; callback is
         * never null, even when the page asked for no reply.
         */
        void request(Object data, WVJBResponseCallback callback);
    }

    /**
     * 把处理结果回传给消息的发送方
     */
    public interface WVJBResponseCallback {
        /**
         * Used in two directions: given to Java handlers as the reply sink, where Map and
         * Collection values are converted to JSON and null goes out as JSON null; and passed by
         * callers of send or callHandler, where it receives the page's responseData unwrapped like
         * WVJBHandler data.
         */
        void callback(Object data);
    }

    /**
     * Set once in the constructor and protected, so subclasses work on the same WebView the script
     * is injected into.
     */
    protected WebView webView;
    /**
     * Bound to the main looper; it carries incoming messages and off-thread script runs onto the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Java handlers the page can call by handlerName; processMessage looks them up, and it only
     * runs from mainHandler posts.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    /**
     * Pending Java callbacks keyed by java_cb_ id; processMessage removes each entry when its
     * responseId arrives, so each callback fires at most once.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * May be null, and there is no setter; then any page message sent without a handlerName is
     * logged and dropped.
     */
    private WVJBHandler messageHandler;
    /**
     * 当前页面注入脚本之前发往页面的消息；注入后置为 null，新页面开始加载时重新排队
     */
    private List<JSONObject> startupMessageQueue = new ArrayList<>();
    /**
     * sendData pre-increments it, so the first callback id is java_cb_1.
     */
    private long uniqueId = 0;

    public WVJBWebViewClient(WebView webView) {
        this(webView, null);
    }

    /**
     * @param messageHandler 页面通过 send(..) 发来的、不指定 handlerName 的消息由它处理
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        // Both the injected script and the notice calls need JavaScript, so the constructor turns
        // it on for this WebView.
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The interface object becomes visible to page JavaScript from the next page load, so the
        // client must exist before the page that uses the bridge loads.
        this.webView.addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    /**
     * 注册一个页面可以通过 callHandler(handlerName, ..) 调用的处理器，同名的会被替换
     */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A null name or handler is ignored without any error.
        if (handlerName == null || handler == null) {
            return;
        }
        messageHandlers.put(handlerName, handler);
    }

    /**
     * 向页面的默认处理器（init 传入的函数）发送数据
     */
    public void send(Object data) {
        send(data, null);
    }

    public void send(Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, null);
    }

    /**
     * 调用页面通过 registerHandler 注册的处理器
     */
    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        sendData(data, responseCallback, handlerName);
    }

    private void sendData(Object data, WVJBResponseCallback responseCallback, String handlerName) {
        JSONObject message = new JSONObject();
        try {
            // With null data the key is left out, so the page handler receives undefined rather
            // than null.
            if (data != null) {
                // Data is put before any callback is stored, so a value JSONObject rejects, such
                // as a NaN Double, aborts the send before anything is added to responseCallbacks.
                message.put("data", toJsonValue(data));
            }
            if (responseCallback != null) {
                // For example, the third send that has a callback uses callbackId java_cb_3, and
                // the page returns that string as responseId.
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The queue makes a message sent between onPageStarted and injection wait for the script,
        // instead of calling a WebViewJavascriptBridge that does not yet exist.
        queueMessage(message);
    }

    private void queueMessage(JSONObject message) {
        // Non-null means the current page has no bridge yet; null means messages go straight to
        // the page.
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // U+2028 / U+2029 end a line inside a JS string literal, so they are escaped too
        String messageJSON = JSONObject.quote(message.toString())
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        // The page side runs its handler inside setTimeout, so this call does not wait for page
        // code.
        executeJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + messageJSON + ");");
    }

    /**
     * 处理页面发来的一条消息（主线程）：回应 Java 先前的调用，或者交给对应的处理器
     */
    private void processMessage(String messageJSON) {
        try {
            JSONObject message = new JSONObject(messageJSON);
            // A responseId answers an earlier Java send or callHandler; an unknown or already used
            // id is ignored.
            if (message.has("responseId")) {
                WVJBResponseCallback responseCallback = responseCallbacks.remove(message.getString("responseId"));
                if (responseCallback != null) {
                    responseCallback.callback(fromJsonValue(message.opt("responseData")));
                }
                return;
            }
            WVJBResponseCallback responseCallback;
            // The reply is addressed to the page's js_cb_ id, which the page bridge uses to find
            // and run its callback.
            if (message.has("callbackId")) {
                final String callbackId = message.getString("callbackId");
                responseCallback = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        respond(callbackId, data);
                    }
                };
            } else {
                // 页面不需要回应时，处理器的回应被丢弃
                responseCallback = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                    }
                };
            }
            WVJBHandler handler;
            if (message.has("handlerName")) {
                // A handlerName with no registered Java handler is logged and dropped, and the
                // page callback is then never called.
                handler = messageHandlers.get(message.getString("handlerName"));
            } else {
                handler = messageHandler;
            }
            if (handler == null) {
                Log.w(TAG, "No handler for message from JS: " + messageJSON);
                return;
            }
            // Example: page callHandler('getUser', {id: 1}, cb) arrives with handlerName getUser
            // and a js_cb_ callbackId; the handler gets a JSONObject {"id":1}, and whatever it
            // passes to the callback, even later from another thread, returns to cb through
            // respond.
            handler.request(fromJsonValue(message.opt("data")), responseCallback);
        } catch (JSONException e) {
            // Malformed JSON from the page is logged and dropped, and the page gets no reply.
            Log.e(TAG, "Bad message from JS: " + messageJSON, e);
        }
    }

    private void respond(String callbackId, Object data) {
        JSONObject message = new JSONObject();
        try {
            message.put("responseId", callbackId);
            // JSONObject.NULL keeps the responseData key present, so the page callback receives
            // null rather than undefined.
            message.put("responseData", data == null ? JSONObject.NULL : toJsonValue(data));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Replies skip startupMessageQueue and are dispatched at once.
        dispatchMessage(message);
    }

    private static Object toJsonValue(Object data) {
        if (data instanceof Map) {
            // Values nested in the map or collection follow org.json's own conversion; any other
            // type, including JSONObject and JSONArray, passes through unchanged.
            return new JSONObject((Map<?, ?>) data);
        }
        if (data instanceof Collection) {
            return new JSONArray((Collection<?>) data);
        }
        return data;
    }

    private static Object fromJsonValue(Object value) {
        // Only JSONObject.NULL is mapped, to Java null; nested objects and arrays stay as
        // JSONObject and JSONArray.
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * 在主线程执行一段页面脚本
     */
    private void executeJavascript(final String script) {
        // WebView calls must run on the UI thread, so a call from another thread reposts this
        // method and returns; the posts run in the order they were made.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(script);
                }
            });
            return;
        }
        // evaluateJavascript exists from API 19 (KITKAT); older devices run the script as a
        // javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * 注入桥接脚本，并把注入前排队的消息发给页面
     */
    private void injectBridge() {
        // The script runs before the queued messages, so _handleMessageFromJava is defined when
        // they arrive; a repeat injection stops at the script's own window.WebViewJavascriptBridge
        // check.
        executeJavascript(BRIDGE_JS);
        if (startupMessageQueue != null) {
            List<JSONObject> queue = startupMessageQueue;
            // Cleared before the loop so any message sent from now on is dispatched directly; the
            // drained list keeps its send order.
            startupMessageQueue = null;
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 新页面还没有桥接脚本，消息排队到它注入之后
        if (startupMessageQueue == null) {
            startupMessageQueue = new ArrayList<>();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A page that already asked for the bridge with __BRIDGE_LOADED__ is injected again here;
        // the queue is then null and the script returns at its guard.
        injectBridge();
    }

    /**
     * 消费 wvjbscheme:// 地址；其中 __BRIDGE_LOADED__ 表示页面请求注入桥接脚本
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL of this scheme returns true, so the WebView never tries to navigate to it;
        // unknown commands are logged and still consumed.
        if (url != null && url.toLowerCase().startsWith(CUSTOM_PROTOCOL_SCHEME + "://")) {
            if (url.contains(BRIDGE_LOADED)) {
                injectBridge();
            } else {
                Log.w(TAG, "Unknown bridge command: " + url);
            }
            return true;
        }
        // Returning false lets CylafenCoreWebClient fall back to its default handling.
        return false;
    }

    /**
     * 页面调用的 Java 入口（运行在 WebView 的 JavaBridge 线程），消息转到主线程处理
     */
    public class BridgeInterface {
        @JavascriptInterface
        public void notice(final String messageJSON) {
            // notice runs on a WebView background thread; posting keeps processMessage, both maps
            // and every Java handler call on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    processMessage(messageJSON);
                }
            });
        }
    }
}
