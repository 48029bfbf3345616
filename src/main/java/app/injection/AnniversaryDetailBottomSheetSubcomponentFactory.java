package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import anniversary.AnniversaryDetailBottomSheet;

/**
 * Builds the anniversary detail bottom sheet injector: the injector and its view-model factory come from case 0 of {@link ActivityInjectorFactory6}.
 */
public final class AnniversaryDetailBottomSheetSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public AnniversaryDetailBottomSheetSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((AnniversaryDetailBottomSheet) instance).getClass();
        // The graph of this sheet is built by case 0 of ActivityInjectorFactory6.
        return new ActivityInjectorFactory6(this.component, 0).create(instance);
    }
}
