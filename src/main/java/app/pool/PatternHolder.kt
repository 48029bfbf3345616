package app.pool

import android.util.Patterns
import java.util.regex.Pattern

/** Holds the e-mail address pattern that sign-up and log-in check input against. */
object PatternHolder {
    val pattern: Pattern = Patterns.EMAIL_ADDRESS
}
