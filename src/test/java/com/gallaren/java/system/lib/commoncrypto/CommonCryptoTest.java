/*
 * Checks the CommonCrypto port against known answers for digests, HMACs, ciphers and PBKDF2 key
 * derivation. Small helpers turn text into UTF-8 bytes and turn results into lowercase hex, so
 * each result is compared as a string with its vector. The cryptor tests depend on call order: a
 * create call fills a CCCryptorRef, and update and final then write into a caller buffer of a
 * stated size. The one-shot CCCrypt path is checked for the same results, for its buffer-size and
 * key-size refusals, and for a round trip with each listed algorithm.
 */
package com.gallaren.java.system.lib.commoncrypto;

import static org.junit.Assert.assertEquals;

import com.gallaren.java.system.lib.commoncrypto.CommonCryptor.CCAlgorithm;
import com.gallaren.java.system.lib.commoncrypto.CommonCryptor.CCCryptorStatus;
import com.gallaren.java.system.lib.commoncrypto.CommonCryptor.CCMode;
import com.gallaren.java.system.lib.commoncrypto.CommonCryptor.CCOperation;
import com.gallaren.java.system.lib.commoncrypto.CommonCryptor.CCOptions;
import com.gallaren.java.system.lib.commoncrypto.CommonCryptor.CCPadding;
import com.gallaren.java.system.lib.commoncrypto.CommonHMAC.CCHmacAlgorithm;
import com.gallaren.java.system.lib.commoncrypto.CommonKeyDerivation.CCPBKDFAlgorithm;
import com.gallaren.java.system.lib.commoncrypto.CommonKeyDerivation.CCPseudoRandomAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Digests, HMACs, ciphers and key derivation against published test vectors. Robolectric serves
 * the android.util.Log calls of the failure paths.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonCryptoTest {

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads two hex digits per byte, so "2b7e" becomes {0x2b, 0x7e}; the length is halved with
     * integer division, so an odd last digit is dropped.
     */
    private static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The cast wraps values above 127, so "ff" parses to 255 and is stored as -1.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /**
     * Formats only the first length bytes, which lets a test compare part of a larger buffer; the
     * mask stops sign extension, so -1 prints as "ff", not "ffffffff".
     */
    private static String hex(byte[] data, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(String.format("%02x", data[i] & 0xff));
        }
        return text.toString();
    }

    /**
     * Digests come back as char arrays holding one byte value per char; the cast keeps each char's
     * low 8 bits.
     */
    private static String hex(char[] digest) {
        byte[] data = new byte[digest.length];
        for (int i = 0; i < digest.length; i++) {
            data[i] = (byte) digest[i];
        }
        return hex(data, data.length);
    }

    @Test
    public void digestsOneShotAndStreamed() {
        byte[] abc = bytes("abc");
        // One-slot holder that the digest calls are given; the streamed final call leaves its
        // digest in out[0].
        char[][] out = new char[1][];
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(CommonDigest.CC_MD5(abc, 3, out)));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(CommonDigest.CC_SHA1(abc, 3, out)));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex(CommonDigest.CC_SHA256(abc, 3, out)));
        // SHA-384 gives 48 bytes, which is 96 hex digits, and only that length is checked.
        assertEquals(96, hex(CommonDigest.CC_SHA384(abc, 3, out)).length());
        // Only the first 8 bytes of the 64-byte SHA-512 digest are compared.
        assertEquals("ddaf35a193617aba", hex(CommonDigest.CC_SHA512(abc, 3, out)).substring(0, 16));

        CommonDigest.CC_SHA1_CTX[] ctx = new CommonDigest.CC_SHA1_CTX[1];
        // Init fills ctx[0] with a fresh context and answers 1.
        assertEquals(1, CommonDigest.CC_SHA1_Init(ctx));
        CommonDigest.CC_SHA1_Update(ctx[0], bytes("a"), 1);
        // A length of 2 takes only "bc" from "bcdef", so the stream is "abc" and must match the
        // one-shot SHA-1 above.
        CommonDigest.CC_SHA1_Update(ctx[0], bytes("bcdef"), 2);
        CommonDigest.CC_SHA1_Final(out, ctx[0]);
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(out[0]));
        // With a null context, update does nothing and answers 0.
        assertEquals(0, CommonDigest.CC_SHA1_Update(null, abc, 3));
        assertEquals(28, CommonDigest.CC_SHA224_DIGEST_LENGTH);
    }

    @Test
    public void hmacOneShotAndStreamed() {
        byte[] key = bytes("key");
        byte[] fox = bytes("The quick brown fox jumps over the lazy dog");
        // 32 bytes holds the longest MAC made here; shorter MACs fill only its start.
        byte[] mac = new byte[32];
        CommonHMAC.CCHmac(CCHmacAlgorithm.kCCHmacAlgSHA256, key, 3, fox, fox.length, mac);
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8", hex(mac, 32));
        // Key length 3 uses only "key" from "keyXXXX", so this MAC must equal the MD5 MAC under
        // the key "key"; MD5 fills 16 bytes.
        CommonHMAC.CCHmac(CCHmacAlgorithm.kCCHmacAlgMD5, bytes("keyXXXX"), 3, fox, fox.length, mac);
        assertEquals("80070713463e7749b90c2dc24911e275", hex(mac, 16));

        CCHmacContext context = new CCHmacContext();
        // The message arrives in two updates of 11 and 17 bytes, 28 in all, and SHA-224 writes 28
        // MAC bytes.
        CommonHMAC.CCHmacInit(context, CCHmacAlgorithm.kCCHmacAlgSHA224, bytes("Jefe"), 4);
        CommonHMAC.CCHmacUpdate(context, bytes("what do ya "), 11);
        CommonHMAC.CCHmacUpdate(context, bytes("want for nothing?"), 17);
        CommonHMAC.CCHmacFinal(context, mac);
        assertEquals("a30e01098bc6dbbf45690f3a7e9e6d0f8bbea2a39e6148008fd05e44", hex(mac, 28));
        // a used context takes the new algorithm and key
        CommonHMAC.CCHmacInit(context, CCHmacAlgorithm.kCCHmacAlgSHA256, key, 3);
        CommonHMAC.CCHmacUpdate(context, fox, fox.length);
        CommonHMAC.CCHmacFinal(context, mac);
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8", hex(mac, 32));
    }

    @Test
    public void cryptorsEncryptAndDecryptWithKnownVectors() {
        byte[] zeros = new byte[16];
        // 32 bytes leaves room for a data block plus a full padding block.
        byte[] out = new byte[32];
        CCCryptorRef ecb = new CCCryptorRef();
        assertEquals(CCCryptorStatus.kCCSuccess, CommonCryptor.CCCryptorCreateWithMode(CCOperation.kCCEncrypt, CCMode.kCCModeECB,
                CCAlgorithm.kCCAlgorithmAES128, CCPadding.ccPKCS7Padding, null, zeros, 16, null, 0, 0, null, ecb));
        // With final set, 16 aligned bytes report 32, because PKCS7 adds a whole block of padding
        // when the input already fills its blocks.
        assertEquals(32, CommonCryptor.CCCryptorGetOutputLength(ecb, 16, true));
        CommonCryptor.CCCryptorUpdate(ecb, zeros, 16, out, 32, 0);
        assertEquals("66e94bd4ef8a2c3b884cfa59ca342b2e", hex(out, 16));
        // Final writes the enciphered padding block, sixteen bytes of 0x10, at offset 0, over the
        // first ciphertext block.
        CommonCryptor.CCCryptorFinal(ecb, out, 32, 0);
        assertEquals("0143db63ee66b0cdff9f69917680151e", hex(out, 16));

        // NIST SP 800-38A F.2.1, AES-128-CBC
        byte[] key = unhex("2b7e151628aed2a6abf7158809cf4f3c");
        byte[] iv = unhex("000102030405060708090a0b0c0d0e0f");
        byte[] plain = unhex("6bc1bee22e409f96e93d7e117393172a");
        CCCryptorRef cbc = new CCCryptorRef();
        // No padding, so one 16-byte block in gives exactly one block out.
        CommonCryptor.CCCryptorCreateWithMode(CCOperation.kCCEncrypt, CCMode.kCCModeCBC, CCAlgorithm.kCCAlgorithmAES,
                CCPadding.ccNoPadding, iv, key, 16, null, 0, 0, null, cbc);
        CommonCryptor.CCCryptorUpdate(cbc, plain, 16, out, 32, 0);
        assertEquals("7649abac8119b246cee98e9b12e9197d", hex(out, 16));
        CCCryptorRef back = new CCCryptorRef();
        // Given no mode, this decryptor turns the CBC block back into plain, so it chains with iv
        // just as the CBC encryptor did.
        CommonCryptor.CCCryptorCreate(CCOperation.kCCDecrypt, CCAlgorithm.kCCAlgorithmAES128, null, key, 16, iv, back);
        // Input and output share out, so the ciphertext is copied first to keep the input from
        // changing while it is read.
        CommonCryptor.CCCryptorUpdate(back, Arrays.copyOf(out, 16), 16, out, 32, 0);
        assertEquals(hex(plain, 16), hex(out, 16));
        CommonCryptor.CCCryptorReset(back, iv);
        // A second create into back, which already holds a cryptor, answers kCCAlignmentError.
        assertEquals(CCCryptorStatus.kCCAlignmentError,
                CommonCryptor.CCCryptorCreate(CCOperation.kCCDecrypt, CCAlgorithm.kCCAlgorithmAES128, null, key, 16, iv, back));

        // CCCrypt one-shot: DES ECB vector, then CBC with the default zero IV
        char[] desKey = {0x01, 0x23, 0x45, 0x67, 0x89, 0xab, 0xcd, 0xef};
        // ECB without padding turns 8 bytes into one 8-byte DES block.
        byte[] des = new byte[8];
        assertEquals(CCCryptorStatus.kCCSuccess, CommonCryptor.CCCrypt(CCOperation.kCCEncrypt, CCAlgorithm.kCCAlgorithmDES,
                CCOptions.kCCOptionECBMode, desKey, 8, null, bytes("Now is t"), 8, des, 8, 0));
        assertEquals("3fa40e8a984d4815", hex(des, 8));
        char[] aesKey = new char[16];
        // With a null IV, CBC on a single block equals plain block encryption, so the first block
        // must match the ECB result above.
        assertEquals(CCCryptorStatus.kCCSuccess, CommonCryptor.CCCrypt(CCOperation.kCCEncrypt, CCAlgorithm.kCCAlgorithmAES128,
                CCOptions.kCCOptionPKCS7Padding, aesKey, 16, null, zeros, 16, out, 32, 0));
        assertEquals("66e94bd4ef8a2c3b884cfa59ca342b2e", hex(out, 16));
        // Padding needs 32 output bytes but only 16 are offered, so the call answers
        // kCCBufferTooSmall.
        assertEquals(CCCryptorStatus.kCCBufferTooSmall, CommonCryptor.CCCrypt(CCOperation.kCCEncrypt, CCAlgorithm.kCCAlgorithmAES128,
                CCOptions.kCCOptionPKCS7Padding, aesKey, 16, null, zeros, 16, out, 16, 0));
    }

    @Test
    public void everyAlgorithmRoundTripsInEcbAndCbc() {
        byte[] message = bytes("sixteen byte msg");
        // Each case pairs an algorithm with its key length in bytes.
        Object[][] cases = {
            {CCAlgorithm.kCCAlgorithm3DES, 24}, {CCAlgorithm.kCCAlgorithmRC4, 16},
            {CCAlgorithm.kCCAlgorithmRC2, 16}, {CCAlgorithm.kCCAlgorithmBlowfish, 16}, {CCAlgorithm.kCCAlgorithmAES, 32},
        };
        for (Object[] c : cases) {
            CCAlgorithm alg = (CCAlgorithm) c[0];
            char[] key = new char[(Integer) c[1]];
            for (int i = 0; i < key.length; i++) {
                // Key bytes run 1, 8, 15, 22 and so on, never all alike.
                key[i] = (char) (i * 7 + 1);
            }
            // The ECB option runs without padding; the padding option alone runs CBC with the
            // 16-byte zero IV.
            for (CCOptions options : new CCOptions[] {CCOptions.kCCOptionECBMode, CCOptions.kCCOptionPKCS7Padding}) {
                byte[] sealed = new byte[32];
                byte[] opened = new byte[32];
                assertEquals(alg + " " + options, CCCryptorStatus.kCCSuccess, CommonCryptor.CCCrypt(CCOperation.kCCEncrypt, alg,
                        options, key, key.length, new byte[16], message, 16, sealed, 32, 0));
                // Ciphertext length: padding adds a whole block, so 8-byte block ciphers give 16 +
                // 8 = 24 and AES gives 16 + 16 = 32, while RC4 is a stream cipher and ECB here is
                // unpadded, so both stay at 16.
                int length = options == CCOptions.kCCOptionPKCS7Padding && alg != CCAlgorithm.kCCAlgorithmRC4 ? (alg == CCAlgorithm.kCCAlgorithmAES ? 32 : 24) : 16;
                // The decrypt status is not checked; only the first 16 opened bytes are compared.
                CommonCryptor.CCCrypt(CCOperation.kCCDecrypt, alg, options, key, key.length, new byte[16], sealed, length, opened, 32, 0);
                assertEquals(alg + " " + options, "sixteen byte msg", new String(opened, 0, 16, StandardCharsets.UTF_8));
            }
        }
        CCCryptorRef fromData = new CCCryptorRef();
        assertEquals(CCCryptorStatus.kCCSuccess, CommonCryptor.CCCryptorCreateFromData(CCOperation.kCCEncrypt, CCAlgorithm.kCCAlgorithmBlowfish,
                CCOptions.kCCOptionPKCS7Padding, new char[16], 16, new byte[8], null, 0, fromData, 0));
        // Blowfish has 8-byte blocks, so 16 padded bytes become 24.
        assertEquals(24, CommonCryptor.CCCryptorGetOutputLength(fromData, 16, true));
        // a key of the wrong size is refused, not used
        assertEquals(CCCryptorStatus.kCCDecodeError, CommonCryptor.CCCrypt(CCOperation.kCCEncrypt, CCAlgorithm.kCCAlgorithmAES128,
                CCOptions.kCCOptionECBMode, new char[5], 5, null, message, 16, new byte[16], 16, 0));
        // A reference that was never filled by a create call answers kCCParamError.
        assertEquals(CCCryptorStatus.kCCParamError, CommonCryptor.CCCryptorUpdate(new CCCryptorRef(), message, 16, new byte[16], 16, 0));
    }

    @Test
    public void pbkdf2DerivesTheRfc6070Key() {
        byte[] derived = new byte[20];
        // Two iterations of HMAC-SHA1 over password and salt derive a 20-byte key.
        assertEquals(0, CommonKeyDerivation.CCKeyDerivationPBKDF(CCPBKDFAlgorithm.kCCPBKDF2, "password".toCharArray(), 8,
                bytes("salt"), 4, CCPseudoRandomAlgorithm.kCCPRFHmacAlgSHA1, 2, derived, 20));
        assertEquals("ea6c014dc72d6f8ccd1ed92ace1d41f0d8de8957", hex(derived, 20));
        // Zero rounds is refused with -4300, whatever the other arguments are.
        assertEquals(-4300, CommonKeyDerivation.CCKeyDerivationPBKDF(CCPBKDFAlgorithm.kCCPBKDF2, "password".toCharArray(), 8,
                bytes("salt"), 4, CCPseudoRandomAlgorithm.kCCPRFHmacAlgSHA256, 0, derived, 20));
        // Calibrates for an 8-byte password, 4-byte salt and 32-byte key against a 50 ms target;
        // the round count it returns must then be accepted by the derivation.
        int rounds = CommonKeyDerivation.CCCalibratePBKDF(CCPBKDFAlgorithm.kCCPBKDF2, 8, 4, CCPseudoRandomAlgorithm.kCCPRFHmacAlgSHA256, 32, 50);
        assertEquals(0, CommonKeyDerivation.CCKeyDerivationPBKDF(CCPBKDFAlgorithm.kCCPBKDF2, "password".toCharArray(), 8,
                bytes("salt"), 4, CCPseudoRandomAlgorithm.kCCPRFHmacAlgSHA256, rounds, new byte[32], 32));
    }
}
