/*
 * Captures 16 kHz mono 16-bit PCM from the microphone, or reads it from a supplied InputStream, in
 * fixed-size packets and forwards each packet to Arbitrator as voice or Opus data. An EasyFlow
 * state machine runs on a handler obtained from the parent SDK. MSG_START starts the machine,
 * entering endpoint opens the source, initialized schedules the next MSG_READ, and reading fills
 * one packet. Entering stopped blocks further messages, releases the source and reports either the
 * last error or the end reason to Arbitrator. An optional VAD ends the session on voice end or no
 * voice, and outside callers can only request stop.
 */
package com.altemex.edu.oraleval.sdk.sep15.handlers;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.call.ContextHandler;

import cn.yunzhisheng.oraleval.sdk.OpusEncoder;

import com.altemex.edu.oraleval.sdk.sep15.IOralEvalSDK;
import com.altemex.edu.oraleval.sdk.sep15.SDKError;
import com.altemex.edu.oraleval.sdk.sep15.intf.IHandler;
import com.altemex.edu.oraleval.sdk.sep15.intf.ISDK;
import com.altemex.edu.oraleval.sdk.sep15.intf.MessageProcessor;
import com.altemex.edu.oraleval.sdk.sep15.utils.LogBuffer;
import com.altemex.edu.oraleval.sdk.sep15.utils.SDKErrorException;
import com.altemex.edu.oraleval.sdk.sep15.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

import static au.com.ds.ef.FlowBuilder.on;

public class VoiceSource implements IHandler<VoiceSource.Events> {
	static final String TAG = "VoiceSource";
	public static int AUDIO_INTERVAL = 200;
	/**
	 * 16000 samples/s times 2 bytes is 32000 bytes/s, so 200 ms gives 6400 bytes; the value is
	 * fixed when the class loads, so a later change to AUDIO_INTERVAL does not resize packets.
	 */
	public static int PCM_PACK_LEN = VoiceSource.AUDIO_INTERVAL * 32000 / 1000;
	final static int MSG_READ = 1;
	final static int MSG_START = 2;
	/**
	 * Holds the most recently constructed instance; the reading callback reads isOpusStream
	 * through it.
	 */
	public static VoiceSource THIS;

	Handler _adrH;
	/**
	 * Set on entering stopped or on quit; after that, handler messages and trigger calls are
	 * ignored.
	 */
	boolean _adrHStopped = false;
	EasyFlow<Context> _sm;
	Context _cxt;
	OpusEncoder.VAD _vad;
	boolean isOpusStream;

	public static enum Events implements EventEnum {
		initOk, initFail, // preparing stage
		readTick, readFail, // reading stage
		stop;
	}

	public static enum States implements StateEnum {
		endpoint, initialized, reading, stopped
	}

	static class Context extends StatefulContext {
		/**
		 * All-zero packet used to pad or blank a buffer so every forwarded packet keeps the full
		 * length.
		 */
		static final byte[] EMPTY = new byte[PCM_PACK_LEN];

		AudioRecord _ar;
		InputStream _is;
		SDKError _lastError;
		long _lastReadDoneTime;

		private IOralEvalSDK.EndReason _endReason = IOralEvalSDK.EndReason.UserAction;
		int _audioSessionId = -1;

		Context() {
			super("c" + TAG);
		}

		/**
		 * Returns null on success or a Device error; a non-null stream is used as is and no
		 * recorder is created.
		 */
		SDKError init(final InputStream is) {
			try {
				if (is != null) {
					_is = is;
				} else {
					_ar = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000,
							AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.ENCODING_PCM_16BIT, 32000);

					// With times starting at 2, the loop sleeps at most twice (50 ms each) and
					// then proceeds; an uninitialized recorder makes startRecording throw
					// IllegalStateException, which is caught below.
					int times = 2;
					while (_ar.getState() != AudioRecord.STATE_INITIALIZED) {
						if (times-- <= 0) {
							break;
						}
						Thread.sleep(50);
					}

					_ar.startRecording();

					_audioSessionId = -1;
					try {
						// A failure here only logs, leaving the session id at -1.
						if (_ar != null && Build.VERSION.SDK_INT >= 16) {
							Method getAudioSessionId = _ar.getClass()
									.getDeclaredMethod("getAudioSessionId");
							_audioSessionId = (int) (getAudioSessionId.invoke(_ar));
						}
					} catch (Exception e) {
						LogBuffer.ONE.e(TAG, "getting audio session id", e);
					}
				}
				return null;
			} catch (IllegalStateException e) {
				return new SDKError(SDKError.Category.Device, -1001, e);
			} catch (Exception e) {
				return new SDKError(SDKError.Category.Device, -1001, e);
			}
		}

