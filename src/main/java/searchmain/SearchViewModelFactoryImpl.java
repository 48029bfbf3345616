package searchmain;

import addresslist.RecentlyViewedRepository;
import app.inject.Provider;
import app.search.log2.SearchEventHandler;
import app.search2.SearchSharedViewModel;
import app.search2.SearchViewModel;
import app.ui.state.StateBundle;

import kr.zalnobex.me.idus.presentation.search.main.view.SearchStringProvider;

/**
 * Builds the search view model. The holder keeps the string provider's provider in source and the
 * use-case bundle's provider in target; both are asked anew on every create.
 */
public final class SearchViewModelFactoryImpl implements SearchViewModel.SearchViewModelFactory {

    public final RecentlyViewedRepository dependencies;

    public SearchViewModelFactoryImpl(RecentlyViewedRepository dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final SearchViewModel create(SearchSharedViewModel sharedViewModel, SearchEventHandler logService) {
        RecentlyViewedRepository holder = this.dependencies;
        return new SearchViewModel(sharedViewModel, logService, (SearchStringProvider) ((Provider) holder.getSource()).get(), (StateBundle) ((Provider) holder.getTarget()).get());
    }
}
