package engraving;

import addresslist.RecentlyViewedRepository;
import app.analytics.engraving.CustomEngravingLogger;
import app.resources.ResourceStringProvider;
import app.state.list.CustomEngravingBaseModel;
import bundle.DependencyPair;
import recommendation.engraving.CustomEngravingViewModel;

/**
 * Creates the custom engraving list view model from the screen's base model and logger; the use
 * cases (primary) and the string provider (secondary) are read from the pair on every create.
 */
public final class CustomEngravingViewModelFactory implements CustomEngravingViewModel.Factory {
    public final DependencyPair providers;

    public CustomEngravingViewModelFactory(DependencyPair providers) {
        this.providers = providers;
    }

    @Override
    public final CustomEngravingViewModel create(CustomEngravingBaseModel baseModel, CustomEngravingLogger logService) {
        return new CustomEngravingViewModel((RecentlyViewedRepository) this.providers.primary.get(), baseModel, logService, (ResourceStringProvider) this.providers.secondary.get());
    }
}
