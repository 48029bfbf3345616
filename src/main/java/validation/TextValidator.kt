package validation

import android.util.Patterns

/** Checks of the e-mail and password fields of the sign-up and account screens. */
object TextValidator {
    /** A password needs an ASCII letter, a digit, a non-word character and eight or more characters. */
    private val passwordRegex = Regex("(?=.*[a-zA-Z])(?=.*\\d)(?=.*[^\\w]).{8,}\$")

    fun isValidEmail(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidPassword(password: String?): Boolean = password != null && passwordRegex.containsMatchIn(password)

    /** True when the confirmation [check] equals [password]; a null [check] never matches. */
    fun isSamePassword(password: String?, check: String?): Boolean = check != null && password == check
}
