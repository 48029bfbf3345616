/*
 * Returns a composable lambda for the second guide step, a single description padded by 8 dp above
 * and below.
 */
package app.campaign.result

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import typography.LocalAppTypography

/**
 * The returned lambda has to run inside a composition. primaryValue and secondaryValue are passed
 * in that order as the two format arguments of the step 2 string.
 */
fun GuideStep2Content(
    primaryValue: Int,
    secondaryValue: Int,
): @Composable () -> Unit = {
    val typography = LocalAppTypography.current
    Spacer(Modifier.height(8.dp))
    Text(
        text = stringResource(
            R.string.trial_campaign_result_guide_step2_desc,
            primaryValue,
            secondaryValue
        ),
        style = resolveTextStyle(typography.bodySmall),
        color = colorResource(R.color.gray_333)
    )
    Spacer(Modifier.height(8.dp))
}
