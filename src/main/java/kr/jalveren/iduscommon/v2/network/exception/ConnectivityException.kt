/*
 * An IOException that carries only a message, so it is caught wherever I/O failures are.
 */
package kr.jalveren.iduscommon.v2.network.exception

import java.io.IOException

class ConnectivityException(message: String) : IOException(message)
