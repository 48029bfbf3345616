package productcategoryviewmodel;

import analytics2.ProductCategoryTracker;

import app.factory.UserAgentBrandInfo;
import app.home.survey.ObjectHolder;
import app.inject.Provider;
import app.shortcut.di.ShortcutViewModel;

import com.google.android.gms.internal.ads.qn0_2;

/**
 * Builds the category screen's view model from the tracker passed in each call, with the use case
 * group (slot b) and the layout info (slot c) drawn from the held dependencies on every call.
 */
public final class ProductCategoryViewModelFactory implements ShortcutViewModel.Factory {
    public final qn0_2 dependencies;

    public ProductCategoryViewModelFactory(qn0_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShortcutViewModel create(ProductCategoryTracker logService) {
        qn0_2 deps = this.dependencies;
        return new ShortcutViewModel(logService, (ObjectHolder) ((Provider) deps.b).get(), (UserAgentBrandInfo) ((Provider) deps.c).get());
    }
}
