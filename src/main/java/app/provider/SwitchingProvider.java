package app.provider;

import android.content.Context;

import api2.GiftApi;
import app.api.holders.SaveManagerHolder;
import app.inject.Provider;
import app.settings.SettingsStore;
import app.usecase.holder.ContextApisHolder;

/**
 * Id-keyed provider over two dependencies: the context and a second provider. Kind 1: the gift point send screen's
 * context + gift API holder; kind 2: the cart's selected-product holder over the context and the settings store.
 */
public final class SwitchingProvider implements Provider {
    public final javax.inject.Provider<?> contextProvider;
    public final javax.inject.Provider<?> secondProvider;
    public final int id;

    public SwitchingProvider(javax.inject.Provider<?> contextProvider, javax.inject.Provider<?> secondProvider, int id) {
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 1:
                return new ContextApisHolder((Context) contextProvider.get(), (GiftApi) secondProvider.get());
            case 2:
                return new SaveManagerHolder((Context) contextProvider.get(), (SettingsStore) secondProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
