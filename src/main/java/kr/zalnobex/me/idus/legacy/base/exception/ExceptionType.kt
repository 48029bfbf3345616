/*
 * Lists six named exception kinds plus an UNKNOWN constant.
 */
package kr.zalnobex.me.idus.legacy.base.exception

enum class ExceptionType {
    ExceedsCouponLimitedException,
    ApiCellphoneAuthExpire,
    IsNotFoundUserInfoException,
    DuplicateCellphoneException,
    DuplicateEmailException,
    CouponIssuanceIdentityVerificationRequiredException,
    UNKNOWN
}
