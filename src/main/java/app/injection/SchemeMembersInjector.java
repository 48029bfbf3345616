package app.injection;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.filter.args.SortArgs;
import app.filter.listener.SortBottomSheet;
import app.filter.presenter.ContentViewModel;

/**
 * Both public providers must be assigned before inject is called, or reading their value throws a
 * NullPointerException.
 */
public final class SchemeMembersInjector implements AndroidInjector {
  public CachingProvider presenterProvider;
  public CachingProvider viewModelProvider;
  
  @Override
  public final void inject(Object instance) {
    SortBottomSheet screen = (SortBottomSheet) instance;
    screen.setArgsFactory((SortArgs.Factory) presenterProvider.value);
    screen.viewModelFactory = (ContentViewModel.Factory) viewModelProvider.value;
  }
}
