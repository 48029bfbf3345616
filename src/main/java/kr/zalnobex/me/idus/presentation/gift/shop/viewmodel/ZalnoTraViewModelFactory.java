/*
 * Builds a ZalnoTraViewModel from four dependencies fetched from the held provider bundle, plus
 * the chatbot view model and tracker supplied by the caller. Each create call invokes all four
 * get() methods before the constructor runs.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.viewmodel;

import app.artist.ArtistModuleFactory;

import com.google.android.gms.internal.ads.mk1;
import category.shop2.ItemCalculator;
import com.google.firebase.messaging.u_2;

import app.gift.shop.ZalnoTraUseCases;
import zalnotra.ZalnoTraUseCasesProvider;

import app.zalnotra.ZalnoTraTracker;

import giftshoptext.ZalnoTraStringProvider;

import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModel;

import messaging.FirebaseMessagingProvider;

import provider.factory.PostSignInStore;

public final class ZalnoTraViewModelFactory implements ZalnoTraViewModel.Factory {
    /**
     * Final reference set once at construction, so every view model this factory builds draws from
     * the same provider bundle.
     */
    public final mk1 providers;

    public ZalnoTraViewModelFactory(mk1 providers) {
        this.providers = providers;
    }

    @Override // kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel.Factory
    public final ZalnoTraViewModel create(ChatbotViewModel chatbotViewModel, ZalnoTraTracker zalnoTraTracker) {
        // Arguments are evaluated left to right, so a failed cast in an earlier lookup stops later
        // providers from being queried; each result is also cast to the constructor's parameter
        // type, e.g. the first must be an ItemCalculator.
        mk1 providers = this.providers;
        // Fields a through d must hold PostSignInStore, ZalnoTraUseCasesProvider,
        // ArtistModuleFactory and FirebaseMessagingProvider in that order; the chatbot view model
        // and tracker come from the caller unchanged.
        return new ZalnoTraViewModel((ItemCalculator) ((PostSignInStore) providers.a).get(), (ZalnoTraUseCases) ((ZalnoTraUseCasesProvider) providers.b).get(), (ZalnoTraStringProvider) ((ArtistModuleFactory) providers.c).get(), chatbotViewModel, zalnoTraTracker, (u_2) ((FirebaseMessagingProvider) providers.d).get());
    }
}
