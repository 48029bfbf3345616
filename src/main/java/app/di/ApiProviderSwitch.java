package app.di;

import api2.ArtistApi;
import app.inject.Provider;
import usecase.ArtistUserInfoUseCase;

/**
 * Builds the object selected by index from the value of provider. Index 10 is the artist user
 * info use case over the ArtistApi that the main screen reads. A new instance is built on every
 * get call.
 */
public final class ApiProviderSwitch implements Provider {
    public final Provider provider;
    public final int index;

    public ApiProviderSwitch(Provider provider, int index) {
        this.provider = provider;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 10:
                return new ArtistUserInfoUseCase((ArtistApi) this.provider.get());
            default:
                throw new AssertionError(this.index);
        }
    }
}
