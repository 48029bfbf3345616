/*
 * Fills a SortBottomSheet's args factory, through setArgsFactory, and its view-model factory from
 * two public fields that no constructor sets, so both must be assigned before inject or reading
 * value throws NullPointerException.
 */
package app.injection;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.filter.args.SortArgs;
import app.filter.listener.SortBottomSheet;
import kr.zalnobex.me.idus.v2.presentation.common.filter.viewmodel.SortViewModel;

public final class SchemeMembersInjector implements AndroidInjector {
  public CachingProvider presenterProvider;
  public CachingProvider viewModelProvider;
  
  @Override
  public final void inject(Object instance) {
    SortBottomSheet screen = (SortBottomSheet) instance;
    screen.setArgsFactory((SortArgs.Factory) presenterProvider.value);
    screen.viewModelFactory = (SortViewModel.ViewModelFactory) viewModelProvider.value;
  }
}
