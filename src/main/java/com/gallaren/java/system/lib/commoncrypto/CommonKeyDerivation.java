package com.gallaren.java.system.lib.commoncrypto;

import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CommonKeyDerivation {
    public enum CCPBKDFAlgorithm{
        kCCPBKDF2(2)			    /* Uses a hash algorithm with a password to generate a derived key. */
        ;
        private int value;

        CCPBKDFAlgorithm(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    };

    public enum CCPseudoRandomAlgorithm{
        kCCPRFHmacAlgSHA1(1),
        kCCPRFHmacAlgSHA224(2),
        kCCPRFHmacAlgSHA256(3),
        kCCPRFHmacAlgSHA384(4),
        kCCPRFHmacAlgSHA512(5)
        ;
        private int value;

        CCPseudoRandomAlgorithm(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };
    private static PBEKeySpec wrappedCommonKeyDerivation;
    public PBEKeySpec getWrappedCommonKeyDerivation() {
        return wrappedCommonKeyDerivation;
    }

    public void setWrappedCommonKeyDerivation(PBEKeySpec wrappedCommonKeyDerivation) {
        CommonKeyDerivation.wrappedCommonKeyDerivation = wrappedCommonKeyDerivation;
    }


    /*
 Returns the number of rounds that makes a derivation with these lengths and this pseudo-random
 function take about msec milliseconds here, timed on one derivation of 1000 rounds; at least 1.
 */

    public static int CCCalibratePBKDF(CCPBKDFAlgorithm algorithm, int passwordLen, int saltLen,
                                       CCPseudoRandomAlgorithm prf, int derivedLen, int msec) {
        char[] password = new char[Math.max(passwordLen, 1)];
        byte[] salt = new byte[Math.max(saltLen, 1)];
        long start = System.nanoTime();
        CCKeyDerivationPBKDF(algorithm, password, password.length, salt, salt.length, prf, 1000,
                new byte[Math.max(derivedLen, 1)], Math.max(derivedLen, 1));
        long elapsed = Math.max(1L, System.nanoTime() - start);
        return (int) Math.max(1L, Math.min(Integer.MAX_VALUE, 1000L * msec * 1000000L / elapsed));
    }

    /*
 Derives a key with PBKDF2 over the HMAC that prf names, writes it to derivedKey, and keeps the
 PBEKeySpec it used. Returns 0 (kCCSuccess), or kCCParamError (-4300) when a parameter is not
 usable (no rounds, no salt, a key length of 0) or the HMAC is not offered.

 @param password The password as a char array; its first pLen chars are used.

 @param salt The salt as a byte array; its first sLen bytes are used.

 @param rounds The iteration count of the key spec.

 @param derivedKey The byte array that receives the key.

 @param derivedKeyLen The length of the key in bytes.
 */

    public static int CCKeyDerivationPBKDF(CCPBKDFAlgorithm algorithm, Object password, int pLen,
                                           Object salt, int sLen,
                                           CCPseudoRandomAlgorithm prf, int rounds,
                                           Object derivedKey, int derivedKeyLen) {

        try {
            PBEKeySpec keySpec = new PBEKeySpec(Arrays.copyOf((char[])password, pLen), Arrays.copyOf((byte[])salt, sLen), rounds, derivedKeyLen * 8);
            wrappedCommonKeyDerivation = keySpec;
            // kCCPRFHmacAlgSHA256 names the JCA algorithm PBKDF2WithHmacSHA256.
            String hmac = prf.name().substring("kCCPRFHmacAlg".length());
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmac" + hmac).generateSecret(keySpec).getEncoded();
            System.arraycopy(key, 0, (byte[]) derivedKey, 0, derivedKeyLen);
            return (int) CommonCryptor.CCCryptorStatus.kCCSuccess.value;
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return (int) CommonCryptor.CCCryptorStatus.kCCParamError.value;
        }
    }


}
