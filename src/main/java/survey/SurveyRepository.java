package survey;

import api2.SurveyApi;

/**
 * Holds the SurveyApi for the survey use cases (built by ApiProviderFactory kind 21).
 */
public final class SurveyRepository {
    public final SurveyApi surveyApi;

    public SurveyRepository(SurveyApi surveyApi) {
        this.surveyApi = surveyApi;
    }
}
