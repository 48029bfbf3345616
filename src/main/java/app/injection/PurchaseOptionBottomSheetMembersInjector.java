/*
 * Copies two provider values onto a PurchaseOptionBottomSheet, cast to its logger factory and
 * view-model factory types. Both provider fields are public and left unset at construction, so
 * they must be assigned before inject runs; otherwise inject throws NullPointerException.
 */
package app.injection;

import app.productlog.BundleBenefitLogger;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel;

public final class PurchaseOptionBottomSheetMembersInjector implements AndroidInjector {
  public caching.CachingProvider sheetOptionsProvider;

  public caching.CachingProvider sheetViewModelProvider;

  @Override
  public final void inject(Object instance) {
    PurchaseOptionBottomSheet sheet = (PurchaseOptionBottomSheet) instance;
    sheet.componentFactory = (BundleBenefitLogger.Factory) sheetOptionsProvider.value;
    sheet.viewModelFactory = (PurchaseOptionViewModel.ViewModelFactory) sheetViewModelProvider.value;
  }
}
