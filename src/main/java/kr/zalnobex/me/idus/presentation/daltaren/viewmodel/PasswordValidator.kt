/*
 * Checks a password and its confirmation entry, and throws ValidationExceptionWithPassword with a
 * message from ValidStringProvider on the first rule that fails. Returning normally means every
 * rule passed.
 */
package kr.zalnobex.me.idus.presentation.daltaren.viewmodel

import kr.zalnobex.me.idus.common.exception.ValidationExceptionWithPassword
import kr.zalnobex.me.idus.common.util.IDusCommonUtil

class PasswordValidator(val validStringProvider: ValidStringProvider) {

    @Throws(ValidationExceptionWithPassword::class)
    fun validate(password: String, passwordCheck: String) {
        // Requires a letter, a digit, a character outside [A-Za-z0-9_] and at least eight
        // characters, so "abc12345!" passes and "abcdefgh" fails.
        val isValidatedPassword = Regex("(?=.*[a-zA-Z])(?=.*\\d)(?=.*[^\\w]).{8,}\$").containsMatchIn(passwordCheck)
        when {
            IDusCommonUtil.isEmptyValue(password) -> {
                throw ValidationExceptionWithPassword(
                        validStringProvider.messageFor(ValidStringProvider.Valid.EMPTY_PASSWORD),
                        Throwable("EMPTY_PASSWORD")
                )
            }
            // Emptiness is checked first, then mismatch, and the pattern runs last, when both
            // entries are equal, so testing passwordCheck is the same as testing password.
            passwordCheck != password -> {
                throw ValidationExceptionWithPassword(
                        validStringProvider.messageFor(ValidStringProvider.Valid.NOT_CONFRIRMED_PASSWORD),
                        Throwable("NOT_CONFRIRMED_PASSWORD")
                )
            }
            isValidatedPassword.not() -> {
                throw ValidationExceptionWithPassword(
                        validStringProvider.messageFor(ValidStringProvider.Valid.NOT_VALIDED_PASSWORD),
                        Throwable("NOT_VALIDED_PASSWORD")
                )
            }
        }
    }
}
