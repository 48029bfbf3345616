/*
 * Carries only a message and a cause; callers tell it apart by class.
 */
package kr.jalveren.iduscommon.v2.api.exception

class PasswordMisMatchException(message: String, cause: Throwable) :
    AppException(message, cause)
