package survey;

import app.home.survey.SurveyCategoryViewModel;
import app.home.survey.UseCaseSet;
import app.survey4.SurveyStepHandler;
import bundle.DependencyPair;
import home.survey.SurveyViewModel;
import kr.zalnobex.me.idus.presentation.home.survey.category.view.SurveyCategoryStringProvider;

/**
 * Builds the SurveyCategoryViewModel from the arguments passed to create; primary yields its useCase
 * and secondary its stringProvider, both read on each create.
 */
public final class SurveyCategoryFactoryProvider implements SurveyCategoryViewModel.Factory {
    public final DependencyPair dependencies;

    public SurveyCategoryFactoryProvider(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SurveyCategoryViewModel create(SurveyViewModel sharedViewModel, SurveyStepHandler logService) {
        return new SurveyCategoryViewModel(sharedViewModel, (UseCaseSet) this.dependencies.primary.get(), (SurveyCategoryStringProvider) this.dependencies.secondary.get(), logService);
    }
}
