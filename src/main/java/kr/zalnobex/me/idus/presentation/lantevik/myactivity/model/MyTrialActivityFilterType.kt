/*
 * Lists filter choices for trial activity, each with a string value; fromValue matches that value
 * ignoring case, so "applied" gives APPLIED and unknown text gives null.
 */
package kr.zalnobex.me.idus.presentation.lantevik.myactivity.model

enum class MyTrialActivityFilterType(
    val value: String,
) {
    ALL(value = "ALL"),
    APPLIED(value = "APPLIED"),
    SELECTED(value = "SELECTED"),
    NOT_SELECTED(value = "NOT_SELECTED"),
    ;

    companion object {
        fun fromValue(value: String): MyTrialActivityFilterType? {
            return entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
