package app.injection;

import injection.AppComponent;
import dagger.android.AndroidInjector;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import kr.zalnobex.me.idus.presentation.main.views.MainActivity;
import kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment;

/**
 * Injector for the main screen's classes page (v2 ClassesMainFragment): its pages (the online and offline class
 * homes) are injected through it as through the activity; the page reads the main screen's view model, which the
 * activity scope holds, with the main screen's own view model factory; page views are logged with the app's
 * class analytics.
 */
public final class ClassesMainInjector implements AndroidInjector {
  public final AppComponent component;

  public ClassesMainInjector(AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    ClassesMainFragment fragment = (ClassesMainFragment) instance;
    fragment.androidInjector = this.component.activityInjector();
    fragment.viewModelFactory = ((MainActivity) fragment.requireActivity()).viewModelFactory;
    fragment.analyticsUtil = (AnalyticsUtil) this.component.sessionProvider.get();
  }
}
