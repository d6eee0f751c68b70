/*
 * Wraps another SSLSocketFactory. Cipher suite queries are passed straight through. Every
 * createSocket overload lets the delegate build the socket, then runs it through enableTls12
 * before returning it.
 */
package net.dravevio.android.core.network

import java.net.InetAddress
import java.net.Socket

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Wraps a socket factory so that every socket it creates has TLS 1.2 enabled.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * Layers TLS over the existing socket s, and autoClose is passed on to the delegate unchanged.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTls12(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableTls12(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enableTls12(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableTls12(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * Replaces the socket's enabled protocol list with TLSv1.2 alone, so any other protocol the
     * delegate had enabled is turned off. Sockets that are not SSLSocket are returned untouched.
     */
    private fun enableTls12(socket: Socket): Socket = socket.apply {
        if (this is SSLSocket) enabledProtocols = arrayOf("TLSv1.2")
    }
}
