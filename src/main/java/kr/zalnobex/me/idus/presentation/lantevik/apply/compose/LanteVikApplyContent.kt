/*
 * Builds the apply screen from a LanteVikApplyState as a Scaffold with a top bar, a CTA bottom
 * bar, a snackbar host and a body. The state carries two one-shot requests: a snackbar message and
 * a scroll target. Each one starts an effect that runs a suspend helper and then calls back, so
 * the caller can clear the request. The body writes measured section offsets into remembered int
 * states, and ScrollToTarget later reads them to animate the shared scroll state.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.compose

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.event3.EntityEventListener
import app.lantevik.apply.LanteVikApplyState
import theme.LocalAppColors as LocalTopBarHost
import app.callbacks.showApplyCta
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import app.callbacks.LanteVikApplyContent as LanteVikApplyBody

/**
 * Trial Campaign Apply 화면 콘텐츠.
 */
@Composable
fun LanteVikApplyContent(
    state: LanteVikApplyState,
    eventNotifier: EntityEventListener,
    onBackClick: () -> Unit,
    onSubmitApplication: () -> Unit,
    onDismissConsentBottomSheet: () -> Unit,
    onConsentTermsClick: () -> Unit,
    onSnackbarDismissed: () -> Unit = {},
    onScrollTargetHandled: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val topBarHost = LocalTopBarHost.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    // Each offset lives in a remembered state so the body can write measured positions into it and
    // the scroll step can read them later.
    // The scrolling column's coordinates: the body stores them here and measures the mission offsets against them.
    val contentOffset = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Zero means the section has not been measured yet; ScrollToTarget then skips scrolling but
    // still reports the target as handled.
    val identityVerificationOffset = remember { mutableIntStateOf(0) }
    val followArtistOffset = remember { mutableIntStateOf(0) }

    // The effect is keyed on the resource id, so the same message is not shown again while it
    // stays set; if the state clears it first, the effect leaves composition and its coroutine is
    // cancelled.
    state.snackbarMessageRes?.let { messageRes ->
        val message = stringResource(messageRes)
        LaunchedEffect(messageRes) {
            ShowSnackbarMessage(snackbarHostState, message, onSnackbarDismissed)
        }
    }

    state.scrollTarget?.let { target ->
        LaunchedEffect(target) {
            ScrollToTarget(
                target,
                scrollState,
                identityVerificationOffset,
                followArtistOffset,
                onScrollTargetHandled
            )
        }
    }

    // The body call returns a content lambda that is applied to innerPadding, and it receives the
    // same scroll state and offset holders that the scroll effect reads.
    Scaffold(
        topBar = { LanteVikApplyTopBar(topBarHost, onBackClick) },
        bottomBar = { showApplyCta(state.ctaState, eventNotifier) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.White,
    ) { innerPadding ->
        LanteVikApplyBody(
            state,
            modifier,
            scrollState,
            onSubmitApplication,
            onDismissConsentBottomSheet,
            onConsentTermsClick,
            contentOffset,
            eventNotifier,
            identityVerificationOffset,
            followArtistOffset,
        )(innerPadding)
    }
}
