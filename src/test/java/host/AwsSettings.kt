package host

import com.amazonaws.SDKGlobalConfiguration
import com.amazonaws.internal.keyvaluestore.AWSKeyValueStore
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import java.io.File
import java.net.InetAddress
import java.net.Socket
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import server.ApiServer

/**
 * The host's settings that point the app's AWS SDK (the served aws-android-sdk-core: the Cognito identity that the
 * Kinesis recorder's set-up asks for) at the stand-in server, as `app.server.url` points the app's own hosts at it.
 * Both are the SDK's and the JVM's own settings, made for the run:
 * - the SDK's regions file override (system property [SDKGlobalConfiguration.REGIONS_FILE_OVERRIDE_SYSTEM_PROPERTY]):
 *   a regions file whose region of the app ([Regions.AP_NORTHEAST_2]) has Cognito Identity at the stand-in's TLS
 *   address (the SDK's clients speak HTTPS only: [ApiServer.secureUrl]);
 * - the JVM's trust store (`javax.net.ssl.trustStore`): the stand-in's certificate, made for the run. A JVM that made
 *   its default TLS context before (an earlier test's app) reads that setting no more, so the default socket factory
 *   of URL connections is made again from it, at its first use (by then a test sandbox has put in the provider that
 *   the stand-in's TLS uses too).
 */
object AwsSettings {

    /** The region whose endpoints the app's AWS clients take (KinesisRecorderInitTask). */
    private val REGION = Regions.AP_NORTHEAST_2

    /** The JVM's default socket factory of URL connections before [pointAt], given back by [clear]. */
    private var previousFactory: SSLSocketFactory? = null

    fun pointAt(server: ApiServer) {
        val secure = URI(server.secureUrl())
        val regions = File.createTempFile("stand-in-regions", ".xml").apply { deleteOnExit() }
        regions.writeText(
            """<?xml version="1.0" encoding="UTF-8"?>
            |<XmlFile>
            |  <Regions>
            |    <Region>
            |      <Name>${REGION.getName()}</Name>
            |      <Domain>amazonaws.com</Domain>
            |      <Endpoint>
            |        <ServiceName>cognito-identity</ServiceName>
            |        <Http>false</Http>
            |        <Https>true</Https>
            |        <Hostname>${secure.host}:${secure.port}/cognito-identity</Hostname>
            |      </Endpoint>
            |    </Region>
            |  </Regions>
            |</XmlFile>
            |""".trimMargin()
        )
        System.setProperty(SDKGlobalConfiguration.REGIONS_FILE_OVERRIDE_SYSTEM_PROPERTY, regions.path)
        // The SDK reads the regions once; its init reads them again (a JVM that ran earlier tests may hold the defaults).
        RegionUtils.init()
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString())
        System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword())
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(TrustStoreSocketFactory())
    }

    /**
     * Drops the settings, the regions the SDK read from them and the identity it keeps in memory for the JVM (its key
     * value store's cache outlives an app: a later test's app would take that identity without asking Cognito).
     */
    fun clear() {
        System.clearProperty(SDKGlobalConfiguration.REGIONS_FILE_OVERRIDE_SYSTEM_PROPERTY)
        RegionUtils.init()
        (AWSKeyValueStore::class.java.getDeclaredField("cacheFactory").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
        System.clearProperty("javax.net.ssl.trustStoreType")
        previousFactory?.let { HttpsURLConnection.setDefaultSSLSocketFactory(it) }
    }

    /** The TLS socket factory of a context that trusts the trust store setting's certificates, made at its first use. */
    private class TrustStoreSocketFactory : SSLSocketFactory() {
        private val factory: SSLSocketFactory by lazy {
            val store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType"))
            val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
            File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { store.load(it, password) }
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
            SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory
        }

        override fun getDefaultCipherSuites(): Array<String> = factory.defaultCipherSuites
        override fun getSupportedCipherSuites(): Array<String> = factory.supportedCipherSuites
        override fun createSocket(): Socket = factory.createSocket()
        override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket = factory.createSocket(s, host, port, autoClose)
        override fun createSocket(host: String, port: Int): Socket = factory.createSocket(host, port)
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            factory.createSocket(host, port, localHost, localPort)
        override fun createSocket(host: InetAddress, port: Int): Socket = factory.createSocket(host, port)
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            factory.createSocket(address, port, localAddress, localPort)
    }
}
