/*
 * Selects, by a fixed index, which of thirteen screen-specific members injectors to create, all
 * sharing the app component. The index is set once in the constructor, so one factory instance
 * always serves the same screen type. Create checks the injectee's type and returns a fresh
 * injector on each call.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity;
import kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity;
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity;
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment;
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment;
import kr.zalnobex.me.idus.presentation.order.frequently.view.FrequentlyPurchasedProductDetailActivity;
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity;
import kr.zalnobex.me.idus.scheme.view.AppLinkSchemeActivity;
import app.daltara.DaltaRaFragment;
import app.coupon.my.MyCouponFragment;
import realtime.discovery.ui.RealTimeDiscoveryFragment;
import sale2.SaleFragment;
import app.review.view.WrittenReviewListFragment;

public final class IndexedInjectorFactory
        implements AndroidInjector.Factory {

    /**
     * Values 0 to 11 pick a named case. Any other value, negative ones included, falls to the
     * written review list fragment.
     */
    public final int index;

    public final AppComponent component;

    public IndexedInjectorFactory(AppComponent appComponent, int index) {
        this.index = index;
        this.component = appComponent;
    }

    /**
     * The injectee is only checked, never stored. The returned injector is built from the
     * component alone.
     */
    @Override
    public final AndroidInjector create(Object injectee) {
        switch (index) {
            // Each case casts the injectee and calls getClass on it. The cast throws
            // ClassCastException for the wrong screen type, and getClass throws
            // NullPointerException for null, so a bad injectee fails before any injector is made.
            case 0: {
                ((AccountFindCompleteFragment) injectee).getClass();

                return new AccountFindCompleteMembersInjector(this.component);
            }
            case 1: {
                ((AppLinkSchemeActivity) injectee).getClass();

                return new AppLinkSchemeActivityInjector(this.component);
            }
            case 2: {
                ((DeveloperModeActivity) injectee).getClass();

                return new DeveloperModeActivityInjector(this.component);
            }
            case 3: {
                ((FrequentlyPurchasedProductDetailActivity) injectee).getClass();

                return new FrequentlyPurchasedInjector(this.component);
            }
            case 4: {
                ((DrataRexActivity) injectee).getClass();

                return new DrataRexActivityInjector(this.component);
            }
            case 5: {
                ((DaltaRaFragment) injectee).getClass();

                // Index 5 pairs DaltaRaFragment with CardInjector, and index 6 pairs
                // MyCouponFragment with ShippingInfoMembersInjector. The names do not line up, but
                // the pairing is what counts.
                return new CardInjector(this.component);
            }
            case 6: {
                ((MyCouponFragment) injectee).getClass();

                return new ShippingInfoMembersInjector(this.component);
            }
            case 7: {
                ((OrderRefundActivity) injectee).getClass();

                // Each call builds a new OrderRefundActivityInjector, whose constructor creates
                // its own pair of wrapped factories. Injectors from repeated create calls
                // therefore share no factory objects.
                return new OrderRefundActivityInjector(this.component);
            }
            case 8: {
                ((RealTimeDiscoveryFragment) injectee).getClass();

                return new RealTimeDiscoveryMembersInjector(this.component);
            }
            case 9: {
                ((SaleFragment) injectee).getClass();

                return new SaleMembersInjector(this.component);
            }
            case 10: {
                ((SignInMainFragment) injectee).getClass();

                return new SignInMainInjector(this.component);
            }
            case 11: {
                ((TrendKeywordActivity) injectee).getClass();

                return new TrendKeywordInjector(this.component);
            }
            // The default branch also catches out-of-range indexes. A wrong index therefore shows
            // up as a ClassCastException against WrittenReviewListFragment rather than as an
            // unmatched case.
            default: {
                ((WrittenReviewListFragment) injectee).getClass();

                return new WrittenReviewListFragmentInjector(this.component);
            }
        }
    }

}
