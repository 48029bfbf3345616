/*
 * Acts as an SSLSocketFactory that hands every socket creation to a default TLS context's factory.
 * The resulting socket is limited to TLS 1.1 and 1.2. Cipher suite queries pass straight through.
 */
package com.kakao.ad.cache

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

object TlsSocketFactory: SSLSocketFactory() {
    /**
     * Null arguments make the context use the platform's default key managers, trust managers and
     * random source.
     */
    private val socketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    // Restricts SSL sockets to TLS 1.1 and TLS 1.2
    private fun enableTls(socket: Socket?): Socket? {
        (socket as? SSLSocket)?.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
        // A null or non-SSL socket from the delegate passes through unchanged; a protocol the
        // platform lacks makes the assignment above throw IllegalArgumentException.
        return socket
    }

    override fun createSocket(): Socket? = enableTls(socketFactory.createSocket())
    override fun getDefaultCipherSuites(): Array<String> = socketFactory.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = socketFactory.supportedCipherSuites
    /**
     * This layers TLS over an already connected socket, and autoClose decides whether closing the
     * TLS socket also closes the underlying one.
     */
    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket? = enableTls(socketFactory.createSocket(socket, host, port, autoClose))
    override fun createSocket(host: String, port: Int): Socket? = enableTls(socketFactory.createSocket(host, port))
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? = enableTls(socketFactory.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress, port: Int): Socket? = enableTls(socketFactory.createSocket(host, port))
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? =  enableTls(socketFactory.createSocket(address, port, localAddress, localPort))
}
