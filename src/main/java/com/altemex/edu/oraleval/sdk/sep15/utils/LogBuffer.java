/*
 * Sends every log call to android.util.Log. An instance built with a positive capacity also
 * appends one tab-separated line to an in-memory buffer: thread id, timestamp, level, tag, then
 * the message and stack trace if present. ONE is the shared instance. SETONE replaces it with a
 * 100 KiB buffer or with a zero-capacity one that buffers nothing. getString hands back the
 * buffered text and starts over.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogBuffer {
	static final String I = "inf", D = "dbg", V = "veb", W = "war", E = "err";
	/**
	 * Starts at capacity 0, so by default only logcat output is produced.
	 */
	public static LogBuffer ONE = new LogBuffer(0);

	public static synchronized void SETONE(boolean logon) {
		// Whatever the replaced instance had buffered is lost unless getString was called on it
		// first.
		ONE = logon ? new LogBuffer(1024 * 100) : new LogBuffer(0);
	}

	static final DateFormat DATE_FORMAT = new SimpleDateFormat(
			"MM/dd HH:mm:ss.SSS");

	private final int _initCap;
	StringWriter sw;
	PrintWriter pw;

	public LogBuffer(int initCap) {
		_initCap = initCap;
		sw = new StringWriter(_initCap);
		pw = new PrintWriter(sw);
	}

	/**
	 * Closes the current writer, returns its text, and replaces both writer and buffer. Later
	 * lines therefore go into a fresh buffer of the same initial capacity.
	 */
	public synchronized String getString() {
		pw.close();
		String ret = sw.getBuffer().toString();
		i("LogBuffer", "to reset");
		sw = new StringWriter(_initCap);
		pw = new PrintWriter(sw);
		return ret;
	}

	private synchronized void append(String level, String tag, Throwable tr,
			String msg) {

		// The capacity doubles as the on/off switch for buffering.
		if (_initCap > 0) {
			pw.print(Thread.currentThread().getId());
			pw.print('\t');
			pw.print(DATE_FORMAT.format(new Date()));
			pw.print('\t');
			pw.print(level);
			pw.print('\t');
			pw.print(tag);
			if (msg != null) {
				pw.print('\t');
				pw.print(msg);
			}
			if (tr != null) {
				pw.print('\t');
				// The stack trace comes after a tab on the same line and ends with its own line
				// break. println then adds one more.
				tr.printStackTrace(pw);
			}
			pw.println();
		}
	}

	public int d(String tag, String msg) {
		append(D, tag, null, msg);
		return Log.d(tag, msg);
	}

	public int d(String tag, String msg, Throwable tr) {
		append(D, tag, tr, msg);
		return Log.d(tag, msg, tr);
	}

	public int e(String tag, String msg) {
		append(E, tag, null, msg);
		return Log.e(tag, msg);
	}

	public int e(String tag, String msg, Throwable tr) {
		append(E, tag, tr, msg);
		return Log.e(tag, msg, tr);
	}

	public int i(String tag, String msg) {
		append(I, tag, null, msg);
		return Log.i(tag, msg);
	}

	public int i(String tag, String msg, Throwable tr) {
		append(I, tag, tr, msg);
		return Log.i(tag, msg, tr);
	}

	public int v(String tag, String msg, Throwable tr) {
		append(V, tag, tr, msg);
		return Log.v(tag, msg, tr);
	}

	public int v(String tag, String msg) {
		append(V, tag, null, msg);
		return Log.v(tag, msg);
	}

	public int w(String tag, Throwable tr) {
		append(W, tag, tr, null);
		return Log.w(tag, tr);
	}

	public int w(String tag, String msg, Throwable tr) {
		append(W, tag, tr, msg);
		return Log.w(tag, msg, tr);
	}

	public int w(String tag, String msg) {
		append(W, tag, null, msg);
		return Log.w(tag, msg);
	}
}
