/*
 * Lists named exception kinds, with UNKNOWN as the catch-all entry.
 */
package kr.jalveren.iduscommon.improvement.api.exception

enum class ExceptionType {
    ExceedsCouponLimitedException,
    ApiCellphoneAuthExpire,
    IsNotFoundUserInfoException,
    DuplicateCellphoneException,
    DuplicateEmailException,
    UNKNOWN;
}
