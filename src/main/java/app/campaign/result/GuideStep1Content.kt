/*
 * Returns a composable lambda for the first guide step. It shows either an option label or a
 * spaced description that includes the option count.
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
 * This is a plain function, so the returned lambda must be invoked inside a composition. When
 * useFallback is true, only optionLabel is used and optionCount is ignored. When it is false,
 * optionLabel is ignored and optionCount fills the description string.
 */
fun GuideStep1Content(
    optionLabel: String,
    optionCount: Int,
    useFallback: Boolean,
): @Composable () -> Unit = {
    if (useFallback) {
        OptionLabel(optionLabel)
    } else {
        val typography = LocalAppTypography.current
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(
                R.string.trial_campaign_result_guide_step1_no_option_desc,
                optionCount
            ),
            style = resolveTextStyle(typography.bodySmall),
            color = colorResource(R.color.gray_333)
        )
        Spacer(Modifier.height(8.dp))
    }
}
