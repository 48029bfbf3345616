/*
 * Injects RecommendBottomSheet with two factories read from providers that callers assign after
 * construction. It takes no AppComponent and sets no androidInjector.
 */
package app.injection;

import app.productdetail.handler.ProductLogViewModel;
import app.productlog.ProductActionLogger;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet;

public final class RecommendBottomSheetInjector implements AndroidInjector {
    /**
     * Both fields are public, non-final and never set by a constructor, so callers must assign
     * them before inject. If either is null, inject throws NullPointerException.
     */
    public CachingProvider presenterProvider;
    public CachingProvider viewModelProvider;

    @Override
    public final void inject(Object instance) {
        RecommendBottomSheet recommendBottomSheet = (RecommendBottomSheet) instance;
        recommendBottomSheet.stateFactory = (ProductActionLogger.Factory) presenterProvider.instance;
        recommendBottomSheet.viewModelFactory = (ProductLogViewModel.Factory) viewModelProvider.instance;
    }
}
