/*
 * Toggles a shorts page item. It sets the visible flag, tells the playback controller to activate
 * or deactivate this page depending on the current playing state, and then restarts a coroutine
 * kept in the job state. The previous job is cancelled before the new one is launched, and the new
 * Job is stored so the next call can cancel it.
 */
package kr.zalnobex.me.idus.presentation.shorts.view;


import androidx.compose.runtime.MutableState;

import app.player.AutoPlaybackController;

import coroutine.ScopeOwner;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class ShortsPageItemToggleAction implements Function0 {
    public final AutoPlaybackController $viewModel;
    public final ScopeOwner $scope;
    public final long $pageId;
    public final MutableState $visibleState;
    public final MutableState $playingState;
    public final MutableState $jobState;

    public ShortsPageItemToggleAction(AutoPlaybackController autoPlaybackController, long pageId, ScopeOwner coroutineScope, MutableState composeStateFactory, MutableState composeStateFactory2, MutableState composeStateFactory3) {
        this.$viewModel = autoPlaybackController;
        this.$pageId = pageId;
        this.$scope = coroutineScope;
        this.$visibleState = composeStateFactory;
        this.$playingState = composeStateFactory2;
        this.$jobState = composeStateFactory3;
    }

    @Override
    public final Object invoke() {
        this.$visibleState.setValue(Boolean.TRUE);
        // When playing is true, activate is called with false as its second argument; otherwise
        // the page is deactivated by its id alone.
        if (((Boolean) this.$playingState.getValue()).booleanValue()) {
            this.$viewModel.activate(this.$pageId, false);
        } else {
            this.$viewModel.deactivate(this.$pageId);
        }
        Job job = (Job) this.$jobState.getValue();
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        this.$jobState.setValue(kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShortsPlayerComposablesKt$ShortsPageItem$2$1$1(this.$visibleState, null)));
        return Unit.INSTANCE;
    }
}
