/*
 * Adds nothing to AppException; its only constructor needs a cause.
 */
package kr.jalveren.iduscommon.v2.api.exception

class UnsubscribedUserException(message: String, cause: Throwable) :
    AppException(message, cause)
