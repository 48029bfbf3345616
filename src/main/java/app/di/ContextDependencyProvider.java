package app.di;

import android.content.Context;

import api2.FavoriteApi;
import api2.FriendAnniversaryApi;
import api2.OrderApi;

import app.inject.Provider;
import app.network.api.IdusApi;
import app.wiring2.WishlistController;

import orders.OrderDetail;

/**
 * Provider for objects that need two upstream values; the index picks one of three and the two
 * wrapped providers are read in constructor-argument order.
 */
public final class ContextDependencyProvider implements Provider {
    
    public ContextDependencyProvider(Provider provider, Provider provider1, int i) {
        index = i;
        firstProvider = provider;
        secondProvider = provider1;
    }

    // Builds the dependency selected by index; every index past 1 gets the last one
    @Override public final Object get() {
        // Indexes 0 and 2 expect a Context from the first provider, while index 1 expects a
        // IdusApi from it, so the same pair of providers cannot serve every index.
        switch (index) {
            case 0:
                return new ContactUploadUseCase((Context)firstProvider.get(), (FriendAnniversaryApi)secondProvider.get());

            case 1:
                return new OrderDetail((IdusApi)firstProvider.get(), (OrderApi)secondProvider.get());

            default:
                // Every index other than 0 and 1, including negative ones, builds a
                // WishlistController.
                return new WishlistController((Context)firstProvider.get(), (FavoriteApi)secondProvider.get());
        }
    }

    public final int index;
    public final Provider firstProvider;
    public final Provider secondProvider;
}
