package app.injection;

import app.di.ScreenProviderSwitch;
import app.resourceproviders.ResourceProviderSwitch;
import app.zalnotra.ZalnoTraTracker;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import dratarex.DrataRexViewModelFactory;
import dratarex.GiftThemeUseCaseProvider;
import giftthemelog.DrataRexLoggerFactory;
import injection.AppComponent;
import messaging.FirebaseMessagingProvider;
import switches.FavoriteServiceFactory;

import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity;
import kr.zalnobex.me.idus.presentation.gift.theme.viewmodel.DrataRexViewModel;

/**
 * Injects DrataRexActivity with a logger factory and a view-model factory built from gift, chatbot, favorite,
 * preference and context providers.
 */
public final class DrataRexActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider presenterProvider;

  public final CachingProvider viewModelProvider;

  public DrataRexActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    DrataRexLoggerFactory loggerFactory = new DrataRexLoggerFactory();
    presenterProvider = new CachingProvider(2, loggerFactory);
    // The use case group: the page loader over the gift API, the chatbot status subscriber (kind 21), the
    // favorite toggle (kind 2).
    GiftThemeUseCaseProvider useCases = new GiftThemeUseCaseProvider(appComponent.giftApiProvider,
        new ScreenProviderSwitch(appComponent.chatbotApiProvider, 21),
        new FavoriteServiceFactory(appComponent.contextProvider, appComponent.favoriteApiProvider, 2));
    FirebaseMessagingProvider occasionManager = new FirebaseMessagingProvider(appComponent.preferenceStorageProvider);
    // Kind 7: the resource string provider over the context.
    ResourceProviderSwitch strings = new ResourceProviderSwitch(appComponent.contextProvider, 7);
    DrataRexViewModelFactory viewModelFactory = new DrataRexViewModelFactory(useCases, occasionManager, strings);
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    DrataRexActivity activity = (DrataRexActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.listViewModelFactory = (ZalnoTraTracker.Factory) presenterProvider.value;
    activity.viewModelFactory = (DrataRexViewModel.Factory) viewModelProvider.value;
  }
}
