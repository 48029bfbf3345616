/*
 * Shows the trial campaign result winner title string as one Text, colored with the gray_333
 * resource and styled by the given theme's title style.
 */
package app.promo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import theme.AppColors
import kr.zalnobex.me.idus.R

@Composable
fun LanteVikResultWinnerTitle(theme: AppColors) {
    Text(
        text = stringResource(id = R.string.trial_campaign_result_winner_title),
        color = colorResource(id = R.color.gray_333),
        style = theme.title
    )
}
