package campaign;

import api.container.SurveyRejector;
import api.container.SurveySubmitter;
import api2.SearchApi;
import app.callbacks2.AddRecentSearchWordUseCase;
import app.callbacks2.DeleteRecentWordUseCase;
import app.inject.Provider;
import keywordusecase.SurveyKeywordUseCase;
import kr.zalnobex.me.idus.v2.domain.survey.GetSurveyKeywordListUseCase;
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyShowStateUseCase;
import kr.zalnobex.me.idus.v2.domain.survey.UpdateSurveyUseCase;
import survey.SurveyRepository;

/**
 * The survey steps' use cases over the survey API's three holders (the repository, the submitter and the rejector),
 * by kind; a new instance on every get. Kind 1 (the keyword step): the keyword list, the survey submit and the
 * close-for-good over the survey API, and the recent search word replace over the search API provider, which the
 * listed SurveyKeywordUseCase also holds.
 */
public final class PasswordCampaignProvider implements Provider {
    public final Provider repositoryProvider;
    public final Provider submitterProvider;
    public final Provider rejectorProvider;
    public final int kind;
    public final Provider<SearchApi> searchApiProvider;

    public PasswordCampaignProvider(Provider repositoryProvider, Provider submitterProvider, Provider rejectorProvider, int kind,
            Provider<SearchApi> searchApiProvider) {
        this.repositoryProvider = repositoryProvider;
        this.submitterProvider = submitterProvider;
        this.rejectorProvider = rejectorProvider;
        this.kind = kind;
        this.searchApiProvider = searchApiProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1: {
                SearchApi searchApi = this.searchApiProvider.get();
                return new SurveyKeywordUseCase(new GetSurveyKeywordListUseCase(((SurveyRepository) this.repositoryProvider.get()).surveyApi),
                        new UpdateSurveyUseCase(((SurveySubmitter) this.submitterProvider.get()).getApis()),
                        new UpdateSurveyShowStateUseCase(((SurveyRejector) this.rejectorProvider.get()).getApis()),
                        new DeleteRecentWordUseCase(searchApi), new AddRecentSearchWordUseCase(searchApi));
            }
            default:
                throw new AssertionError(this.kind);
        }
    }
}
