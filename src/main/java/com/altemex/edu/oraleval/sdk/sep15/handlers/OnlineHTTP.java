/*
 * Runs one online evaluation session over HTTP: it connects, streams Opus packets from the shared
 * store, asks for the result, then reports to Arbitrator. An EasyFlow state machine moves through
 * connecting, sendingVoice, gettingResult and stopped, and each step is paced by delayed messages
 * on a handler supplied by the parent. These messages poll the connection, send voice batches and
 * poll for the result. The nested Context holds the per-session Http worker, the send index, the
 * last error and the result. Each transition that ends the flow goes to stopped, which reports
 * either an error or the result with its mp3 URL.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;

import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.intf.IHandler;
import com.altemex.edu.oraleval.sdk.sep15.intf.ISDK;
import com.altemex.edu.oraleval.sdk.sep15.intf.MessageProcessor;
import com.altemex.edu.oraleval.sdk.sep15.privprotocol.Response;
import com.altemex.edu.oraleval.sdk.sep15.threads.Http;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;
import com.altemex.edu.oraleval.sdk.sep15.utils.SDKErrorException;
import com.altemex.edu.oraleval.sdk.sep15.utils.Store;
import com.altemex.edu.oraleval.sdk.sep15.utils.Utils;
import com.altemex.edu.oraleval.sdk.sep15.utils.http.HttpConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Pattern;

public class OnlineHTTP implements IHandler<OnlineHTTP.ExternalEvents> {
  /**
   * Points to the most recently constructed instance; the constructor sets it before anything
   * else.
   */
  public static OnlineHTTP THIS;

  /**
   * Acts only on eGetResult: it sets the needResult flag that the send loop checks, and also fires
   * getResult at once through safeTrigger. Every event is ignored after the handler has stopped.
   */
  @Override
  public void trigger(ExternalEvents event, HashMap<String, Object> params) {
    if (handlerStopped) {
      return;
    }

    LogBuffer.ONE.i(TAG, "to handle external event:" + event);
    if (ExternalEvents.eGetResult.equals(event)) {
      ctx.needResult(true);
      ctx.safeTrigger(Events.getResult);
    } else {
      LogBuffer.ONE.w(TAG, "unhandled event:" + event);
    }
  }

  /**
   * Stops message and trigger handling, then releases the Http worker. The flow does not enter
   * stopped here, so Arbitrator is not notified.
   */
  @Override
  public void quit() {
    handlerStopped = true;
    ctx.deinit();
  }

  /**
   * Set by quit and on entering stopped; both trigger and the message processor check it first.
   */
  boolean handlerStopped = false;

  public enum States implements StateEnum {
    connecting, sendingVoice, gettingResult, stopped
  }

  public enum Events implements EventEnum {
    connectFailed, connectOK, sendVoiceFailed, getResult, gotResult, getResultFailed
  }

  public enum ExternalEvents {
    eGetResult
  }

  EasyFlow<Context> stateMachine;
  Context ctx;
  static final String TAG = "OnlineHttp";
  Handler handler;

  /**
   * Delays in milliseconds used with sendEmptyMessageDelayed for the send, result and connect
   * polling loops.
   */
  static final int NETWORK_WRITE_INTERVAL = 350;
  static final int NETWORK_READ_INTERVAL = 200;
  static final int CONNECT_CHECK_INTERVAL = 100;

  /**
   * Milliseconds of result wait added per 10 characters of oral text (see toConnect).
   */
  static final int RESULT_CHECK_PER_10_CHARACTERS = 1000;

  public static final int CONNECT_FAIL = -7;
  public static final int READ_FAIL = -8;
  public static final int SEND_FAIL = -9;

  static final int MSG_STOP = 1;
  static final int MSG_CHECK_CONNECT = 3;
  static final int MSG_CHECK_RESULT = 5;
  static final int MSG_SEND_VOICE = 6;

  /**
   * Poll counters used to compute elapsed time; nothing in this class resets them.
   */
  int _connectCheckTime = 0;
  int _stopCheckTime = 0;
  private String _host;
  private int _port;

  public OnlineHTTP(final ISDK parent, final String host) {
    Log.i(TAG, "new " + this.getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
    THIS = this;
    this.handler = parent.newHandler(this.getClass().getSimpleName(), new MessageProcessor() {
      @Override
      public void handleMessage(Message msg) {
        if (handlerStopped) {
          LogBuffer.ONE.w(TAG, "received message " + msg.what + " after handler stopped");
          return;
        }
        try {
          switch (msg.what) {
            case MSG_STOP:
              ctx.trigger(Events.getResult);
              break;
            // Example with a connect timeout of 1000: counts 0 to 9 reschedule (900 < 1000), and
            // count 10 fails with "connect timeout 1000", which is about 11 checks after entering
            // connecting.
            case MSG_CHECK_CONNECT: {
              boolean isConnected;
              try {
                isConnected = ctx.isConnected();
              } catch (Exception ioe) {
                ctx.setLastError(new SDKError(SDKError.Category.Network, CONNECT_FAIL, ioe));
                ctx.trigger(Events.connectFailed);
                return;
              }

              if (isConnected) {
                ctx.trigger(Events.connectOK);
              } else if ((_connectCheckTime * CONNECT_CHECK_INTERVAL) < parent.getCfg()
                  .getConnectTimeout()) {
                _connectCheckTime++;
                handler.sendEmptyMessageDelayed(MSG_CHECK_CONNECT, CONNECT_CHECK_INTERVAL);
              } else {
                ctx.setLastError(new SDKError(SDKError.Category.Network, CONNECT_FAIL,
                    new RuntimeException("connect timeout " + _connectCheckTime * CONNECT_CHECK_INTERVAL)));
                ctx.trigger(Events.connectFailed);
              }
            }
                break;
            case MSG_CHECK_RESULT:
              // tryFetchResult returns true both for a result and for a recorded error; gotResult
              // leads to stopped, which checks the error before the result.
              if (ctx.tryFetchResult()) {
                ctx.trigger(Events.gotResult);
              } else if (ctx.isStopTimeout(_stopCheckTime * NETWORK_READ_INTERVAL)) {
                ctx.setLastError(new SDKError(SDKError.Category.Network, READ_FAIL,
                    new RuntimeException("stop timeout in " + _stopCheckTime * NETWORK_READ_INTERVAL)));
                ctx.trigger(Events.getResultFailed);
              } else {
                _stopCheckTime++;
                handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT,
                    NETWORK_READ_INTERVAL);
              }
              break;
            case MSG_SEND_VOICE:
              // Checks the error recorded by the Http worker before sending more, so a failed
              // worker ends the flow instead of receiving new packets.
              SDKError e = ctx.hasError();
              if (e != null) {
                ctx.setLastError(e);
                ctx.trigger(Events.sendVoiceFailed);
              } else {
                SDKError err = ctx.toSendVoice();
                if (err != null) {
                  ctx.setLastError(err);
                  ctx.trigger(Events.sendVoiceFailed);
                } else {
                  // Sends a batch every 350 ms until a result is requested, then moves to
                  // gettingResult.
                  if (!ctx.isNeedResult()) {
                    handler.sendEmptyMessageDelayed(MSG_SEND_VOICE, NETWORK_WRITE_INTERVAL);
                  } else {
                    ctx.trigger(Events.getResult);
                  }
                }
              }
              break;
            default:
              LogBuffer.ONE.e(TAG, "unknown msg " + msg.what);
              break;
          }
        } catch (Exception e) {
          LogBuffer.ONE.e(TAG, "process message " + msg.what, e);
        }
      }
    });

    // If Context creation fails, a Device error -1003 is reported and the constructor returns
    // before the state machine is built, so stateMachine stays null.
    try {
      ctx = new Context();
    } catch (Exception e) {
      SDKError err = new SDKError(SDKError.Category.Device, -1003, e);
      Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlineHttpError, Utils.getParam(err, "error"));
      return;
    }
    // Both getResultFailed and gotResult end in stopped, as do connectFailed and sendVoiceFailed.
    stateMachine = FlowBuilder.from(States.connecting)
        .transit(
            FlowBuilder.on(Events.connectOK).to(States.sendingVoice)
                .transit(
                    FlowBuilder.on(Events.getResult).to(States.gettingResult)
                        .transit(FlowBuilder.on(Events.gotResult).finish(States.stopped),
                            FlowBuilder.on(Events.getResultFailed).finish(States.stopped)
                        ),
                    FlowBuilder.on(Events.sendVoiceFailed).finish(States.stopped)
                ),
            FlowBuilder.on(Events.connectFailed).finish(States.stopped)
        );

    stateMachine.whenEnter(States.connecting, new ContextHandler<Context>() {
      public void call(Context context) throws Exception {
        LogBuffer.ONE.d(TAG, "SM>>" + States.connecting.toString());
        // Each connect uses a fresh random UUID as the session id.
        SDKError e = context.toConnect(host, parent.getDeviceInfo(),
            parent.getDeviceID(),
            parent.getCfg().getUid(), UUID.randomUUID().toString(),
            parent.getAppKey(),
            parent.getCfg().getOralText(),
            parent.getCfg().getServiceType()
            );
        if (e != null) {
          context.setLastError(e);
          context.trigger(Events.connectFailed);
        } else {
          handler.sendEmptyMessageDelayed(MSG_CHECK_CONNECT,
              CONNECT_CHECK_INTERVAL);
        }
      }
    });

    stateMachine.whenEnter(States.sendingVoice, new ContextHandler<Context>() {

      @Override
      public void call(Context context) throws Exception {
        LogBuffer.ONE.d(TAG, "SM>>" + States.sendingVoice.toString());
        handler.sendEmptyMessageDelayed(MSG_SEND_VOICE,
            NETWORK_WRITE_INTERVAL);
      }
    });

    stateMachine.whenEnter(States.gettingResult, new ContextHandler<Context>() {
      public void call(Context context) throws Exception {
        LogBuffer.ONE.d(TAG, "SM>>" + States.gettingResult.toString());
        // Cancels the pending send loop, then flushes any packets stored since the last batch
        // before stopping the upload.
        handler.removeMessages(MSG_SEND_VOICE);
        SDKError err = context.toSendVoice();
        if (err != null) {
          context.setLastError(err);
          context.trigger(Events.getResultFailed);
          return;
        }
        // If stop throws, the exception leaves this handler and result polling is never scheduled.
        context.toStop();
        handler.sendEmptyMessageDelayed(MSG_CHECK_RESULT,
            NETWORK_READ_INTERVAL);
      }
    });

    stateMachine.whenEnter(States.stopped, new ContextHandler<Context>() {
      public void call(Context context) throws Exception {
        LogBuffer.ONE.d(TAG, "SM>>" + States.stopped.toString());
        handlerStopped = true;
        // An error takes precedence over any result; a missing result with no error is reported as
        // READ_FAIL.
        if (context.getLastError() != null) {
          LogBuffer.ONE.e(TAG, "error:" + context.getLastError(), context.getLastError().exp);
          Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlineHttpError,
              Utils.getParam(context.getLastError(), "error"));
          return;
        } else if (context.getResult() == null) {
          LogBuffer.ONE.e(TAG, "nor error neither result");
          Arbitrator.THIS
              .trigger(Arbitrator.ExternalEvents.exOnlineHttpError, Utils
                  .getParam(new SDKError(SDKError.Category.Network, READ_FAIL, new RuntimeException("nor error neither result")), "error"));
          return;
        }
        LogBuffer.ONE.i(TAG, "result:" + context.getResult());
        HashMap<String, Object> params = Utils.getParam(context.getResult(), "result");
        params.put("url", context.getURL());
        Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOnlineHttpResult, params);
      }
    });

    // Starting the flow enters connecting at once, which runs toConnect and schedules the first
    // connect check.
    stateMachine.start(ctx);
  }

  /**
   * Per-session state shared by the state machine handlers and the message processor, all driven
   * through the same handler.
   */
  static class Context extends StatefulContext {
    Http _http;
    /**
     * Index of the next store packet not yet sent, so each packet goes out once.
     */
    int _nextOpusIdx;
    private boolean _needResult;
    private String _mp3URL;
    private String _result;

    SDKError lastError;

    public SDKError getLastError() {
      return lastError;
    }

    public void setLastError(SDKError lastError) {
      this.lastError = lastError;
    }

    Context() {
      super("c" + TAG);
    }

    static Pattern IP4 = Pattern.compile("([0-9.]+){4}");
    int stopTimeout;

    /**
     * Elapsed polling time must strictly exceed stopTimeout to count as a timeout.
     */
    boolean isStopTimeout(int duration) {
      return duration > this.stopTimeout;
    }

    /**
     * Sends every packet from _nextOpusIdx up to the store's current packCount as a single batch;
     * the batch may be empty when no new packets have arrived. Failures come back as SEND_FAIL
     * errors rather than exceptions.
     */
    SDKError toSendVoice() {
      try {
        ArrayList<byte[]> opus = new ArrayList<byte[]>(Store.THIS.opus.packCount()
            - _nextOpusIdx);
        while (_nextOpusIdx < Store.THIS.opus.packCount()) {
          opus.add(Store.THIS.opus.get(_nextOpusIdx, Store.Consumer.onlineHttp));
          _nextOpusIdx++;
        }
        _http.sendVoice(opus);
      } catch (Exception ioe) {
        return new SDKError(SDKError.Category.Network, SEND_FAIL, ioe);
      }
      return null;
    }

    void toStop() throws SDKErrorException {
      _http.stop();
    }

    /**
     * Example: a 25-character text gives (25+9)/10 = 3, so 3000 ms. A 5-character or empty text
     * gives at most 1000 ms, which is raised to 2000. The HTTP connection is created with 10000
     * and stopTimeout+1000, plus the user id, which falls back to the device id when uid is empty.
     */
    SDKError toConnect(String host, String info, String did, String uid,
        String sessionid, String appkey, String text, String serviceType) {
      // result wait time grows per 10 characters of text, at least 2 seconds
      this.stopTimeout = (text.length() + 9) / 10 * RESULT_CHECK_PER_10_CHARACTERS;
      if (this.stopTimeout < 2000) {
        this.stopTimeout = 2000;
      }
      try {
          HttpConnection con = HttpConnection.newInstance(10000, stopTimeout+1000, TextUtils.isEmpty(uid)?did:uid, appkey, 
                  text, serviceType, sessionid);
          _http = new Http(host);
          _http.start(con);
        return null;
      } catch (Exception e) {
        return new SDKError(SDKError.Category.Network, CONNECT_FAIL, e);
      }
    }

    boolean isConnected() throws IOException {
      return _http.isConnected();
    }

    public void needResult(boolean b) {
      _needResult = b;
    }

    public boolean isNeedResult() {
      return _needResult;
    }

    /**
     * Safe to call twice, since the worker is nulled after quit; later calls that use _http would
     * then throw.
     */
    public void deinit() {
      if (_http != null) {
        _http.quit();
        _http = null;
      }
    }

    /**
     * Reads the worker's result map. A recorded exception wins. A status other than 200 or 0
     * becomes READ_FAIL, with the Unknown_word category for 501 and Network otherwise. Status 0 or
     * 200 with an empty body returns false, so polling continues.
     */
    public boolean tryFetchResult() {
      SDKError sdkerror = (SDKError) _http.getResult().get("exception");
      String httpError = (String) _http.getResult().get("error");
      String httpResult = (String) _http.getResult().get("result");
      String url = (String) _http.getResult().get("url");
      Object codeObj =  _http.getResult().get("code");
      // A missing code counts as 0, meaning no status has arrived yet.
      int httpCode = codeObj==null?0:(Integer) codeObj;
      if (sdkerror != null) {
        this.setLastError(sdkerror);
      } else if (200 != httpCode && httpCode != 0) {
        this.setLastError(httpCode == 501 ?
            new SDKError(SDKError.Category.Unknown_word, READ_FAIL,
                new RuntimeException("http code:" + httpCode + " message:" + httpError)) :
            new SDKError(SDKError.Category.Network, READ_FAIL,
                new RuntimeException("http code:" + httpCode + " message:" + httpError))
            );
      } else if (TextUtils.isEmpty(httpResult)) {
        return false;
      } else {
        this.setResult(httpResult);
        // The mp3 URL is taken from the response URL through Response.getMp3URL.
        this.setURL(Response.getMp3URL(url));
      }
      return true;
    }

    public void setURL(String mp3url) {
      this._mp3URL = mp3url;
    }

    public String getURL() {
      return this._mp3URL;
    }

    void setResult(String result) {
      this._result = result;
    }

    String getResult() {
      return _result;
    }

    /**
     * Returns the exception the Http worker has recorded, or null if there is none.
     */
    public SDKError hasError() {
        return (SDKError) _http.getResult().get("exception");
    }
  }
}
