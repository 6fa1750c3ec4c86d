package com.alritro.pioneer.cleanr.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA between the app and its server. The app holds the public half of the shared key pair: it
 * encrypts request bodies with it and decrypts the answers the server encrypts with the private
 * half. Text travels as Base64 of the concatenated blocks.
 */
public final class RSAUtil {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOgIXRCgixosJaLkXcnHenF0XviOiXolY3aSRa7WSR2HZ7ZdFErkD0Qy9a1HoNANKm4/5JgBefOGnYveFzjjsSMh+ju9X6guC9CrA0jQFJObLFyhwFlD5JwAEj+E3njRMDLSbW1/eySmh6Xe14S3jjh3zLNAGKHlQ0ZTa5S+xocQIDAQAB";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final RSAUtil INSTANCE = new RSAUtil();
    private PublicKey publicKey;

    private RSAUtil() {
    }

    public static RSAUtil Instance() {
        return INSTANCE;
    }

    private synchronized PublicKey publicKey() throws Exception {
        if (publicKey == null) {
            byte[] encoded = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        }
        return publicKey;
    }

    public String encrypt(String text) throws Exception {
        return Base64.encodeToString(crypt(publicKey(), Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        return new String(crypt(publicKey(), Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * RSA over data of any length, block by block (a block is the key size, less 11 bytes of
     * padding when encrypting). The stand-in server uses it with the private half.
     */
    public static byte[] crypt(Key key, int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
