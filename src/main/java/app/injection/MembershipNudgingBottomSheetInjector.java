/*
 * Copies two factories into a MembershipNudgingBottomSheet from provider fields that
 * BottomSheetInjectorFactory fills for id 0.
 */
package app.injection;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.productdetail.handler.ArtistSelectionViewModel;
import app.productlog.OrderButtonClickLogger;
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet;

public final class MembershipNudgingBottomSheetInjector implements AndroidInjector {
    /**
     * Public and unset at construction; if inject runs before both fields are assigned, reading
     * instance throws NullPointerException.
     */
    public CachingProvider argsViewModelFactory;
    public CachingProvider viewModelFactory;

    @Override
    public final void inject(Object o) {
        MembershipNudgingBottomSheet instance = (MembershipNudgingBottomSheet) o;
        instance.argsViewModelFactory = (OrderButtonClickLogger.Factory) argsViewModelFactory.instance;
        instance.viewModelFactory = (ArtistSelectionViewModel.Factory) viewModelFactory.instance;
    }
}
