/*
 * Sets a ReceiptDetailActivity's activity injector and its view-model factory. The view-model
 * factory is the value of a caching provider over a ReceiptDetailPresenterFactory built once per
 * injector.
 */
package app.injection;

import app.args.NoticeItem;
import injection.AppComponent;

import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity;

import dagger.android.AndroidInjector;

public final class ReceiptDetailActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final caching.CachingProvider presenterProvider;

  public ReceiptDetailActivityMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
    receipt.ReceiptDetailPresenterFactory presenterFactory = new receipt.ReceiptDetailPresenterFactory();
    this.presenterProvider = new caching.CachingProvider(2, presenterFactory);
  }

  @Override
  public final void inject(Object instance) {
    ReceiptDetailActivity activity = (ReceiptDetailActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    // The provider's value is cast to NoticeItem.Factory; a value of any other type throws
    // ClassCastException at this line.
    activity.viewModelFactory = (NoticeItem.Factory) presenterProvider.value;
  }
}
