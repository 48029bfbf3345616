package kr.zalnobex.me.idus.presentation.shorts.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel

/**
 * What the shorts player draws over its pager: the loading indicators, the load error with its retry
 * button (Effect.Refresh) and the back button, which closes the player. Before the pager reports its
 * first load states only the back button shows.
 */
@Composable
fun ShortsOverlay(
    viewModel: ShortsPlayerViewModel,
    onEffect: (Effect) -> Unit,
) {
    val loadStates by viewModel.loadStates.collectAsStateWithLifecycle()
    val onBack: () -> Unit = { viewModel.liveData.uiEventLiveData.value = UiEvent.FinishCurrentPage }
    val states = loadStates
    if (states != null) {
        ShortsPagingContent(
            loadStates = states,
            onRefresh = { onEffect(Effect.Refresh) },
            onBack = onBack,
        )
    } else {
        BackButton(onClick = onBack)
    }
}
