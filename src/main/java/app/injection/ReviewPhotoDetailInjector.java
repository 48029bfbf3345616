/*
 * Sets only the view-model factory of a PhotoReviewDetailSheet, taken from injectorFactory.
 */
package app.injection;

import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.review.photo.detail.viewmodel.PhotoReviewDetailViewModel;
import app.photoreview.PhotoReviewDetailSheet;

public final class ReviewPhotoDetailInjector implements AndroidInjector {
    /**
     * This field has no constructor assignment and is not final, so it must be assigned before
     * inject runs; otherwise reading instance throws NullPointerException.
     */
    public CachingProvider injectorFactory;

    @Override
    public final void inject(Object o) {
        ((PhotoReviewDetailSheet) o).viewModelFactory = (PhotoReviewDetailViewModel.PhotoReviewDetailViewModelFactory) this.injectorFactory.instance;
    }
}
