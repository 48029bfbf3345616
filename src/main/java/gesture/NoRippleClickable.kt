package gesture

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * A click modifier without the ripple indication: [onClick] runs on a tap.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = onClick)
