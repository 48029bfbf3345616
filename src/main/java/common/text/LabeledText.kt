/*
 * Holds a piece of text together with a label and an enabled flag.
 */
package common.text

class LabeledText(
    val text: CharSequence,
    val label: String,
    val enabled: Boolean,
)
