package com.gallaren.java.system.lib.commoncrypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CommonHMAC {
    public enum CCHmacAlgorithm {
        kCCHmacAlgSHA1,//0
        kCCHmacAlgMD5,//1
        kCCHmacAlgSHA256,//2
        kCCHmacAlgSHA384,//3
        kCCHmacAlgSHA512,//4
        kCCHmacAlgSHA224;//5
        public static String getAlgoName(long algo){
            if(algo==kCCHmacAlgSHA1.ordinal())
                return "HmacSHA1";
            else
            if(algo==kCCHmacAlgMD5.ordinal())
                return "HmacMD5";
            else
            if(algo==kCCHmacAlgSHA256.ordinal())
                return "HmacSHA256";
            else
            if(algo==kCCHmacAlgSHA384.ordinal())
                return "HmacSHA384";
            else
            if(algo==kCCHmacAlgSHA512.ordinal())
                return "HmacSHA512";
            else
            if(algo==kCCHmacAlgSHA224.ordinal())
                return "HmacSHA224";
            return "";
        }
    }

    public static void CCHmac(CCHmacAlgorithm algorithm, Object key, int keyLength,
                              Object data, int dataLength, Object macOut) {
        CCHmacContext context = new CCHmacContext();

        // It's all done with the context under the covers.
        CCHmacInit(context, algorithm, key, keyLength);
        CCHmacUpdate(context, data, dataLength);
        CCHmacFinal(context, macOut);
    }

    /*
	@function CCHmacInit
	@abstract Initialize an CCHmacContext with provided raw key bytes.

	@param context Pointer to a CCHmacContext to be initialized.
	@param algorithm One of the supported hash algorithms enumerated above. 
	@param key Raw key material. 
	@param key_length Byte length of key material.

    @discussion The key may be reused after this function returns. The context will not use the 
	key after this function returns and is free to zero or trash this storage at any time. 
*/

    public static void CCHmacInit(CCHmacContext ctx, CCHmacAlgorithm algorithm, Object key, int keyLength) {
        byte[] keyAsBytes;

        // A context already used is set up anew with this algorithm and key. A failure throws, so
        // no stale MAC is taken for this one.
        if (ctx!=null){
            try {
                Mac mac = Mac.getInstance(CCHmacAlgorithm.getAlgoName(algorithm.ordinal()));
                keyAsBytes = (byte[]) key;
                // Only the first keyLength bytes are the key, as in CommonCrypto.
                SecretKeySpec keySpec = new SecretKeySpec(keyAsBytes, 0, keyLength, CCHmacAlgorithm.getAlgoName(algorithm.ordinal()));
                mac.init(keySpec);
                ctx.setWrappedMac(mac);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalArgumentException(e);
            } catch (InvalidKeyException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /*
	@function CCHmacUpate
	@abstract Process a buffer of provided data.

	@param context Pointer to a previously initialized CCHmacContext.
	@param data Pointer to data to process.
	@param data_length Length of data to process.
*/
    public static void CCHmacUpdate(CCHmacContext ctx, Object data, int dataLength) {

        if ((ctx!=null) && (ctx.getWrappedMac()!=null))
            ctx.getWrappedMac().update((byte[])data,0,dataLength);
    }

    /*
	@function CCHmacFinal
	@abstract Write the HMAC to the provided output buffer.

	@param context Pointer to a previously initialized CCHmacContext.
	@param mac_out Pointer to output buffer to write the HMAC to.

  	@discussion The HMAC will be truncated as necessary to fit in the provided storage.
*/

    public static void CCHmacFinal(CCHmacContext ctx, Object macOut) {
        // Sanity check the arguments
        if ((ctx!=null) && (ctx.getWrappedMac()!=null)){
            byte[] result = ctx.getWrappedMac().doFinal();
            if (macOut != null) {
                byte[] macOutAsBytes = (byte[]) macOut;
                System.arraycopy(result, 0, macOutAsBytes, 0, Math.min(result.length, macOutAsBytes.length));
            }
        }

    }
}
