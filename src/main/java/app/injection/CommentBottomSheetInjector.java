/*
 * Hands a CommentBottomSheet the instances held by two externally assigned providers. Unlike the
 * other injectors, it has no constructor work and never touches an AppComponent.
 */
package app.injection;

import factory.CommentFactories.ViewModelFactory;
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;
import cache.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet;

// Both providers are filled in by MultiInjectorFactory before use.
public final class CommentBottomSheetInjector implements AndroidInjector {
    public CachingProvider firstProvider;
    public CachingProvider secondProvider;

    @Override
    public final void inject(Object candidate) {
        // If either provider is still null when inject runs, reading its instance throws
        // NullPointerException. The tracker factory goes to modelFactory and the view-model
        // factory to adapterFactory.
        CommentBottomSheet bottomSheet = (CommentBottomSheet) candidate;
        bottomSheet.modelFactory = (ViewModelFactory) this.firstProvider.instance;
        bottomSheet.adapterFactory = (CommentBottomSheetViewModel.Factory) this.secondProvider.instance;
    }
}
