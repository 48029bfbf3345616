package searchhome;

import app.inject.Provider;
import app.search.log.SearchLogTracker;
import app.search.response.SearchHomeUseCases;
import app.search.response.SearchHomeViewModel;
import app.search2.SearchSharedViewModel;

/**
 * SearchHomeViewModel.SearchHomeViewModelFactory (SubcomponentInjector, the search home fragment): the fragment passes
 * the shared search view model and its log tracker; the use-case group is read from the injector's provider on each
 * create.
 */
public final class SearchHomeProvider implements SearchHomeViewModel.SearchHomeViewModelFactory {
    public final Provider useCases;

    public SearchHomeProvider(Provider useCases) {
        this.useCases = useCases;
    }

    @Override
    public SearchHomeViewModel create(SearchSharedViewModel sharedViewModel, SearchLogTracker logService) {
        return new SearchHomeViewModel(sharedViewModel, logService, (SearchHomeUseCases) useCases.get());
    }
}
