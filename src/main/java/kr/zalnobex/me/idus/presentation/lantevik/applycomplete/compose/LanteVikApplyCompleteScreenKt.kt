/*
 * Draws a page that confirms an application has gone through. It shows a description, an
 * announcement date, a button that sends ShowMyActivity, and, when the state holds recruiting
 * items, a horizontal row of item cards with a "more" button that sends ShowMain.
 * LanteVikApplyCompleteScreen collects the view model's state flow and passes each new state to
 * LanteVikApplyCompleteContent. It hands the view model to the content as the EventHandler, so
 * every button click reaches the view model through onEntityUpdated. A consent notice in the state
 * is shown as a snackbar, and the view model is told through onSnackbarShown once that snackbar
 * closes.
 */
@file:JvmName("LanteVikApplyCompleteScreenKt")

package kr.zalnobex.me.idus.presentation.lantevik.applycomplete.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lantevik.ApplyCompleteState as LanteVikApplyCompleteUiState
import app.lantevik.LanteVikViewModel as LanteVikApplyCompleteViewModel
import app.trial.campaign.RecruitingItem as TrialCampaignItem
import app.event3.EntityEventListener as EventHandler
import app.trial.campaign.ProductItemCard as LanteVikItemCard
import trialcompleteevents.ApplyCompleteEvent
import dalvino.OutlinedButton
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import kr.zalnobex.me.idus.R
import textstyle.resolveTextStyle
import typography.LocalAppTypography

/**
 * Lays out a recruiting section: a title, a horizontally scrolling row of item cards, and a
 * full-width "more" button that sends ApplyCompleteEvent.ShowMain. Callers only use it when the
 * list is non-empty, so an empty list never reaches it.
 */
@Composable
fun RecruitingList(
    list: List<TrialCampaignItem>,
    eventHandler: EventHandler,
    modifier: Modifier = Modifier
) {
    val typography = LocalAppTypography.current
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.trial_campaign_apply_complete_recruiting_title),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            color = colorResource(R.color.gray_333),
            style = resolveTextStyle(typography.body)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The 16dp content padding insets the first and last cards while letting the row still
        // scroll edge to edge, and the cards sit 8dp apart.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so each card is tracked by its position in the list rather than by
            // item identity.
            items(list) { item -> LanteVikItemCard(item) }
        }
        Spacer(modifier = Modifier.height(24.dp))
        MoreButton(
            onClick = { eventHandler.onEntityUpdated(ApplyCompleteEvent.ShowMain) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp)
        )
    }
}

/**
 * Renders a state without reading a view model, and sends clicks to eventHandler. The separate
 * onSnackbarShown callback is how the caller learns that the notice has been displayed.
 */
@Composable
fun LanteVikApplyCompleteContent(
    state: LanteVikApplyCompleteUiState,
    eventHandler: EventHandler,
    modifier: Modifier,
    onSnackbarShown: () -> Unit
) {
    val typography = LocalAppTypography.current
    // Remembering the host keeps the same snackbar queue across recompositions; a new host on each
    // pass would drop a snackbar that is showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarMessage = state.consentNoticeMessage
    val recruitingCampaigns = state.recruitingItems

    // The effect exists only while a message is present. So if the message goes back to null and
    // later returns, the effect re-enters composition and shows the message again.
    if (snackbarMessage != null) {
        // Keyed on the message text, so the snackbar runs once per distinct message. If a
        // different message arrives, the running coroutine is cancelled and the new message is
        // shown instead.
        LaunchedEffect(snackbarMessage) {
            // showSnackbar suspends until the snackbar is dismissed or times out. onSnackbarShown
            // therefore runs only after it closes, and it is skipped if the effect is cancelled
            // first.
            snackbarHostState.showSnackbar(snackbarMessage)
            onSnackbarShown()
        }
    }

    // The Box lets the snackbar float over the bottom of the scrolling column instead of being
    // pushed below its content.
    Box(modifier = modifier.fillMaxSize()) {
        // The whole page scrolls vertically, while the recruiting row inside it scrolls
        // horizontally on its own.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(42.dp))
            Text(
                text = stringResource(R.string.trial_campaign_apply_complete_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = colorResource(R.color.gray_333),
                textAlign = TextAlign.Center,
                style = resolveTextStyle(typography.body)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The announcement date is passed as the format argument of this string resource,
                // and the next Text shows the same date again in a darker colour.
                Text(
                    text = stringResource(
                        R.string.trial_campaign_apply_complete_announcement_date,
                        state.announcementDate
                    ),
                    color = colorResource(R.color.gray_666),
                    style = resolveTextStyle(typography.caption)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = state.announcementDate,
                    color = colorResource(R.color.gray_333),
                    style = resolveTextStyle(typography.caption)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            OutlinedButton(
                text = stringResource(R.string.trial_campaign_apply_complete_view_my_activity),
                idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
                idsRectangleButtonSize = IdsRectangleButtonSize.Large,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onClick = { eventHandler.onEntityUpdated(ApplyCompleteEvent.ShowMyActivity) }
            )
            Spacer(modifier = Modifier.height(36.dp))
            HorizontalDivider(thickness = 8.dp, color = colorResource(R.color.gray_f5))
            // When there are no recruiting items, the page ends at the 8dp divider.
            if (recruitingCampaigns.isNotEmpty()) {
                RecruitingList(recruitingCampaigns, eventHandler)
            }
        }
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { data -> Snackbar(snackbarData = data) }
        )
    }
}

@Composable
fun LanteVikApplyCompleteScreen(
    viewModel: LanteVikApplyCompleteViewModel,
    modifier: Modifier = Modifier
) {
    // Each value emitted by the view model's state flow triggers a recomposition with that state.
    val state by viewModel.state.collectAsState()
    LanteVikApplyCompleteContent(
        state = state,
        eventHandler = viewModel,
        modifier = modifier,
        onSnackbarShown = { viewModel.onSnackbarShown() }
    )
}

/**
 * A 42dp-tall bordered row with centred text and a right arrow, where the whole row is clickable.
 * The caller supplies the width and padding through the modifier.
 */
@Composable
fun MoreButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    val typography = LocalAppTypography.current
    Row(
        modifier = modifier
            .height(42.dp)
            .border(1.dp, colorResource(R.color.gray_e1), RoundedCornerShape(6.dp))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.id_042_More),
            color = colorResource(R.color.gray_666),
            style = resolveTextStyle(typography.caption)
        )
        // The content description is null, so accessibility services read only the "more" text and
        // skip the arrow icon.
        Icon(
            painter = painterResource(R.drawable.arrow_right_p5),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colorResource(R.color.gray_666)
        )
    }
}
