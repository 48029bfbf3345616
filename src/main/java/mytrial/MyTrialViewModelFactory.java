package mytrial;

import app.inject.Provider;
import campaign.TrialCampaignRepository;
import lantevik.myactivity.viewmodel.TrialActivityViewModel;
import trial.tracking.LanteVikTracker;

/**
 * The my-trial tab's view model factory: a new view model per create(), over the trial API's my-trial source
 * (app.dispatch.ProviderFactory kind 23 = TrialCampaignRepository).
 */
public final class MyTrialViewModelFactory implements TrialActivityViewModel.Factory {
    public final Provider repositoryProvider;

    public MyTrialViewModelFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final TrialActivityViewModel create(LanteVikTracker logService) {
        return new TrialActivityViewModel(logService, (TrialCampaignRepository) this.repositoryProvider.get());
    }
}
