/*
 * Builds one of three objects that each need four inputs, drawing one input from each of four
 * providers stored at construction. Java evaluates constructor arguments left to right, so the
 * first provider is always asked first and the fourth last. In branches 1 and default, each
 * provider is cast to a specific factory class before get is called, so the providers passed in
 * must be those concrete types.
 */
package app.feature;

import api.abtest.AbGroupSource;

import app.api.holders.ApiHolderD;
import app.api.holders.NewApisHolder;
import app.data.cart.CartRepository;
import app.artist.ArtistModuleFactory;
import app.artist.product.FavoriteArtistCompletableUseCase;
import app.artist.product.FavoriteArtistUseCase;
import app.di.ServiceFactory;
import app.dispatch3.ServiceProviderFactory;
import app.factory.ProviderFactory;
import app.product.LegacyGateway;
import app.inject.Provider;
import app.prefs.PreferenceEditor;

import content.ContentState;

import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyProviders;
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyUseCase;
import kr.zalnobex.me.idus.domain.video.GetShortsDetailUseCase;

import app.discount.DiscountPriceState;

import app.model.AnalyticsTracker;

public final class FeatureProviderSwitch implements Provider {
    
    /**
     * Provider order matters: each position must match the argument position its branch expects.
     */
    public FeatureProviderSwitch(Provider provider, Provider provider1, Provider provider2, Provider provider3, int i) {
        index = i;
        firstProvider = provider;
        secondProvider = provider1;
        thirdProvider = provider2;
        fourthProvider = provider3;
    }

    // Builds the dependency selected by index; every index past 1 gets the last one
    @Override public final Object get() {
        switch (index) {
            case 0:
                // Index 0 calls get on the providers directly and casts only the results, so any
                // Provider that returns the right type works here.
                return new AbFeatureKeyUseCase((AbGroupSource)firstProvider.get(), (preference.AbPreferenceRepository)secondProvider.get(), (kr.jalveren.iduscommon.v2.util.AnalyticsUtil)thirdProvider.get(), (AbFeatureKeyProviders)fourthProvider.get());

            case 1:
                // Here each provider object is cast to a concrete factory type before get is
                // called. A provider of any other class fails at that cast, before its get runs.
                return new DiscountPriceState((LegacyGateway)((ProviderFactory)firstProvider).get(), (CartRepository)((app.coupon.my.ProviderFactory)secondProvider).get(), (ApiHolderD)((ArtistModuleFactory)thirdProvider).get(), (NewApisHolder)((ServiceProviderFactory)fourthProvider).get());

            default:
                // Index 2 and every other unmatched index, including negative ones, land here and
                // build the shorts use cases (ArtistLinkUseCases) from four different argument types.
                return new usecases.ArtistLinkUseCases((ContentState)((ServiceFactory)firstProvider).get(), (GetShortsDetailUseCase)((app.dispatch3.ProviderFactory)secondProvider).get(), (FavoriteArtistUseCase)((providers.ServiceFactory)thirdProvider).get(), (FavoriteArtistCompletableUseCase)((ProviderFactory)fourthProvider).get());
        }
    }

    /**
     * Chooses among three branches; values other than 0 and 1 all reach the default.
     */
    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
}
