package app.usecases;

/**
 * The friend invite screen's use-case group (FriendInviteViewModel.useCaseGroup, built by FriendInviteInjector):
 * getInviteCodeUseCase loads the invite page (the IdusApi holder of app.di.ServiceFactory kind 2, which
 * FriendInviteActivity casts to its use case), joinUseCase is the join request's holder (providers.ServiceFactory kind 4).
 */
public final class UseCasesViewModel {
    public final Object getInviteCodeUseCase;
    public final Object joinUseCase;

    public UseCasesViewModel(Object getInviteCodeUseCase, Object joinUseCase) {
        this.getInviteCodeUseCase = getInviteCodeUseCase;
        this.joinUseCase = joinUseCase;
    }
}
