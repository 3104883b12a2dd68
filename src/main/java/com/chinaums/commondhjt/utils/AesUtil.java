/*
 * Generates AES keys and encrypts or decrypts with them, taking keys and ciphertext as Base64
 * strings through the package's Base64 helper. One eagerly created instance is shared through
 * getUtil. Each method catches its exceptions, prints the stack trace and returns null rather than
 * throwing, so callers must check for null.
 */
package com.chinaums.commondhjt.utils;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加密(AES加密)
 *
 */
public class AesUtil {
	private static AesUtil aes;
	static{
		aes = new AesUtil();
	}

	private AesUtil(){}

	public static AesUtil getUtil(){
		return aes;
	}

	/**
	 * 获取AES密钥
	 */
	public SecretKey getAesKey(){
		try {
			KeyGenerator gen = KeyGenerator.getInstance("AES");
			// Keys are 128 bits, i.e. 16 bytes before Base64 encoding.
			gen.init(128);
			return gen.generateKey();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public byte[] decode(String content, String key){
		Cipher cipher = null;
		try {
			// The key string must Base64-decode to a valid AES key length, such as the 16 bytes
			// getAesKey produces.
			SecretKey secret = new SecretKeySpec(Base64.decode(key), "AES");
			// Plain "AES" leaves mode and padding to the provider default, so the other side must
			// use the same transformation.
			cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secret);
			return cipher.doFinal(Base64.decode(content));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public String encode(byte[] bytes, String key){
		SecretKey secret = null;
		Cipher cipher = null;
		try {
			secret = new SecretKeySpec(Base64.decode(key), "AES");
			cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secret);
			return Base64.encode(cipher.doFinal(bytes));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
