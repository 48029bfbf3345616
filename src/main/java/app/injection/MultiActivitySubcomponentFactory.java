package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity;

/**
 * Injector factory selected by index. Each branch checks the instance type, then returns a new
 * injector for that screen.
 */
public final class MultiActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final int index;
    public final AppComponent component;

    public MultiActivitySubcomponentFactory(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object from) {
        switch (this.index) {
            case 0:
                ((kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity) from).getClass();
                return new AnniversaryFriendsActivityInjector(this.component);
            case 8:
                ((DralaZaDetailActivity) from).getClass();
                return new DralaZaDetailActivityMembersInjector(this.component);
            default:
                throw new AssertionError(this.index);
        }
    }
}
