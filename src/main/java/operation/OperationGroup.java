package operation;

import api2.ArtistApi;
import app.di.ApisHolderN;
import app.di.FriendNotificationUseCase;
import app.inject.Provider;
import app.survey.SurveyLoader;
import app.ui.state.StateBundle;
import friendusecase.UpdateFriendNameUseCase;
import repository.UserRepository;

/**
 * A screen's use-case group over four sources, by kind; a new group on every get. Kind 1 (the anniversary detail
 * sheet): StateBundle's anniversary form - the detail load (the source), the notification status update (the
 * repository use case), the friend name update over the friend anniversary API the domain holder carries, and the
 * friend delete as the listed bundle types it (over the artist API provider, which the generated chain has no
 * source for); the interactor holder is not read.
 */
public final class OperationGroup implements Provider {
    public final Provider sourceProvider;
    public final Provider repositoryProvider;
    public final Provider domainProvider;
    public final Provider interactorProvider;
    public final int kind;
    public final Provider<ArtistApi> artistApiProvider;

    public OperationGroup(Provider sourceProvider, Provider repositoryProvider, Provider domainProvider, Provider interactorProvider,
            int kind, Provider<ArtistApi> artistApiProvider) {
        this.sourceProvider = sourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.domainProvider = domainProvider;
        this.interactorProvider = interactorProvider;
        this.kind = kind;
        this.artistApiProvider = artistApiProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new StateBundle((SurveyLoader) this.sourceProvider.get(), (FriendNotificationUseCase) this.repositoryProvider.get(),
                        new UpdateFriendNameUseCase(((ApisHolderN) this.domainProvider.get()).getApis()),
                        new UserRepository(this.artistApiProvider.get()));
            default:
                throw new AssertionError(this.kind);
        }
    }
}
