/*
 * Hashes a string, encoded in the platform default charset, with MD5 and returns the 16 digest
 * bytes as 32 lowercase hex characters.
 */
package com.pelrario.oc.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encoder {
	public static String  encode(String s){
		try {
			MessageDigest messageDigest=MessageDigest.getInstance("MD5");
			byte[] results=messageDigest.digest(s.getBytes());
			StringBuffer buffer1=new StringBuffer();
			for (int i = 0; i < results.length; i++) {
				// Masking maps a negative byte such as -1 to 255, printed as ff; values under 16
				// get a leading 0.
				int number=results[i]&0xff;
				String str=Integer.toHexString(number);
				if (str.length()==1) {
					buffer1.append("0"+str);
					}else {
						buffer1.append(str);
					}
			}
			return buffer1.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		throw new RuntimeException("buhuifasheng");	
	}
}
