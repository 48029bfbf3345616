package app.injection;

import injection.AppComponent;

import android.content.Context;

import anniversarylog.AnniversaryFriendsLoggerFactory;
import api2.FriendAnniversaryApi;
import app.inject.Provider;
import app.savedstate2.AnniversaryLogger;
import cache.CachingProvider;
import com.google.android.gms.internal.ads.p9_2;
import com.google.android.gms.internal.ads.tz0_2;
import dagger.android.AndroidInjector;
import user.session.LoginStateStore;

import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity;
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel;
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModelFactory;

/**
 * Injects AnniversaryFriendsActivity (MultiActivitySubcomponentFactory index 0) with the friend_list page
 * logger factory and the view-model factory over the string resolver, the friends use case group and the
 * stop-watching store.
 */
public final class AnniversaryFriendsActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider loggerFactoryProvider;

  public final CachingProvider viewModelProvider;

  public AnniversaryFriendsActivityInjector(AppComponent appComponent) {
    this.component = appComponent;
    loggerFactoryProvider = new CachingProvider(2, new AnniversaryFriendsLoggerFactory());
    Provider<Context> context = appComponent.contextProvider;
    Provider<FriendAnniversaryApi> friendApi = appComponent.friendAnniversaryApiProvider;
    // ServiceProviderFactory 8: the string resolver over the context.
    app.dispatch3.ServiceProviderFactory strings = new app.dispatch3.ServiceProviderFactory(context, 8);
    // ContextDependencyProvider 0: contact upload (context, friend API); StringProviderSwitch 0: one friend's
    // notification status.
    app.di.ContextDependencyProvider syncContacts = new app.di.ContextDependencyProvider(context, friendApi, 0);
    app.di.StringProviderSwitch friendNotification = new app.di.StringProviderSwitch(friendApi, 0);
    // The group in the slots the view model reads: a the friend pages (20 a page, no search query), c one
    // friend's notification, d the contact sync, f the selected friends' notification, g the hide request;
    // b and e are read by no built code.
    Provider<tz0_2> useCases = () -> {
      FriendAnniversaryApi api = friendApi.get();
      return new tz0_2(new friends.LoadFriendsUseCase(api, 20, ""), null, friendNotification.get(),
          syncContacts.get(), null, new friends.UpdateFriendsNotificationStatusUseCase(api), new app.di.ApisHolderB(api));
    };
    Provider<LoginStateStore> stopWatching = () -> new LoginStateStore(appComponent.localSettingsProvider.get());
    AnniversaryFriendsViewModelFactory viewModelFactory = new AnniversaryFriendsViewModelFactory(
        new p9_2(strings, useCases, stopWatching));
    viewModelProvider = new CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    AnniversaryFriendsActivity activity = (AnniversaryFriendsActivity) instance;
    activity.androidInjector = component.activityInjector();
    activity.friendListFactory = (AnniversaryLogger.AnniversaryLoggerFactory) loggerFactoryProvider.value;
    activity.viewModelFactory = (AnniversaryFriendsViewModel.Factory) viewModelProvider.value;
  }
}
