/*
 * Holds one cryptor's state: CommonCryptor's create functions store the key, initialized Cipher,
 * operation and algorithm here, and update, final and reset read them back.
 */
package com.gallaren.java.system.lib.commoncrypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CCCryptorRef {
    private SecretKeySpec currentSecretKey;
    /**
     * Null until a create call succeeds; CCCryptorCreate then refuses a second cipher with
     * kCCAlignmentError.
     */
    private Cipher wrappedCipher;
    public CommonCryptor.CCOperation op;
    public CommonCryptor.CCAlgorithm alg;
    public void setCurrentSecretKey(SecretKeySpec currentSecretKey) {
        this.currentSecretKey = currentSecretKey;
    }

    public void setWrappedCipher(Cipher wrappedCipher) {
        this.wrappedCipher = wrappedCipher;
    }

    public SecretKeySpec getCurrentSecretKey() {
        return currentSecretKey;
    }

    public Cipher getWrappedCipher() {
        return wrappedCipher;
    }
    char []spiCtx = new char[1];
    public int contextSize;
    public boolean weMallocd;

}
