package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity;

/**
 * Builds the activity injector of {@link MyReviewActivity}: it sets the dispatching injector only.
 */
public final class MyReviewActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public MyReviewActivitySubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((MyReviewActivity) instance).getClass();
        // The screen declares no injected members of its own; it only receives the dispatching
        // injector, so that the screens it hosts can be injected. A new injector per call.
        return target -> ((MyReviewActivity) target).androidInjector = this.component.activityInjector();
    }
}
