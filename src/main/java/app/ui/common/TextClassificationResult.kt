package app.ui.common

import android.view.textclassifier.TextClassification

/**
 * Keeps the classified text, its selection and the platform TextClassification together.
 */
data class TextClassificationResult(
    val text: CharSequence,
    val selection: g4.c0_2,
    val textClassification: TextClassification,
)
