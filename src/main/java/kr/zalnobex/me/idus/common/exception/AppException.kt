/*
 * Base exception for app errors, made from a message and an optional cause.
 */
package kr.zalnobex.me.idus.common.exception

/**
 * App 내부에서 사용하는 exception
 */
open class AppException : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
