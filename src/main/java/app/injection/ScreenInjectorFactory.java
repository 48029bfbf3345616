/*
 * Maps a fixed index, 0 to 11 plus a default, to a newly built injector for one screen or service
 * type. create first casts the instance to the type tied to that index, then constructs the
 * injector with the component. Indices 0, 1, 6 and 8 all return MultiTargetMembersInjector and
 * differ only in its variant argument.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import schemebase.BaseSchemeActivity;

import kr.zalnobex.me.idus.legacy.data.service.MessageSendService;
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity;
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity;
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment;
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity;
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity;
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity;
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity;
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity;
import kr.zalnobex.me.idus.scheme.view.AppLauncherActivity;
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity;

public final class ScreenInjectorFactory implements AndroidInjector.Factory {
  /**
   * Set once in the constructor, so a given factory answers for one type only; create never
   * inspects the instance to choose a case.
   */
  public final int index;
  public final AppComponent component;
  public ScreenInjectorFactory(AppComponent component, int index) {
    this.index = index;
    this.component = component;
  }

  // Each case rejects a null or wrongly typed instance before building its injector.
  @Override
  public final AndroidInjector create(Object activity) {
    // An index outside 0 to 11 falls through to default, giving the SolveViaListActivity
    // injector, whose cast then fails for other types.
    switch (index) {
      // Case 0 casts to BaseSchemeActivity, so any subclass of it passes this check and receives
      // variant 0.
      case 0:
      ((BaseSchemeActivity) activity).getClass();
      // MultiTargetMembersInjector serves several types, with its second argument picking the variant:
      // 0 entry, 1 launcher, 2 message service, 3 push scheme.
      return new MultiTargetMembersInjector(component, 0);
      case 1: // kr.zalnobex.me.idus.scheme.view.AppLauncherActivity
      ((AppLauncherActivity) activity).getClass();
      return new MultiTargetMembersInjector(component, 1);
      case 2: // kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
      ((CheckoutActivity) activity).getClass();
      // Each call returns a new CheckoutActivityInjector, whose constructor builds its logger and
      // view-model factories again, so nothing is reused between calls.
      return new CheckoutActivityInjector(component);
      case 3: // kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
      ((CustomEngravingListActivity) activity).getClass();
      return new CustomEngravingListActivityInjector(component);
      case 4: // kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
      ((FindIdPasswordFragment) activity).getClass();
      return new FindIdPasswordInjector(component);
      case 5: // kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
      ((ZalnoTraFragment) activity).getClass();
      return new ZalnoTraFragmentInjector(component);
      case 6: // kr.zalnobex.me.idus.legacy.data.service.MessageSendService
      ((MessageSendService) activity).getClass();
      // A service, not an activity, goes down the same path; the cast only needs the instance to
      // be a MessageSendService.
      return new MultiTargetMembersInjector(component, 2);
      case 7: // kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
      ((OrderExchangeActivity) activity).getClass();
      // OrderExchangeActivityInjector builds its whole view-model chain in its constructor, so
      // this call repeats that work each time.
      return new OrderExchangeActivityInjector(component);
      case 8: // kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
      ((PushSchemeActivity) activity).getClass();
      // FactoryProvider reaches this case through its index 9, which builds this factory with
      // index 8.
      return new MultiTargetMembersInjector(component, 3);
      case 9: // kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
      ((ReviewListActivity) activity).getClass();
      return new ReviewListActivityInjector(component);
      case 10: // kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
      ((ShortsPlayerActivity) activity).getClass();
      return new ShortsPlayerActivityInjector(component);
      case 11: // kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
      ((TelriRoActivity) activity).getClass();
      return new TelriRoMembersInjector(component);
      default: // kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
      ((SolveViaListActivity) activity).getClass();
      return new SolveViaListInjector(component);
    }
  }
}
