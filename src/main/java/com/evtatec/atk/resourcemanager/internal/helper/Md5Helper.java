/*
 * Computes MD5 digests as lowercase hex strings from a file path, an input stream or the bytes of
 * a string.
 */
package com.evtatec.atk.resourcemanager.internal.helper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {

	private static final String ALGORITHM = "MD5";

	public static String getMd5(String filename) throws IOException,
			NoSuchAlgorithmException {
		File file = new File(filename);
		// The stream opened here is closed inside the stream overload.
		InputStream in = new FileInputStream(file);
		return getMd5(in);
	}

	public static String getMd5(InputStream in) throws IOException,
			NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance(ALGORITHM);
		BufferedInputStream bis = new BufferedInputStream(in);
		// Reads 8 KB at a time until read returns -1, and feeds only the bytes actually read to
		// the digest.
		byte[] tempo = new byte[8192];
		try {
			for (int size = bis.read(tempo); size >= 0; size = bis.read(tempo)) {
				md.update(tempo, 0, size);
			}
		} finally {
			// Both streams are closed even when reading throws.
			in.close();
			bis.close();
		}
		byte[] messageDigest = md.digest();
		StringBuilder hexString = new StringBuilder();
		for (byte aMessageDigest : messageDigest) {
			// Masking with 0xFF maps a negative byte to 0 to 255. Single-digit values are padded,
			// so byte 0x0a becomes "0a" and the 16-byte digest always yields 32 characters.
			String h = Integer.toHexString(0xFF & aMessageDigest);
			if (h.length() == 1) {
				h = "0" + h;
			}
			hexString.append(h);
		}
		return hexString.toString();
	}


	public static String getMd5ForString(String string) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance(ALGORITHM);
		// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
		// that charset.
		md.update(string.getBytes());
		byte[] messageDigest = md.digest();
		StringBuilder hexString = new StringBuilder();
		for (byte aMessageDigest : messageDigest) {
			String h = Integer.toHexString(0xFF & aMessageDigest);
			if (h.length() == 1) {
				h = "0" + h;
			}
			hexString.append(h);
		}
		return hexString.toString();
	}
}
