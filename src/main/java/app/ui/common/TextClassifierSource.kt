/*
 * Suspending classification calls that take text and a Long selection; only classifyText has a
 * typed (TextRange) result.
 */
package app.ui.common

import androidx.compose.ui.text.TextRange

interface TextClassifierSource {
    suspend fun fetchTextClassification(text: String, selection: Long): Any?

    suspend fun classifyText(text: CharSequence, selection: Long): TextRange

    suspend fun fetchSuggestions(text: String, selection: Long): Any?
}
