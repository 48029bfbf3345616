/*
 * Stand-in for the app's API server, its TLS part: the AWS SDK's clients (Cognito Identity, which the app's
 * Kinesis recorder set-up asks for the device's identity) speak HTTPS only, so the server serves its routes over
 * TLS too (ApiServer.secureUrl). The certificate is made for the run, not kept in the tree: at first use the JDK's
 * keytool makes a key pair with a self-signed certificate for the address the server listens on (a temporary
 * folder, one per JVM), and trustStore() names a trust store holding just that certificate, which the client side
 * hands to the JVM as its trust store setting (javax.net.ssl.trustStore).
 * Plain Java, so the server needs no library on its class path.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

final class Tls {

    /** System properties that keep the folder and password for the whole JVM (each test sandbox loads this class anew). */
    static final String FOLDER_PROPERTY = "app.server.tls.folder";
    static final String PASSWORD_PROPERTY = "app.server.tls.password";
    private static final String ALIAS = "stand-in";

    private Tls() {
    }

    /** The folder with the key store (server.p12) and trust store (trust.p12) for [host], made on first use. */
    static synchronized Path folder(String host) throws IOException {
        String named = System.getProperty(FOLDER_PROPERTY);
        if (named != null && Files.isRegularFile(Paths.get(named, "trust.p12"))) return Paths.get(named);
        Path dir = Files.createTempDirectory("stand-in-tls");
        dir.toFile().deleteOnExit();
        byte[] secret = new byte[18];
        new SecureRandom().nextBytes(secret);
        String password = Base64.getUrlEncoder().withoutPadding().encodeToString(secret);
        Path keyStore = dir.resolve("server.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        // A literal address goes into the certificate as an IP name, any other host as a DNS name.
        String san = host.matches("[0-9.]+|.*:.*") ? "ip:" + host : "dns:" + host;
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=" + host, "-ext", "SAN=" + san, "-storetype", "PKCS12",
                "-keystore", keyStore.toString(), "-storepass", password, "-keypass", password)
                .redirectErrorStream(true).start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes());
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool was interrupted", e);
        }
        try {
            KeyStore keys = load(keyStore, password);
            Certificate certificate = keys.getCertificate(ALIAS);
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry(ALIAS, certificate);
            try (OutputStream o = Files.newOutputStream(dir.resolve("trust.p12"))) {
                trust.store(o, password.toCharArray());
            }
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot make the trust store", e);
        }
        keyStore.toFile().deleteOnExit();
        dir.resolve("trust.p12").toFile().deleteOnExit();
        System.setProperty(PASSWORD_PROPERTY, password);
        System.setProperty(FOLDER_PROPERTY, dir.toString());
        return dir;
    }

    /**
     * The server side: a TLS context that presents the certificate made for [host]. The provider is chosen at the
     * first connection, not now: a test sandbox puts Conscrypt first only once the app is set up, and the JDK's own
     * TLS cannot take Conscrypt's elliptic-curve parameters, so the server must use the provider that the clients use.
     */
    static SSLContext serverContext(String host) throws IOException {
        folder(host);
        return new SSLContext(new FirstConnectionSpi(host), null, "TLS") {
        };
    }

    /** The TLS context of the JVM's first TLS provider, with the key made for [host]. */
    private static SSLContext providerContext(String host) throws IOException {
        Path dir = folder(host);
        String password = System.getProperty(PASSWORD_PROPERTY);
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(load(dir.resolve("server.p12"), password), password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot set up TLS", e);
        }
    }

    /** Hands every call to the context of the JVM's first TLS provider, made at the first call. */
    private static final class FirstConnectionSpi extends SSLContextSpi {
        private final String host;
        private SSLContext context;

        FirstConnectionSpi(String host) {
            this.host = host;
        }

        private synchronized SSLContext context() {
            if (context == null) {
                try {
                    context = providerContext(host);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return context;
        }

        @Override
        protected void engineInit(KeyManager[] keys, TrustManager[] trust, SecureRandom random) {
            // Made with the run's key at the first call.
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            return context().getSocketFactory();
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return context().getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return context().createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String peerHost, int port) {
            return context().createSSLEngine(peerHost, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return context().getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return context().getClientSessionContext();
        }

        @Override
        protected SSLParameters engineGetDefaultSSLParameters() {
            return context().getDefaultSSLParameters();
        }

        @Override
        protected SSLParameters engineGetSupportedSSLParameters() {
            return context().getSupportedSSLParameters();
        }
    }

    /** The trust store (PKCS12) that holds the certificate the server presents. */
    static Path trustStore(String host) throws IOException {
        return folder(host).resolve("trust.p12");
    }

    /** The trust store's password. */
    static String password() {
        return System.getProperty(PASSWORD_PROPERTY);
    }

    private static KeyStore load(Path file, String password) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            store.load(in, password.toCharArray());
        }
        return store;
    }
}
