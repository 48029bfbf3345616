/*
 * Copies two provider values onto a ShareSnsActivity as its share handler factory and item action
 * view-model factory. The provider fields are public, non-final and set by no constructor here, so
 * a caller must assign them before inject; otherwise inject throws NullPointerException.
 */
package app.injection;

import app.viewmodel.state.ItemActionViewModel;
import app.share.ShareEventHandler;
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity;

import dagger.android.AndroidInjector;

public final class ShareSnsActivityMembersInjector implements AndroidInjector {
  public caching.CachingProvider shareSnsPresenterProvider;

  public caching.CachingProvider shareSnsAdapterProvider;

  @Override
  public final void inject(Object instance) {
    ShareSnsActivity activity = (ShareSnsActivity) instance;
    activity.dependencyFactory = (app.share.ShareEventHandler.ShareHandlerFactory) shareSnsPresenterProvider.value;
    activity.viewModelFactory = (app.viewmodel.state.ItemActionViewModel.Factory) shareSnsAdapterProvider.value;
  }
}
