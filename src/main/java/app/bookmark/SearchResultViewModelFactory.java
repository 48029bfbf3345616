package app.bookmark;

import app.filter.presenter.SortSharedViewModel;
import app.search2.SearchSharedViewModel;
import app.viewmodel2.RefundAccountChangeObservables;
import binding.DependencyPair;
import kr.zalnobex.me.idus.presentation.search.result.view.SearchResultStringProvider;
import search.result.SearchResultTracker;

/**
 * The search result list's view-model factory (searchresult2.SearchResultFragment.viewModelFactory): each create
 * reads the pair's providers - primary the list's string provider, secondary its use-case group - and builds the
 * view model with the search and sort shared view models and the list's tracker.
 */
public final class SearchResultViewModelFactory implements SearchResultViewModel.Factory {
    public final DependencyPair dependencies;

    public SearchResultViewModelFactory(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SearchResultViewModel create(SearchSharedViewModel sharedViewModel, SortSharedViewModel sortSharedViewModel,
            SearchResultTracker logService) {
        return new SearchResultViewModel(sharedViewModel, sortSharedViewModel, logService,
                (SearchResultStringProvider) this.dependencies.primary.get(), (RefundAccountChangeObservables) this.dependencies.secondary.get());
    }
}
