package kr.zalnobex.me.idus.common.exception

/**
 * 비밀번호 불일치 에러
 */
class PasswordMisMatchException(message: String, cause: Throwable) : AppException(message, cause)
