/*
 * Feeds recorded audio packets to an offline evaluation engine and reports its outcome through a
 * small EasyFlow state machine driven by Android Handler messages. The constructor builds the
 * handler, the Context and the flow, then starts the flow in running, which starts the engine and
 * schedules message 6 to push new packets every 200 ms. An external eGetResult moves the flow to
 * waittingResult, which flushes the last packets, stops the engine and polls for a result with
 * message 5 every 50 ms. On entering stopped, the error or result goes to Arbitrator and
 * _adrHStopped is set, so later messages and triggers are ignored.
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
import au.com.ds.ef.Transition;
import au.com.ds.ef.call.ContextHandler;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.intf.IHandler;
import com.altemex.edu.oraleval.sdk.sep15.intf.ISDK;
import com.altemex.edu.oraleval.sdk.sep15.intf.MessageProcessor;
import com.altemex.edu.oraleval.sdk.sep15.threads.Offline;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;
import com.altemex.edu.oraleval.sdk.sep15.utils.Store;
import com.altemex.edu.oraleval.sdk.sep15.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OfflineEval implements IHandler<OfflineEval.ExternalEvents>
{
  /**
   * Events accepted from outside through trigger; eGetResult is mapped to the internal getResult
   * event.
   */
  public static enum ExternalEvents
  {
    eGetResult;

    private ExternalEvents()
    {
    }
  }

  /**
   * Internal events: error ends the flow from running or waittingResult, getResult is only handled
   * in running, and gotResult is only handled in waittingResult.
   */
  public static enum Events
    implements EventEnum
  {
    error, getResult, gotResult;

    private Events()
    {
    }
  }

  public static enum States
    implements StateEnum
  {
    running, waittingResult, stopped;

    private States()
    {
    }
  }

  static class Context extends StatefulContext
  {
    /**
     * Index of the next packet in Store.THIS.pcm not yet handed to the engine; it only grows, so
     * no packet is sent twice.
     */
    private int _nextOpusIdx;
    Offline _offline;
    String _result;
    IOralEvalSDK.OfflineSDKError lastError;
    /**
     * Remaining result polls; at 50 ms per poll, 20000 polls allow roughly 1000 seconds before
     * TIMEOUT is reported.
     */
    int _checkTimes = 20000;

    /**
     * Must run before sendVoice, stop or checkError, which all dereference _offline.
     */
    void start(ISDK paramISDK)
    {
      this._offline = new Offline();
      this._offline.start(paramISDK.getCfg().getServiceType(), paramISDK.getCfg().getOralText());
    }

    void sendVoice()
    {
      try
      {
        // Capacity is the count of unsent packets, for example 12 stored and 9 sent gives 3.
        ArrayList<byte[]> localArrayList = new ArrayList<byte[]>(Store.THIS.pcm.packCount() - this._nextOpusIdx);
        // packCount is re-read on every pass, so packets stored while the loop runs are collected
        // too.
        while (this._nextOpusIdx < Store.THIS.pcm.packCount())
        {
          localArrayList.add(Store.THIS.pcm.get(this._nextOpusIdx, Store.Consumer.offline));
          this._nextOpusIdx = (1 + this._nextOpusIdx);
        }
        this._offline.sendVoice(localArrayList);
        return;
      }
      catch (Exception localException)
      {
        // On failure the engine gets null, and packets already read stay counted in _nextOpusIdx,
        // so they are not resent.
        this._offline.sendVoice(null);
        LogBuffer.ONE.e("OfflineEngine", "some unknown problem:", localException);
      }
    }

    void stop()
    {
      this._offline.stop();
    }

    /**
     * Null-safe and clears the reference, so a second call does nothing.
     */
    void quit()
    {
      if (this._offline != null)
        this._offline.quit();
      this._offline = null;
    }

    public IOralEvalSDK.OfflineSDKError getLastError()
    {
      return this.lastError;
    }

    public void setLastError(IOralEvalSDK.OfflineSDKError paramOfflineSDKError)
    {
      this.lastError = paramOfflineSDKError;
    }

    /**
     * An "error" entry wins over a "result" entry; a result is only stored as a side effect, and
     * true means an error was recorded.
     */
    boolean checkError()
    {
      Map<String, Object> localMap = this._offline.getResult();
      if (localMap.containsKey("error"))
      {
        IOralEvalSDK.OfflineSDKError localOfflineSDKError = (IOralEvalSDK.OfflineSDKError)localMap.get("error");
        setLastError(localOfflineSDKError);
        return true;
      }
      if (localMap.containsKey("result"))
        setResult((String)localMap.get("result"));
      return false;
    }

    void setResult(String paramString)
    {
      this._result = paramString;
    }

    String getResult()
    {
      return this._result;
    }
  }

  /**
   * The handler uses the literals 50, 5 and 6 matching these values.
   */
  static final int CHECK_RESULT_INTERVAL = 50;
  static final int MSG_CHECK_RESULT = 5;
  static final int MSG_SEND_VOICE = 6;
  static final int RESULT_TIMEOUT_PER_10_CHARS = 1000;
  /**
   * Set to the most recently constructed instance.
   */
  public static OfflineEval THIS;
  static final String TAG = "OfflineEngine";
  Handler _adrH;
  /**
   * Set on entering stopped or on quit; once true, handler messages and external triggers are
   * dropped.
   */
  boolean _adrHStopped = false;
  Context _cxt;
  EasyFlow<Context> _sm;

  public void quit()
  {
    // Raised before the engine quits, so a queued message 5 or 6 cannot touch the cleared engine.
    this._adrHStopped = true;
    this._cxt.quit();
  }

  public void trigger(ExternalEvents paramExternalEvents, HashMap<String, Object> paramHashMap)
  {
    if (this._adrHStopped)
      return;
    LogBuffer.ONE.i("OfflineEngine", "to handle external event:" + paramExternalEvents);
    if (ExternalEvents.eGetResult.equals(paramExternalEvents))
    {
      this._cxt.safeTrigger(Events.getResult);
      return;
    }
    LogBuffer.ONE.w("OfflineEngine", "unhandled event:" + paramExternalEvents);
  }

  public OfflineEval(ISDK paramISDK)
  {
    Log.i("OfflineEngine", "new " + getClass().getSimpleName() + "@ t" + Thread.currentThread().getId());
    THIS = this;
    this._adrH = paramISDK.newHandler(getClass().getSimpleName(), new MessageProcessor()
    {
      public void handleMessage(Message paramMessage)
      {
        if (OfflineEval.this._adrHStopped)
        {
          LogBuffer.ONE.w("OfflineEngine", "received message " + paramMessage.what + " after handler stopped");
          return;
        }
        switch (paramMessage.what)
        {
        // Checks in order: engine error, non-empty result, then another poll, and finally TIMEOUT
        // when polls run out.
        case 5:
          if (OfflineEval.this._cxt.checkError())
          {
            OfflineEval.this._cxt.safeTrigger(OfflineEval.Events.error);
            return;
          }
          if (!TextUtils.isEmpty(OfflineEval.this._cxt.getResult()))
          {
            OfflineEval.this._cxt.safeTrigger(OfflineEval.Events.gotResult);
            return;
          }
          if (OfflineEval.this._cxt._checkTimes > 0)
          {
            OfflineEval.this._cxt._checkTimes--;
            OfflineEval.this._adrH.sendEmptyMessageDelayed(5, 50L);
            return;
          }
          OfflineEval.this._cxt.setLastError(IOralEvalSDK.OfflineSDKError.TIMEOUT);
          OfflineEval.this._cxt.safeTrigger(OfflineEval.Events.error);
          return;
        // While running, each tick checks for an engine error before pushing new packets and
        // rescheduling itself.
        case 6:
          if (OfflineEval.this._cxt.checkError())
          {
            OfflineEval.this._cxt.safeTrigger(OfflineEval.Events.error);
            return;
          }
          OfflineEval.this._cxt.sendVoice();
          OfflineEval.this._adrH.sendEmptyMessageDelayed(6, 200L);
          return;
        default:
          LogBuffer.ONE.e("OfflineEngine", "unknown msg " + paramMessage.what);
          return;
        }
      }
    });
    this._cxt = new Context();
    // running goes to stopped on error or to waittingResult on getResult; waittingResult goes to
    // stopped on error or gotResult.
    this._sm = FlowBuilder.from(States.running).transit(new Transition[] { FlowBuilder.on(Events.error).finish(States.stopped), FlowBuilder.on(Events.getResult).to(States.waittingResult).transit(new Transition[] { FlowBuilder.on(Events.error).finish(States.stopped), FlowBuilder.on(Events.gotResult).finish(States.stopped) }) });
    this._sm.whenEnter(States.running, new ContextHandler<Context>()
    {
      public void call(OfflineEval.Context paramContext)
        throws Exception
      {
        LogBuffer.ONE.d("OfflineEngine", "SM>>" + OfflineEval.States.running.toString());
        paramContext.start(paramISDK);
        OfflineEval.this._adrH.sendEmptyMessageDelayed(6, 200L);
      }
    });
    this._sm.whenEnter(States.waittingResult, new ContextHandler<Context>()
    {
      public void call(OfflineEval.Context paramContext)
        throws Exception
      {
        LogBuffer.ONE.d("OfflineEngine", "SM>>" + OfflineEval.States.waittingResult.toString());
        // Periodic sending is cancelled first, then the remaining packets are flushed before stop,
        // so the engine receives all audio.
        OfflineEval.this._adrH.removeMessages(6);
        paramContext.sendVoice();
        paramContext.stop();
        OfflineEval.this._adrH.sendEmptyMessageDelayed(5, 50L);
      }
    });
    this._sm.whenEnter(States.stopped, new ContextHandler<Context>()
    {
      public void call(OfflineEval.Context paramContext)
        throws Exception
      {
        LogBuffer.ONE.d("OfflineEngine", "SM>>" + OfflineEval.States.stopped.toString());
        OfflineEval.this._adrHStopped = true;
        // A recorded error takes priority over any stored result.
        if (paramContext.getLastError() != null)
        {
          LogBuffer.ONE.e("OfflineEngine", "error:" + paramContext.getLastError());
          Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOfflineError, Utils.getParam(paramContext.getLastError(), "error"));
          return;
        }
        // Reaching stopped with neither error nor result is reported as a Network SDKError with
        // code -1.
        if (paramContext.getResult() == null)
        {
          LogBuffer.ONE.e("OfflineEngine", "nor error neither result");
          Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOfflineError, Utils.getParam(new SDKError(SDKError.Category.Network, -1, new RuntimeException("nor error neither result")), "error"));
          return;
        }
        LogBuffer.ONE.i("OfflineEngine", "result:" + paramContext.getResult());
        Arbitrator.THIS.trigger(Arbitrator.ExternalEvents.exOfflineResult, Utils.getParam(paramContext.getResult(), "result"));
      }
    });
    // Entering running here starts the engine immediately.
    this._sm.start(this._cxt);
  }
}
