/*
 * Gives DeveloperModeActivity the component's activity injector and a DeveloperModeLoggerFactory
 * held in a CachingProvider.
 */
package app.injection;

import app.debug.info.DebugInfoViewModel;
import injection.AppComponent;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import developer.DeveloperModeLoggerFactory;

import kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity;

public final class DeveloperModeActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public DeveloperModeActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    DeveloperModeLoggerFactory loggerFactory = new DeveloperModeLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
  }

  @Override
  public final void inject(Object instance) {
    DeveloperModeActivity activity = (DeveloperModeActivity) instance;
    activity.androidInjector = component.activityInjector();
    // The cached logger factory is what lands in the viewModelFactory field, cast to
    // DebugInfoViewModel.Factory. No API or context provider takes part in this chain.
    activity.viewModelFactory = (DebugInfoViewModel.Factory) presenterProvider.value;
  }
}
