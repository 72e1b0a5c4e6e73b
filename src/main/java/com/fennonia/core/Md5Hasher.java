/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 32-character lowercase hex digest, or
 * null if the encoding or algorithm is unavailable.
 */
package com.fennonia.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
	public static String md5(String in) {
		MessageDigest digest;
		String md5 = null;

		try {
			digest = MessageDigest.getInstance("MD5");
			byte[] bytes = in.getBytes("UTF-8");
			digest.update(bytes, 0, bytes.length);
			bytes = digest.digest();

			StringBuilder sb = new StringBuilder(bytes.length*2);
			for (byte b: bytes) {
				// Masking with 0xff maps a negative byte to 0–255, so -1 prints as "ff" rather
				// than a sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}

			md5 = sb.toString();
			md5 = md5.toLowerCase();
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return md5;
	}
}
