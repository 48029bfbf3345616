package surveyproduct;

import app.holder.ProxyHolder;
import app.inject.Provider;
import app.survey.tracking.SurveyStepTracker;
import api.container.SurveyApiHolderB;
import home.survey.SurveyViewModel;
import kr.zalnobex.me.idus.presentation.home.survey.product.view.SurveyProductStringProvider;
import survey.product.SurveyProductViewModel;

/**
 * The survey product step's view model factory over the injector's dependency pair: primary the
 * use-case holder provider (SurveyApiHolderProvider), secondary the string provider
 * (brireto.DependencyProvider 15). A new view model, with the providers' current values, on every
 * create().
 */
public final class SurveyProductViewModelProvider implements SurveyProductViewModel.Factory {
    public final ProxyHolder dependencies;

    public SurveyProductViewModelProvider(ProxyHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SurveyProductViewModel create(SurveyViewModel sharedViewModel, SurveyStepTracker logService) {
        SurveyApiHolderB useCase = (SurveyApiHolderB) ((Provider) dependencies.primary).get();
        SurveyProductStringProvider stringProvider = (SurveyProductStringProvider) ((Provider) dependencies.secondary).get();
        return new SurveyProductViewModel(sharedViewModel, useCase, stringProvider, logService);
    }
}
