package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import app.giftcard.ui.GiftCardListFragment;

/**
 * Builds the fragment injector of {@link GiftCardListFragment}: it sets the dispatching injector only.
 */
public final class GiftCardListFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public GiftCardListFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((GiftCardListFragment) instance).getClass();
        // The screen declares no injected members of its own; it only receives the dispatching
        // injector, so that the screens it hosts can be injected. A new injector per call.
        return target -> ((GiftCardListFragment) target).androidInjector = this.component.activityInjector();
    }
}
