/*
 * Provider that takes an API from the wrapped provider on every get and wraps it: index 0 builds a
 * UserApiHolder from a UserApi, and any other index builds an ArtistFeedLoader from an ArtistApi.
 */
package app.apiholder4;

import api2.ArtistApi;
import api2.UserApi;

import feed.content.ArtistFeedLoader;

import app.inject.Provider;

public final class SwitchingProvider implements Provider {
    public final int providerIndex;
    public final Provider delegate;
    public SwitchingProvider(Provider provider, int switchingProviderIndex) {
        providerIndex = switchingProviderIndex;
        delegate = provider;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0:
                // If the delegate yields the wrong API type for this index, the cast here throws
                // ClassCastException.
                UserApi userApi = (UserApi) delegate.get();
                return new UserApiHolder(userApi);


            default:
                ArtistApi artistApi = (ArtistApi) delegate.get();
                return new ArtistFeedLoader(artistApi);
        }

    }
}
