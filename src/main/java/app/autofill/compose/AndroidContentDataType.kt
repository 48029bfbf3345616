/*
 * Wraps an integer autofill type as an inline value class that implements b_2.
 */
package app.autofill.compose

import androidx.compose.ui.autofill.b_2

@JvmInline
value class AndroidContentDataType(
    val androidAutofillType: Int,
) : b_2
