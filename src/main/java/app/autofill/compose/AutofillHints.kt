/*
 * Carries autofill hint strings in a set, so duplicate hints collapse into one, and implements
 * c_2.
 */
package app.autofill.compose

import androidx.compose.ui.autofill.c_2

class AutofillHints(val hints: Set<String>) : c_2
