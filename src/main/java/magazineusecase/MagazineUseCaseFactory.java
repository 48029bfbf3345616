package magazineusecase;

import app.inject.Provider;
import com.google.firebase.messaging.u_2;

/**
 * The magazine screens' use cases over a repository provider, by kind; a new instance on every get.
 * Kind 2 (the magazine home): the use-case holder whose b is the magazine repository (UseCaseFactory 29), which
 * MagazineHomeViewModel reads.
 */
public final class MagazineUseCaseFactory implements Provider {
    public final Provider repositoryProvider;
    public final int kind;

    public MagazineUseCaseFactory(Provider repositoryProvider, int kind) {
        this.repositoryProvider = repositoryProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                return new u_2(this.repositoryProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
