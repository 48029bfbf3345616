package app.injection;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import scheme.SchemeScreen;
import schemelog.SchemeLogger;
import schemeviewmodel.SchemeViewModel;

/**
 * Both public providers must be assigned before inject is called, or reading their value throws a
 * NullPointerException.
 */
public final class SchemeMembersInjector implements AndroidInjector {
  public CachingProvider presenterProvider;
  public CachingProvider viewModelProvider;
  
  @Override
  public final void inject(Object instance) {
    SchemeScreen screen = (SchemeScreen) instance;
    screen.loggerFactory = (SchemeLogger.Factory) presenterProvider.value;
    screen.viewModelFactory = (SchemeViewModel.Factory) viewModelProvider.value;
  }
}
