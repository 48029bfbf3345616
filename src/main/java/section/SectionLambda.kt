package section

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.header.UnitHeader
import app.ui.lambda.DralaZaSection
import kr.zalnobex.me.idus.presentation.home.recommend.item.dralaza.DralaZaViewPager

/**
 * The body of a home section's compose view, run in the app theme as a composable lambda
 * (composer, changed); [kind] selects the section. Kind 1 is the viral product group
 * ([DralaZaSection], set by DralaZaViewHolder through app.ui.compose.DispatchLambda kind 2): the
 * artist header, when the section has one, above the item pager, as the recommend video section
 * draws its UnitHeader above its pager (SwitchComposableLambda kind 2). The pager starts at the
 * section's position and writes each page change back to it (as ResultHandler kind 24 does), so a
 * rebound holder resumes where it was.
 */
class SectionLambda(val kind: Int, val state: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind != 1) {
            throw IllegalArgumentException("SectionLambda kind $kind")
        }
        val section = state as DralaZaSection
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val body: @Composable () -> Unit = {
                Column {
                    section.artist?.let { UnitHeader(it) }
                    DralaZaViewPager(section.dralaZaItems, section.position, { page: Int -> section.position = page })
                }
            }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
