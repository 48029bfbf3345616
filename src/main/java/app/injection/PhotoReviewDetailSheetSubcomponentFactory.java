package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import app.photoreview.PhotoReviewDetailSheet;

/**
 * Builds the photo review detail sheet injector: {@link ReviewPhotoDetailInjector} with the view-model factory that case 7 of {@link ActivityInjectorFactory6} wires.
 */
public final class PhotoReviewDetailSheetSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public PhotoReviewDetailSheetSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((PhotoReviewDetailSheet) instance).getClass();
        // The graph of this sheet (ReviewPhotoDetailInjector) is built by case 7 of
        // ActivityInjectorFactory6.
        return new ActivityInjectorFactory6(this.component, 7).create(instance);
    }
}
