package trialapplyresult;

import app.trial.apply.SelroNorViewModel;
import shared.RepositoryUseCaseFactory;
import trial.apply.SelroNorTracker;

/**
 * SelroNorViewModel.ViewModelFactory: each create builds a new view model through the factory it wraps.
 */
public final class SelroNorResultViewModelFactory implements SelroNorViewModel.ViewModelFactory {
    private final RepositoryUseCaseFactory delegateFactory;

    public SelroNorResultViewModelFactory(RepositoryUseCaseFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SelroNorViewModel create(String campaignId, SelroNorTracker logService) {
        return delegateFactory.get(campaignId, logService);
    }
}
