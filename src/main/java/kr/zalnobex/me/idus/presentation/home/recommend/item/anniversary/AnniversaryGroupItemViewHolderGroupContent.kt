/*
 * Inner body that AnniversaryGroupItemViewHolderContent places inside AppTheme. It repeats the
 * wrapper's skip test. When it cannot skip, it runs AnniversaryColumn for the captured group
 * through the raw (Composer, Int) calling form.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.anniversary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import anniversarygroup.AnniversaryGroupState as AnniversaryGroup
import kr.zalnobex.me.idus.presentation.home.recommend.item.anniversary.AnniversaryColumn as HomeAnniversaryGroupComponent

internal class AnniversaryGroupItemViewHolderGroupContent(
    val group: AnniversaryGroup
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The composable is cast to its two-argument form so it can be invoked directly with
            // this composer.
            val content: @Composable () -> Unit = { HomeAnniversaryGroupComponent(group) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 8)
        }
    }
}
