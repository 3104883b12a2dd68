/*
 * Runs a key exchange with a key server. initKey loads a fixed RSA public key, generates a fresh
 * AES session key, sends it RSA-encrypted along with an MD5 signature, and reports the outcome
 * through a DHJTCallBack. The session key's Base64 form stays in aesKey and is reused to check the
 * signature on the server's reply, so it must not change between request and callback. One eager
 * instance is shared through getUtil. The class also holds SHA1withRSA sign and verify helpers and
 * a chunked RSA encrypt and decrypt routine.
 */
package com.chinaums.commondhjt.utils;

import android.content.ContentValues;
import android.os.Bundle;
import android.widget.Toast;

import com.chinaums.commondhjt.bean.RsaResult;
import com.chinaums.commondhjt.model.DHJTCallBack;
import com.chinaums.commondhjt.net.HttpAsyncConnection;
import com.chinaums.commondhjt.service.DHJTManager;
import com.chinaums.commondhjt.service.DHJTSettings;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * 密钥协商, Base64
 *
 */
public class KeyUtil {

	/** 签名算法 */
	public static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	private static KeyUtil util = new KeyUtil();

	/**
	 * Set by str2Key and read by tellSever, so str2Key must run first, as initKey does.
	 */
	private PublicKey aPublic;
	/**
	 * Base64 of the most recently generated AES key. Each tellSever call overwrites it, so a reply
	 * is always checked against whichever key was generated last.
	 */
	private String aesKey;

