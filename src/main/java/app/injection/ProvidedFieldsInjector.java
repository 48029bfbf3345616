package app.injection;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.similar.products.SimilarProductBottomSheet;
import similardetail.SimilarProductDetailViewModel;
import app.similarproduct2.SimilarProductViewModel;

/**
 * Has no constructor; both providers must be assigned from outside before inject, or the reads
 * throw NullPointerException.
 */
public final class ProvidedFieldsInjector implements AndroidInjector {
  public CachingProvider secondProvider;

  public CachingProvider firstProvider;

  @Override
  public final void inject(Object instance) {
    SimilarProductBottomSheet res = (SimilarProductBottomSheet) instance;
    // firstProvider must hold the detail factory and secondProvider the list factory.
    res.detailFactory = (SimilarProductDetailViewModel.Factory) this.firstProvider.value;
    res.viewModelFactory = (SimilarProductViewModel.Factory) this.secondProvider.value;
  }
}
