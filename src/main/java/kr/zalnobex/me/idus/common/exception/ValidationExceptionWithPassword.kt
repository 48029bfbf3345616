package kr.zalnobex.me.idus.common.exception

/**
 * 회원가입 입력 실패 (비밀번호 확인을 위해)
 */
class ValidationExceptionWithPassword(message: String, cause: Throwable) : AppException(message, cause)
