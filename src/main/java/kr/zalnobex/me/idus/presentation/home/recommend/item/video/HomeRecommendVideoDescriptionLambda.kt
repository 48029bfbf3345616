/*
 * Function object that renders a video description string through RecommendTitle with the captured
 * modifier.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.home.recommend.RecommendTitle as HomeRecommendVideoDescription

internal class HomeRecommendVideoDescriptionLambda(
    val changed: Int,
    val modifier: Modifier?,
    val description: String
) : (Composer, Int) -> Unit {

    /**
     * Force is unused here too. The captured changed value gets its lowest bit set before
     * updateChangedFlags, and a null modifier becomes Modifier.
     */
    override fun invoke(composer: Composer, force: Int) {
        val content: @Composable () -> Unit = { HomeRecommendVideoDescription(modifier ?: Modifier, description) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
