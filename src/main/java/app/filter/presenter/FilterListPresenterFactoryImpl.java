package app.filter.presenter;

import app.delegate.ProviderHolder;
import app.filter.listener.FilterIntentModel;
import app.inject.Provider;
import app.resources.ResourceStringProvider;
import logging.LogService;

/**
 * Builds a FilterListPresenter from the call-time query, intent model and log service, plus the
 * filter use cases and string provider read from the held providers on every create.
 */
public final class FilterListPresenterFactoryImpl implements FilterListPresenter.FilterListPresenterFactory {
    public final Provider filterUseCaseProvider;
    public final Provider stringProvider;

    public FilterListPresenterFactoryImpl(Provider filterUseCaseProvider, Provider stringProvider) {
        this.filterUseCaseProvider = filterUseCaseProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public final FilterListPresenter create(String queryString, FilterIntentModel intentModel, LogService logService) {
        return new FilterListPresenter(queryString, intentModel, logService, (ProviderHolder) filterUseCaseProvider.get(), (ResourceStringProvider) stringProvider.get());
    }
}
