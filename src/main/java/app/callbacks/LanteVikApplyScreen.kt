/*
 * Collects the view model's state flow as Compose state and passes the current value, the view
 * model and lambdas for the test-user check, campaign application, auth logging and detail loading
 * on to the apply content.
 */
package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.lantevik.apply2.LanteVikApplyViewModel
import kr.zalnobex.me.idus.presentation.lantevik.apply.compose.LanteVikApplyContent

@Composable
fun LanteVikApplyScreen(
    viewModel: LanteVikApplyViewModel,
    onBackClick: () -> Unit,
    onConsentTermsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val rememberedVm = viewModel.stateFlow.collectAsState().value
    val campaignUiState = rememberedVm
    LanteVikApplyContent(
        campaignUiState,
        viewModel,
        onBackClick,
        { viewModel.isTestUser() },
        { viewModel.applyCampaign() },
        onConsentTermsClick,
        { viewModel.logAuthComplete() },
        { viewModel.loadCampaignDetail() },
        modifier,
    )
}
