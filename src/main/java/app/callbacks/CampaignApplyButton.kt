/*
 * Renders a full-width white bar with a thin gray divider above an extra-large button whose label
 * and enabled state come from the campaign apply status. Only the applicable status enables the
 * button, and its click just reports ApplyAction.Back to the given listener; the status itself is
 * never changed here.
 */
package app.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dalvino.Button
import dalvino.IdsRectangleButtonSize
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.CampaignApplyStatusType
import app.event3.EntityEventListener
import trialcampaignapply.LanteVikApplyEvent

@Composable
fun showApplyCta(
    ctaState: CampaignApplyStatusType,
    eventNotifier: EntityEventListener,
    modifier: Modifier = Modifier
) {
    // With no else branch, the when must cover every status value, so a new value stops
    // compilation until it gets a label here.
    val text = when (ctaState) {
        CampaignApplyStatusType.APPLICABLE -> stringResource(id = R.string.trial_campaign_apply_title)
        CampaignApplyStatusType.APPLIED -> stringResource(id = R.string.id_138_requestOk)
        CampaignApplyStatusType.CLOSED -> stringResource(id = R.string.trial_campaign_apply_cta_closed)
        CampaignApplyStatusType.SCHEDULED -> stringResource(id = R.string.trial_campaign_apply_cta_scheduled)
    }
    // Applied, closed and scheduled statuses keep their own label but pass enabled = false.
    val enabled = ctaState == CampaignApplyStatusType.APPLICABLE
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White)
    ) {
        Divider(thickness = 1.dp, color = colorResource(id = R.color.gray_d9))
        // The stacked paddings give 16dp left and right and 8dp top and bottom inside the full
        // width.
        Button(
            text = text,
            idsRectangleButtonSize = IdsRectangleButtonSize.ExtraLarge,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(vertical = 8.dp),
            enabled = enabled,
            // The apply click: the view model checks the missions and consent, then applies (ApplyAction.Back).
            onClick = { eventNotifier.onEntityUpdated(app.lantevik.apply.ApplyAction.Back) },
        )
    }
}
