/*
 * Builds RSA keys from Base64 text, encodes keys back to Base64, and encrypts strings with a
 * public key, returning Base64 ciphertext. Public keys are read as X.509 and private keys as
 * PKCS#8, the formats Key.getEncoded returns for RSA keys, so keyToString output can be fed back
 * to the loaders.
 */
package com.garvavio.mobile.score.common;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

	public static PublicKey loadPublicKey(String base64EncodedKey) throws Exception {
		// Flag 0 is Base64.DEFAULT, which tolerates line breaks in the input.
		byte[] keyData = Base64.decode(base64EncodedKey, 0);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyData);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(keySpec);
	}

	public static PrivateKey loadPrivateKey(String base64EncodedKey) throws Exception {
		byte[] keyData = Base64.decode(base64EncodedKey, 0);
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyData);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePrivate(keySpec);
	}

	/**
	 * 将java.security.Key编码为Base64表示
	 * 
	 * @param key
	 *            PublicKey, PrivateKey
	 */
	public static String keyToString(Key key) throws Exception {
		byte[] bytes = key.getEncoded();
		String base64 = Base64.encodeToString(bytes, 0);
		return base64;
	}

	/**
	 * A malformed key or any other checked failure is rethrown inside a RuntimeException.
	 */
	public static String encrypt(String text, String base64EncodedKey) {
		try {
			PublicKey publicKey = loadPublicKey(base64EncodedKey);
			return encrypt(text, publicKey);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String encrypt(String text, PublicKey rsaPublicKey) {
		try {

			// PKCS#1 v1.5 padding takes at least 11 bytes, so a 2048-bit key accepts at most 245
			// plaintext bytes and longer text makes doFinal throw. The padding is random, so the
			// same text gives different ciphertext each time.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
			// getBytes uses the platform default charset.
			byte[] plainBytes = text.getBytes();
			byte[] encoded = cipher.doFinal(plainBytes);
			// DEFAULT output wraps lines at 76 characters and ends with a newline.
			return Base64.encodeToString(encoded, 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
