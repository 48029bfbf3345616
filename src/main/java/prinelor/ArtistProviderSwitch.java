package prinelor;

import app.inject.Provider;
import usecase.ContentState;

/**
 * Kind 0: the artist story list's content use case (usecase.ContentState) over the repository the
 * wrapped provider gives. A new instance on every get.
 */
public final class ArtistProviderSwitch implements Provider {
    public final int kind;
    public final Provider provider;

    public ArtistProviderSwitch(int kind, Provider provider) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        if (kind == 0) {
            return new ContentState(provider.get());
        }
        throw new AssertionError(kind);
    }
}
