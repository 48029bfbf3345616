package resources

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Resolves a color resource against the context of the composition the composer belongs to.
 */
object ColorResource {

    /**
     * The color as its packed Compose color value.
     */
    @JvmStatic
    fun resolveColor(composer: Composer, @ColorRes id: Int): Long {
        val context = composer.consume(LocalContext)
        return Color(ContextCompat.getColor(context, id)).value.toLong()
    }
}
