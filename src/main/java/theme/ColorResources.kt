package theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

/**
 * The colour resource [id] resolved with [context]'s theme, as a Compose colour; for code that
 * holds a context outside a composition.
 */
fun colorResourceOf(context: Context, @ColorRes id: Int): Color = Color(ContextCompat.getColor(context, id))
