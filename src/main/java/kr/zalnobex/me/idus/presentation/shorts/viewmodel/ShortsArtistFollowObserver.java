/*
 * Handles artist favorite status change events for the shorts view model. It takes the artist uuid
 * and follow flag from the event and launches a coroutine that applies them to the view model.
 */
package kr.zalnobex.me.idus.presentation.shorts.viewmodel;


import androidx.lifecycle.ViewModelKt;

import app.event4.ArtistFavoriteStatusChanged;

import coroutine.CoroutineDispatchers;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ShortsArtistFollowObserver implements Function1 {
    public final ShortsViewModel viewModel;

    public ShortsArtistFollowObserver(ShortsViewModel shortsViewModel) {
        this.viewModel = shortsViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        ArtistFavoriteStatusChanged event = (ArtistFavoriteStatusChanged) p0;
        String uuid = event.getUuid();
        boolean isFollow = event.isFollow();
        ShortsViewModel shortsViewModel = this.viewModel;
        // The coroutine runs in the view model scope on the dispatcher held in
        // CoroutineDispatchers.main, so it stops when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(shortsViewModel), CoroutineDispatchers.main, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShortsPlayerViewModel$setArtistFollowStatus$1(shortsViewModel, uuid, isFollow, null));
        return Unit.INSTANCE;
    }
}
