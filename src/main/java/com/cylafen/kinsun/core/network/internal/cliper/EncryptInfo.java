/*
 * Carries encrypted data for handleEncryptMessage: Key is the Base64 RSA-encrypted DES key, and
 * Info is the Base64 DES ciphertext.
 */
package com.cylafen.kinsun.core.network.internal.cliper;

/**
 * 加密模型封装
 *
 */

public class EncryptInfo {
    public String Info;
    public String Key;
}
