/*
 * An in-memory InputStream fed by write. Each write queues one byte array, and reads consume the
 * queue front to back, splitting a pack that is only partly read. read returns -1 whenever the
 * queue is empty, whether or not writing has ended. Callers use endWrite and isEndWrite to tell
 * "no data yet" from "finished".
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class SimpleReadWriteStream extends InputStream {

	private LinkedList<byte[]> _pkgs = new LinkedList<byte[]>();

	boolean _writeEnd = false;

	public void endWrite() {
		_writeEnd = true;
	}

	public boolean isEndWrite() {
		return _writeEnd;
	}

	public void write(byte[] b, int off, int len) {
		// A whole array is queued by reference without copying. Only a slice is copied into a new
		// array of exactly len bytes.
		if (off != 0 || len < b.length) {
			byte[] newb = new byte[len];
			System.arraycopy(b, off, newb, 0, len);
			b = newb;
		}
		_pkgs.add(b);
	}

	public boolean hasData() {
		return _pkgs.size() > 0;
	}

	@Override
	public int available() {
		int count = 0;
		for (byte[] pkg : _pkgs) {
			count += pkg.length;
		}
		return count;
	}

	@Override
	public int read() throws IOException {
		byte[] b = new byte[1];
		int rd = read(b, 0, 1);
		if (rd == 1)
			return b[0] & 0xff;
		return rd;
	}

	@Override
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int totalLen = 0;
		// An empty queue reads as end of stream, even while the writer is still active.
		if (_pkgs.size() <= 0) {
			return -1;
		}
		while (len > 0 && _pkgs.size() > 0) {
			byte[] pkg = _pkgs.get(0);
			if (pkg.length <= len) {
				System.arraycopy(pkg, 0, b, off, pkg.length);
				_pkgs.remove(0);
				len -= pkg.length;
				off += pkg.length;
				totalLen += pkg.length;
			} else {
				// Example: a 10-byte front pack read with len 4 copies 4 bytes, and a new 6-byte
				// array holding the rest replaces it at the front.
				System.arraycopy(pkg, 0, b, off, len);
				byte[] newPkg = new byte[pkg.length - len];
				System.arraycopy(pkg, len, newPkg, 0, pkg.length - len);
				_pkgs.set(0, newPkg);
				totalLen += len;
				len = 0;
			}
		}
		return totalLen;
	}

	@Override
	public long skip(long n) throws IOException {
		// Skipping, mark and reset are not supported, so the stream can only be read forward.
		throw new IOException("not supported skip");
	}

	@Override
	public synchronized void mark(int readlimit) {
		// not supported
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public synchronized void reset() throws IOException {
		throw new IOException("not supported reset");
	}

	@Override
	public void close() throws IOException {
		_pkgs.clear();
	}

}
