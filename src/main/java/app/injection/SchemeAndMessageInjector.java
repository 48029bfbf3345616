/*
 * Serves two activities from one class. caseIndex is fixed at construction and chooses which
 * instance type inject expects and which fields it fills.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.legacy.message.MessageSendListActivity;
import kr.zalnobex.me.idus.scheme.view.ApiSchemeActivity;
import app.api.services.ReviewApi;

public final class SchemeAndMessageInjector implements AndroidInjector {
  public final int caseIndex;

  public final AppComponent component;

  public SchemeAndMessageInjector(AppComponent component, int caseIndex) {
    this.caseIndex = caseIndex;
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    // A caseIndex of 0 treats the instance as ApiSchemeActivity. Any other value, for example 1 or
    // -1, treats it as MessageSendListActivity, so a mismatched pair throws ClassCastException.
    switch (caseIndex) {
      case 0: {
        ApiSchemeActivity res = (ApiSchemeActivity) instance;
        res.androidInjector = component.activityInjector();
        res.inAppMessagingDisplay = component.inAppMessagingProvider.get();
        res.affiliateManager = component.createAffiliateManager();
        return;
      }
      default: {
        MessageSendListActivity res = (MessageSendListActivity) instance;
        // This branch sets only the presenter and assigns no android injector.
        res.presenter = new ReviewApi(component.messageApiProvider.get());
        return;
      }
    }
  }
}
