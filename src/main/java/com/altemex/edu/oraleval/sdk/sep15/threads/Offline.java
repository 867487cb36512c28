/*
 * Runs one offline evaluation session on its own handler thread. start, sendVoice, stop and quit
 * only post messages, and handleMessage then runs them in posting order against oralEdu. Errors
 * and the final result go into one concurrent map that other threads read through getResult. Once
 * an error is recorded, later voice packs are dropped and stop does not fetch a result. quit waits
 * until the thread has ended.
 */
package com.altemex.edu.oraleval.sdk.sep15.threads;

import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.yunzhisheng.oralEdu;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.OralEvalSDKFactory;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Offline extends ThreadGetterHandler {

	public static final String TAG = "Offline-Thread";

	public static final String K_RESULT = "result";
	public static final String K_ERROR = "error";

	static final int MSG_START = 1;
	static final int MSG_STOP = 2;
	static final int MSG_SEND_VOICE = 3;
	static final int MSG_QUIT = 4;

	/**
	 * True before a successful start, after stop and after any recorded error. It decides whether
	 * MSG_START may begin a session and whether safeClose must stop the engine first.
	 */
	private boolean stopped = true;
	ConcurrentHashMap<String, Object> _status = new ConcurrentHashMap<String, Object>(
			3);

	private HandlerThread _ht;

	public Offline() {
		super(new AutoStartHandlerThread("offline"));
		 _ht =(HandlerThread) this.getThread();
		
	}

	public void start(String serviceType, String text) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("mode", serviceType);
		p.put("text", text);
		obtainMessage(MSG_START, p).sendToTarget();
	}

	public void sendVoice(List<byte[]> v) {
		obtainMessage(MSG_SEND_VOICE, v).sendToTarget();
	}

	public void stop() {
		sendEmptyMessage(MSG_STOP);
	}

	/**
	 * Blocks the caller until the handler thread has handled MSG_QUIT and ended, so it must be
	 * called from a different thread. Joining the current thread would wait forever.
	 */
	public void quit() {
		sendEmptyMessage(MSG_QUIT);
		try {
			_ht.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and leaves _ht set, because the thread may still be
			// running.
			Thread.currentThread().interrupt();
			return;
		}
		_ht=null;
	}

	@Override
	public void handleMessage(Message msg) {
		LogBuffer.ONE.i(TAG, "to handle " + msg.what);
		int r;
		switch (msg.what) {
		case MSG_START:
			// A start that arrives while a session is already running is ignored.
			if (stopped) {
				@SuppressWarnings("unchecked")
				Map<String, String> p = (Map<String, String>) msg.obj;
				r = oralEdu.start(p.get("mode"), p.get("text"),
						OralEvalSDKFactory.OFFLINE_SDK_WORKING_DIR);
				tryAddError(r);
				if (!hasError())
					stopped = false;
			}
			break;
		case MSG_SEND_VOICE:
			@SuppressWarnings("unchecked")
			List<byte[]> v = (List<byte[]>) msg.obj;
			try {
				if (v == null) {
					// A null list is recorded as error code -4, which is mapped through getError
					// like any native return code.
					tryAddError(-4);
					return;
				}
				for (byte[] b : v) {
					r = oralEdu.recognize(b, b.length);
					Log.i(TAG, "Store.THIS.pcm.packCount():r:" + r);
					tryAddError(r);
					// Feeding stops at the first failing pack, and the rest of the list is
					// discarded.
					if (hasError())
						return;
				}
			} catch (Exception e) {
				LogBuffer.ONE.e(TAG, "MSG_SEND_VOICE:", e);
			}
			break;
		case MSG_STOP:
			// After an error no result is fetched, so the map holds K_ERROR and no K_RESULT.
			if (hasError())
				return;
			r = oralEdu.stop();
			stopped = true;
			tryAddError(r);
			if (hasError())
				return;
			_status.put(K_RESULT, oralEdu.getResult());
			break;
		case MSG_QUIT:
			safeClose();
			// The looper is ended only after safeClose has stopped any running session.
			_ht.quit();
			break;
		default:
			LogBuffer.ONE.w(TAG, "unhandled message:" + msg.what);
			return;
		}
	}

	private boolean hasError() {
		return _status.containsKey(K_ERROR);
	}

	/**
	 * Maps a native return code to OfflineSDKError. Any value other than NOERROR overwrites
	 * K_ERROR, so the latest error wins, and it also marks the session stopped.
	 */
	private void tryAddError(int r) {
		IOralEvalSDK.OfflineSDKError err = oralEdu.getError(r);
		if (err != IOralEvalSDK.OfflineSDKError.NOERROR) {
			LogBuffer.ONE.e(TAG, "offline error :" + err);
			_status.put(K_ERROR, err);
			stopped = true;
		}
	}

	private void safeClose() {
		// 确保停止后再退出
		if (!stopped) {
			oralEdu.stop();
		}
	}

	public Map<String, Object> getResult() {
		return _status;
	}
}
