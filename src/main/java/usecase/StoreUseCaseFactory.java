package usecase;

import app.inject.Provider;
import app.prefs.PreferenceStore;
import menumanager.MyInfoMenuManager;

/**
 * Builds an object over the PreferenceStore that provider yields; kind 14 is the my-info menu
 * manager. A new instance is built on every get call.
 */
public final class StoreUseCaseFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public StoreUseCaseFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 14:
                return new MyInfoMenuManager((PreferenceStore) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
