package surveyproduct;

import api.container.SurveyApiHolderB;
import api2.SurveyApi;
import app.inject.Provider;

/**
 * Provides the survey product step's use-case holder: a new SurveyApiHolderB over the survey API
 * on every get(), as the switching providers build the other survey holder (SurveyApiHolder,
 * app.dispatch3.ProviderFactory 18) from the same API provider.
 */
public final class SurveyApiHolderProvider implements Provider {
    public final Provider apiProvider;

    public SurveyApiHolderProvider(Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new SurveyApiHolderB((SurveyApi) apiProvider.get());
    }
}
