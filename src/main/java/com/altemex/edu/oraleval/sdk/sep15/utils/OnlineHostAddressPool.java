/*
 * Holds a static pool of six evaluation server addresses on one port, plus three HTTP addresses.
 * NEXT draws a random pool entry, makes it CURRENT and removes it, so repeated calls try each
 * address at most once. RESET refills the pool and sets CURRENT back to the named default host.
 * RANDOM_IP draws without removing and can skip hosts that resemble an excluded one.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import java.util.ArrayList;
import java.util.Random;

public class OnlineHostAddressPool {
	private static final String MAJOR = "eval.example";

	private static final String SH = "203.0.113.2";

	private static final String SH_ONE = "203.0.113.3";

	private static final String BJ = "203.0.113.36";

	private static final String BJ_ONE = "203.0.113.43";

	private static final String GZ = "203.0.113.82";

	private static final String GZ_ONE = "203.0.113.86";

	private static final int PORT = 8085;

	public static final int PORT2 = 80;

	private static final String HTTP_SH = "203.0.113.4";

	private static final String HTTP_BJ = "203.0.113.39";

	private static final String HTTP_GZ = "203.0.113.85";

	private static final String[] HTTP_IPS;

	private static ArrayList<HostAndPort> HOSTS = new ArrayList<HostAndPort>(6);
	static {
		ResetPool();
		HTTP_IPS = new String[] { HTTP_BJ, HTTP_GZ, HTTP_SH };
	}

	private static Random RND;
	static {
		RND = new Random();
	}

	private static void ResetPool() {
		HOSTS.clear();
		HOSTS.add(new HostAndPort(SH, PORT));
		HOSTS.add(new HostAndPort(SH_ONE, PORT));

		HOSTS.add(new HostAndPort(BJ, PORT));
		HOSTS.add(new HostAndPort(BJ_ONE, PORT));

		HOSTS.add(new HostAndPort(GZ, PORT));
		HOSTS.add(new HostAndPort(GZ_ONE, PORT));

		CUR = DEFAULT();
	}

	public static class HostAndPort {
		public String host;
		public int port;

		public HostAndPort(String h, int p) {
			host = h;
			port = p;
		}

		public String toString() {
			return host + ":" + port;
		}
	}

	public static HostAndPort DEFAULT() {
		return new HostAndPort(MAJOR, PORT);
	}

	public static String RANDOM_HTTP_IP() {
		return HTTP_IPS[RND.nextInt(HTTP_IPS.length)];
	}

	/**
	 * next_ip must be 0, 1 or 2, or the array access throws.
	 */
	public static String RANDOM_HTTP_IP(int next_ip) {
		return HTTP_IPS[next_ip];
	}

	/**
	 * Keeps drawing until a host passes the filter. A host is rejected when its first four
	 * characters equal those of exclude, so at least one pool host must differ. Both strings need
	 * four or more characters, or substring throws. An empty pool makes nextInt throw.
	 */
	public static HostAndPort RANDOM_IP(String exclude) {
		while (true) {
			int idx = RND.nextInt(HOSTS.size());
			if (exclude != null) {
				LogBuffer.ONE.d("BackupAddress", "try " + HOSTS.get(idx).host
						+ " with " + exclude);
				if (HOSTS.get(idx).host.trim().substring(0, 4).equals(
						exclude.trim().substring(0, 4)))
					continue;
			}
			return HOSTS.get(idx);
		}
	}

	private static HostAndPort CUR;

	public static HostAndPort CURRENT() {
		return CUR;
	}

	public static void RESET() {
		ResetPool();
	}

	/**
	 * Returns false once every entry has been drawn. CURRENT then keeps the last host drawn until
	 * RESET.
	 */
	public static boolean NEXT() {
		if (HOSTS.size() > 0) {
			int idx = RND.nextInt(HOSTS.size());
			CUR = HOSTS.get(idx);
			HOSTS.remove(idx);
			return true;
		}
		return false;
	}

}
