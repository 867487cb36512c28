/*
 * Holds one session's audio both as raw PCM packs and as length-prefixed Opus packets.
 * Constructing a Store publishes it as THIS. encodeAppend cuts PCM into 640-byte frames, encodes
 * each one, stores the packet and passes it to the parent's callback. clear destroys the encoder
 * and drops both stores, leaving pcm and opus null.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import cn.yunzhisheng.oraleval.sdk.OpusEncoder;

import com.altemex.edu.oraleval.sdk.sep15.handlers.VoiceSource;
import com.altemex.edu.oraleval.sdk.sep15.intf.ISDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class Store {
	static final String TAG = "Store";
	/**
	 * Points at the most recently constructed Store.
	 */
	public static Store THIS;

	public enum Consumer {
		onlinePriv, onlineHttp, offline
	};

	public Store() {
		THIS = this;
		pcm = new PCMStore();
		opus = new OpusStore();
	}

	public void clear() {
		opus.encoder.destory();
		opus.encoder = null;
		pcm._pcms = null;
		opus._opus = null;
		pcm = null;
		opus = null;
	}

	public static class PCMStore {
		LinkedList<byte[]> _pcms = new LinkedList<byte[]>();

		public void append(byte[] pcm) {
			LogBuffer.ONE.i(TAG, "store " + pcm.length + "pcm");
			_pcms.add(pcm);
		}

		public int byteCount() {
			// Assumes every pack is exactly PCM_PACK_LEN bytes, and counts entries that were
			// nulled or freed.
			return _pcms.size() * VoiceSource.PCM_PACK_LEN;
		}

		public int packCount() {
			return _pcms.size();
		}

		public byte[] get(int idx, Consumer com) {
			byte[] ret = _pcms.get(idx);
			// The offline consumer empties the slot after reading, so a second get at that index
			// returns null. The other consumers leave the pack in place.
			if (com.equals(Consumer.offline)) {
				_pcms.set(idx, null);
			}
			return ret;
		}

		public void free(int idx) {
			// Swaps in an empty array rather than removing the entry, so indexes and packCount
			// stay the same.
			_pcms.set(idx, new byte[0]);
		}
	}

	public PCMStore pcm;

	public static class OpusStore {
		public LinkedList<byte[]> _opus = new LinkedList<byte[]>();
		OpusEncoder encoder = new OpusEncoder();

		int totalByteCount = 0;

		public void encodeAppend(byte[] pcm, ISDK parent) {
			byte[] output = new byte[1024];
			byte[] input = new byte[640];
			int i = 0;
			int totalLen = 0;
			// pcm.length must be a multiple of 640, or the last arraycopy runs past the end and
			// throws.
			for (; i < pcm.length; i += 640) {
				System.arraycopy(pcm, i, input, 0, 640);
				int oneOpusLen = encoder.encode(input, output);

				// 2-byte little-endian length prefix followed by the opus frame
				int pktLen = 2 + oneOpusLen;
				byte[] toAdd = new byte[pktLen];

				if (toAdd.length > 0)
					toAdd[0] = (byte) (0x00ff & oneOpusLen);
				if (toAdd.length > 1)
					toAdd[1] = (byte) ((0xff00 & oneOpusLen) >> 8);
				System.arraycopy(output, 0, toAdd, 2, oneOpusLen);
				totalLen += pktLen;
				_opus.add(toAdd);
				parent.cb().onOpusData(parent, toAdd, 0, toAdd.length);
				// Counts prefix bytes too, so it equals the sum of all stored packet lengths.
				totalByteCount += toAdd.length;
			}
			LogBuffer.ONE.i(TAG, "store " + totalLen + " opus");
		}

		public int byteCount() {
			return totalByteCount;
		}

		public int packCount() {
			return _opus.size();
		}

		public byte[] get(int idx, Consumer com) {
			return _opus.get(idx);
		}

		/**
		 * Delivers only whole packets, starting at _idx, for the given consumer.
		 */
		class OpusStream extends InputStream {
			int _idx = 0;
			private Consumer _com;

			public OpusStream(Consumer com) {
				_com = com;
			}

			@Override
			public int available() throws IOException {
				int ava = 0;
				for (int i = _idx; i < packCount(); i++) {
					ava += get(i, _com).length;
				}
				return ava;
			}

			@Override
			public int read() throws IOException {
				byte[] b = new byte[1];
				int ret = read(b);
				if (ret > 0)
					return b[0] & 0xff;
				else
					return -1;
			}

			@Override
			public int read(byte[] b, int off, int len) {

				int totalLen = 0;
				while (_idx < packCount()) {
					byte[] opus = get(_idx, _com);
					// A packet that does not fit ends the call without splitting it. The call
					// returns 0 if nothing fit, and read() maps that to -1. When every packet has
					// been consumed, this also returns 0.
					if (len < opus.length) {
						return totalLen;
					} else {
						System.arraycopy(opus, 0, b, off, opus.length);
						off += opus.length;
						len -= opus.length;
						totalLen += opus.length;
						_idx++;
					}
				}
				return totalLen;
			}

			@Override
			public void close() throws IOException {

			}
		}
	}

	public OpusStore opus;

}
