/*
 * Encrypts text with RSA using a fixed embedded 1024-bit public key and returns Base64, so only
 * the holder of the matching private key can read it.
 */
package com.pelvorio.dccj.utils;

import com.elvevex.framework.utils.lang.LKStringUtils;
import com.elvevex.framework.utils.security.rsa.LKRSAEncrypter;

/**
 * RSA加密工具<br/>
 */
public class RSAEncrypter4HzPelvorio {

	/**
	 * RSA加密公钥<br/>
	 * 长度：1024
	 */
	public static final String HZ_RSA_PUBLIC_KEY_HEX = "30819f300d06092a864886f70d010101050003818d0030818902818100e87f9e3e1fa8245bbf6a87539a081b027af20e41093abcafda48b73cfb3c96d6f51f3572ff6fffe3e0c9ad3804196bde81f40a68cf85755c8f766edde0b320667d75031f49eb470d30f453ed622c8af6ecfdb376d17b47f1dbacade7002e062b4829cd457614011dc7529fa95ba873040a18155edc369a737cc6959dd2f67cf30203010001";


	/**
	 * 加密
	 *
	 * @param originalText 原文
	 * @return 加密结果
	 */
	public static String encrypt(String originalText) {
		// Null, empty or whitespace-only input returns null instead of ciphertext, so callers must
		// handle a null result.
		if (LKStringUtils.isBlank(originalText)) {
			return null;
		} else {
			return LKRSAEncrypter.encryptToBase64WithHexPublicKey(originalText, HZ_RSA_PUBLIC_KEY_HEX);
		}
	}


}
