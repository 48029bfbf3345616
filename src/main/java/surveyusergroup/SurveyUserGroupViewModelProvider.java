package surveyusergroup;

import app.home.survey.UseCaseSet;
import app.inject.Provider;
import app.survey3.SurveyTracker;
import com.google.android.gms.internal.ads.tb_2;
import home.survey.SurveyViewModel;
import kr.zalnobex.me.idus.presentation.home.survey.user.view.SurveyUserGroupStringProvider;
import survey2.SurveyUserGroupViewModel;

/**
 * The survey user-group step's view model factory over the injector's dependency pair: b the use-case
 * set provider (survey.SurveyProvider kind 1), c the string provider (app.dispatch.ProviderFactory 24).
 * A new view model, with the providers' current values, on every create().
 */
public final class SurveyUserGroupViewModelProvider implements SurveyUserGroupViewModel.Factory {
    public final tb_2 dependencies;

    public SurveyUserGroupViewModelProvider(tb_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SurveyUserGroupViewModel create(SurveyViewModel sharedViewModel, SurveyTracker logService) {
        UseCaseSet useCase = (UseCaseSet) ((Provider) dependencies.b).get();
        SurveyUserGroupStringProvider stringProvider = (SurveyUserGroupStringProvider) ((Provider) dependencies.c).get();
        return new SurveyUserGroupViewModel(sharedViewModel, useCase, stringProvider, logService);
    }
}
