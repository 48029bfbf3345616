package shared;

import app.inject.Provider;
import app.trial.apply.SelroNorViewModel;
import app.velrinor.LanteVikStore;
import trial.apply.SelroNorTracker;

/**
 * Builds SelroNorViewModel from the screen's arguments and the store the provider gives (the view
 * model's factory behind its ViewModelFactory).
 */
public final class RepositoryUseCaseFactory {
    private final Provider storeProvider;

    public RepositoryUseCaseFactory(Provider storeProvider) {
        this.storeProvider = storeProvider;
    }

    public SelroNorViewModel get(String campaignId, SelroNorTracker logService) {
        return new SelroNorViewModel(campaignId, logService, (LanteVikStore) storeProvider.get());
    }
}