		/**
		 * Both counters persist across reads: five consecutive all-zero chunks (5 down to 0) or a
		 * third failed read (3 down to 0) throws. Any non-zero chunk sets the first counter to -1,
		 * switching the check off.
		 */
		int allZeroAudioDataCheckCount = 5;
		int readFailedCheckCount = 3;

		/**
		 * Loops until the buffer is full; returns true when the input stream has ended, false
		 * after a full packet, and throws SDKErrorException on device errors.
		 */
		boolean read(byte[] buffer) throws SDKErrorException {
			int needRead = buffer.length;
			while (needRead > 0) {
				try {
					if (_is != null) { //从输入流读取
						int r;
						try {
							r = _is.read(buffer, buffer.length - needRead, needRead);
						} catch (IOException e) {
							throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1002, e));
						}
						if (r <= 0) { // 输入流读完了
							LogBuffer.ONE.i(TAG, "input voice stream ended with read return " + r);
							// Pads the unread tail with zeros so the final packet is still
							// PCM_PACK_LEN bytes.
							System.arraycopy(EMPTY, 0, buffer, buffer.length - needRead, needRead);
							return true; //结束
						}
						needRead -= r;
					} else { //从麦克风读取
						int r = _ar.read(buffer, buffer.length - needRead,
								needRead);

						if (r <= 0) { // ar.read failed
							if (readFailedCheckCount > 0) {
								readFailedCheckCount--;
							}
							if (readFailedCheckCount <= 0) {
								throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1001, new RuntimeException("read returns " + r)));
							} else {
								LogBuffer.ONE.w(TAG, "read returns " + r + " time -" + readFailedCheckCount);
								if (r == AudioRecord.ERROR_INVALID_OPERATION) {
									int state = _ar.getState();
									LogBuffer.ONE.w(TAG, "audio record status:" + state);
									state = _ar.getRecordingState();
									LogBuffer.ONE.w(TAG, "is audio recording?" + (state == AudioRecord.RECORDSTATE_RECORDING));
								}
							}
							// The whole buffer is blanked and the remaining count is treated as
							// read, so the packet completes as silence.
							System.arraycopy(EMPTY, 0, buffer, 0, buffer.length);
							r = needRead;
						}

