package kr.jalveren.iduscommon.v2.api.exception

/**
 * App 내에서 발생하는 핵심 비즈니스 로직의 예외를 정의함
 */
open class AppException : Exception {
    /**
     * Base for business-logic errors, so callers can catch all of them in one place.
     */
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
