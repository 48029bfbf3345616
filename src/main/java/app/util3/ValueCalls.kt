package app.util3

import androidx.databinding.ObservableBoolean

/*
 * The same helpers as the extensions in AnalyticsValues.kt and ObservableExtensions.kt, in the
 * plain-call form that callers also use: toBooleanOrFalse(flag), setTrue(field), setFalse(field).
 */

/** [value], or false when it is null. */
fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false

fun setTrue(field: ObservableBoolean) = field.setTrue()

fun setFalse(field: ObservableBoolean) = field.setFalse()