						if (allZeroAudioDataCheckCount > 0) {
							boolean allZero = true;
							// Scans only the bytes delivered by this read call.
							for (int ix = buffer.length - needRead; ix < buffer.length
									- needRead + r && allZero; ix++) {
								if (buffer[ix] != 0) {
									allZero = false;
								}
							}
							if (!allZero) {
								allZeroAudioDataCheckCount = -1;
							} else {
								allZeroAudioDataCheckCount--;
								if (allZeroAudioDataCheckCount == 0) {
									throw new SDKErrorException(
											new SDKError(
													SDKError.Category.Device,
													-1001,
													new RuntimeException(
															"all zero data from microphone")));
								}
							}
						}
						needRead -= r;
					}
				} catch (SDKErrorException e) {
					// Rethrown unchanged so the existing error code survives; any other exception
					// becomes a Device -1001 error.
					throw e;
				} catch (Exception e) {
					throw new SDKErrorException(new SDKError(SDKError.Category.Device, -1001, e));
				}
			}
			// Feeds getAudioProcessDelay for pacing the next tick.
			_lastReadDoneTime = System.currentTimeMillis();
			return false;
		}

		/**
		 * Example: 50 ms after the last read gives 200 - 50 - 10 = 140 ms of delay; more than 200
		 * ms gives 0. The first call sees _lastReadDoneTime as 0, so it returns 0.
		 */
		int getAudioProcessDelay() {
			long cur = System.currentTimeMillis();
			long passed = cur - _lastReadDoneTime;
			if (passed > AUDIO_INTERVAL) {
				return 0;
			}
			return (int) (AUDIO_INTERVAL - passed - 10);
		}

		/**
		 * Nulls each field after closing it, so the call from stopped and the later call from quit
		 * do not release twice.
		 */
		void deinit() {
			if (_is != null) {
				try {
					_is.close();
				} catch (Exception e) {
				}
				_is = null;
			} else if (_ar != null) {
				try {
					_ar.stop();
				} catch (Exception e) {
				}
				try {
					_ar.release();
				} catch (Exception e) {
				}
				_ar = null;
			}
		}

		public void setEndReason(IOralEvalSDK.EndReason inputStreamEnd) {
			_endReason = inputStreamEnd;
		}
	}

	public VoiceSource(final ISDK parent, final InputStream customSource, boolean isOpusStream) {
		Log.i(TAG, "new " + getClass().getSimpleName() + "@ t"
				+ Thread.currentThread().getId());
		THIS = this;
		THIS.isOpusStream = isOpusStream;

		// All state machine work, including blocking reads, runs through this handler.
		_adrH = parent.newHandler(getClass().getSimpleName(),
				new MessageProcessor() {
					@Override
					public void handleMessage(Message msg) {
						if (_adrHStopped) {
							LogBuffer.ONE.w(TAG, "received message " + msg.what
									+ " after handler stopped");
							return;
						}
						try {
							switch (msg.what) {
								case MSG_READ:
									_cxt.trigger(Events.readTick);
									break;
								case MSG_START:
									_sm.start(true, _cxt);
									break;
								default:
									LogBuffer.ONE.e(TAG, "unknown msg " + msg.what);
									break;
							}
						} catch (Exception ex) {
							LogBuffer.ONE.e(TAG, "process message " + msg.what, ex);
						}
					}
				});

		_cxt = new Context();

		// endpoint goes to initialized on initOk, or finishes on initFail or stop. initialized
		// goes to reading on readTick, or finishes on stop. reading goes back to initialized on
		// readTick, or finishes on stop or readFail.
		_sm = FlowBuilder
				// 语音录制的开始
				.from(States.endpoint)
				.transit(
						// init, go to initialized OR stopped;
						on(Events.initOk).to(States.initialized).transit(
								// set timer, go to reading OR stopped;
								on(Events.readTick)
										.to(States.reading)
										.transit(
												on(Events.readTick).to(
														States.initialized),
												on(Events.stop).finish(
														States.stopped),
												on(Events.readFail).finish(
														States.stopped)),
								// just stop when initialized
								on(Events.stop).finish(States.stopped)),
						// init fail, just stop
						on(Events.initFail).finish(States.stopped),
						// stop always goes to stopped state
						on(Events.stop).finish(States.stopped));

		// Opens the source and immediately fires initOk or initFail; the VAD is created only after
		// that trigger returns.
		_sm.whenEnter(States.endpoint, new ContextHandler<Context>() {
			@Override
			public void call(Context t) throws Exception {
				LogBuffer.ONE.d(TAG, "SM>>" + States.endpoint.toString());
				SDKError err = t.init(customSource);
				Events e;
				if (err != null) {
					t._lastError = err;
					e = Events.initFail;
				} else {
					e = Events.initOk;
				}
				t.trigger(e);

				if (parent.getCfg().isVadEnable()) {
					_vad = new OpusEncoder.VAD(parent.getCfg().getVadBeforeMs(),
							parent.getCfg().getVadAfterMs());
				}
			}
		});

		_sm.whenEnter(States.initialized, new ContextHandler<Context>() {
			@Override
			public void call(Context t) throws Exception {
				LogBuffer.ONE.d(TAG, "SM>>" + States.initialized.toString());
				// Delaying by the time left in the interval keeps packets about AUDIO_INTERVAL
				// apart.
				int delay = t.getAudioProcessDelay();
				_adrH.sendEmptyMessageDelayed(MSG_READ, delay);
			}
		});

		_sm.whenEnter(States.stopped, new ContextHandler<Context>() {
			@Override
			public void call(Context t) throws Exception {
				LogBuffer.ONE.d(TAG, "SM>>" + States.stopped.toString());
				// Set before deinit so any queued MSG_READ is dropped once the source is gone.
				_adrHStopped = true;
				t.deinit();
				Arbitrator.ExternalEvents ee;
				Object param;
				String pName;
				if (t._lastError != null) {
					ee = Arbitrator.ExternalEvents.exVoiceSourceError;
					param = t._lastError;
					pName = "error";
				} else {
					ee = Arbitrator.ExternalEvents.exVoiceSourceEnd;
					param = t._endReason;
					pName = "reason";
				}
				Arbitrator.THIS
						.trigger(ee, Utils.getParam(param , pName));
			}
		});

		// Each packet takes two ticks: the immediate MSG_READ sent here moves reading back to
		// initialized, whose entry schedules the delayed tick that starts the next read.
		_sm.whenEnter(States.reading, new ContextHandler<Context>() {
			@Override
			public void call(Context t) throws Exception {
				LogBuffer.ONE.d(TAG, "SM>>" + States.reading.toString());

				try {
					byte[] data = new byte[PCM_PACK_LEN];
					boolean done = t.read(data);
					// Queued before forwarding; if this callback later stops the machine, the
					// stopped flag makes the handler drop this message.
					_adrH.sendEmptyMessage(MSG_READ);
					if (THIS.isOpusStream) {
						HashMap<String,Object> params = Utils.getParam(data, "voiceData");
						params.put("audioSessionId",_cxt._audioSessionId);
						Arbitrator.THIS
								.trigger(Arbitrator.ExternalEvents.exOpusData,params);
						if (done) {
							_cxt.setEndReason(IOralEvalSDK.EndReason.InputStreamEnd);
							t.trigger(Events.stop);
							return;
						}
					} else {
						HashMap<String,Object> params = Utils.getParam(data, "voiceData");
						params.put("audioSessionId",_cxt._audioSessionId);
						Arbitrator.THIS
								.trigger(Arbitrator.ExternalEvents.exVoiceData,params);
						if (done) {
							_cxt.setEndReason(IOralEvalSDK.EndReason.InputStreamEnd);
							t.trigger(Events.stop);
							return;
						}
					}
					// The VAD runs only after the packet has been forwarded. Return 1 ends with
					// VoiceEnd, 2 with NoVoice, and other values continue.
					if (_vad != null) {
						switch (_vad.process(data, data.length)) {
							case 1: // voice ended
								_cxt.setEndReason(IOralEvalSDK.EndReason.VoiceEnd);
								t.trigger(Events.stop);
								break;
							case 2: // no voice detected
								_cxt.setEndReason(IOralEvalSDK.EndReason.NoVoice);
								t.trigger(Events.stop);
								break;
							default:
								break;
						}
					}
				} catch (SDKErrorException e) {
					// The stored error makes the stopped state report exVoiceSourceError instead
					// of an end reason.
					t._lastError = e.sdkError();
					t.trigger(Events.readFail);
					LogBuffer.ONE.e(TAG, "reading", e.sdkError().exp);
				}
			}
		});

		// 启动语音录制状态机
		_adrH.sendEmptyMessage(MSG_START);
	}

	@Override
	public void trigger(Events key, HashMap<String, Object> params) {
		if (_adrHStopped) {
			return;
		}
		// Only stop is acted on; safeTrigger is used because the machine may already be finished.
		if (key.equals(Events.stop)) {
			LogBuffer.ONE.i("LJ","VoiceSource stop");
			_cxt.safeTrigger(key);
		}
	}

	@Override
	public void quit() {
		LogBuffer.ONE.i(TAG, "quit VoiceSource");
		_adrHStopped = true;
		_cxt.deinit();

		if (_vad != null) {
			_vad.destory();
			_vad = null;
		}
	}
}
