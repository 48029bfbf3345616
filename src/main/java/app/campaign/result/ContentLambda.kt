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
import dalvino.IdsRectangleButtonSize
import app.bulletlist.LoadingIndicators.ProgressIndicator
import app.event3.EntityEventListener
import lantevik.LanteVikApplyResultState
import lantevik.NavigationEffect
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
        // The result's coupon banner (amount, purchase deadline, validity days), then the two-step guide: the
        // option to order (or the order deadline) and the review's deadline, minimum images and length.
        discountDeadline(state.couponDiscountAmount, state.purchaseDeadlineDate, state.orderDeadlineDays)
        GuideSteps(
            state.requiredOptionText,
            state.orderDeadlineDays,
            state.reviewDeadlineDays,
            state.reviewMinImageCount,
            state.reviewMinContentLength,
        )
        // The coupon button reports through the shared entity listener: the coupon is used on the campaign's
        // product page (the view model's own navigation effect).
        Button(
            text = stringResource(id = R.string.trial_campaign_result_cta_use_coupon),
            idsRectangleButtonSize = IdsRectangleButtonSize.Large,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            onClick = { listener.onEntityAdded(NavigationEffect.NavigateToPDP(state.productUuid)) },
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The description table is skipped when empty, but the spacers around it stay, keeping the
        // bottom gap fixed.
        if (descriptionItems.isNotEmpty()) {
            DescriptionTable(descriptionItems)
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}
