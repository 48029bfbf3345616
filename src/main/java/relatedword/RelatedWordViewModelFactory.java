package relatedword;

import androidx.lifecycle.LifecycleOwner;
import app.search2.SearchSharedViewModel;
import search.result.SearchResultTracker;

/**
 * The search result list's tracker factory (searchresult2.SearchResultFragment.trackerFactory): a new tracker over
 * the search shared view model and the screen on every create.
 */
public final class RelatedWordViewModelFactory implements SearchResultTracker.Factory {
    @Override
    public final SearchResultTracker create(SearchSharedViewModel sharedViewModel, LifecycleOwner owner) {
        return new SearchResultTracker(sharedViewModel, owner);
    }
}
