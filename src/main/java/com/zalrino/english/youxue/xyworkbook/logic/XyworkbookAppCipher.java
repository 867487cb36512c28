/*
 * Thin wrappers over Cipher that always pass the application context rather than the given one.
 */
package com.zalrino.english.youxue.xyworkbook.logic;

import android.content.Context;

import com.cylafen.kinsun.core.cipher.Cipher;

public class XyworkbookAppCipher {

	public static String getDecryptedPath(Context content, String pagelabel,
			String fullPath, String password) {
		// fullPath is passed twice, both as the source and as the last argument.
		return Cipher.decryptedPath(content.getApplicationContext(),
				pagelabel, fullPath, password, fullPath);
	}

	public static void clearDecryptedPath(Context content, String pagelabel) {
		Cipher.clearDecryptedPath(content.getApplicationContext(), pagelabel);
	}

}
