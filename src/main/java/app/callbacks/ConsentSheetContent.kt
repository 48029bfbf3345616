/*
 * Draws the body of the trial-campaign consent bottom sheet as one full-width column: a title, the
 * body text, an underlined terms link, a divider and a large primary button. The class holds a
 * text-style source and two click callbacks, and it reports taps only through those callbacks. It
 * keeps no state of its own, so each recomposition rebuilds the same layout from resources.
 */
package app.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dalvino.IdsRectangleButtonSize
import kr.zalnobex.me.idus.presentation.common.compose.component.button.RectangleButtonPrimaryFill
import theme.AppColors
import kr.zalnobex.me.idus.R

/** 체험 캠페인 신청 동의 바텀시트(ModalBottomSheet) 콘텐츠. */
class ConsentSheetContent(
    private val typography: AppColors,
    private val onTermsClick: () -> Unit,
    private val onSubmitClick: () -> Unit,
) {

    /**
     * As an operator, invoke lets a caller write content(scope) inside the sheet. It reads string
     * and color resources, so it has to run during composition.
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The title is limited to two lines and ends in an ellipsis, so a long title never
            // takes more than two lines above the body.
            Text(
                text = stringResource(R.string.trial_campaign_apply_consent_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
                color = colorResource(R.color.gray_333),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.title,
            )
            Text(
                text = stringResource(R.string.trial_campaign_apply_consent_body),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = colorResource(R.color.gray_333),
                style = typography.body,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Padding comes before clickable, so the 16dp side insets are outside the touch
            // target. Without fillMaxWidth, only the link text's own width responds to taps.
            Text(
                text = stringResource(R.string.trial_campaign_apply_consent_terms_link),
                modifier = Modifier.padding(horizontal = 16.dp).clickable { onTermsClick() },
                color = colorResource(R.color.gray_999),
                textDecoration = TextDecoration.Underline,
                style = typography.caption,
            )
            // The 16dp spacer plus the 1dp divider separate the explanatory text from the submit
            // action.
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(R.color.gray_f5),
            )
            // Enabled is fixed to true, so the agree-and-submit tap always reaches onSubmitClick,
            // and nothing here checks whether the terms were opened.
            RectangleButtonPrimaryFill(
                text = stringResource(R.string.trial_campaign_apply_consent_submit_with_agree),
                idsRectangleButtonSize = IdsRectangleButtonSize.Large,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                enabled = true,
                onClick = { onSubmitClick() },
            )
        }
    }
}
