/*
 * Passes strings straight to two native methods; calling either throws UnsatisfiedLinkError unless
 * a library that registers them has been loaded.
 */
package com.pelvorio.dccj.utilties;

public class EncryptHelper {
    public static String encrypt(String inStr) {
        return enciphering(inStr);
    }

    public static String decrypt(String outStr) {
        return deciphering(outStr);
    }

	private native static String enciphering(String inStr);

    private native static String deciphering(String outStr);
}
