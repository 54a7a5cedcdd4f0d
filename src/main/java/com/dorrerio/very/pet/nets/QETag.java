/*
 * Computes a 28-character etag for a file by streaming it in 4 MB blocks through SHA-1. calcETag
 * drives the loop and readBlock fills each block. The shared INSTANCE holds no state, since every
 * call allocates its own buffer and digests.
 */
package com.dorrerio.very.pet.nets;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The Qiniu-style content etag of a file: the SHA-1 of each 4 MB block; one block gives 0x16 and
 * its SHA-1, more blocks give 0x96 and the SHA-1 of the joined block digests; URL-safe Base64.
 */
public class QETag {
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;
    private static final QETag INSTANCE = new QETag();

    public static QETag getInstance() {
        return INSTANCE;
    }

    public String calcETag(String filePath) throws IOException, NoSuchAlgorithmException {
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        byte[] lastBlock = null;
        int blocks = 0;
        byte[] buffer = new byte[BLOCK_SIZE];
        try (InputStream in = new FileInputStream(filePath)) {
            while (true) {
                int read = readBlock(in, buffer);
                // An empty read ends the loop only after one block, so an empty file still hashes
                // one zero-length block and gets 0x16 plus the SHA-1 of nothing; a file of exactly
                // 4 MB ends here on the second pass with one block.
                if (read == 0 && blocks > 0) {
                    break;
                }
                MessageDigest block = MessageDigest.getInstance("SHA-1");
                block.update(buffer, 0, read);
                lastBlock = block.digest();
                all.update(lastBlock);
                blocks++;
                // A short block means end of file; for example, 10 MB gives blocks of 4, 4 and 2
                // MB, three digests and the 0x96 prefix.
                if (read < BLOCK_SIZE) {
                    break;
                }
            }
        }
        // 21 bytes encode to exactly 28 Base64 characters, with no padding.
        byte[] etag = new byte[21];
        etag[0] = (byte) (blocks > 1 ? 0x96 : 0x16);
        System.arraycopy(blocks > 1 ? all.digest() : lastBlock, 0, etag, 1, 20);
        return Base64.encodeToString(etag, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private int readBlock(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        int read;
        // Loops because read may return fewer bytes than asked; it stops on a full buffer or on
        // end of stream, which read reports as -1.
        while (total < buffer.length && (read = in.read(buffer, total, buffer.length - total)) > 0) {
            total += read;
        }
        return total;
    }
}
