/*
 * Draws the two-step guide on the campaign result screen, plus a blue rounded box labelling a
 * required option. GuideSteps passes its arguments into two GuideStep calls. Each GuideStep puts a
 * numbered circular badge with a connector line on the left, and a title plus caller-supplied
 * content on the right. Colors come from app color resources, and text styles come from the
 * current ButtonThemeKey.local theme, read during composition.
 */
package app.campaign.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import app.campaign.result.GuideStep1Content
import app.campaign.result.GuideStep2Content
import typography.AppTypography
import designsystem.ButtonThemeKey

@Composable
fun GuideSteps(requiredOptionText: String, creatorUserId: Int, campaignId: Int, userId: Int, countryCode: Int, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 24.dp, end = 16.dp)) {
        // Step 1's title depends on whether option text was given, and an empty string picks the
        // no-option title. The content lambda calls GuideStep1Content with these arguments and
        // then invokes the value it returns.
        GuideStep(
            index = 1,
            title = if (requiredOptionText.isNotEmpty()) stringResource(R.string.trial_campaign_result_guide_step1_title) else stringResource(R.string.trial_campaign_result_guide_step1_no_option_title)
        ) { GuideStep1Content(optionLabel = requiredOptionText, optionCount = creatorUserId, useFallback = requiredOptionText.isNotEmpty())() }
        Spacer(Modifier.height(16.dp))
        // Step 2's title is a format string filled with campaignId. userId and countryCode go to
        // GuideStep2Content, whose returned value is invoked the same way.
        GuideStep(
            index = 2,
            title = stringResource(R.string.trial_campaign_result_guide_step2_title, campaignId)
        ) { GuideStep2Content(userId, countryCode)() }
    }
}

@Composable
fun OptionLabel(requiredOptionText: String, modifier: Modifier = Modifier) {
    // Modifier order matters here: the first 16dp vertical padding sits outside the blue rounded
    // background, while the later padding insets the two texts inside it.
    Column(
        modifier = modifier.fillMaxWidth()
            .padding(vertical = 16.dp)
            .background(colorResource(R.color.blue_100), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Text(
            text = stringResource(R.string.trial_campaign_apply_option_label),
            color = colorResource(R.color.gray_666),
            style = AppTypography.resolve(ButtonThemeKey.local.current.labelStyle)
        )

        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = requiredOptionText,
            color = colorResource(R.color.blue_500),
            style = AppTypography.resolve(ButtonThemeKey.local.current.captionStyle)
        )
    }
}

@Composable
fun GuideStep(index: Int, title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val buttonTheme = ButtonThemeKey.local.current
    // IntrinsicSize.Min gives the row a bounded height equal to its tallest child, so the
    // connector line's weight(1f) can stretch to match the title and content column. Without it,
    // the weighted line would have no finite height to fill.
    Row(modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min)) {

        // Step number badge with a vertical connector line below it
        Column(modifier = Modifier.width(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.padding(top = 4.dp).size(20.dp).background(colorResource(R.color.gray_e1), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = (index).toString(),
                    color = colorResource(R.color.gray_999),
                    style = buttonTheme.captionStyle
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Takes whatever height is left after the 4dp top padding, the 20dp badge and the 8dp
            // gap, so the line always reaches the row's bottom however tall the content is.
            Box(modifier = Modifier.width(2.dp).weight(1f).background(colorResource(R.color.gray_e1)))
        }

        Spacer(modifier = Modifier.width(16.dp))

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = colorResource(R.color.gray_333),
                style = buttonTheme.bodyStyle
            )
            content()
        }
    }
}
