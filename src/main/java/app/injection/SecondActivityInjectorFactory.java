/*
 * Maps an integer index to an AndroidInjector for fourteen activity and fragment types. The
 * constructor fixes an index and an AppComponent. create switches on the index, checks the
 * instance's type and returns a fresh injector. Most cases delegate to a dedicated injector class.
 * SchemeAndMessageInjector serves two cases, told apart by its second argument. Case 10 assembles
 * a ShareSnsActivityMembersInjector inline, and case 12 returns a lambda. Index 13 and any value
 * outside 0 to 12 take the WebViewFragment branch.
 */
package app.injection;

import injection.AppComponent;

import com.google.android.gms.internal.ads.xq0_2;

import app.di.DomainProviderSwitch;
import app.factory.ProviderFactory;
import app.share.ShareSnsFactory;
import app.viewmodel.state.ShareStateProvider;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import errordialog.ErrorDialogFragment;
import kr.zalnobex.me.idus.legacy.message.MessageSendListActivity;
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity;
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity;
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity;
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity;
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment;
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity;
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity;
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity;
import kr.zalnobex.me.idus.scheme.view.ApiSchemeActivity;
import app.survey2.SurveyFragment;
import app.presentation.webview.WebViewFragment;

public final class SecondActivityInjectorFactory implements AndroidInjector.Factory {
    /**
     * Set once at construction. It must match the type that its case casts to, or create throws
     * ClassCastException.
     */
    public final int index;

    public final AppComponent appComponent;

    public SecondActivityInjectorFactory(AppComponent appComponent, int index) {
        this.index = index;
        this.appComponent = appComponent;
    }

    /**
     * Every call builds a new injector object. For example, CouponInjector and BrireToInjector
     * build their provider chains in their constructors, so those chains are rebuilt on each call.
     */
    @Override
    public final AndroidInjector create(Object instance) {
        // Each case casts instance and calls getClass only as a check. A null instance throws
        // NullPointerException and a wrong type throws ClassCastException, both before any
        // injector is allocated.
        switch (index) {
            case 0: {
                ((ApiSchemeActivity) instance).getClass();
                // The second argument is 0 here and 1 in case 6 for MessageSendListActivity. That
                // value is the only thing that distinguishes the two uses of
                // SchemeAndMessageInjector.
                return new SchemeAndMessageInjector(appComponent, 0);
            }
            case 1: {
                ((ArtistSponsorActivity) instance).getClass();
                return new ArtistSponsorInjector(appComponent);
            }
            case 2: {
                ((CheckMyAccountFragment) instance).getClass();
                return new CheckMyAccountFragmentInjector(appComponent);
            }
            case 3: {
                ((CouponActivity) instance).getClass();
                return new CouponInjector(appComponent);
            }
            case 4: {
                ((FilterActivity) instance).getClass();
                return new FilterInjector(appComponent);
            }
            case 5: {
                ((BrireToActivity) instance).getClass();
                return new BrireToInjector(appComponent);
            }
            case 6: {
                ((MessageSendListActivity) instance).getClass();
                return new SchemeAndMessageInjector(appComponent, 1);
            }
            case 7: {
                ((OrderCancelSelectionActivity) instance).getClass();
                return new OrderCancelSelectionActivityInjector(appComponent);
            }
            case 8: {
                ((ProductReportActivity) instance).getClass();
                return new ProductReportActivityInjector(appComponent);
            }
            case 9: {
                ((RegisterAnniversaryActivity) instance).getClass();
                return new RegisterAnniversaryActivityInjector(appComponent);
            }
            case 10: {
                ((ShareSnsActivity) instance).getClass();
                // Built with a no-argument constructor and filled through public fields, so both
                // provider fields must be assigned here before the injector is returned to the
                // caller.
                ShareSnsActivityMembersInjector shareSnsActivityMembersInjector = new ShareSnsActivityMembersInjector();
                // shareSnsAdapterProvider holds the share-state dependency built from misc API indexes 13
                // and 5 and context index 23, while shareSnsPresenterProvider holds the ShareSnsFactory.
                shareSnsActivityMembersInjector.shareSnsAdapterProvider = new CachingProvider(2, new ShareStateProvider(new xq0_2(new ProviderFactory(appComponent.miscApiProvider, 13), new DomainProviderSwitch(appComponent.miscApiProvider, 5), new app.dispatch3.ApiProviderFactory(appComponent.contextProvider, 23), 0)));
                // Both providers are created anew on every create call, so ShareSnsActivity
                // injectors obtained from separate calls do not share provider objects.
                shareSnsActivityMembersInjector.shareSnsPresenterProvider = new CachingProvider(2, new ShareSnsFactory());
                return shareSnsActivityMembersInjector;
            }
            case 11: {
                ((SurveyFragment) instance).getClass();
                return new SurveyMembersInjector(appComponent);
            }
            case 12: {
                ((ErrorDialogFragment) instance).getClass();
                // ErrorDialogFragment declares no injected members, so its injector only checks
                // the type.
                return target -> ((ErrorDialogFragment) target).getClass();
            }
            // Covers any unexpected index (the component passes -1), treating the instance as a
            // WebViewFragment.
            default: {
                ((WebViewFragment) instance).getClass();
                // Index 13 ends up here, along with any other value not matched above, such as 14.
                return new WebViewFragmentInjector(appComponent);
            }
        }
    }
}
