/*
 * AppException subtype with no added state; both message and cause are required.
 */
package kr.jalveren.iduscommon.v2.api.exception

class InActiveAccountUserException(message: String, cause: Throwable) :
    AppException(message, cause)
