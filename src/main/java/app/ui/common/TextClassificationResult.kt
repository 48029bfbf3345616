/*
 * Pairs the classified text and its selected range with the platform TextClassification.
 */
package app.ui.common

import android.view.textclassifier.TextClassification
import androidx.compose.ui.text.TextRange

data class TextClassificationResult(
    val text: CharSequence,
    val selection: TextRange,
    val textClassification: TextClassification,
)
