package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The paddings of the compiled-form composables (values in dp). */
object Padding {
    /**
     * Content padding of [horizontal] dp before and after the content, none above and below (the
     * form the home video pager writes as PaddingValues(horizontal = 12.dp)). [defaults] is the
     * compiled call's default mask (bit 1: the vertical padding left at its default); the compiled
     * call passes no vertical value, so the vertical padding is always the default 0dp.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun paddingValues(horizontal: Int, defaults: Int): PaddingValues = PaddingValues(horizontal = horizontal.dp)

    /** Padding above ([top]) and below ([bottom]) the content, as the caption under a video takes it. */
    @JvmStatic
    fun padding(modifier: Modifier, top: Int, bottom: Int): Modifier = modifier.padding(top = top.dp, bottom = bottom.dp)
}
