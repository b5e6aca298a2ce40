package com.gallaren.java.ios.include;

public class socket {

	public static final byte AF_INET = 2;	// IPv4
	public static final byte AF_INET6 = 30;	// IPv6
	
	/**
	 * Generic address record; sockaddr_in extends it with the IPv4 fields.
	 */
	public static class sockaddr
	{
		public int sa_family;	// address family
		public int sa_len;		// total length
		public char [] sa_data;	// protocol-specific
	}
}
