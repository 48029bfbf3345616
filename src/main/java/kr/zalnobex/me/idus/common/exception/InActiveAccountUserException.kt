package kr.zalnobex.me.idus.common.exception

/**
 * 사용자 휴면 계정
 */
class InActiveAccountUserException(message: String, cause: Throwable) : AppException(message, cause)
