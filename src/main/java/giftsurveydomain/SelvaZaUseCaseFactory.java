package giftsurveydomain;

import app.inject.Provider;
import zalnotra.ZalnoTraApiHolder;

/**
 * The gift survey's use cases over its three sources (the interactor, load and fetch holders of the gift shop API),
 * by kind; read on every get. Kind 2: the survey view model's use case, the gift shop API's holder (the fetch
 * source; the three holders carry the same API, so the other two are not read).
 */
public final class SelvaZaUseCaseFactory implements Provider {
    public final Provider interactorProvider;
    public final Provider loadProvider;
    public final Provider fetchProvider;
    public final int kind;

    public SelvaZaUseCaseFactory(Provider interactorProvider, Provider loadProvider, Provider fetchProvider, int kind) {
        this.interactorProvider = interactorProvider;
        this.loadProvider = loadProvider;
        this.fetchProvider = fetchProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return (ZalnoTraApiHolder) this.fetchProvider.get();
            default:
                throw new AssertionError(this.kind);
        }
    }
}
