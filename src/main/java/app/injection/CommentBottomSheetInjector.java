package app.injection;

import app.comment.log.CommentTracker;
import app.comment.viewmodel.CommentViewModel;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet;

// Both providers are filled in by MultiInjectorFactory before use.
public final class CommentBottomSheetInjector implements AndroidInjector {
    /**
     * These stay null until assigned; calling inject before that throws NullPointerException.
     */
    public CachingProvider firstProvider;
    public CachingProvider secondProvider;

    @Override
    public final void inject(Object candidate) {
        // No androidInjector field is set here, unlike the other screen injectors.
        CommentBottomSheet bottomSheet = (CommentBottomSheet) candidate;
        bottomSheet.modelFactory = (CommentTracker.Factory) this.firstProvider.instance;
        bottomSheet.adapterFactory = (CommentViewModel.Factory) this.secondProvider.instance;
    }
}
