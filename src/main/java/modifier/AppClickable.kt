package modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * The app's click modifier: [onClick] runs on a tap while [enabled] is true.
 */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)
