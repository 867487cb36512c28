/*
 * Encodes ints as 4 bytes, most significant first, to an OutputStream or ByteBuffer and decodes
 * them back. getParam wraps one value in a new single-entry map.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class Utils {

	public static HashMap<String, Object> getParam(Object e, String key) {
		HashMap<String, Object> p = new HashMap<String, Object>();
		p.put(key, e);
		return p;
	}

	public static void WriteInt(int v, OutputStream s) throws IOException {
		// Example: 0x01020304 is written as bytes 1, 2, 3, 4. OutputStream.write keeps only the
		// low 8 bits, so the sign extension from the top byte's shift does not matter.
		s.write((int) ((v & 0xff000000) >> 24));
		s.write((int) ((v & 0x00ff0000) >> 16));
		s.write((int) ((v & 0x0000ff00) >> 8));
		s.write((int) ((v & 0x000000ff) >> 0));
	}

	public static void WriteInt(int v, ByteBuffer bb) {
		bb.put((byte) ((v & 0xff000000) >> 24));
		bb.put((byte) ((v & 0x00ff0000) >> 16));
		bb.put((byte) ((v & 0x0000ff00) >> 8));
		bb.put((byte) ((v & 0x000000ff) >> 0));
	}

	public static int ReadInt(InputStream stream) throws IOException {
		byte[] b = new byte[4];
		// A single read call can return fewer than 4 bytes even if more would arrive later. That
		// case throws IllegalArgumentException, not IOException.
		int ret = stream.read(b, 0, 4);
		if (ret < 4)
			throw new IllegalArgumentException("stream return " + ret
					+ " at trying read 4 bytes");
		return IntfromByte(b, 0);
	}

	public static int ReadInt(ByteBuffer bb) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++)
			b[i] = bb.get();
		return IntfromByte(b, 0);
	}

	public static int IntfromByte(byte[] b, int offset) {
		// Masking with 0xff stops negative bytes from sign-extending. Example: bytes 0x00, 0x00,
		// 0x01, 0x2C give 300.
		int r = (b[offset + 0] & 0xff) << 24;
		r = ((b[offset + 1] & 0xff) << 16) | r;
		r = ((b[offset + 2] & 0xff) << 8) | r;
		r = ((b[offset + 3] & 0xff) << 0) | r;
		return r;
	}
}
