package com.gallaren.java.system.lib.commoncrypto;

import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommonCryptor {
    public enum ContextSizes {
        kCCContextSizeAES128(404),
        kCCContextSizeDES(240),
        kCCContextSize3DES(496),
        kCCContextSizeCAST(240),
        kCCContextSizeRC4(1056+16);
        long value;
        ContextSizes(long value) {
            this.value = value;
        }
    }

    public enum BlockSizes {
        kCCBlockSizeAES128(16),
        kCCBlockSizeDES(8),
        kCCBlockSize3DES(8),
        kCCBlockSizeCAST(8),
        kCCBlockSizeRC2(8),
        kCCBlockSizeBlowfish(8);
        long value;
        BlockSizes(long value) {
            this.value = value;
        }
    }

    public enum CCOperation {
        kCCEncrypt,kCCDecrypt;
        /** Maps an ordinal to the matching Cipher mode: 1 (encrypt) or 2 (decrypt). */
        public int value(int operation){
            if(operation==kCCEncrypt.ordinal())
                return Cipher.ENCRYPT_MODE;
            else
                return Cipher.DECRYPT_MODE;
        }
    }
    /*!
     @typedef    CCOperation
     @abstract    Type used for Operations parameter.
     @constant	kCCEncrypt					Encrypt
     @constant	kCCDecrypt					Decrypt
     */

    public enum CCAlgorithm {
        kCCAlgorithmAES128(0),
        kCCAlgorithmAES(1),
        /**  DES (8 bytes) **/
        kCCAlgorithmDES(2),
        /**  3DES (8 bytes) **/
        kCCAlgorithm3DES(3),
        /**  CAST (8 bytes) **/
        kCCAlgorithmCAST(4),
        /** RC4, symmetric and self-inverting **/
        kCCAlgorithmRC4(5),
        /**  RC2 (8 bytes) **/
        kCCAlgorithmRC2(6),
        /**  Blowfish (8 bytes) */
        kCCAlgorithmBlowfish(7);

        long value;
        CCAlgorithm(long value) {
            this.value = value;
        }
        public String getStringOfEnum(){
            if(value==kCCAlgorithmAES128.value)
                return "AES";
            // kCCAlgorithmAES is AES like kCCAlgorithmAES128; the key length picks 128, 192 or 256.
            if(value==kCCAlgorithmAES.value)
                return "AES";
            if(value==kCCAlgorithmDES.value)
                return "DES";
            if(value==kCCAlgorithm3DES.value)
                return "DESede";
            // Only providers that offer CAST5 run it; others report NoSuchAlgorithmException.
            if(value==kCCAlgorithmCAST.value)
                return "CAST5";
            if(value==kCCAlgorithmRC4.value)
                return "RC4";
            if(value==kCCAlgorithmRC2.value)
                return "RC2";
            if(value==kCCAlgorithmBlowfish.value)
                return "Blowfish";
            return "AES";
        }
    }
    /**
     * Return value for all Commoncryptor functions.
     */
    public enum CCCryptorStatus {
        kCCSuccess(0),
        kCCParamError(-4300),
        kCCBufferTooSmall(-4301),
        kCCMemoryFailure(-4302),
        kCCAlignmentError(-4303),
        kCCDecodeError(-4304),
        kCCUnimplemented(-4305),
        kCCOverflow(-4306);
        long value;
        CCCryptorStatus(long value) {
            this.value = value;
        }
    }
    /**
     * Padding options used in CCCryptorCreateWithMode.
     */
    public enum CCPadding {
        ccNoPadding(0),
        ccPKCS7Padding(1);
        long value;
        CCPadding(long value) {
            this.value = value;
        }

        public String getStringOfEnum(){
            if(value==ccPKCS7Padding.value)
                return "PKCS5Padding";
            return "NoPadding";
        }
    }
    /** Mode Selector */
    public enum CCMode {
        kCCModeECB(1),
        kCCModeCBC(2),
        kCCModeCFB(3),
        kCCModeCTR(4),
        kCCModeF8(5),
        kCCModeLRW(6),
        kCCModeOFB(7),
        kCCModeXTS(8),
        kCCModeRC4(9),
        kCCModeCFB8(10);
        long value;
        CCMode(long value) {
            this.value = value;
        }
        public String getStringOfEnum(){
            if(value==kCCModeECB.value)
                return "ECB";
            if(value==kCCModeCBC.value)
                return "CBC";
            if(value==kCCModeCFB.value)
                return "CFB";
            if(value==kCCModeCTR.value)
                return "CTR";
            if(value==kCCModeOFB.value)
                return "OFB";
            if(value==kCCModeCFB8.value)
                return "CFB8";
            return "NONE";
        }
    }

    /**
     * Key Size Constants
     */
    public enum KeySizes {
        kCCKeySizeAES128(16),
        kCCKeySizeAES192(24),
        kCCKeySizeAES256(32),
        kCCKeySizeDES(8),
        kCCKeySize3DES(24),
        kCCKeySizeMinCAS(5),
        kCCKeySizeMaxCAST(16),
        kCCKeySizeMinRC4(1),
        kCCKeySizeMaxRC4(512),
        kCCKeySizeMinRC2(1),
        kCCKeySizeMaxRC2(128),
        kCCKeySizeMinBlowfish(8),
        kCCKeySizeMaxBlowfish(56);
        long value;
        KeySizes(long value) {
            this.value = value;
        }
    }

    public enum CCOptions{
        kCCOptionPKCS7Padding(0x0001),
        kCCOptionECBMode(0x0002);
        long value;
        CCOptions(long value) {
            this.value = value;
        }
        public String getStringOfEnum(){
            if(value==kCCOptionPKCS7Padding.value)
                return "PKCS5Padding";
            return "NoPadding";
        }
    }

    public enum CCModeOptions {
        kCCModeOptionCTR_LE(0x0001),
        kCCModeOptionCTR_BE(0x0002);
        long value;
        CCModeOptions(long value) {
            this.value = value;
        }
    }


    /**
     *  Encrypts or decrypts the input in a single call: in CBC mode with iv, or in ECB mode without
     *  one when options is kCCOptionECBMode. The result is copied to the start of dataOut;
     *  dataOutMoved is passed by value, so the number of bytes written is not reported back
     *  (CCCryptorGetOutputLength gives it in advance).
     *
     * @param op operation kCCEncrypt or kCCDecrypt .
     * @param alg encryption algorithm
     * @param options CCOptions, selects the padding (kCCOptionPKCS7Padding) or ECB mode (kCCOptionECBMode, no padding)
     * @param key raw key material; its first keyLength values are the key bytes
     * @param iv initialization vector; null means zero bytes, as in CommonCrypto
     * @param dataIn the input data
     * @param dataInLength number of input bytes to process
     * @return kCCSuccess, kCCBufferTooSmall when dataOutAvailable cannot hold the result, or an error status
     */
    public static CCCryptorStatus CCCrypt(CCOperation op, CCAlgorithm alg, CCOptions options, char[] key, int keyLength, byte[] iv, byte[] dataIn, int dataInLength, byte[] dataOut, int dataOutAvailable, int dataOutMoved) {
        String optionsString = options == null ? "NoPadding" : options.getStringOfEnum();
        try {
            String modeString = options == CCOptions.kCCOptionECBMode ? "ECB" : "CBC";
            Cipher cipherToUse = Cipher.getInstance(transformation(alg, modeString, optionsString));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes(key, keyLength), alg.getStringOfEnum());
            cipherToUse.init(op.value(op.ordinal()), secretKey, ivParameter(cipherToUse, modeString, iv));
            byte[] result = cipherToUse.doFinal(dataIn,0,dataInLength);
            if (result.length > dataOutAvailable || result.length > dataOut.length) {
                return CCCryptorStatus.kCCBufferTooSmall;
            }
            System.arraycopy(result, 0, dataOut, 0, result.length);

        } catch (IllegalArgumentException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCParamError;
        } catch (NoSuchAlgorithmException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (NoSuchPaddingException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCBufferTooSmall;
        } catch (InvalidKeyException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (IllegalBlockSizeException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (BadPaddingException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (InvalidAlgorithmParameterException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        }

        return  CCCryptorStatus.kCCSuccess;
    }

    /*!
	@function   CCCryptorCreateFromData
	@abstract   Creates a cryptor as CCCryptorCreate does, from a char[] key whose first keyLength
	            values are the key bytes; tweak is the IV. spi, ptSize and cOffs describe caller
	            memory for the context, which the Java heap does not need. The result is
	            kCCAlignmentError when cryptorRef already holds a cipher.
*/

    public static CCCryptorStatus CCCryptorCreateFromData(CCOperation op, CCAlgorithm alg, CCOptions options,
                                                   char[] key, int keyLength, Object tweak, Object spi, int ptSize, CCCryptorRef cryptorRef, int cOffs)
    {
        if(cryptorRef.getWrappedCipher()!=null)
            return CCCryptorStatus.kCCAlignmentError;
        return CCCryptorCreate(op, alg, options, key, keyLength, tweak, cryptorRef);
    }

    /*!
     @function   CCCryptorCreateWithMode
     @abstract   Creates an encryption context for the given algorithm, mode and padding.

     @param      op kCCEncrypt or kCCDecrypt
     @param      mode cipher mode
     @param      alg algorithm
     @param      padding ccNoPadding or ccPKCS7Padding
     @param      iv initialization vector for the modes that chain (CBC, CFB, OFB, CTR); null means zero bytes
     @param      key raw key material
     @param      cryptorRef receives the cipher, key, operation and algorithm
     @result     kCCSuccess or an error status
     */

    public static CCCryptorStatus CCCryptorCreateWithMode(CCOperation op, CCMode mode, CCAlgorithm alg, CCPadding padding,
                                                          Object iv,
                                                          Object key, int keyLength,
                                                          Object tweak,
                                                          int startXTSBlock,
                                                          int numRounds,
                                                          CCModeOptions modeOptions,
                                                          CCCryptorRef cryptorRef)
    {
        String optionsString = padding.getStringOfEnum();
        String modeString = mode.getStringOfEnum();
        try {
            Cipher cipherToUse = Cipher.getInstance(transformation(alg, modeString, optionsString));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes(key, keyLength), alg.getStringOfEnum());
            cipherToUse.init(op.value(op.ordinal()), secretKey, ivParameter(cipherToUse, modeString, iv));
            cryptorRef.setCurrentSecretKey(secretKey);
            cryptorRef.op = op;
            cryptorRef.alg = alg;
            cryptorRef.setWrappedCipher(cipherToUse);
        } catch (NoSuchAlgorithmException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (NoSuchPaddingException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCBufferTooSmall;
        } catch (InvalidKeyException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (InvalidAlgorithmParameterException | IllegalArgumentException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCParamError;
        }
        return CCCryptorStatus.kCCSuccess;
    }

    /*!
	@function   CCCryptorCreate
	@abstract   Creates and initializes an encryption context.
	@param      op operation kCCEncrypt or kCCDecrypt .
	@param      alg algorithm
	@param      options padding (kCCOptionPKCS7Padding) or ECB mode (kCCOptionECBMode); otherwise CBC without padding
	@param      key raw key material, a byte[] whose first keyLength bytes are the key.
	@param      iv initialization vector for CBC; null means zero bytes
	@param      cryptorRef On successful return, holds the newly created cipher.
	@result     kCCSuccess, kCCAlignmentError if cryptorRef already holds a cipher, or an error status
*/

    public static CCCryptorStatus CCCryptorCreate(CCOperation op, CCAlgorithm alg, CCOptions options,
                                                  Object key, int keyLength,
                                                  Object iv,
                                                  CCCryptorRef cryptorRef) {
        if (cryptorRef.getWrappedCipher()!=null)
            return CCCryptorStatus.kCCAlignmentError;

        try {
            // As in CCCrypt: CBC with the iv unless options asks for ECB.
            String modeString = options == CCOptions.kCCOptionECBMode ? "ECB" : "CBC";
            String optionsString = options == null ? "NoPadding" : options.getStringOfEnum();
            Cipher cipherToUse = Cipher.getInstance(transformation(alg, modeString, optionsString));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes(key, keyLength), alg.getStringOfEnum());
            cipherToUse.init(op.value(op.ordinal()), secretKey, ivParameter(cipherToUse, modeString, iv));
            cryptorRef.setCurrentSecretKey(secretKey);
            cryptorRef.op = op;
            cryptorRef.alg = alg;
            cryptorRef.setWrappedCipher(cipherToUse);
        } catch (NoSuchAlgorithmException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (NoSuchPaddingException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCBufferTooSmall;
        } catch (InvalidKeyException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCDecodeError;
        } catch (InvalidAlgorithmParameterException | IllegalArgumentException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCParamError;
        }

        return CCCryptorStatus.kCCSuccess;
    }

    /*!
	@function   CCCryptorUpdate
	@abstract   Process (encrypt or decrypt) data.  The result is written to dataOut.
	@param      cryptorRef Reference to a cryptor.
	@param      dataIn the input data; its first dataInLength bytes are processed.
	@param      dataOut the result of the encrypt/decrypt operation.
	@result     kCCSuccess, kCCParamError or kCCBufferTooSmall
*/

    public static CCCryptorStatus CCCryptorUpdate(CCCryptorRef cryptorRef,
                                           Object dataIn, int dataInLength,
                                           Object dataOut, int dataOutAvailable, int dataOutMoved)
    {
        if (cryptorRef == null) {
            return CCCryptorStatus.kCCParamError;
        }
        if(cryptorRef.getWrappedCipher()==null)
            return CCCryptorStatus.kCCParamError;
        byte []dataInAsBytes = (byte[])dataIn;
        byte []dataOutAsBytes = (byte[]) dataOut;
        try {
            cryptorRef.getWrappedCipher().update(dataInAsBytes,0,dataInLength,dataOutAsBytes);
        } catch (ShortBufferException e) {
            Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            return CCCryptorStatus.kCCBufferTooSmall;
        }

        return CCCryptorStatus.kCCSuccess;
    }

    /*!
	@function   CCCryptorFinal
	@abstract   Finish the encrypt/decrypt operation for the cryptor.
	@param      cryptorRef Reference to a cryptor.
	@param      dataOut the final result of the encrypt/decrypt operation.
	@result     kCCSuccess or an error status
*/
    public static CCCryptorStatus CCCryptorFinal(CCCryptorRef cryptorRef,
                                                 Object dataOut, int dataOutAvailable, int dataOutMoved)
    {
        if (cryptorRef != null && cryptorRef.getWrappedCipher()!=null) {

            byte []dataOutAsBytes = (byte[]) dataOut;
            try {
                cryptorRef.getWrappedCipher().doFinal(dataOutAsBytes, 0);
            } catch (IllegalBlockSizeException e) {
                Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
                return CCCryptorStatus.kCCOverflow;
            } catch (ShortBufferException e) {
                Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
                return CCCryptorStatus.kCCBufferTooSmall;
            } catch (BadPaddingException e) {
                Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
                return CCCryptorStatus.kCCAlignmentError;
            }
        }
        else {
            return CCCryptorStatus.kCCParamError;
        }
        return CCCryptorStatus.kCCSuccess;
    }

    /*!
	@function   CCCryptorRelease
	@abstract   Releases the cryptor; there is nothing to free, so this always succeeds.
	@param      cryptorRef Reference to a cryptor.
*/

    public static CCCryptorStatus CCCryptorRelease(CCCryptorRef cryptorRef)
    {
        return CCCryptorStatus.kCCSuccess;
    }

    /*!
     @function    CCCryptorReset

     @abstract Reinitializes an existing CCCryptorRef with its stored key and a new
     (or the same) IV.
     **/

    public static CCCryptorStatus CCCryptorReset(CCCryptorRef cryptorRef, Object iv)
    {
        if (cryptorRef == null) {
            return CCCryptorStatus.kCCAlignmentError;
        }
        SecretKeySpec keySpec = cryptorRef.getCurrentSecretKey();
        if(cryptorRef.getWrappedCipher()!=null) {
            try {
                // The mode is read back from the cipher's transformation; ECB and RC4 take no IV.
                String[] transformation = cryptorRef.getWrappedCipher().getAlgorithm().split("/");
                String modeString = transformation.length > 1 ? transformation[1] : "ECB";
                cryptorRef.getWrappedCipher().init(cryptorRef.op.value(cryptorRef.op.ordinal()),
                        keySpec, ivParameter(cryptorRef.getWrappedCipher(), modeString, iv));
                return CCCryptorStatus.kCCSuccess;
            } catch (InvalidKeyException e) {
                Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            } catch (InvalidAlgorithmParameterException e) {
                Log.d("Exception ", "Message :" + e.getMessage() + "\n StackTrace: " + Log.getStackTraceString(e));
            }
        }
        return CCCryptorStatus.kCCParamError;
    }

    /*!
     @function CCCryptorGetOutputLength
     @abstract   Determine the output length required for a given input length.

     @param     cryptorRef Reference to the cryptor.
     @param     inputLength The length of a proposed input to CCCryptUpdate.
     @result     The output size reported by the wrapped cipher, or 0 without a cipher.
     */

    public static int  CCCryptorGetOutputLength(CCCryptorRef cryptorRef, int inputLength,
                                                boolean final_) {

        if (cryptorRef != null && cryptorRef.getWrappedCipher()!=null) {
            return cryptorRef.getWrappedCipher().getOutputSize(inputLength);
        }
        else {
            return 0;
        }
    }

    /**
     * The JCA transformation for the algorithm, mode and padding. RC4 is a stream cipher and
     * takes neither mode nor padding.
     */
    private static String transformation(CCAlgorithm alg, String modeString, String paddingString) {
        if (alg == CCAlgorithm.kCCAlgorithmRC4) {
            return "RC4";
        }
        return alg.getStringOfEnum() + "/" + modeString + "/" + paddingString;
    }

    /**
     * The first keyLength bytes of the key, a byte[] or a char[] of byte values; a keyLength that
     * is not positive or exceeds the array takes the whole array.
     */
    private static byte[] keyBytes(Object key, int keyLength) {
        byte[] bytes;
        if (key instanceof char[]) {
            char[] chars = (char[]) key;
            bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i] = (byte) chars[i];
            }
        } else {
            bytes = (byte[]) key;
        }
        return keyLength > 0 && keyLength < bytes.length ? Arrays.copyOf(bytes, keyLength) : bytes;
    }

    /**
     * The IV for a mode that chains blocks: one block of iv, or of zero bytes when iv is null as in
     * CommonCrypto. ECB and stream ciphers take none. An iv shorter than a block throws
     * IllegalArgumentException.
     */
    private static IvParameterSpec ivParameter(Cipher cipher, String modeString, Object iv) {
        int blockSize = cipher.getBlockSize();
        if ("ECB".equals(modeString) || blockSize == 0) {
            return null;
        }
        byte[] ivAsBytes = iv != null ? (byte[]) iv : new byte[blockSize];
        return new IvParameterSpec(ivAsBytes, 0, blockSize);
    }
}
