/*
 * Gives an ImagesDetailActivity its activity injector and an image carousel view model factory.
 * The factory comes from a CachingProvider over an ImageCarouselModelProvider, made once in the
 * constructor.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import carousel2.ImageCarouselModel;
import carousel.ImageCarouselModelProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity;

public final class ImagesDetailMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final CachingProvider presenterProvider;

    public ImagesDetailMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterProvider = new CachingProvider(2, new ImageCarouselModelProvider());
    }

    @Override
    public final void inject(Object o) {
        ImagesDetailActivity imagesDetailActivity = (ImagesDetailActivity) o;
        imagesDetailActivity.androidInjector = this.component.activityInjector();
        // The field named presenterProvider supplies the activity's viewModelFactory; a value of
        // another type fails this cast.
        imagesDetailActivity.viewModelFactory = (ImageCarouselModel.Factory) this.presenterProvider.value;
    }
}
