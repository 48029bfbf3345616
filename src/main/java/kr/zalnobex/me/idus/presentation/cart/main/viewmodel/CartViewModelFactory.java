/*
 * Builds a CartViewModel from per-call screen arguments plus a cart use case, settings store and
 * string provider obtained from providers held in a ListAdapter.
 */
package kr.zalnobex.me.idus.presentation.cart.main.viewmodel;

import javax.inject.Provider;

import settings.SettingsStore;

import app.cart.usecase.CartUseCases;
import app.cart.usecase.ListAdapter;

import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService;
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType;
import kr.zalnobex.me.idus.presentation.cart.main.view.CartStringProvider;

public final class CartViewModelFactory implements CartViewModel.Factory {

    public final ListAdapter dependencies;

    public CartViewModelFactory(ListAdapter dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CartViewModel create(String firstScreenName, CartListType cartListType, String email, CartLogService cartLogService) {
        ListAdapter deps = dependencies;
        // Caller arguments come first and provider results after; each create call asks the three
        // providers again, so no instance is cached here.
        return new CartViewModel(firstScreenName, cartListType, email, cartLogService,
                (CartUseCases) ((Provider<?>) deps.cartUseCaseProvider).get(),
                (SettingsStore) ((Provider<?>) deps.settingsStoreProvider).get(),
                (CartStringProvider) ((Provider<?>) deps.stringProviderFactory).get());
    }
}
