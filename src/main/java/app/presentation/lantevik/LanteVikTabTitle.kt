/*
 * Renders the label for one main tab, with the text chosen by the tab and the styling by the
 * selection state.
 */
package app.presentation.lantevik

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import typography.AppTypography
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab

/**
 * Returns the composable rather than emitting text directly. The when must cover every tab value,
 * so a new value stops compilation here. The explicit color passed to Text wins over any color in
 * the resolved style.
 */
internal fun lanteVikTabTitle(
    tab: LanteVikMainTab,
    selected: Boolean,
    colors: AppColors
): @Composable () -> Unit = {
    val text = when (tab) {
        LanteVikMainTab.TRIAL_CAMPAIGN -> {
            stringResource(R.string.trial_campaign_tab_available)
        }
        LanteVikMainTab.MY_TRIAL_CAMPAIGN -> {
            stringResource(R.string.trial_campaign_tab_my_activity)
        }
    }
    val style = AppTypography.resolve(if (selected) colors.tabSelected else colors.tabUnselected)
    val color = if (selected) colorResource(id = R.color.gray_333) else colorResource(id = R.color.gray_666)
    Text(
        text = text,
        color = color,
        style = style
    )
}
