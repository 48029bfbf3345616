/*
 * Maps a fixed integer index to the members injector for one screen. Each create call checks that
 * its argument is the screen type tied to the index, then returns a new injector built over the
 * app component. The index is set once in the constructor, so one dispatcher instance always
 * serves the same screen. SwitchingProvider and SwitchingProvider2 in this package build instances
 * with indexes 3 and 6.
 */
package app.injection;

import injection.SearchActivitySubcomponentImpl;
import injection.AppComponent;

import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity;
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity;
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity;
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity;
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity;
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity;
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity;
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity;
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity;
import discovery.ui.DiscoveryFragment;
import myinformation.MyInformationFragment;
import dagger.android.AndroidInjector;

public final class ActivitySubcomponentFactoryDispatcher implements AndroidInjector.Factory {
    public final int index;
    public final AppComponent component;

    public ActivitySubcomponentFactoryDispatcher(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // Each branch first casts the argument and calls getClass on it. A null argument therefore
        // throws NullPointerException, and a wrong screen type throws ClassCastException, before
        // any injector is made. For example, index 5 with a LogInActivity returns a new
        // LogInActivityInjector, while index 5 with a CartActivity throws.
        switch (this.index) {
            case 0:
                ((AccountRecoveryActivity) obj).getClass();
                return new AccountRecoveryInjector(this.component);
            case 1:
                ((CartActivity) obj).getClass();
                return new CartActivityInjector(this.component);
            case 2:
                ((DiscoveryFragment) obj).getClass();
                return new ContentMembersInjector(this.component);
            case 3:
                ((FriendInviteActivity) obj).getClass();
                return new FriendInviteInjector(this.component);
            case 4:
                ((HomeBannerListActivity) obj).getClass();
                return new HomeBannerListActivityInjector(this.component);
            case 5:
                ((LogInActivity) obj).getClass();
                return new LogInActivityInjector(this.component);
            case 6:
                ((MyInformationFragment) obj).getClass();
                // Index 6, which SwitchingProvider2 id 1 uses, expects a MyInformationFragment.
                return new SearchResultMembersInjector(this.component);
            case 7:
                ((OrderQualaVikDetailActivity) obj).getClass();
                return new OrderQualaVikDetailActivityInjector(this.component);
            case 8:
                ((ReceiptDetailActivity) obj).getClass();
                return new ReceiptDetailActivityMembersInjector(this.component);
            case 9:
                ((SearchActivity) obj).getClass();
                // Only index 9 returns an injector from the injection package,
                // SearchActivitySubcomponentImpl. All the other branches return injectors from
                // this package.
                return new SearchActivitySubcomponentImpl(this.component);
            case 10:
                ((SignOutActivity) obj).getClass();
                return new SignOutInjector(this.component);
            // Any index outside 0 to 10 lands here and requires a LanteVikApplyActivity.
            default:
                ((LanteVikApplyActivity) obj).getClass();
                return new LanteVikApplyInjector(this.component);
        }
    }
}
