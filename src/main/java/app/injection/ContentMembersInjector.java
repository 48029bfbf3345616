package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import com.google.android.gms.internal.ads.pz_2;
import common.CommonFactory;
import app.filter.presenter.ContentViewModel;
import content.ContentViewModelFactory;
import contentui.ContentScreen;
import dagger.android.AndroidInjector;
import local.ContentCache;
import brireto.DependencyProvider;
import repository.ContentRepository;

/**
 * Injects ContentScreen; presenterProvider holds the view-model factory and is read as
 * ContentViewModel.Factory.
 */
public final class ContentMembersInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public ContentMembersInjector(AppComponent appComponent) {
    this.component = appComponent;
    DependencyProvider<ContentRepository> contentRepository = appComponent.contentRepositoryProvider;
    // The common factory uses selector 27 on the content repository; the content cache goes to the
    // view-model source directly, without a factory.
    CommonFactory common = new CommonFactory(contentRepository, 27);
    DependencyProvider<ContentCache> contentCache = appComponent.contentCacheProvider;
    pz_2 viewModelSource = new pz_2(common, contentCache);
    ContentViewModelFactory viewModelFactory = new ContentViewModelFactory(viewModelSource);
    presenterProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // A wrong instance type fails this cast before any field is written.
    ContentScreen screen = (ContentScreen) instance;
    screen.androidInjector = component.activityInjector();
    screen.viewModelFactory = (ContentViewModel.Factory) presenterProvider.value;
  }
}
