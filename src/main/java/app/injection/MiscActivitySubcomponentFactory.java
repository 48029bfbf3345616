package app.injection;

import injection.AppComponent;

import app.filter.listener.SortBottomSheet;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService;

/**
 * Injector factory selected by index. Each branch checks the instance type, then returns a new
 * injector for that screen or service.
 */
public final class MiscActivitySubcomponentFactory implements AndroidInjector.Factory {
    public final int index;
    public final AppComponent component;

    public MiscActivitySubcomponentFactory(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object from) {
        switch (this.index) {
            case 2:
                // The sort sheet's injector is assembled by ActivityInjectorFactory5 under id 6.
                ((SortBottomSheet) from).getClass();
                return new ActivityInjectorFactory5(this.component, 6).create(from);
            case 3:
                ((ImageUploadService) from).getClass();
                return new ShopAndUploadInjector(this.component, 1);
            default:
                throw new AssertionError(this.index);
        }
    }
}
