/*
 * Builds the favorites, chatbot and gift shop chains once in the constructor, then copies their
 * cached values into the fragment on each inject. The chatbot chain depends only on the SSE HTTP
 * client. The gift shop chain is the deepest. Thirteen gift shop API wrappers, one chatbot API
 * switch and the context-and-favorites provider go into ZalnoTraUseCasesProvider. mk1 then takes
 * that together with a context switch, a context-backed ArtistModuleFactory and a
 * preference-storage provider.
 */
package app.injection;

import injection.AppComponent;

import com.google.android.gms.internal.ads.mk1;

import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModelFactory;
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModel;
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment;
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel;
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModelFactory;

import api.ApiCallProviderSwitch;
import api.ApiQueryProviderSwitch;
import app.artist.ArtistModuleFactory;
import cache.CachingProvider;
import messaging.FirebaseMessagingProvider;
import holder.ObjectHolder;
import provider.factory.PostSignInStore;
import dagger.android.AndroidInjector;
import app.zalnotra.ZalnoTraTracker;
import favorite.FavoriteFactoryProvider;
import zalnotra.ZalnoTraUseCasesProvider;
import app.di.ContextDependencyProvider;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;

/**
 * Field injector for ZalnoTraFragment with three cached factories: favorites, chatbot and the gift
 * shop view model.
 */
public final class ZalnoTraFragmentInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  /**
   * Only this injector has a third provider. It holds the gift shop view-model factory.
   */
  public final CachingProvider thirdProvider;

  public ZalnoTraFragmentInjector(AppComponent component) {
    this.component = component;
    FavoriteFactoryProvider favoriteFactory = new FavoriteFactoryProvider();
    this.firstProvider = new CachingProvider(2, favoriteFactory);
    // The chatbot factory depends only on the SSE client provider, through StringProviderSwitch 22
    // inside a single-argument ObjectHolder.
    StringProviderSwitch chatbotSwitch = new StringProviderSwitch(component.sseOkHttpClientProvider, 22);
    ObjectHolder chatbotHolder = new ObjectHolder(chatbotSwitch);
    ChatbotViewModelFactory chatbotFactory = new ChatbotViewModelFactory(chatbotHolder);
    this.secondProvider = new CachingProvider(2, chatbotFactory);
    // commonSwitch reaches the view model only as mk1's first argument.
    PostSignInStore commonSwitch = new PostSignInStore(component.contextProvider, 24);
    // Many providers wrap the same gift shop API and differ only in class and selector, so each yields
    // a distinct binding; the selector numbers in variable names must stay in step with the values
    // passed.
    ApiCallProviderSwitch callSwitch16 = new ApiCallProviderSwitch(component.zalnoTraApiProvider, 16);
    ApiQueryProviderSwitch querySwitch17 = new ApiQueryProviderSwitch(component.zalnoTraApiProvider, 17);
    ApiCallProviderSwitch callSwitch14 = new ApiCallProviderSwitch(component.zalnoTraApiProvider, 14);
    ContextDependencyProvider contextDependencies = new ContextDependencyProvider(component.contextProvider, component.favoriteApiProvider, 2);
    ArtistModuleFactory artistFactory12 = new ArtistModuleFactory(component.zalnoTraApiProvider, 12);
    ArtistModuleFactory artistFactory14 = new ArtistModuleFactory(component.zalnoTraApiProvider, 14);
    ArtistModuleFactory artistFactory13 = new ArtistModuleFactory(component.zalnoTraApiProvider, 13);
    ApiCallProviderSwitch callSwitch13 = new ApiCallProviderSwitch(component.zalnoTraApiProvider, 13);
    ApiCallProviderSwitch callSwitch15 = new ApiCallProviderSwitch(component.zalnoTraApiProvider, 15);
    ArtistModuleFactory artistFactory11 = new ArtistModuleFactory(component.zalnoTraApiProvider, 11);
    ApiQueryProviderSwitch querySwitch16 = new ApiQueryProviderSwitch(component.zalnoTraApiProvider, 16);
    ApiCallProviderSwitch callSwitch12 = new ApiCallProviderSwitch(component.zalnoTraApiProvider, 12);
    ApiQueryProviderSwitch querySwitch14 = new ApiQueryProviderSwitch(component.zalnoTraApiProvider, 14);
    ApiQueryProviderSwitch querySwitch15 = new ApiQueryProviderSwitch(component.zalnoTraApiProvider, 15);
    // This switch wraps the chatbot API provider, the only one among the use-case arguments that
    // does not wrap the gift shop API.
    ScreenProviderSwitch shopScreenSwitch = new ScreenProviderSwitch(component.chatbotApiProvider, 21);
    // There are fifteen positional arguments. The constructor's parameter order, not the numbers
    // in variable names, decides which provider fills which slot, and swapping two of the same
    // class still compiles.
    ZalnoTraUseCasesProvider zalnoTraDependencies = new ZalnoTraUseCasesProvider(callSwitch16, querySwitch17, callSwitch14, contextDependencies, artistFactory12, artistFactory14, artistFactory13, callSwitch13, callSwitch15, artistFactory11, querySwitch16, callSwitch12, querySwitch14, querySwitch15, shopScreenSwitch);
    // This is the same ArtistModuleFactory class as the gift shop wrappers, but over the context
    // provider with 8.
    ArtistModuleFactory contextArtistFactory = new ArtistModuleFactory(component.contextProvider, 8);
    // It takes the preference storage provider alone, with no trailing number.
    FirebaseMessagingProvider preferencesCaseProvider = new FirebaseMessagingProvider(component.preferenceStorageProvider);
    mk1 viewModelDependencies = new mk1(commonSwitch, zalnoTraDependencies, contextArtistFactory, preferencesCaseProvider);
    ZalnoTraViewModelFactory viewModelFactory = new ZalnoTraViewModelFactory(viewModelDependencies);
    this.thirdProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // The instance must be a ZalnoTraFragment. The three fields are then filled from
    // firstProvider, secondProvider and thirdProvider in that order, each cast to its factory
    // type.
    ZalnoTraFragment res = (ZalnoTraFragment) instance;
    res.androidInjector = this.component.activityInjector();
    res.stateFactory = (ZalnoTraTracker.Factory) this.firstProvider.value;
    res.chatbotViewModelFactory = (ChatbotViewModel.ChatbotViewModelFactory) this.secondProvider.value;
    res.viewModelFactory = (ZalnoTraViewModel.Factory) this.thirdProvider.value;
  }
}
