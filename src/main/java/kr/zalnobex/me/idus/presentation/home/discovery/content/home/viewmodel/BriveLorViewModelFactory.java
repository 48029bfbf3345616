/*
 * Creates a BriveLorViewModel from a data provider looked up on each call and the
 * RecommendPresenter given by the caller.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel;

import com.google.android.gms.internal.ads.p9_2;

import app.inject.Provider;

import listener.ListenerProvider;

import recommend.RecommendPresenter;

public final class BriveLorViewModelFactory
        implements BriveLorViewModel.BriveLorViewModelFactory {
    public final ListenerProvider providers;

    public BriveLorViewModelFactory(ListenerProvider providers) {
        this.providers = providers;
    }

    @Override
    public final BriveLorViewModel create(
            RecommendPresenter recommendPresenter
    ) {
        // dataProviderFactory must be an app.inject.Provider returning a p9_2; if either cast
        // fails, ClassCastException is thrown before any view model is built.
        p9_2 dataProvider = (p9_2) ((Provider) providers.dataProviderFactory).get();
        return new BriveLorViewModel(dataProvider, recommendPresenter);
    }
}
