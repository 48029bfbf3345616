package searchlog;

import androidx.lifecycle.LifecycleOwner;

import app.search.log2.SearchEventHandler;
import app.search2.SearchSharedViewModel;

/**
 * Builds the search screen's log handler for the given shared model and lifecycle owner.
 */
public final class SearchEventHandlerFactoryImpl implements SearchEventHandler.SearchEventHandlerFactory {

    @Override
    public final SearchEventHandler create(SearchSharedViewModel sharedViewModel, LifecycleOwner owner) {
        return new SearchEventHandler(sharedViewModel, owner);
    }
}
