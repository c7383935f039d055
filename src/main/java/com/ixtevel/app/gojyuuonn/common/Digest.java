/*
 * Computes a message digest over a mix of values and keeps the result as bytes, readable as
 * lowercase hex. create feeds each argument to one MessageDigest in order, turning numbers into
 * fixed-width little-endian bytes and other objects into UTF-8 text. createRandom hashes
 * SecureRandom bytes, and createUnique hashes the current time followed by random bytes. Instances
 * come only from these factories, since the constructor is private.
 */
package com.ixtevel.app.gojyuuonn.common;

import java.security.MessageDigest;
import java.security.SecureRandom;

public class Digest {
    public static final String MD5 = "MD5";
    public static final String SHA1 = "SHA1";
    public static final String SHA256 = "SHA-256";
    private static final SecureRandom RANDOM = new SecureRandom();
    private final byte[] bytes;

    public static Digest create(String algo, Object... datas) {
        try {
            final MessageDigest engine = MessageDigest.getInstance(algo);
            for (Object data: datas) {
                // Null arguments are skipped, so create(algo, null, x) equals create(algo, x).
                if (data == null) continue;
                final byte[] bytes;
                if (data instanceof byte[]) {
                    bytes = (byte[]) data;
                } else if (data instanceof Integer) {
                    // Little-endian, so 0x01020304 is fed as the bytes 04 03 02 01.
                    final int v = (int)data;
                    bytes = new byte[]{
                            (byte)(v & 0xff),
                            (byte)((v >> 8) & 0xff),
                            (byte)((v >> 16) & 0xff),
                            (byte)((v >> 24) & 0xff)
                    };
                } else if (data instanceof Long) {
                    final long v = (long)data;
                    bytes = new byte[]{
                            (byte)(v & 0xff),
                            (byte)((v >> 8) & 0xff),
                            (byte)((v >> 16) & 0xff),
                            (byte)((v >> 24) & 0xff),
                            (byte)((v >> 32) & 0xff),
                            (byte)((v >> 40) & 0xff),
                            (byte)((v >> 48) & 0xff),
                            (byte)((v >> 56) & 0xff),
                    };
                } else if (data instanceof Short) {
                    final short v = (short)data;
                    bytes = new byte[]{
                            (byte)(v & 0xff),
                            (byte)((v >> 8) & 0xff)
                    };
                } else if (data instanceof Byte) {
                    bytes = new byte[]{(byte)data};
                } else {
                    // Anything else, String included, is hashed as the UTF-8 bytes of its
                    // toString.
                    bytes = data.toString().getBytes("utf-8");
                }
                engine.update(bytes);
            }
            return new Digest(engine.digest());
        } catch (Exception e) {
            // Any failure, such as an unsupported algorithm name, is rethrown unchecked with the
            // cause attached.
            throw new RuntimeException("Failed to compute MD5 digets", e);
        }
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    public static String randomString(int length) {
        // Printable ASCII characters after the space (' ')
        // are between 33 and 126.
        final int Min = 33;
        final int Max = 126;
        StringBuilder seqBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(94) yields 0 to 93, so each char falls in 33 to 126, the printable ASCII
            // range without the space.
            seqBuilder.append((char)(Min + RANDOM.nextInt(Max - Min + 1)));
        }
        return seqBuilder.toString();
    }

    public static Digest createRandom(String algo, int length) {
        return create(algo, randomBytes(length));
    }

    public static Digest createUnique(String algo) {
        long timestamp = System.currentTimeMillis();
        byte[] nonce = randomBytes(24);
        // The millisecond time is boxed to Long and hashed as 8 bytes, followed by the 24 random
        // bytes.
        return create(algo, timestamp, nonce);
    }

    private final static String HEXES = "0123456789abcdef";
    public static String bytesToHexString(final byte[] bytes) {
        final StringBuffer hexBuilder = new StringBuffer();
        for (byte b : bytes) {
            // Masking before the shift keeps each index in 0 to 15 even for negative bytes, so
            // 0xFF becomes "ff" and 0x3A becomes "3a".
            hexBuilder
                    .append(HEXES.charAt((b & 0xF0) >> 4))
                    .append(HEXES.charAt((b & 0x0F)));
        }
        return hexBuilder.toString();
    }

    private Digest(byte[] bytes) {
        this.bytes = bytes;
    }

    public String toHexString() {
        return bytesToHexString(this.bytes);
    }

    /**
     * Returns the hex form, two characters per digest byte, for example 32 characters for MD5.
     */
    @Override
    public String toString() {
        return toHexString();
    }
}
