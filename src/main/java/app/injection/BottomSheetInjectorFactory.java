/*
 * Builds the injector for one of two product detail bottom sheets, chosen by the id fixed at
 * construction: 0 gives a MembershipNudgingBottomSheetInjector, and any other id gives a
 * RecommendBottomSheetInjector. Neither branch uses a component. Each fills the injector's public
 * provider fields with newly built factories before returning it, so the injector's inject can
 * read them.
 */
package app.injection;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.productdetail.handler.ArtistSelectionProvider;
import app.productdetail.handler.RecommendViewModelProvider;
import app.productlog.MembershipLogger;
import app.productlog.RecommendLogger;
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet;
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet;

public final class BottomSheetInjectorFactory implements AndroidInjector.Factory {
    public final int id;

    public BottomSheetInjectorFactory(int id) {
        this.id = id;
    }

    @Override
    public final AndroidInjector create(Object bottomSheet) {
        switch (id) {
            case 0:
                {
                    ((MembershipNudgingBottomSheet) bottomSheet).getClass();
                    MembershipNudgingBottomSheetInjector cardFactory =
                            new MembershipNudgingBottomSheetInjector();
                    MembershipLogger viewModelProvider = new MembershipLogger();
                    cardFactory.argsViewModelFactory = new CachingProvider(2, viewModelProvider);
                    ArtistSelectionProvider viewModelFactory = new ArtistSelectionProvider();
                    cardFactory.viewModelFactory = new CachingProvider(2, viewModelFactory);
                    return cardFactory;
                }
            default:
                {
                    ((RecommendBottomSheet) bottomSheet).getClass();
                    RecommendBottomSheetInjector presenterFactory = new RecommendBottomSheetInjector();
                    RecommendLogger presenterProvider = new RecommendLogger();
                    // This branch wraps its factories in caching.CachingProvider, a different
                    // class from the cache.CachingProvider imported above and used by branch 0.
                    presenterFactory.presenterProvider = new caching.CachingProvider(2, presenterProvider);
                    RecommendViewModelProvider recommendViewModelProvider = new RecommendViewModelProvider();
                    presenterFactory.viewModelProvider = new caching.CachingProvider(2, recommendViewModelProvider);
                    return presenterFactory;
                }
        }
    }
}
