package app.cart.usecase;

import app.inject.Provider;

/**
 * A view model factory's three dependency providers, with the variant the injectors select in
 * {@link #kind}. Kind 0 (the cart screens): the cart use cases, the cart's preference store and its
 * string provider, which CartViewModelFactory reads on every create. Kind 9 (the order cancel
 * request screen) keeps its three providers in the same slots.
 */
public final class ListAdapter {
    public final int kind;
    public final javax.inject.Provider<?> cartUseCaseProvider;
    public final javax.inject.Provider<?> settingsStoreProvider;
    public final javax.inject.Provider<?> stringProviderFactory;

    public ListAdapter(int kind, javax.inject.Provider<?> first, javax.inject.Provider<?> second, javax.inject.Provider<?> third) {
        this.kind = kind;
        this.cartUseCaseProvider = first;
        if (kind == 0) {
            // The cart's second slot yields the app's settings store over the preference editor;
            // the cart keeps its own store over that same editor.
            Provider<settings.SettingsStore> cartStore = () -> new settings.SettingsStore(((app.settings.SettingsStore) second.get()).getPreference());
            this.settingsStoreProvider = cartStore;
        } else {
            this.settingsStoreProvider = second;
        }
        this.stringProviderFactory = third;
    }
}
