package kr.zalnobex.me.idus.presentation.home.recommend.item.anniversary

import androidx.compose.runtime.Composer
import anniversarydata.AnniversaryGroup

/**
 * Composable body that renders the anniversary group inside the theme, keeping the group it was
 * built with.
 */
internal class AnniversaryGroupItemViewHolderGroupContent(
    val group: AnniversaryGroup
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump over this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trailing 8 is the changed-flags word passed on to the component.
            HomeAnniversaryGroupComponent(group, composer, 8)
        }
    }
}
