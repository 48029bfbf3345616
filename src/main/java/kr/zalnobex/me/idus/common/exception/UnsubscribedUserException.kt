package kr.zalnobex.me.idus.common.exception

/**
 * 사용자 회원 탈퇴
 */
class UnsubscribedUserException(message: String, cause: Throwable) : AppException(message, cause)
