// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served by
// Maven Central): instrument() hands back the connection it is given and openStream() opens the URL, unmeasured (no performance
// data is collected here).
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL
import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): Any = connection

    @JvmStatic
    fun openStream(url: URL): InputStream = url.openStream()
}
