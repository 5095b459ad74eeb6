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
	public static final String HZ_RSA_PUBLIC_KEY_HEX = "30819f300d06092a864886f70d010101050003818d00308189028181009bb9b0240bbaacd5e408b5a74d206e7eeae149f3c9e708dc5641574532296dde1893b03db02bdfb19f5960c4662509f3c1587b58aa8f1d3489ea8ac63f04156de6680000cd049884c764edfb43aff0fde253d000b28443f4001dce3f3970f50f3c9780914232ac32c4419096831c0cf85bd4972d640cf31026ff98223bd6489f0203010001";


	/**
	 * 加密
	 *
	 * @param originalText 原文
	 * @return 加密结果
	 */
	public static String encrypt(String originalText) {
		if (LKStringUtils.isBlank(originalText)) {
			return null;
		} else {
			return LKRSAEncrypter.encryptToBase64WithHexPublicKey(originalText, HZ_RSA_PUBLIC_KEY_HEX);
		}
	}


}
