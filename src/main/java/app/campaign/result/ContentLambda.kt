package app.campaign.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dalvino.Button
import app.designsystem.button.ButtonThemeKey
import app.bulletlist.LoadingIndicators.ProgressIndicator
import app.event3.EntityEventListener
import lantevik.LanteVikApplyResultState
import kr.zalnobex.me.idus.R

/**
 * Renders the apply-result screen body; while the initial load runs only a progress indicator is
 * shown, offset below the top bar.
 */
@Composable
fun ResultContent(
    state: LanteVikApplyResultState,
    listener: EntityEventListener,
    paddingValues: PaddingValues,
) {
    val descriptionItems = state.descriptionTableItems
    // Returning early keeps the scrollable column out of composition until the first load
    // completes.
    if (state.isInitialLoading) {
        ProgressIndicator(modifier = Modifier.padding(top = paddingValues.calculateTopPadding()))
        return
    }
    // Only the top inset is applied, so content scrolls to the bottom edge; the column scrolls as
    // a whole rather than lazily.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState()),
    ) {
        GuideSteps(state.applyResult, state.applyResultLabel, state.resultType, null)
        ResultDetails(
            state.campaignInfo,
            state.resultType,
            state.productInfo,
            state.couponInfo,
            state.guideInfo,
            null,
        )
        // The coupon button reports through the shared entity listener with a null payload, so the
        // listener must accept null.
        Button(
            text = stringResource(id = R.string.trial_campaign_result_cta_use_coupon),
            size = ButtonThemeKey.Large,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            onClick = { listener.onEntityAdded(null) },
        )
        Spacer(modifier = Modifier.height(20.dp))
        Schedule(state.schedule, null)
        Spacer(modifier = Modifier.height(20.dp))
        // The description table is skipped when empty, but the spacers around it stay, keeping the
        // bottom gap fixed.
        if (descriptionItems.isNotEmpty()) {
            DescriptionTable(descriptionItems, listener, null)
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}
