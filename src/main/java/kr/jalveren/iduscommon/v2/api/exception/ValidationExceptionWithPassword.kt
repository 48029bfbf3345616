/*
 * Distinct AppException type; its one constructor takes a message and a cause.
 */
package kr.jalveren.iduscommon.v2.api.exception

class ValidationExceptionWithPassword(message: String, cause: Throwable) :
    AppException(message, cause)
