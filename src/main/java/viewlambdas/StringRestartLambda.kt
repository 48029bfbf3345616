package viewlambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import artist.pager.CaptionText

/**
 * Restart of CaptionText: recomposing its scope calls it again with the same text and modifier,
 * the caller's [changed] flags OR-ed with [force] (1: the call runs as a forced recomposition).
 */
class StringRestartLambda(
    val changed: Int,
    val force: Int,
    val modifier: Modifier,
    val text: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        CaptionText(updateChangedFlags(changed or force), modifier, composer, text)
    }
}
