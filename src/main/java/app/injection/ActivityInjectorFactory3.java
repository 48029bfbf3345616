/*
 * Maps an index, fixed when the factory is built, to the members injector for one screen type.
 * create checks that the given instance has the type paired with that index, then returns an
 * injector bound to the shared AppComponent. The index is final, so one factory object always
 * produces injectors for the same screen. Nine branches hand the component to a dedicated injector
 * class. Index 1 instead assembles its injector inline from providers built on the spot.
 */
package app.injection;

import injection.AppComponent;

import cache.CachingProvider;
import app.log.page.CartPageFactory;
import com.google.android.gms.internal.ads.pz_2;
import dagger.android.AndroidInjector;
import dispatch.DispatchProvider2;
import app.ui.creditcard.DPlusJoinBottomSheet;
import dplusjoin.DPlusJoinBottomSheetFactory;
import app.follow.artist.FollowArtistFragment;
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity;
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity;
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity;
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment;
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment;
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity;
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity;
import app.review.writable.WritableReviewFragment;

public final class ActivityInjectorFactory3 implements AndroidInjector.Factory {
    public final int index;
    public final AppComponent component;

    public ActivityInjectorFactory3(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object from) {
        // Indices 0 to 8 pick explicit branches. Any other value, negative or larger, runs the
        // default and so expects a WritableReviewFragment. In each branch the cast throws
        // ClassCastException for a wrong type, and getClass() throws NullPointerException for
        // null, so a bad argument fails before any injector is built. The instance itself is never
        // kept.
        switch (this.index) {
            case 0:
                ((BundleDiscountActivity) from).getClass();
                return new BundleDiscountInjector(this.component);
            case 1:
                ((DPlusJoinBottomSheet) from).getClass();
                // Branch 1 builds a new CKResponseImpl and a new provider chain on every create
                // call, so separate bottom sheets never share these CachingProviders. Its two
                // fields are filled after the no-argument constructor and before the object is
                // returned.
                CKResponseImpl cKResponseImpl = new CKResponseImpl();
                cKResponseImpl.hasData = new CachingProvider(2, new CartPageFactory());
                AppComponent appComponent = this.component;
                // The bottom sheet view model uses context variant 17 and membership API variant
                // 27 behind a CachingProvider of kind 1 (cached: one use case per injector).
                // pz_2 has only the no-argument constructor: its two slots are set after construction.
                pz_2 dPlusJoinProviders = new pz_2();
                dPlusJoinProviders.a = new app.di.ServiceFactory(appComponent.contextProvider, 17);
                dPlusJoinProviders.b = new CachingProvider(1, new DispatchProvider2(appComponent.membershipApiProvider, 27));
                cKResponseImpl.errorMessageResId = new CachingProvider(2, new DPlusJoinBottomSheetFactory(dPlusJoinProviders));
                return cKResponseImpl;
            case 2:
                ((FollowArtistFragment) from).getClass();
                return new FeedActivityInjector(this.component);
            case 3:
                ((SelvaZaActivity) from).getClass();
                return new SelvaZaActivityInjector(this.component);
            case 4:
                ((LandingPageActivity) from).getClass();
                return new LandingPageInjector(this.component);
            case 5:
                ((OrderListActivity) from).getClass();
                return new OrderListActivityInjector(this.component);
            case 6:
                ((ReviewWriteActivity) from).getClass();
                return new ReviewWriteActivityInjector(this.component);
            case 7:
                ((SignInFragment) from).getClass();
                return new SignInInjector(this.component);
            case 8:
                ((TransformEmailTypeFragment) from).getClass();
                return new TransformEmailTypeInjector(this.component);
            default:
                ((WritableReviewFragment) from).getClass();
                // WritableReviewFragment maps to WritableReviewFragmentInjector; the pairing is by index
                // only.
                return new WritableReviewFragmentInjector(this.component);
        }
    }
}
