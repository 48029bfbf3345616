/*
 * Shows a campaign apply result: Screen collects the view model's state flow as Compose state and
 * hands it to ScreenContent, with the view model itself as the event listener; ScreenContent
 * places ResultContent inside a white Scaffold under a top bar that carries the back action.
 */
package app.campaign.result

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.event3.EntityEventListener
import app.theme.AppColors
import app.trial.apply.SelroNorViewModel
import lantevik.LanteVikApplyResultState

@Composable
fun ScreenContent(
    state: LanteVikApplyResultState,
    listener: EntityEventListener,
    onBackClick: () -> Unit,
) {
    val appColors = AppColors.current
    Scaffold(
        modifier = Modifier,
        topBar = { ResultTopBar(appColors, onBackClick) },
        containerColor = Color.White,
    ) { paddingValues ->
        ResultContent(state, listener, paddingValues)
    }
}

@Composable
fun Screen(
    viewModel: SelroNorViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each new state value recomposes the screen below with the latest state.
    val state: LanteVikApplyResultState by viewModel.state.collectAsState()
    ScreenContent(
        state = state,
        listener = viewModel,
        onBackClick = onBackClick,
    )
}
