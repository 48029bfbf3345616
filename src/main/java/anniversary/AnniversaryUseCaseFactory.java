package anniversary;

import app.di.FriendAnniversaryDataSource;
import app.di.FriendAnniversaryRepository;
import app.inject.Provider;
import app.survey.SurveyLoader;
import birthday2.TaggedHolder;

/**
 * The anniversary register screen's use-case group: birthday2.TaggedHolder's tag-0 group (detail, register,
 * type list), a new group with the providers' current values on every get(). The injector passes the
 * providers in that order: app.di.ServiceFactory 6 (SurveyLoader), DomainProviderSwitch 1 and 0.
 */
public final class AnniversaryUseCaseFactory implements Provider {
    public final Provider detailProvider;
    public final Provider registerProvider;
    public final Provider typeListProvider;

    public AnniversaryUseCaseFactory(Provider detailProvider, Provider registerProvider, Provider typeListProvider) {
        this.detailProvider = detailProvider;
        this.registerProvider = registerProvider;
        this.typeListProvider = typeListProvider;
    }

    @Override
    public final Object get() {
        return new TaggedHolder((SurveyLoader) detailProvider.get(), (FriendAnniversaryDataSource) registerProvider.get(),
                (FriendAnniversaryRepository) typeListProvider.get());
    }
}
