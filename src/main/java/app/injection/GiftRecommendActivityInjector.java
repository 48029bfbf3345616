/*
 * Fills GiftRecommendActivity from two CachingProvider fields. firstProvider holds a product-list
 * log view-model factory. secondProvider holds a product-list view-model factory whose holder
 * pairs GiftList2Provider with a context-backed CommonProviderSwitch. GiftList2Provider itself
 * combines a gift shop API screen switch with the context-and-favorites provider.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import common.CommonProviderSwitch;
import dagger.android.AndroidInjector;
import giftlist.GiftList2Provider;
import giftrecommend.ProductListFactoryProvider;
import app.productlist3.ProductListViewModel;
import nordabex.ProductListLogViewModel;
import giftrecommendlog.ProductListLogViewModelFactoryProvider;
import holder.ObjectHolder;
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity;
import app.di.ContextDependencyProvider;
import app.di.ScreenProviderSwitch;

public final class GiftRecommendActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public GiftRecommendActivityInjector(AppComponent component) {
    this.component = component;
    ProductListLogViewModelFactoryProvider logFactory = new ProductListLogViewModelFactoryProvider();
    this.firstProvider = new CachingProvider(2, logFactory);
    ScreenProviderSwitch screenSwitch = new ScreenProviderSwitch(component.zalnoTraApiProvider, 7); // case 7 wraps the gift shop API (ZalnoTraApi: the survey result)
    ContextDependencyProvider contextDependencies = new ContextDependencyProvider(component.contextProvider, component.favoriteApiProvider, 2);
    // GiftList2Provider takes the screen switch first and the context-and-favorites provider
    // second, with a trailing 2.
    GiftList2Provider giftListProvider = new GiftList2Provider(screenSwitch, contextDependencies, 2);
    CommonProviderSwitch commonSwitch = new CommonProviderSwitch(component.contextProvider, 21);
    ObjectHolder holder = new ObjectHolder(giftListProvider, commonSwitch);
    ProductListFactoryProvider viewModelFactory = new ProductListFactoryProvider(holder);
    this.secondProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    GiftRecommendActivity res = (GiftRecommendActivity) instance;
    res.androidInjector = component.activityInjector();
    // productViewModelFactory gets the log view-model factory and viewModelFactory gets the
    // product-list factory. Swapping which provider feeds which field would make these casts throw
    // at runtime.
    res.productViewModelFactory = (ProductListLogViewModel.ProductListLogViewModelFactory) this.firstProvider.value;
    res.viewModelFactory = (ProductListViewModel.ProductListViewModelFactory) this.secondProvider.value;
  }
}
