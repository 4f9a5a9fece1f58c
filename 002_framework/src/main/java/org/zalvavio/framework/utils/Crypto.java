/*
 * Encrypts and decrypts strings with a block cipher, by default DES in CBC mode with PKCS5
 * padding, and turns ciphertext into Base64 text and back. createEncryptor and createDecryptor
 * take an 8-character key per call, while Encrypto and Decrypto use the kEY_64 field. Each builds
 * the key spec and Cipher into instance fields before the private single-argument encryptor or
 * decryptor reads them. All four return null on empty input or on any failure instead of throwing.
 */
package org.zalvavio.framework.utils;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

public class Crypto {
	/**
	 * This is the transformation passed to Cipher.getInstance; the key spec is labelled DES
	 * whatever this value is.
	 */
	private  String algorithm = "DES/CBC/PKCS5Padding";
	private  SecretKey deskey;
	private  Cipher cipher;
	private  byte[] encryptorData ;
	private  byte[] decryptorData ;
	/**
	 * The IV text is encoded as UTF-8 on each call. DES in CBC mode needs exactly 8 bytes here, or
	 * init throws InvalidAlgorithmParameterException.
	 */
	private  String iV_64 = "changeIV";
	/**
	 * This key is used by Encrypto and Decrypto through its platform-default bytes. Unlike the
	 * per-call key, its length is not checked before use.
	 */
	private  String kEY_64 = "changeme";
	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}
	public void setiV_64(String iV_64) {
		this.iV_64 = iV_64;
	}
	public void setkEY_64(String kEY_64) {
		this.kEY_64 = kEY_64;
	}
	/**
	 * 将源为字节转换成表现层Base64编码
	 */
	private  String byteToString(byte[] dataByte){
		String returnStr = null;
		returnStr = new String(Base64.encodeBase64(dataByte));
		return returnStr;
	}
	/**
	 * 将表现层Base64编码转换成源为为字节
	 */
	private  byte[] stringToByte(String datasource) throws Exception {
		byte[] sorData = Base64.decodeBase64(datasource.getBytes());
		return sorData;
	}
	private  byte[] encryptor(byte[] datasource)
			throws java.io.UnsupportedEncodingException,
			java.security.InvalidAlgorithmParameterException {

		// Cleared first so that a caught exception returns null rather than bytes left from an
		// earlier call.
		encryptorData = null;
		try {
			IvParameterSpec iv = new IvParameterSpec(iV_64.getBytes("UTF-8"));
			// Relies on deskey and cipher having been set by the calling method just before.
			cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
			// With the default algorithm, padding rounds up to a whole 8-byte block: a 5-byte
			// input gives 8 bytes, and an 8-byte input gives 16.
			encryptorData = cipher.doFinal(datasource);
		} catch (InvalidKeyException ex) {
			ex.printStackTrace();
		} catch (BadPaddingException ex) {
			ex.printStackTrace();
		} catch (IllegalBlockSizeException ex) {
			ex.printStackTrace();
		}
		return encryptorData;
	}
	private  byte[] encryptor(String datasource, String key) throws Exception {
		// Rejects an empty key or one not exactly 8 characters long; a 3-character key throws
		// InvalidKeyException, which the public caller turns into null.
		if (StringUtils.isEmpty(key) || 8 != key.length()) {
			throw new InvalidKeyException();
		}

		try {
			byte[] key2 = key.getBytes();
			deskey = new SecretKeySpec(key2, "DES");
			cipher = Cipher.getInstance(algorithm);
			// The plaintext is encrypted in the platform-default encoding, and decryption reads it
			// back the same way, so both sides need the same default charset.
			return encryptor(datasource.getBytes()); // 开始加密
		} catch (java.security.NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException ex) {
			ex.printStackTrace();
		}

		// Reached only when the algorithm or padding is unavailable, and both cases end as
		// InvalidKeyException.
		throw new InvalidKeyException();
	}

    private  byte[] decryptor(byte[] datasource)
			throws java.io.UnsupportedEncodingException,
			java.security.InvalidAlgorithmParameterException {

		decryptorData = null;
		try {
			IvParameterSpec iv = new IvParameterSpec(iV_64.getBytes("UTF-8"));
			cipher.init(Cipher.DECRYPT_MODE, deskey, iv);
			decryptorData = cipher.doFinal(datasource);

		} catch (InvalidKeyException ex) {
			ex.printStackTrace();
		} catch (BadPaddingException ex) {
			ex.printStackTrace();
		} catch (IllegalBlockSizeException ex) {
			ex.printStackTrace();
		}
		return decryptorData;
	}

	private  byte[] decryptor(byte[] datasource, String key) throws Exception {
		if (StringUtils.isEmpty(key) || 8 != key.length()) {
			throw new InvalidKeyException();
		}
		
		try {
			byte[] key2 = key.getBytes();
			deskey = new SecretKeySpec(key2, "DES");
			cipher = Cipher.getInstance(algorithm);
			return decryptor(datasource); // 开始解密
		} catch (java.security.NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException ex) {
			ex.printStackTrace();
		}

		throw new InvalidKeyException();
	}
	
	/**
	 * The result is Base64 text: with the default algorithm, a 5-byte plaintext becomes one 8-byte
	 * block, which is 12 Base64 characters.
	 */
	public  String createEncryptor(String datasource,String key){
		if(StringUtils.isEmpty(datasource)||StringUtils.isEmpty(key))
			return null;
		else{
			try{
				byte[] b=encryptor(datasource,key);
				return byteToString(b);
			}catch(Exception e){
				return null;
			}
		}
	}
	
	/**
	 * Reverses createEncryptor: the Base64 text is decoded, then decrypted with the given key. A
	 * padding failure leaves null bytes, so new String throws and the catch returns null.
	 */
	public  String createDecryptor(String datasource,String key){
		if(StringUtils.isEmpty(datasource)||StringUtils.isEmpty(key))
			return null;
		else{
			try{
				byte[] b=stringToByte(datasource);
				byte[] b2=decryptor(b,key);
				String s=new String(b2);
				return s;
			}catch(Exception e){
				return null;
			}
		}
	}
	
	/**
	 * Takes exactly three arguments, the key, the mode e or d, and the text, and prints the
	 * result; any other count returns without output.
	 */
	public static void main(String[] args) throws Exception{
		// 测试
		if(args==null||args.length!=3){
			return;
		}
		Crypto e=new Crypto();
		e.setkEY_64(args[0]);
		if (args[1].equals("e")) {
			String s = e.Encrypto(args[2]);
			System.out.println(s);
		}
		if (args[1].equals("d")) {
			String ii = e.Decrypto(args[2]);
			System.out.println(ii);
		}
	}
	
	/**
	 * Uses kEY_64, so setkEY_64 must run first if the default key is not wanted. A null from
	 * decryptor makes new String throw, and the broad catch turns that into null.
	 */
	public String Decrypto(String Source) {
		if (StringUtils.isEmpty(Source)) {
			return null;
		} 
			try {
				byte[] key2 = kEY_64.getBytes();
				deskey = new SecretKeySpec(key2, "DES");
				cipher = Cipher.getInstance(algorithm);
				byte[] b=stringToByte(Source);
				byte[] b2=decryptor(b);
				String s=new String(b2);
				return s;
			} catch (java.security.NoSuchAlgorithmException ex) {
				ex.printStackTrace();
			} catch (javax.crypto.NoSuchPaddingException ex) {
				ex.printStackTrace();
			}catch(Exception ex){
				
			}
			return null;
	}
	
	/**
	 * Uses kEY_64 and the same IV as Decrypto, so Decrypto with the same key reads this output
	 * back.
	 */
	public String Encrypto(String Source) {
		if (StringUtils.isEmpty(Source)) {
			return null;
		} 
			try {
				byte[] key2 = kEY_64.getBytes();
				deskey = new SecretKeySpec(key2, "DES");
				cipher = Cipher.getInstance(algorithm);
				byte[] b=encryptor(Source.getBytes());
				String s=byteToString(b);
				return s;
			} catch (java.security.NoSuchAlgorithmException ex) {
				ex.printStackTrace();
			} catch (javax.crypto.NoSuchPaddingException ex) {
				ex.printStackTrace();
			}catch(Exception ex){
				
			}
			return null;
	}
}
