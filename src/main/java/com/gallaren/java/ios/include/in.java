/*
 * C-style IPv4 socket address records. sockaddr_in is built from an InetSocketAddress by copying
 * its port and raw address bytes; the constructor leaves sin_len, sin_family and sin_zero at 0 or
 * null.
 */
package com.gallaren.java.ios.include;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class in {

	public static class in_addr
	{
		/**
		 * Package-private; holds the four bytes Inet4Address.getAddress returns.
		 */
		byte[] s_addr;
	}
	
	public static class sockaddr_in extends socket.sockaddr {
        public sockaddr_in(InetSocketAddress ipEndPoint) {
            // Stored as the plain int, e.g. 8080, with no byte swapping.
            sin_port = ipEndPoint.getPort();

            // Only IPv4 addresses are accepted; their raw bytes are stored in network order.
            InetAddress address = ipEndPoint.getAddress();
            if (address instanceof Inet4Address) {
                sin_addr = new in_addr();
                sin_addr.s_addr = address.getAddress();
            } else {
                throw new IllegalArgumentException("address must be a valid " + "IPv4" + " address!");
            }
        }

        public int sin_len;
        public int sin_family;
        public int sin_port;
        public in_addr sin_addr;
        public char [] sin_zero;
	}
}
