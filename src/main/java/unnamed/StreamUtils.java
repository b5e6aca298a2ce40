/*
 * Byte stream helpers; readAllBytes drains an InputStream to its end and returns the bytes it
 * read.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

	public StreamUtils() {
	}

	public static void copyStream(InputStream is, OutputStream os)
		throws IOException
	{

	}

	public static void readInto(InputStream inputStream, byte[] bytes) throws IOException {

	}

	public static void writeToFile(String filename, FileOutputStream outputStream, String outputString) throws IOException {

	}

	public static void writeBytes(byte[] bytes, OutputStream os)
		throws IOException {

	}

	public static byte[] readAllBytes(InputStream iStream)
		throws IOException {
		ByteArrayOutputStream oStream = new ByteArrayOutputStream();

		byte[] buffer = new byte[4130];
		int read = 0;
		// read bytes from the inputStream and store them in buffer
		while ((read = iStream.read(buffer, 0, buffer.length)) != -1) {
			// write bytes from the buffer into output stream
			oStream.write(buffer, 0, read);
		}

		// Flushing a ByteArrayOutputStream does nothing; toByteArray returns a copy of every byte
		// written so far.
		oStream.flush();
		return oStream.toByteArray();
	}

	public static String readString(InputStream iStream) {
		return null;
	}

	public static void drain(InputStream inputStream) throws IOException {

	}
}
