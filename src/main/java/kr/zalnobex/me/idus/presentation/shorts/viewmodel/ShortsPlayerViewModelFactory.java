/*
 * Creates the shorts player view model. It passes through the clip id, source, list type,
 * single-video flag and tracker, and adds artist link use cases and an artist string provider from
 * the injected dependency object.
 */
package kr.zalnobex.me.idus.presentation.shorts.viewmodel;

import app.address.AddressUseCase;

import app.di.ServiceFactory;

import app.feature.FeatureProviderSwitch;

import clip.tracking.ClipTracker;

import usecases.ArtistLinkUseCases;

import kr.zalnobex.me.idus.api.model.video.VideoListType;
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider;

public final class ShortsPlayerViewModelFactory implements ShortsPlayerViewModel.ShortsPlayerViewModelFactory {
    public final AddressUseCase dependencies;

    public ShortsPlayerViewModelFactory(AddressUseCase addressUseCase) {
        this.dependencies = addressUseCase;
    }

    @Override
    public final ShortsPlayerViewModel create(long clipId, String clipSource, VideoListType listType, boolean showSingleVideo, ClipTracker clipTracker) {
        // Each extra dependency comes from a field of the injected object, is cast to its provider
        // type, and is asked again with get() on every create call.
        return new ShortsPlayerViewModel(clipId, clipSource, listType, showSingleVideo, clipTracker, (ArtistLinkUseCases) ((FeatureProviderSwitch) this.dependencies.featureProviderSwitch).get(), (ArtistMainStringProvider) ((ServiceFactory) this.dependencies.serviceFactory).get());
    }
}
