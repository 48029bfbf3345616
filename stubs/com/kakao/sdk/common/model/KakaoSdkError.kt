// Stand-in for the Kakao SDK's error types (com.kakao.sdk:v2-common, not served by Maven Central):
// the errors the sign-in stand-in reports and the fields the app's error handling reads.
package com.kakao.sdk.common.model

/** Base of the SDK's errors. */
sealed class KakaoSdkError(message: String? = null) : RuntimeException(message)

/** An error on the device side, for example the user cancelling the sign-in. */
class ClientError(val reason: ClientErrorCause, message: String? = reason.name) : KakaoSdkError(message)

enum class ClientErrorCause {
    Cancelled,
    IllegalArgument,
    IllegalState,
    BadParameter,
    TokenNotFound,
    NotSupported,
    NotFound,
    Unknown,
}

/** An error answered by the authorization server. */
class AuthError(val statusCode: Int, val reason: AuthErrorCause, message: String? = reason.name) : KakaoSdkError(message)

enum class AuthErrorCause {
    InvalidRequest,
    InvalidClient,
    InvalidGrant,
    Unauthorized,
    AccessDenied,
    ServerError,
    Misconfigured,
    Unknown,
}

/** An error answered by an API. */
class ApiError(val statusCode: Int, val reason: ApiErrorCause, message: String? = reason.name) : KakaoSdkError(message)

enum class ApiErrorCause(val errorCode: Int) {
    InternalError(-1),
    IllegalParams(-2),
    InvalidToken(-401),
    InsufficientScope(-402),
    Unknown(-9999),
}
