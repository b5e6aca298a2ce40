package com.gallaren.java.system.lib.commoncrypto;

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
 Returns the iteration count of the key spec last built by CCKeyDerivationPBKDF,
 or 0 if none has been built yet.
 */

    public static int CCCalibratePBKDF(CCPBKDFAlgorithm algorithm, int passwordLen, int saltLen,
                                       CCPseudoRandomAlgorithm prf, int derivedLen, int msec) {
        if (wrappedCommonKeyDerivation!=null)
            return wrappedCommonKeyDerivation.getIterationCount();
        return 0;
    }

    /*
 Builds a PBEKeySpec from the password and salt, keeps it, and returns its key length.

 @param password The password as a char array.

 @param salt The salt as a byte array.

 @param rounds The iteration count of the key spec.

 @param derivedKeyLen The key length of the key spec.
 */

    public static int CCKeyDerivationPBKDF(CCPBKDFAlgorithm algorithm, Object password, int pLen,
                                           Object salt, int sLen,
                                           CCPseudoRandomAlgorithm prf, int rounds,
                                           Object derivedKey, int derivedKeyLen) {

        PBEKeySpec keySpec = new PBEKeySpec((char[])password, (byte[])salt, rounds, derivedKeyLen);
        wrappedCommonKeyDerivation = keySpec;
        return wrappedCommonKeyDerivation.getKeyLength();
    }


}
