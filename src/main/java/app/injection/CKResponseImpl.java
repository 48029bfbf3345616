package app.injection;

import app.dplus.bottomsheet.DplusBottomSheetViewModel;
import app.log.page.CartViewModel2;
import app.ui.creditcard.DPlusJoinBottomSheet;
import cache.CachingProvider;
import dagger.android.AndroidInjector;

/**
 * Injector of the D+ join bottom sheet (ActivityInjectorFactory3 case 1, which builds it empty and sets both
 * providers): hasData holds the sheet's log-service factory, errorMessageResId its view-model factory.
 */
public final class CKResponseImpl implements AndroidInjector {
    public CachingProvider hasData;

    public CachingProvider errorMessageResId;

    @Override
    public final void inject(Object instance) {
        DPlusJoinBottomSheet sheet = (DPlusJoinBottomSheet) instance;
        sheet.logStateFactory = (CartViewModel2.SummaryLogServiceFactory) hasData.get();
        sheet.viewModelFactory = (DplusBottomSheetViewModel.Factory) errorMessageResId.get();
    }
}
