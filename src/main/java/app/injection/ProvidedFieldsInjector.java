/*
 * Copies two provider values into a SimilarProductBottomSheet. It has no component and no
 * constructor, so callers must assign both public provider fields before calling inject.
 */
package app.injection;

import app.state.factory.FavoriteAdTracker;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import app.similar.products.SimilarProductBottomSheet;
import app.similarproduct2.SimilarProductViewModel;

public final class ProvidedFieldsInjector implements AndroidInjector {
  public CachingProvider secondProvider;

  public CachingProvider firstProvider;

  @Override
  public final void inject(Object instance) {
    // A provider field that was never assigned causes a NullPointerException on the reads below.
    SimilarProductBottomSheet res = (SimilarProductBottomSheet) instance;
    res.detailFactory = (FavoriteAdTracker.FavoriteAdTrackerFactory) this.firstProvider.value;
    res.viewModelFactory = (SimilarProductViewModel.SimilarProductViewModelFactory) this.secondProvider.value;
  }
}
