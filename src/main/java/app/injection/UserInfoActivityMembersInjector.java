/*
 * Wires a UserInfoActivity with the component's activity injector, a user info presenter factory
 * and a profile view-model factory. Both factories are built once in the constructor and kept in
 * caching providers. The view-model factory receives the whole AppComponent instead of prebuilt
 * factories.
 */
package app.injection;

import app.mypage.update.MyPageUpdateViewModel;
import profile.update.ProfileUpdateViewModel;
import injection.AppComponent;



import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity;

public final class UserInfoActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the UserInfoPresenterFactory; inject casts its value to MyPageUpdateViewModel.Factory
   * for userInfoFactory.
   */
  public final caching.CachingProvider presenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to ProfileUpdateViewModel.Factory.
   */
  public final caching.CachingProvider adapterProvider;

  public UserInfoActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    userinfopresenter.UserInfoPresenterFactory presenterFactory = new userinfopresenter.UserInfoPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
    // The view-model factory draws on the component's profile, user, account, misc, upload, context, SNS and
    // login providers on each create: profile use cases, string provider and account cleaner.
    userinfoviewmodel.UserInfoViewModelFactory viewModelFactory = new userinfoviewmodel.UserInfoViewModelFactory(appComponent);
    this.adapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    // ActivityInjectorFactory6 returns this injector from its default branch after checking the
    // type there; this cast checks again against whatever instance inject receives.
    UserInfoActivity activity = (UserInfoActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    activity.userInfoFactory = (MyPageUpdateViewModel.Factory) presenterProvider.value;
    activity.viewModelFactory = (ProfileUpdateViewModel.Factory) adapterProvider.value;
  }
}
