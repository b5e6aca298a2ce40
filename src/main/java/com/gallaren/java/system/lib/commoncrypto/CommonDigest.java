/*
 * Computes message digests through C-style static functions that return results through
 * one-element arrays used as out-parameters, backed by java.security.MessageDigest. For MD5, SHA1,
 * SHA256, SHA384 and SHA512 there is a one-shot function that hashes data[0..length). There is
 * also a streaming sequence of Init, then any number of Update calls, then Final, which share
 * state through a context object holding the digester. The MD2, MD4 and SHA224 functions throw
 * instead. Digests come back as char arrays in which each element holds one unsigned digest byte
 * (0 to 255), and the status functions return 1 for success and 0 for failure. sharedAdapter takes
 * plain values instead of arrays and records the wrapper arrays it builds, so callers can read the
 * out-values back.
 */
package com.gallaren.java.system.lib.commoncrypto;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonDigest {
	
	/**
	 * Context for the MD2 functions; like every *_CTX class here it only carries the MessageDigest
	 * that Init installs, and the no-arg constructor leaves that field null.
	 */
	public static class CC_MD2_CTX{
		public CC_MD2_CTX(){
			
		}
		public CC_MD2_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}
	/**
	 * Each of the four MD2 functions throws a RuntimeException at once, without reading its
	 * arguments or touching the out-array, so a caller must not route MD2 through this class.
	 */
	public static char[] CC_MD2(byte[ ] data, int length, char[][] mdCC){
		throw new RuntimeException("MD2 Unsupported");
	}
	public static int CC_MD2_Init(CC_MD2_CTX[ ] ctx){
		throw new RuntimeException("MD2 Unsupported");
	}
	public static int CC_MD2_Update(CC_MD2_CTX  ctx, byte[ ] data, int length){
		throw new RuntimeException("MD2 Unsupported");
	}
	public static int CC_MD2_Final(char[][] md, CC_MD2_CTX ctx){
		throw new RuntimeException("MD2 Unsupported");
	}

	/**
	 * Sizes in bytes; these constants are public and not final, so any code can reassign them.
	 */
	public static int CC_MD2_DIGEST_LENGTH = 16;
	public static int CC_MD2_BLOCK_BYTES = 64;
	/**
	 * Block size counted in 8-byte units: 64 / 8 = 8.
	 */
	public static int CC_MD2_BLOCK_LONG = CC_MD2_BLOCK_BYTES/8;


	/**
	 * Same shape as CC_MD2_CTX; no shown MD4 function ever reads or writes it.
	 */
	public static class CC_MD4_CTX{
		public CC_MD4_CTX(){
			
		}
		public CC_MD4_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}
	/**
	 * All four MD4 functions throw a RuntimeException unconditionally, just as the MD2 ones do.
	 */
	public static char[] CC_MD4(byte[ ] data, int length, char[][] mdCC){
		throw new RuntimeException("MD4 Unsupported");
	}
	public static int CC_MD4_Init(CC_MD4_CTX[ ] ctx){
		throw new RuntimeException("MD4 Unsupported");
	}
	public static int CC_MD4_Update(CC_MD4_CTX  ctx, byte[ ] data, int length){
		throw new RuntimeException("MD4 Unsupported");
	}
	public static int CC_MD4_Final(char[][] md, CC_MD4_CTX ctx){
		throw new RuntimeException("MD4 Unsupported");
	}

	public static int CC_MD4_DIGEST_LENGTH = 16;
	public static int CC_MD4_BLOCK_BYTES = 64;
	public static int CC_MD4_BLOCK_LONG = CC_MD4_BLOCK_BYTES/8;


	/**
	 * Holds the MD5 digester between Init, Update and Final; one context must not be fed by two
	 * streams at once, because the digester accumulates every Update it receives.
	 */
	public static class CC_MD5_CTX{
		public CC_MD5_CTX(){
			
		}
		public CC_MD5_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}
	// The digest is written to mdCC[0], which serves as an out-parameter.
	public static char[] CC_MD5(byte[ ] data, int length, char[][] mdCC){
		// Null data returns null and leaves mdCC unchanged, so a null return does not tell null
		// input apart from a missing algorithm.
		if(data!=null){
			try {
				// A fresh digester is created per call, so one-shot calls share no state with each
				// other or with any context.
				MessageDigest digester = MessageDigest.getInstance("MD5");
				// Hashes only the first length bytes; a length of 0 yields the digest of empty
				// input, and a negative length or one beyond data.length makes MessageDigest throw
				// instead of returning null.
				digester.update(data, 0, length);
				byte[ ] digest = digester.digest(); 
				char[] md= new char[digest.length];
				for(int i = 0 ; i < digest.length; i++){
					// Masking with 0xFF stops sign extension: byte -98 becomes 158 and byte -1
					// becomes 255, where a plain cast would give 65438 and 65535.
					md[i]=(char)(digest[i] & 0xFF);
				}
				// mdCC must be non-null with length at least 1; only element 0 is replaced, and
				// the same array is also returned.
				mdCC[0] = md;
				return mdCC[0];
			} catch (NoSuchAlgorithmException e) {
				// Missing-algorithm failures are only logged at debug level; execution then falls
				// through to return null.
				Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			}
		}
		return null;
	}
	/**
	 * ctx must be a non-null array with at least one slot; on success ctx[0] holds a context with
	 * a fresh digester and the result is 1, and if MD5 is unavailable the result is 0 and ctx[0]
	 * is left as it was.
	 */
	public static int CC_MD5_Init(CC_MD5_CTX[ ] ctx){
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5"); 
			// An existing context object is reused by swapping in the new digester, which discards
			// anything already fed to it; anyone else holding that object sees the restart.
			if(ctx[0]!=null){
				ctx[0].wrappedDigester = digester;
			}else{
				ctx[0]=  new CC_MD5_CTX(digester);
			}
		} catch (NoSuchAlgorithmException e) {
			Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			return 0;
		}
		return 1;
	}
	/**
	 * Returns 0 without hashing when ctx or data is null, and 1 once the bytes have been added to
	 * the running digest.
	 */
	public static int CC_MD5_Update(CC_MD5_CTX  ctx, byte[ ] data, int length){
		if(ctx!=null && data!= null){
			// ctx.wrappedDigester must be set, which Init guarantees; a context made with the
			// no-arg constructor and never passed to Init has a null digester here and throws.
			ctx.wrappedDigester.update(data, 0, length);
		}else{
			return 0;
		}
		return 1;
	}
	/**
	 * Finishes the stream started by Init and writes the digest to mdFiinal[0]; it returns 0 only
	 * when ctx is null.
	 */
	public static int CC_MD5_Final(char[][] mdFiinal, CC_MD5_CTX ctx){
		if(ctx!=null){
			// MessageDigest.digest() resets the digester, so after Final the same context starts a
			// new, empty digest without another Init.
			byte[ ] digest =  ctx.wrappedDigester.digest();
			char[] md= new char[digest.length];
			for(int i = 0 ; i < digest.length; i++){
				md[i]=(char)(digest[i] & 0xFF);
			}
			// mdFiinal must be non-null with length at least 1.
			mdFiinal[0] = md;
		}else{
			return 0;
		}
		return 1;
	}

	/**
	 * 16 matches the MD5 output length, so Final and the one-shot call produce 16-element char
	 * arrays; 64 / 8 = 8 for the long count.
	 */
	public static int CC_MD5_DIGEST_LENGTH = 16;
	public static int CC_MD5_BLOCK_BYTES = 64;
	public static int CC_MD5_BLOCK_LONG = CC_MD5_BLOCK_BYTES/8;

	/**
	 * SHA-1 counterpart of CC_MD5_CTX, filled by CC_SHA1_Init.
	 */
	public static class CC_SHA1_CTX{
		public CC_SHA1_CTX(){

		}
		public CC_SHA1_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}
	/**
	 * Same flow as CC_MD5 with the "SHA1" algorithm; the result has 20 elements.
	 */
	public static char[] CC_SHA1(byte[ ] data, int length, char[][] mdCC){
		if(data!=null){
			try {
				// Availability of the name "SHA1" depends on the installed provider; if it is not
				// found, the exception is logged and the method returns null.
				MessageDigest digester = MessageDigest.getInstance("SHA1");
				digester.update(data, 0, length);
				byte[ ] digest = digester.digest(); 
				char[] md= new char[digest.length];
				for(int i = 0 ; i < digest.length; i++){
					md[i]=(char)(digest[i] & 0xFF);
				}
				mdCC[0] = md;
				return mdCC[0];
			} catch (NoSuchAlgorithmException e) {
				Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			}
		}
		return null;
	}
	/**
	 * Same contract as CC_MD5_Init: returns 1 with ctx[0] holding a fresh SHA1 digester, or 0 if
	 * the algorithm lookup fails.
	 */
	public static int CC_SHA1_Init(CC_SHA1_CTX[ ] ctx){
		try {
			MessageDigest digester = MessageDigest.getInstance("SHA1"); 
			if( ctx[0] !=null){
				ctx[0] .wrappedDigester = digester;
			}else{
				ctx[0]=  new CC_SHA1_CTX(digester);
			}
		} catch (NoSuchAlgorithmException e) {
			Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			return 0;
		}
		return 1;
	}
	/**
	 * Returns 0 for a null ctx or null data; otherwise it adds data[0..length) to the running
	 * digest.
	 */
	public static int CC_SHA1_Update(CC_SHA1_CTX  ctx, byte[ ] data, int length){
		if(ctx!=null && data!= null){
			ctx.wrappedDigester.update(data, 0, length);
		}else{
			return 0;
		}
		return 1;
	}
	/**
	 * Produces the 20-element SHA1 digest in mdFiinal[0] and leaves the context ready for a new
	 * digest.
	 */
	public static int CC_SHA1_Final(char[][] mdFiinal, CC_SHA1_CTX ctx){
		if(ctx!=null){
			byte[ ] digest =  ctx.wrappedDigester.digest();
			char[] md= new char[digest.length];
			for(int i = 0 ; i < digest.length; i++){
				md[i]=(char)(digest[i] & 0xFF);
			}
			mdFiinal[0] = md;
		}else{
			return 0;
		}
		return 1;
	}

	/**
	 * 20 bytes is the SHA-1 output size; blocks are 64 bytes, or 64 / 8 = 8 longs.
	 */
	public static int CC_SHA1_DIGEST_LENGTH = 20;
	public static int CC_SHA1_BLOCK_BYTES = 64;
	public static int CC_SHA1_BLOCK_LONG = CC_SHA1_BLOCK_BYTES/8;


	/**
	 * Context type for SHA224; no shown SHA224 function installs a digester into it.
	 */
	public static class CC_SHA224_CTX{
		public CC_SHA224_CTX(){

		}
		public CC_SHA224_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}
	/**
	 * All four SHA224 functions throw a RuntimeException regardless of input, so these constants
	 * describe sizes only.
	 */
	public static char[] CC_SHA224(byte[ ] data, int length, char[][] mdCC){
		throw new RuntimeException("SHA224 Unsupported");
	}
	public static int CC_SHA224_Init(CC_SHA224_CTX[ ] ctx){
		throw new RuntimeException("SHA224 Unsupported");
	}
	public static int CC_SHA224_Update(CC_SHA224_CTX  ctx, byte[ ] data, int length){
		throw new RuntimeException("SHA224 Unsupported");

	}
	public static int CC_SHA224_Final(char[][] mdFiinal, CC_SHA224_CTX ctx){
		throw new RuntimeException("SHA224 Unsupported");
	}
	/**
	 * Unlike MD2, MD4, MD5 and SHA1, no *_BLOCK_LONG constant is declared for SHA224 or the later
	 * algorithms.
	 */
	public static int CC_SHA224_DIGEST_LENGTH = 28;
	public static int CC_SHA224_BLOCK_BYTES = 64;

	public static class CC_SHA256_CTX{
		public CC_SHA256_CTX(){


		}
		public CC_SHA256_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}


	/**
	 * One-shot digest with the "SHA256" algorithm name; it returns a 32-element array, or null for
	 * null data or when the name is not found.
	 */
	public static char[] CC_SHA256(byte[ ] data, int length, char[][] mdCC){
		if(data!=null){
			try {
				MessageDigest digester = MessageDigest.getInstance("SHA256");
				digester.update(data, 0, length);
				byte[ ] digest = digester.digest(); 
				char[] md= new char[digest.length];
				for(int i = 0 ; i < digest.length; i++){
					md[i]=(char)(digest[i] & 0xFF);
				}
				mdCC[0] = md;
				return mdCC[0];
			} catch (NoSuchAlgorithmException e) {
				Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			}
		}
		return null;
	}
	/**
	 * Returns 1 and leaves ctx[0] holding a fresh SHA256 digester, reusing the existing context
	 * object when one is present; returns 0 if the lookup fails.
	 */
	public static int CC_SHA256_Init(CC_SHA256_CTX[ ] ctx){
		try {
			MessageDigest digester = MessageDigest.getInstance("SHA256"); 
			if( ctx[0] !=null){
				ctx[0].wrappedDigester = digester;
			}else{
				ctx[0]=  new CC_SHA256_CTX(digester);
			}
		} catch (NoSuchAlgorithmException e) {
			Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			return 0;
		}
		return 1;
	}
	/**
	 * Same checks as the other Update functions; the digester must already have been installed by
	 * CC_SHA256_Init.
	 */
	public static int CC_SHA256_Update(CC_SHA256_CTX  ctx, byte[ ] data, int length){
		if(ctx!=null && data!= null){
			ctx.wrappedDigester.update(data, 0, length);
		}else{
			return 0;
		}
		return 1;
	}
	/**
	 * Writes the 32-element digest to mdFiinal[0]; the digester resets afterwards.
	 */
	public static int CC_SHA256_Final(char[][] mdFiinal, CC_SHA256_CTX ctx){
		if(ctx!=null){
			byte[ ] digest =  ctx.wrappedDigester.digest();
			char[] md= new char[digest.length];
			for(int i = 0 ; i < digest.length; i++){
				md[i]=(char)(digest[i] & 0xFF);
			}
			mdFiinal[0] = md;
		}else{
			return 0;
		}
		return 1;
	}

	/**
	 * 32 bytes out, 64-byte blocks.
	 */
	public static int CC_SHA256_DIGEST_LENGTH = 32;
	public static int CC_SHA256_BLOCK_BYTES = 64;


	public static class CC_SHA384_CTX{
		public CC_SHA384_CTX(){


		}
		public CC_SHA384_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}


	/**
	 * One-shot digest with the "SHA384" algorithm name; on success the array has 48 elements.
	 */
	public static char[] CC_SHA384(byte[ ] data, int length, char[][] mdCC){
		if(data!=null){
			try {
				MessageDigest digester = MessageDigest.getInstance("SHA384");
				digester.update(data, 0, length);
				byte[ ] digest = digester.digest(); 
				char[] md= new char[digest.length];
				for(int i = 0 ; i < digest.length; i++){
					md[i]=(char)(digest[i] & 0xFF);
				}
				mdCC[0] = md;
				return mdCC[0];
			} catch (NoSuchAlgorithmException e) {
				Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			}
		}
		return null;
	}
	/**
	 * Same Init contract, using the "SHA384" digester.
	 */
	public static int CC_SHA384_Init(CC_SHA384_CTX[ ] ctx){
		try {
			MessageDigest digester = MessageDigest.getInstance("SHA384"); 
			if( ctx[0] !=null){
				ctx[0].wrappedDigester = digester;
			}else{
				ctx[0]=  new CC_SHA384_CTX(digester);
			}
		} catch (NoSuchAlgorithmException e) {
			Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			return 0;
		}
		return 1;
	}
	/**
	 * Returns 0 for a null ctx or null data, and 1 once the bytes are hashed.
	 */
	public static int CC_SHA384_Update(CC_SHA384_CTX  ctx, byte[ ] data, int length){
		if(ctx!=null && data!= null){
			ctx.wrappedDigester.update(data, 0, length);
		}else{
			return 0;
		}
		return 1;
	}
	/**
	 * Produces the 48-element SHA384 digest.
	 */
	public static int CC_SHA384_Final(char[][] mdFiinal, CC_SHA384_CTX ctx){
		if(ctx!=null){
			byte[ ] digest =  ctx.wrappedDigester.digest();
			char[] md= new char[digest.length];
			for(int i = 0 ; i < digest.length; i++){
				md[i]=(char)(digest[i] & 0xFF);
			}
			mdFiinal[0] = md;
		}else{
			return 0;
		}
		return 1;
	}

	/**
	 * SHA384 uses 128-byte blocks, twice the 64 bytes used by MD5, SHA1 and SHA256.
	 */
	public static int CC_SHA384_DIGEST_LENGTH = 48;
	public static int CC_SHA384_BLOCK_BYTES = 128;

	public static class CC_SHA512_CTX{
		public CC_SHA512_CTX(){


		}
		public CC_SHA512_CTX(MessageDigest wrappedDigester) {
			this.wrappedDigester = wrappedDigester;
		}
		public MessageDigest wrappedDigester ;
	}


	/**
	 * One-shot digest with the "SHA512" algorithm name; on success the array has 64 elements.
	 */
	public static char[] CC_SHA512(byte[ ] data, int length, char[][] mdCC){
		if(data!=null){
			try {
				MessageDigest digester = MessageDigest.getInstance("SHA512");
				digester.update(data, 0, length);
				byte[ ] digest = digester.digest(); 
				char[] md= new char[digest.length];
				for(int i = 0 ; i < digest.length; i++){
					md[i]=(char)(digest[i] & 0xFF);
				}
				mdCC[0] = md;
				return mdCC[0];
			} catch (NoSuchAlgorithmException e) {
				Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			}
		}
		return null;
	}
	/**
	 * Same Init contract, using the "SHA512" digester.
	 */
	public static int CC_SHA512_Init(CC_SHA512_CTX[ ] ctx){
		try {
			MessageDigest digester = MessageDigest.getInstance("SHA512"); 
			if( ctx[0] !=null){
				ctx[0].wrappedDigester = digester;
			}else{
				ctx[0]=  new CC_SHA512_CTX(digester);
			}
		} catch (NoSuchAlgorithmException e) {
			Log.d("Exception ", "Message :" + e.getMessage()+ "\n StackTrace: "+ Log.getStackTraceString(e));
			return 0;
		}
		return 1;
	}
	/**
	 * Returns 0 for a null ctx or null data, and 1 once the bytes are hashed.
	 */
	public static int CC_SHA512_Update(CC_SHA512_CTX  ctx, byte[ ] data, int length){
		if(ctx!=null && data!= null){
			ctx.wrappedDigester.update(data, 0, length);
		}else{
			return 0;
		}
		return 1;
	}
	/**
	 * Produces the 64-element SHA512 digest.
	 */
	public static int CC_SHA512_Final(char[][] mdFiinal, CC_SHA512_CTX ctx){
		if(ctx!=null){
			byte[ ] digest =  ctx.wrappedDigester.digest();
			char[] md= new char[digest.length];
			for(int i = 0 ; i < digest.length; i++){
				md[i]=(char)(digest[i] & 0xFF);
			}
			mdFiinal[0] = md;
		}else{
			return 0;
		}
		return 1;
	}

	/**
	 * 64 bytes out, 128-byte blocks.
	 */
	public static int CC_SHA512_DIGEST_LENGTH = 64;
	public static int CC_SHA512_BLOCK_BYTES = 128;



	/**
	 * Shared static adapter that takes single char[] and context values in place of one-element
	 * arrays. Each call stores the wrapper it builds in a field, replacing the previous one. The
	 * getters therefore report only the latest call made through sharedAdapter by anyone, so read them right
	 * after the call and before any other call reuses sharedAdapter.
	 */
	public static Adressable sharedAdapter = new Adressable() {

		// Each algorithm has three fields holding the one-element arrays built by its last Init,
		// one-shot and Final call; all start null and are overwritten on each call, with no
		// synchronization.
		CC_MD2_CTX[] ctx;
		char[][] mdCC;
		char[][] mdFinal;

		CC_MD4_CTX[] ctx4;
		char[][] md4CC;
		char[][] md4Final;

		CC_MD5_CTX[] ctx5;
		char[][] md5CC;
		char[][] md5Final;

		CC_SHA1_CTX[] ctxSHA1;
		char[][] sHA1CC;
		char[][] sHA1Final;

		CC_SHA224_CTX[] ctxSHA224;
		char[][] sHA224CC;
		char[][] sHA224Final;

		CC_SHA256_CTX[] ctxSHA256;
		char[][] sHA256CC;
		char[][] sHA256Final;

		CC_SHA384_CTX[] ctxSHA384;
		char[][] sHA384CC;
		char[][] sHA384Final;
		
		CC_SHA512_CTX[] ctxSHA512;
		char[][] sHA512CC;
		char[][] sHA512Final;

		@Override
		public char[] CC_MD2(byte[] data, int length, char[] mdCC,
				CommonDigest commonDigest) {
			// The wrapper is stored before the static call runs, so even though CC_MD2 throws,
			// getCC_MD2Array() afterwards returns the new wrapper holding the caller's array.
			return CommonDigest.CC_MD2(data, length, this.mdCC = new char[][] {mdCC});
		}

		@Override
		public int CC_MD2_Final(char[] mdFinal, CC_MD2_CTX ctx,
				CommonDigest commonDigest) {
			// Final writes into the new wrapper, not into the caller's mdFinal array, so the
			// caller's array is left as it was; for algorithms that finish, the digest is read
			// from the Final getter's element 0.
			return CommonDigest.CC_MD2_Final(this.mdFinal = new char[][] {mdFinal},ctx);
		}

		@Override
		public int CC_MD2_Init(CC_MD2_CTX ctx, CommonDigest commonDigest) {
			// The commonDigest argument is not read here or in any other method of this adapter.
			return CommonDigest.CC_MD2_Init(this.ctx = new CC_MD2_CTX[] {ctx});
		}

		@Override
		public char[] CC_MD4(byte[] data, int length, char[]mdCC, CommonDigest commonDigest) {
			// Like the MD2 methods, this records its wrapper and then propagates the exception
			// thrown by the static call.
			return CommonDigest.CC_MD4(data, length, md4CC = new char[][] {mdCC});
		}

		@Override
		public int CC_MD4_Final(char[] mdFinal, CC_MD4_CTX ctx, CommonDigest commonDigest) {
			return CommonDigest.CC_MD4_Final(md4Final = new char[][] {mdFinal}, ctx);
		}

		@Override
		public int CC_MD4_Init(CC_MD4_CTX ctx, CommonDigest commonDigest) {
			return CommonDigest.CC_MD4_Init(ctx4 = new CC_MD4_CTX[]{ctx});
		}

		@Override
		public char[] CC_MD5(byte[] data, int length, char[] mdCC, CommonDigest commonDigest) {
			// The digest is the return value and also element 0 of getCC_MD5Array(); the char[]
			// passed in stays unchanged because only the wrapper slot is replaced.
			return CommonDigest.CC_MD5(data, length, md5CC = new char[][] {mdCC});
		}

		@Override
		public int CC_MD5_Final(char[] mdFinal, CC_MD5_CTX ctx, CommonDigest commonDigest) {
			// After a return value of 1, the digest is at getCC_MD5_FinalArray()[0]; mdFinal
			// itself is not filled.
			return CommonDigest.CC_MD5_Final(md5Final = new char[][] {mdFinal}, ctx);
		}

		@Override
		public int CC_MD5_Init(CC_MD5_CTX ctx, CommonDigest commonDigest) {
			// Passing a null ctx is allowed: the static Init creates a context in the wrapper, and
			// the caller gets it only through getCC_MD5_InitArray()[0]. Passing an existing ctx
			// resets that same object.
			return CommonDigest.CC_MD5_Init(ctx5 = new CC_MD5_CTX[]{ctx});
		}

		@Override
		public char[] CC_SHA1(byte[] data, int length, char[] mdCC,
				CommonDigest commonDigest) {
			// Same pattern as CC_MD5 above; the SHA1 digest is returned and kept in sHA1CC[0].
			return CommonDigest.CC_SHA1(data, length, sHA1CC = new char[][] {mdCC});
		}

		@Override
		public int CC_SHA1_Final(char[] mdFinal, CC_SHA1_CTX ctx,
				CommonDigest commonDigest) {
			// The digest is read back through getCC_SHA1_FinalArray()[0].
			return CommonDigest.CC_SHA1_Final(sHA1Final = new char[][] {mdFinal}, ctx);
		}

		@Override
		public int CC_SHA1_Init(CC_SHA1_CTX ctx, CommonDigest commonDigest) {
			// With a null ctx, the new context is available only from getCC_SHA1_InitArray()[0].
			return CommonDigest.CC_SHA1_Init(ctxSHA1 = new CC_SHA1_CTX[] {ctx});
		}

		@Override
		public char[] CC_SHA224(byte[] data, int length, char[] mdCC,
				CommonDigest commonDigest) {
			// Records the wrapper, then propagates the exception that every SHA224 function
			// throws.
			return CommonDigest.CC_SHA224(data, length, sHA224CC = new char[][] {mdCC});
		}

		@Override
		public int CC_SHA224_Final(char[] mdFinal, CC_SHA224_CTX ctx,
				CommonDigest commonDigest) {
			return CommonDigest.CC_SHA224_Final(sHA224Final = new char[][] {mdFinal},  ctx);
		}

		@Override
		public int CC_SHA224_Init(CC_SHA224_CTX ctx, CommonDigest commonDigest) {
			return CommonDigest.CC_SHA224_Init(ctxSHA224 = new CC_SHA224_CTX[] {ctx});
		}

		@Override
		public char[] CC_SHA256(byte[] data, int length, char[] mdCC,
				CommonDigest commonDigest) {
			// The SHA256 digest is returned and also stored in sHA256CC[0].
			return CommonDigest.CC_SHA256(data, length, sHA256CC = new char[][] {mdCC});
		}

		@Override
		public int CC_SHA256_Final(char[] mdFinal, CC_SHA256_CTX ctx,
				CommonDigest commonDigest) {
			// The digest is read back through getCC_SHA256_FinalArray()[0].
			return CommonDigest.CC_SHA256_Final(sHA256Final = new char[][] {mdFinal},  ctx);
		}

		@Override
		public int CC_SHA256_Init(CC_SHA256_CTX ctx, CommonDigest commonDigest) {
			// With a null ctx, the new context is available only from getCC_SHA256_InitArray()[0].
			return CommonDigest.CC_SHA256_Init(ctxSHA256 = new CC_SHA256_CTX[] {ctx});
		}

		@Override
		public char[] CC_SHA384(byte[] data, int length, char[] mdCC,
				CommonDigest commonDigest) {
			// The SHA384 digest is returned and also stored in sHA384CC[0].
			return CommonDigest.CC_SHA384(data, length, sHA384CC = new char[][] {mdCC});
		}

		@Override
		public int CC_SHA384_Final(char[] mdFinal, CC_SHA384_CTX ctx,
				CommonDigest commonDigest) {
			// The digest is read back through getCC_SHA384_FinalArray()[0].
			return CommonDigest.CC_SHA384_Final(sHA384Final = new char[][] {mdFinal},  ctx);
		}

		@Override
		public int CC_SHA384_Init(CC_SHA384_CTX ctx, CommonDigest commonDigest) {
			// With a null ctx, the new context is available only from getCC_SHA384_InitArray()[0].
			return CommonDigest.CC_SHA384_Init(ctxSHA384 = new CC_SHA384_CTX[] {ctx});
		}
		
		@Override
		public char[] CC_SHA512(byte[] data, int length, char[] mdCC,
				CommonDigest commonDigest) {
			// The SHA512 digest is returned and also stored in sHA512CC[0].
			return CommonDigest.CC_SHA512(data, length, sHA512CC = new char[][] {mdCC});
		}

		@Override
		public int CC_SHA512_Final(char[] mdFinal, CC_SHA512_CTX ctx,
				CommonDigest commonDigest) {
			// The digest is read back through getCC_SHA512_FinalArray()[0].
			return CommonDigest.CC_SHA512_Final(sHA512Final = new char[][] {mdFinal},  ctx);
		}

		@Override
		public int CC_SHA512_Init(CC_SHA512_CTX ctx, CommonDigest commonDigest) {
			// With a null ctx, the new context is available only from getCC_SHA512_InitArray()[0].
			return CommonDigest.CC_SHA512_Init(ctxSHA512 = new CC_SHA512_CTX[] {ctx});
		}

		// Returns null until CC_MD2_Init has been called on sharedAdapter.
		@Override
		public CC_MD2_CTX[] getCC_MD2_InitArray() {
			return ctx;
		}

		// Each getter returns the stored wrapper itself rather than a copy, so writes to its
		// element are visible to later readers of the same field.
		@Override
		public char[][] getCC_MD2Array() {
			return mdCC;
		}

		@Override
		public char[][] getCC_MD2_FinalArray() {
			return mdFinal;
		}

		@Override
		public CC_MD4_CTX[] getCC_MD4_InitArray() {
			return ctx4;
		}

		@Override
		public char[][] getCC_MD4Array() {
			return md4CC;
		}

		@Override
		public char[][] getCC_MD4_FinalArray() {
			return md4Final;
		}

		@Override
		public CC_MD5_CTX[] getCC_MD5_InitArray() {
			return ctx5;
		}

		@Override
		public char[][] getCC_MD5Array() {
			return md5CC;
		}

		@Override
		public char[][] getCC_MD5_FinalArray() {
			return md5Final;
		}

		@Override
		public CC_SHA1_CTX[] getCC_SHA1_InitArray() {
			return ctxSHA1;
		}

		@Override
		public char[][] getCC_SHA1Array() {
			return sHA1CC;
		}

		@Override
		public char[][] getCC_SHA1_FinalArray() {
			return sHA1Final;
		}

		@Override
		public CC_SHA224_CTX[] getCC_SHA224_InitArray() {
			return ctxSHA224;
		}

		@Override
		public char[][] getCC_SHA224Array() {
			return sHA224CC;
		}

		@Override
		public char[][] getCC_SHA224_FinalArray() {
			return sHA224Final;
		}

		@Override
		public CC_SHA256_CTX[] getCC_SHA256_InitArray() {
			return ctxSHA256;
		}

		@Override
		public char[][] getCC_SHA256Array() {
			return sHA256CC;
		}

		@Override
		public char[][] getCC_SHA256_FinalArray() {
			return sHA256Final;
		}

		@Override
		public CC_SHA384_CTX[] getCC_SHA384_InitArray() {
			return ctxSHA384;
		}

		@Override
		public char[][] getCC_SHA384Array() {
			return sHA384CC;
		}

		@Override
		public char[][] getCC_SHA384_FinalArray() {
			return sHA384Final;
		}
		
		
		@Override
		public CC_SHA512_CTX[] getCC_SHA512_InitArray() {
			return ctxSHA512;
		}

		@Override
		public char[][] getCC_SHA512Array() {
			return sHA512CC;
		}

		@Override
		public char[][] getCC_SHA512_FinalArray() {
			return sHA512Final;
		}

	};
	
	/**
	 * Interface of the shared adapter, sharedAdapter. In it, each getter returns the one-element wrapper built
	 * by the most recent matching call, or null if that call was never made.
	 */
	public interface Adressable{
		/**
		 * The get*_InitArray, get*Array and get*_FinalArray getters pair with the Init, one-shot
		 * and Final methods declared below, in that order.
		 */
		public CC_MD2_CTX[] getCC_MD2_InitArray();
		public char[][] getCC_MD2Array();
		public char[][] getCC_MD2_FinalArray();
		public CC_MD4_CTX[] getCC_MD4_InitArray();
		public char[][] getCC_MD4Array();
		public char[][] getCC_MD4_FinalArray();
		public CC_MD5_CTX[] getCC_MD5_InitArray();
		public char[][] getCC_MD5Array();
		public char[][] getCC_MD5_FinalArray();
		public CC_SHA1_CTX[] getCC_SHA1_InitArray();
		public char[][] getCC_SHA1Array();
		public char[][] getCC_SHA1_FinalArray();
		public CC_SHA224_CTX[] getCC_SHA224_InitArray();
		public char[][] getCC_SHA224Array();
		public char[][] getCC_SHA224_FinalArray();
		public CC_SHA256_CTX[] getCC_SHA256_InitArray();
		public char[][] getCC_SHA256Array();
		public char[][] getCC_SHA256_FinalArray();
		public CC_SHA384_CTX[] getCC_SHA384_InitArray();
		public char[][] getCC_SHA384Array();
		public char[][] getCC_SHA384_FinalArray();
		public CC_SHA512_CTX[] getCC_SHA512_InitArray();
		public char[][] getCC_SHA512Array();
		public char[][] getCC_SHA512_FinalArray();
		/**
		 * Each method mirrors the static function of the same name but takes the out-value or
		 * context directly instead of inside a one-element array.
		 */
		public char[] CC_MD2(byte[] data, int length, char[] mdCC ,CommonDigest commonDigest);
		public int CC_MD2_Final(char[] mdFinal, CC_MD2_CTX ctx, CommonDigest commonDigest);
		public int CC_MD2_Init(CC_MD2_CTX ctx, CommonDigest commonDigest);
		public char[] CC_MD4(byte[] data, int length, char[]mdCC,CommonDigest commonDigest);
		public int CC_MD4_Final(char[] mdFinal, CC_MD4_CTX ctx, CommonDigest commonDigest);
		public int CC_MD4_Init(CC_MD4_CTX ctx, CommonDigest commonDigest);
		public char[] CC_MD5(byte[] data, int length, char[] mdCC, CommonDigest commonDigest);
		public int CC_MD5_Final(char[] mdFinal, CC_MD5_CTX ctx, CommonDigest commonDigest);
		public int CC_MD5_Init(CC_MD5_CTX ctx, CommonDigest commonDigest);
		public char[] CC_SHA1(byte[] data, int length, char[] mdCC ,CommonDigest commonDigest);
		public int CC_SHA1_Final(char[] mdFinal, CC_SHA1_CTX ctx, CommonDigest commonDigest);
		public int CC_SHA1_Init(CC_SHA1_CTX ctx, CommonDigest commonDigest);
		public char[] CC_SHA224(byte[] data, int length, char[] mdCC, CommonDigest commonDigest);
		public int CC_SHA224_Final(char[] mdFinal, CC_SHA224_CTX ctx, CommonDigest commonDigest);
		public int CC_SHA224_Init(CC_SHA224_CTX ctx,CommonDigest commonDigest);
		public char[] CC_SHA256(byte[] data, int length, char[] mdCC, CommonDigest commonDigest);
		public int CC_SHA256_Final(char[] mdFinal, CC_SHA256_CTX ctx, CommonDigest commonDigest);
		public int CC_SHA256_Init(CC_SHA256_CTX ctx,CommonDigest commonDigest);
		public char[] CC_SHA384(byte[] data, int length, char[] mdCC, CommonDigest commonDigest);
		public int CC_SHA384_Final(char[] mdFinal, CC_SHA384_CTX ctx, CommonDigest commonDigest);
		public int CC_SHA384_Init(CC_SHA384_CTX ctx,CommonDigest commonDigest);
		public char[] CC_SHA512(byte[] data, int length, char[] mdCC, CommonDigest commonDigest);
		public int CC_SHA512_Final(char[] mdFinal, CC_SHA512_CTX ctx,CommonDigest commonDigest );
		public int CC_SHA512_Init(CC_SHA512_CTX ctx,CommonDigest commonDigest);
	}

	
}
