/*
 * Holds one key and its value as a pair of strings.
 */
package app.labelvalue

class LabelValue(
    val key: String,
    val value: String
)
