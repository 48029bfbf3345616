/*
 * Wraps another SSLSocketFactory. Cipher suite queries are forwarded to it unchanged. Each
 * createSocket overload asks the delegate for a socket and then runs enableTls on it before
 * returning it, so every socket from this factory gets the same protocol list.
 */
package sse.stream;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class Tls12SocketFactory extends SSLSocketFactory {

	/**
	 * No constructor sets this field. It must be assigned before any call, because each method
	 * dereferences it.
	 */
	public SSLSocketFactory delegate;

	@Override
	public String[] getDefaultCipherSuites () {
		return this.delegate.getDefaultCipherSuites ();
	}

	@Override
	public String[] getSupportedCipherSuites () {
		return this.delegate.getSupportedCipherSuites ();
	}

	@Override
	public Socket createSocket ( final Socket s, final String host, final int port, final boolean autoClose ) throws IOException {
		final Socket socket = this.delegate.createSocket ( s, host, port, autoClose );
		enableTls ( socket );
		return socket;
	}

	@Override
	public Socket createSocket ( final String host, final int port ) throws IOException {
		final Socket socket = this.delegate.createSocket ( host, port );
		enableTls ( socket );
		return socket;
	}

	@Override
	public Socket createSocket ( final String host, final int port, final InetAddress localHost, final int localPort ) throws IOException {
		final Socket socket = this.delegate.createSocket (
			host, port, localHost, localPort
		);
		enableTls ( socket );
		return socket;
	}

	@Override
	public Socket createSocket ( final InetAddress host, final int port ) throws IOException {
		final Socket socket = this.delegate.createSocket (
			host, port
		);
		enableTls ( socket );
		return socket;
	}

	@Override
	public Socket createSocket ( final InetAddress address, final int port, final InetAddress localAddress, final int localPort ) throws IOException {
		final Socket socket = this.delegate.createSocket ( address, port, localAddress, localPort );
		enableTls ( socket );
		return socket;
	}

	public static void enableTls ( final Socket socket ) {
		// Sockets that are not SSLSocket are returned untouched.
		if ( socket != null && ( socket instanceof SSLSocket ) ) {
			final SSLSocket sslSocket = (SSLSocket) socket;
			// Enables only those of TLSv1.2, TLSv1.1 and TLSv1 that the socket supports, newest
			// first. For example, if the socket supports TLSv1, TLSv1.2 and TLSv1.3, the enabled
			// list becomes [TLSv1.2, TLSv1] and TLSv1.3 is left out.
			final List < String > supportedProtocols = Arrays.asList ( sslSocket.getSupportedProtocols () );
			final List < String > enabledProtocols = new ArrayList <> ();
			if ( supportedProtocols.contains ( "TLSv1.2" ) ) {
				enabledProtocols.add ( "TLSv1.2" );
			}
			if ( supportedProtocols.contains ( "TLSv1.1" ) ) {
				enabledProtocols.add ( "TLSv1.1" );
			}
			if ( supportedProtocols.contains ( "TLSv1" ) ) {
				enabledProtocols.add ( "TLSv1" );
			}

			// When none of the three is supported, the socket keeps its existing enabled
			// protocols.
			if ( enabledProtocols.size () > 0 ) {
				sslSocket.setEnabledProtocols ( enabledProtocols.toArray ( new String[ enabledProtocols.size () ] ) );
			}
		}
	}
}