	/**
	 * Exceptions from key parsing or request building are printed and swallowed here, so on that
	 * path call gets neither onSuccess nor onFail.
	 */
	public final void initKey(final DHJTCallBack call){
		try {
			str2Key();
			tellSever(call);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private KeyUtil() {
	}

	public static KeyUtil getUtil() {
		return util;
	}

	private void str2Key() throws Exception{
		String rsaStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGr/5icfeSJahhV71CVtxdzj4jJMszSbNMcJqGPusbfQM1WchbAwMqZfvvJN4fcTky16wcb0Bc32ygECjbgnjTQhmD7pCtwGKuCJ+8e2bYGeiXLqNGU+ha96nbealITWVNU5g04q2rf5qfgRRN+ApSAP5UjyAR6yyHqDP+e9xMBQIDAQAB";
		// Parses the constant as an X.509-encoded RSA public key.
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(rsaStr));
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		aPublic = keyFactory.generatePublic(keySpec);
	}
	private void tellSever(final DHJTCallBack call){
		ContentValues param = new ContentValues();
		param.put("token", "NEW");
		param.put("timestamp", System.currentTimeMillis());
		AesUtil au = AesUtil.getUtil();
		// If getAesKey returns null, the getEncoded call below throws, and initKey catches the
		// exception.
		SecretKey secret = au.getAesKey();
		aesKey = com.chinaums.commondhjt.utils.Base64.encode(secret.getEncoded());
		// The 16-byte key fits within one 117-byte chunk of parseData, so key1 is a single RSA
		// block in Base64.
		String key1 = parseData(secret.getEncoded(), aPublic, USE_TYPE.Encode);

		param.put("key1", key1);
		// The signature input joins token, timestamp, key1 and the plain AES key with no
		// separators, in this fixed order.
		String signSource = param.getAsString("token") + param.getAsString("timestamp") + param.getAsString("key1") + aesKey;
		String md5 = MD5Tool.encode(signSource);
		param.put("signature", md5);
		System.out.println(param.getAsString("signature"));

		HttpAsyncConnection hac = new HttpAsyncConnection();
		hac.post("http://" + DHJTSettings.KEY_SERVER + "/expy_mobile_agent/v4", param, new HttpAsyncConnection.CallbackListener() {
			@Override
			public void callBack(String response) {
				// code is parsed as an int, so a missing or non-numeric code throws inside this
				// callback instead of reaching onFail.
				RsaResult result = new Gson().fromJson(response, RsaResult.class);
				if(Integer.parseInt(result.code) == 0){
					// The reply is checked by MD5 over code, msg, timestamp, token and key2, with
					// the local aesKey appended last. Only a match leads to onSuccess, which is
					// passed null.
					String sign = result.code + result.msg + result.timestamp + result.token + result.key2 + aesKey;
					String replyMd5 = MD5Tool.encode(sign);
					if(replyMd5.equals(result.signature)){
						if(call != null){
							call.onSuccess(null);
						}
					}else{
						if(call != null){
							Bundle b = new Bundle();
							b.putString("message", "验签失败");
							call.onFail(b);
						}
					}
				}else{
					// A non-zero code shows the server's msg as a toast, using the manager's
					// context, and passes the same text to onFail.
					Toast.makeText(DHJTManager.getInstance().getContext(), result.msg, Toast.LENGTH_SHORT).show();
					if(call != null){
						Bundle b = new Bundle();
						b.putString("message", result.msg);
						call.onFail(b);
					}
				}
			}

			@Override
			public void onFail(String msg, Throwable e) {
				// Transport failures reach the caller with only the message string; the throwable
				// is printed, not forwarded.
				if(call != null){
					Bundle b = new Bundle();
					b.putString("message", msg);
					call.onFail(b);
				}
				System.out.println("error:" + msg);
				if(e != null) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * RSA签名
	 *
	 * @param privateKey 私钥
	 * @param content 签名内容
	 * @return 签名值，Base64之后的值
	 */
	private String sign(PrivateKey privateKey, String content){
		try {
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);

			signature.initSign(privateKey);
			signature.update(content.getBytes("utf-8"));

			byte[] signed = signature.sign();
			// DEFAULT flags wrap the output with line breaks, unlike parseData, which strips them.
			// The method returns null on any failure.
			return android.util.Base64.encodeToString(signed, android.util.Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * RSA验签名检查
	 *
	 * @param content 待签名数据
	 * @param sign 签名值
	 * @param pubKeyStr 公钥
	 * @return 验签结果
	 */
	public boolean doCheck(String content, String sign, String pubKeyStr) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			// pubKeyStr must be Base64 of an X.509 public key. Any decode, key or signature error
			// yields false, the same result as a mismatch.
			byte[] pubKey = android.util.Base64.decode(pubKeyStr, android.util.Base64.DEFAULT);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKey);
			PublicKey publicKey = keyFactory.generatePublic(keySpec);

			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);

			signature.initVerify(publicKey);
			signature.update(content.getBytes("utf-8"));

			byte[] signed = android.util.Base64.decode(sign, android.util.Base64.DEFAULT);

			return signature.verify(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * 使用rsa进行加解密（分段处理：加密每段117字节，解密每段128字节）
	 * @param public_encrypt	待处理数据
	 * @param key		密钥
	 * @param type		加密、解密
	 */
	private String parseData(byte[] public_encrypt, Key key, USE_TYPE type){
		try {
			// PKCS#1 v1.5 padding costs 11 bytes per block, so 117-byte plaintext chunks and
			// 128-byte ciphertext blocks match a 1024-bit key, as the javadoc sizes state.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

			if(type == USE_TYPE.Encode){
				cipher.init(Cipher.ENCRYPT_MODE, key);
				ByteArrayOutputStream dataOutput = new ByteArrayOutputStream();
				int start = 0, maxLen = 117;
				while (start < public_encrypt.length){
					// The last chunk shrinks to what remains: 250 bytes become chunks of 117, 117
					// and 16. An empty array skips the loop entirely.
					if(start + 117 > public_encrypt.length){
						maxLen = public_encrypt.length - start;
					}
					dataOutput.write(cipher.doFinal(public_encrypt, start, maxLen));
					start += maxLen;
					dataOutput.flush();
				}

				// Any newlines the Base64 helper emits are removed, so the result is a single
				// line.
				return Base64.encode(dataOutput.toByteArray()).replaceAll("\n", "");

			}else if(type == USE_TYPE.Decode){
				cipher.init(Cipher.DECRYPT_MODE, key);
				ByteArrayOutputStream dataOutput = new ByteArrayOutputStream();
				int start = 0, maxLen = 128;
				while (start < public_encrypt.length){
					if(start + 128 > public_encrypt.length){
						maxLen = public_encrypt.length - start;
					}
					byte[] bytes = cipher.doFinal(public_encrypt, start, maxLen);
					System.out.println(Arrays.toString(bytes));
					dataOutput.write(bytes);
					start += maxLen;
					dataOutput.flush();
				}
				// The decrypted blocks are joined and then read as UTF-8 text.
				return new String(dataOutput.toByteArray(),"utf-8");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when an exception occurred, or when type matches neither branch.
		return null;
	}

	/**
	 * Tells parseData which direction to run and which block size to use.
	 */
	public enum USE_TYPE{
		Decode, Encode
	}
}
