/*
 * Encrypts outgoing text with the server's public key and decrypts replies with the app's private
 * key. Data is split into blocks that one RSA operation can hold, and the results are joined. The
 * static key set is shared by the whole process and stays null until init, so any call before init
 * throws.
 */
package com.leo.afbaselibrary.nets.crypt;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (RSA/ECB/PKCS1Padding, in blocks) for the API: Base64 keys and texts, UTF-8 plain text.
 * init keeps the app's key set: the ticket text, the server's public key and the app's private key.
 */
public class RSAEncrypt {
    public static String ticket;
    public static String publicKey;
    public static String privateKey;

    public static void init(String ticketText, String serverPublicKey, String appPrivateKey) {
        ticket = ticketText;
        publicKey = serverPublicKey;
        privateKey = appPrivateKey;
    }

    /** Encrypts with a Base64 X.509 public key; blocks of keyBytes - 11. */
    public static String encryptAndroid(String plain, String key) {
        try {
            Key k = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
            return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, k, plain.getBytes(StandardCharsets.UTF_8), 11), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Decrypts with a Base64 PKCS#8 private key; blocks of keyBytes. */
    public static String decryptAndroid(String cipher, String key) {
        try {
            Key k = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
            // Blocks are decrypted separately, and their bytes are joined before UTF-8 decoding,
            // so a character split across two blocks still decodes.
            return new String(crypt(Cipher.DECRYPT_MODE, k, Base64.decode(cipher, Base64.NO_WRAP), 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] crypt(int mode, Key key, byte[] in, int padding) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        // Block size is the modulus in bytes minus the padding. A 1024-bit key gives 128, so
        // encryption feeds 117 bytes per block (PKCS#1 needs 11) and decryption 128. A 300-byte
        // text encrypts as 117, 117 and 66 bytes into 384 bytes of cipher text; cipher input to
        // decryption must therefore be a multiple of 128.
        int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - padding;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input skips the loop and gives an empty result.
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }
}
