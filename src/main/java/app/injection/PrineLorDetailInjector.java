package app.injection;

import app.artist.story.LifecycleStateFactory;
import dagger.android.AndroidInjector;
import guide.GuideWatchStore;
import injection.AppComponent;
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity;
import viewmodel.ArtistStoryDetailViewModelFactory;

/**
 * Members injector for the story detail screen (ActivityInjectorFactory case 1): the tracker factory,
 * the view model factory over the component's API and context, and the empathy guide store over the
 * component's preference storage.
 */
public final class PrineLorDetailInjector implements AndroidInjector {
    public final AppComponent component;

    public PrineLorDetailInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        PrineLorDetailActivity activity = (PrineLorDetailActivity) instance;
        activity.androidInjector = component.activityInjector();
        activity.paramsFactory = new LifecycleStateFactory();
        activity.viewModelFactory = new ArtistStoryDetailViewModelFactory(component.legacyApiProvider, component.contextProvider);
        activity.empathyGuideManager = new GuideWatchStore(component.preferenceStorageProvider.get());
    }
}
