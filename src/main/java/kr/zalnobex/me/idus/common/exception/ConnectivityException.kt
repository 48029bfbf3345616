package kr.zalnobex.me.idus.common.exception

import java.io.IOException

/**
 * 네트워크 예외처리 시
 */
class ConnectivityException(message: String) : IOException(message)
