package surveykeyword;

import addresslist.RecentlyViewedRepository;
import app.inject.Provider;
import app.logging2.BaseLogObserver;
import home.survey.SurveyViewModel;
import keywordusecase.SurveyKeywordUseCase;
import kr.zalnobex.me.idus.presentation.home.survey.keyword.view.SurveyKeywordStringProvider;
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel;

/**
 * The survey keyword step's view-model factory (SurveyKeywordFragment.viewModelFactory): each create reads the
 * holder's providers - source the step's use cases (PasswordCampaignProvider 1), target its string provider
 * (DependencyProvider 1) - and builds the view model with the survey's shared view model and the step's log service.
 */
public final class SurveyKeywordViewModelProvider implements SurveyKeywordViewModel.ViewModelContract {
    public final RecentlyViewedRepository dependencies;

    public SurveyKeywordViewModelProvider(RecentlyViewedRepository dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SurveyKeywordViewModel create(SurveyViewModel sharedViewModel, BaseLogObserver logService) {
        return new SurveyKeywordViewModel(sharedViewModel, (SurveyKeywordUseCase) ((Provider) this.dependencies.getSource()).get(),
                (SurveyKeywordStringProvider) ((Provider) this.dependencies.getTarget()).get(), logService);
    }
}
