/*
 * Lets a caller be handed a LinkAnnotation through a single onLayout method.
 */
package app.compose.util

import androidx.compose.ui.text.LinkAnnotation

interface TextLayoutCallback {

    fun onLayout(result: LinkAnnotation)
}
