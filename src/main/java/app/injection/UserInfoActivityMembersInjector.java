package app.injection;

import app.mypage.update.MyPageUpdateViewModel;
import profile.update.ProfileUpdateViewModel;
import injection.AppComponent;

import android.content.Context;

import com.google.android.gms.internal.ads.wd1_2;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity;

/**
 * Wires UserInfoActivity, whose view-model factory draws on profile, preference, member, account,
 * context and settings stores.
 */
public final class UserInfoActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final caching.CachingProvider presenterProvider;

  public final caching.CachingProvider adapterProvider;

  public UserInfoActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    userinfopresenter.UserInfoPresenterFactory presenterFactory = new userinfopresenter.UserInfoPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.UserApi> userProfileStoreProvider = appComponent.userApiProvider;
    // The trailing int chooses which product the shared factory class builds, so the same class
    // with different numbers yields different use cases.
    usecase.RepositoryUseCaseFactory profileUseCaseFactory = new usecase.RepositoryUseCaseFactory(userProfileStoreProvider, 5);
    app.inject.Provider<app.prefs.PreferenceStore> userPreferenceStoreProvider = appComponent.preferenceStoreProvider;
    // The preference store provider is passed to two factories, here and again below, so both draw
    // on the same store.
    usecase.RepositoryUseCaseFactory preferenceUseCaseFactory = new usecase.RepositoryUseCaseFactory(userPreferenceStoreProvider, 4);
    app.inject.Provider<api2.UserApi> memberRepositoryProvider = appComponent.userApiProvider;
    coupon.CommonUseCaseFactory memberUseCaseFactory = new coupon.CommonUseCaseFactory(memberRepositoryProvider, 5);
    app.dispatch3.ServiceProviderFactory preferenceDomainFactory = new app.dispatch3.ServiceProviderFactory(userPreferenceStoreProvider, 4);
    app.inject.Provider<api2.AccountApi> accountRepositoryProvider = appComponent.accountApiProvider;
    usecase.RepositoryUseCaseFactory accountUseCaseFactory = new usecase.RepositoryUseCaseFactory(accountRepositoryProvider, 26);
    userinfoviewmodel.UserInfoUseCases useCases = new userinfoviewmodel.UserInfoUseCases(profileUseCaseFactory, preferenceUseCaseFactory, memberUseCaseFactory, preferenceDomainFactory, accountUseCaseFactory, 0);
    app.inject.Provider<Context> contextProvider = appComponent.contextProvider;
    coupon.CommonUseCaseFactory contextUseCaseFactory = new coupon.CommonUseCaseFactory(contextProvider, 7);
    app.inject.Provider<api2.UserApi> userSettingRepositoryProvider = appComponent.userApiProvider;
    // The user setting repository provider also feeds two factories, and both go into the
    // user-data dependency group below.
    app.dispatch3.ServiceProviderFactory settingDomainFactory = new app.dispatch3.ServiceProviderFactory(userSettingRepositoryProvider, 3);
    settings.SettingsUseCaseFactory settingsUseCaseFactory = new settings.SettingsUseCaseFactory(userSettingRepositoryProvider, 4);
    configuration.ConfigurationProvider dependencyFactory = appComponent.configurationProvider;
    app.inject.Provider<login.LoginManager> sessionManagerProvider = appComponent.loginManagerProvider;
    userdata.UserDataDependencies userDataDependencies = new userdata.UserDataDependencies(contextProvider, dependencyFactory, sessionManagerProvider, settingDomainFactory, settingsUseCaseFactory);
    // Argument order must match the constructor: use cases first, then the context factory, then
    // the user-data group.
    wd1_2 dependencies = new wd1_2(useCases, contextUseCaseFactory, userDataDependencies);
    userinfoviewmodel.UserInfoViewModelFactory viewModelFactory = new userinfoviewmodel.UserInfoViewModelFactory(dependencies);
    this.adapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    UserInfoActivity activity = (UserInfoActivity) instance;
    // Sets the activity's own injector so that fragments it hosts can be injected.
    activity.androidInjector = appComponent.activityInjector();
    // These casts rely on the constructor's assignments; presenterProvider wraps the presenter
    // factory and adapterProvider the view-model factory.
    activity.userInfoFactory = (MyPageUpdateViewModel.Factory) presenterProvider.value;
    activity.viewModelFactory = (ProfileUpdateViewModel.Factory) adapterProvider.value;
  }
}
