/*
 * Hashes UTF-8 text with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.elvevex.framework.utils.security.md5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class LKMD5Encrypter {

	/**
	 * 加密
	 * @param text 原文（按UTF-8编码）
	 * @return 32位小写十六进制MD5
	 */
	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, and %02x keeps the
				// leading zero, e.g. byte 0x0a gives "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this only turns the checked exception into
			// an unchecked one.
			throw new IllegalStateException(e);
		}
	}

}
