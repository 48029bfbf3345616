package survey;

import api.container.ApiContainer;
import api.container.SurveyRejector;
import api.container.SurveySubmitter;
import app.home.survey.UseCaseSet;
import app.inject.Provider;

/**
 * Builds a use case set from three providers, one per slot, in the order the injector passes them
 * (kind 2: the recommendation list scheme screen's first-page use case, next-page use case and
 * wishlist controller; kind 0: the survey category step's item list, submit and hide use cases, the
 * typed constructor SurveyCategoryViewModel reads). A new set, with the providers' current values, on every get().
 */
public final class SurveyProvider implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int kind;

    public SurveyProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new UseCaseSet((ApiContainer) firstProvider.get(), (SurveySubmitter) secondProvider.get(),
                        (SurveyRejector) thirdProvider.get());
            case 1:
                // The survey user-group step: the survey API holder, submit and hide use cases.
                return new UseCaseSet(firstProvider.get(), (SurveySubmitter) secondProvider.get(),
                        (SurveyRejector) thirdProvider.get());
            case 2:
                return new UseCaseSet(firstProvider.get(), secondProvider.get(), thirdProvider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
