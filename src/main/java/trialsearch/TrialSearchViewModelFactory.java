package trialsearch;

import app.inject.Provider;
import app.talk.lantevik.LanteVikListPresenter;
import availabletrial.AvailableTrialViewModel;
import campaign.TrialCampaignRepository;

/**
 * The available campaigns tab's view model factory (LanteVikMainActivity's availableTrialViewModelFactory): a new
 * view model per create(), over the trial campaign API's holder (app.dispatch.ProviderFactory kind 23 =
 * TrialCampaignRepository), as mytrial.MyTrialViewModelFactory builds the my-activity tab's.
 */
public final class TrialSearchViewModelFactory implements AvailableTrialViewModel.Factory {
    public final Provider repositoryProvider;

    public TrialSearchViewModelFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final AvailableTrialViewModel create(LanteVikListPresenter logService) {
        return new AvailableTrialViewModel(logService, (TrialCampaignRepository) this.repositoryProvider.get());
    }
}
