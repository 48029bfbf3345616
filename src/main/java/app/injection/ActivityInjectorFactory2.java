package app.injection;

import injection.AppComponent;

import app.follow.artist.FollowArtistFragment;
import brireto.CyneRenFragment;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity;

/**
 * Injector factory selected by index. Each branch checks the instance type, then returns a new
 * injector for that screen.
 */
public final class ActivityInjectorFactory2 implements AndroidInjector.Factory {
    public final int index;
    public final AppComponent component;

    public ActivityInjectorFactory2(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object from) {
        switch (this.index) {
            case 1:
                ((FollowArtistFragment) from).getClass();
                return new FeedActivityInjector(this.component);
            case 9:
                ((CyneRenFragment) from).getClass();
                return new CyneRenInjector(this.component);
            case 11:
                ((LanteVikApplyCompleteActivity) from).getClass();
                return new LanteVikApplyCompleteInjector(this.component);
            default:
                throw new AssertionError(this.index);
        }
    }
}
