package y8

import app.util3.orFalse
import app.util3.toYesNo

/**
 * Null-safe readings of a nullable flag: a missing value counts as false or as true.
 */
object BooleanExt {
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value.orFalse()

    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true

    /** Whether the flag is set: a missing value counts as false. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** "Y" or "N" as the logs write a flag (see app.util3.toYesNo). */
    @JvmStatic
    fun toYn(value: Boolean?): String = value.toYesNo()
}
