/*
 * Injects one of two targets, chosen by the index set at construction. Index 0 is the category
 * shop activity, which borrows its two factories from a ScreenInjector. Every other index is the
 * image upload service, which gets an activity injector and an uploader from the component.
 */
package app.injection;

import injection.AppComponent;

import app.categoryshop.CategoryShopViewModel;
import app.categoryshop.log.CategoryShopTracker;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService;
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity;

public final class ShopAndUploadInjector implements AndroidInjector {
    public final AppComponent component;
    public final int index;

    public ShopAndUploadInjector(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final void inject(Object candidate) {
        switch (this.index) {
            case 0:
                CategoryShopActivity activity = (CategoryShopActivity) candidate;
                activity.androidInjector = this.component.activityInjector();
                // The activity takes the Category tab's two factories (the fragment's ScreenInjector graph).
                ScreenInjector categoryShop = new ScreenInjector(this.component);
                // A new ScreenInjector, and with it its whole dependency graph, is constructed on
                // every injection of the activity. The activity's factories are therefore not the
                // ones held by any ScreenInjector used for the fragment.
                activity.logServiceFactory = (CategoryShopTracker.TrackerFactory) categoryShop.firstProvider.instance;
                activity.viewModelFactory = (CategoryShopViewModel.Factory) categoryShop.secondProvider.instance;
                return;
            default:
                // Any index other than 0 requires the candidate to be an ImageUploadService. The
                // uploader is then fetched from legacyUploadApiProvider anew on each inject call.
                ImageUploadService service = (ImageUploadService) candidate;
                service.androidInjector = this.component.activityInjector();
                service.uploader = this.component.legacyUploadApiProvider.get();
                return;
        }
    }
}
