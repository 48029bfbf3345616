/*
 * Sets an anniversary detail bottom sheet's view-model factory from a provider field that
 * ActivityInjectorFactory6 fills after construction; inject throws NullPointerException if that
 * field is still unset.
 */
package app.injection;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel;

public final class AnniversaryDetailMembersInjector implements AndroidInjector {
  public caching.CachingProvider viewModelFactoryProvider;

  @Override
  public final void inject(Object instance) {
    ((anniversary.AnniversaryDetailBottomSheet) instance).viewModelFactory = (AnniversaryDetailViewModel.Factory) viewModelFactoryProvider.value;
  }
}
