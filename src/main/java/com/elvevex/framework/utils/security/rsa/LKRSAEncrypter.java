/*
 * Encrypts UTF-8 text with an RSA public key supplied as hex-encoded X.509 bytes, using PKCS#1
 * v1.5 padding, and returns the result as Base64 without line breaks. Any failure is rethrown as
 * IllegalStateException.
 */
package com.elvevex.framework.utils.security.rsa;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具类
 */
public class LKRSAEncrypter {

	/**
	 * 用十六进制的X509公钥加密，结果为Base64（不换行）
	 * @param plainText 原文（按UTF-8编码）
	 * @param hexPublicKey 十六进制X509公钥
	 * @return Base64密文
	 */
	public static String encryptToBase64WithHexPublicKey(String plainText, String hexPublicKey) {
		try {
			// Each pair of hex digits becomes one byte, e.g. "a1" gives 0xa1; an odd trailing
			// digit is ignored.
			byte[] keyBytes = new byte[hexPublicKey.length() / 2];
			for (int i = 0; i < keyBytes.length; i++) {
				keyBytes[i] = (byte) Integer.parseInt(hexPublicKey.substring(i * 2, i * 2 + 2), 16);
			}
			PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// PKCS#1 padding limits the input to the key size in bytes minus 11; longer text
			// throws and is wrapped below.
			byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("RSA encrypt failed", e);
		}
	}

}
