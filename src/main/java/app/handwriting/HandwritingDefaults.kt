/*
 * Builds a Modifier that enables stylus handwriting only when the caller asks and the platform
 * supports it, optionally adding fixed padding first.
 */
package app.handwriting

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object HandwritingDefaults {
    @JvmField
    val padding = PaddingValues(horizontal = 10.dp, vertical = 40.dp)
    fun handwritingModifier(
        enabled: Boolean,
        applyPadding: Boolean,
        onHandwritingRequest: () -> Unit
    ): Modifier {
        var result: Modifier = Modifier
        // When disabled or unsupported, the bare Modifier is returned with no padding.
        if (enabled && HandwritingSupport.isSupported) {
            // Padding is chained before the handwriting element.
            if (applyPadding) result = result.padding(padding)
            result = result.then(StylusHandwritingElement(onHandwritingRequest))
        }
        return result
    }
}
