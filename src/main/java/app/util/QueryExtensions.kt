package app.util

import androidx.databinding.ObservableBoolean

/** Appends [query] to this url as a further query part: after `?` for the first one, else after `&`. */
fun String.appendQuery(query: String): String = if (contains('?')) "$this&$query" else "$this?$query"

/** Sets the flag to true (a shown loading indicator, a selected state). */
fun ObservableBoolean.turnOn() = set(true)
