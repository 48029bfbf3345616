package app.injection;

import injection.AppComponent;

import app.elmetia.ElmeTiaViewModelFactoryImpl;
import brireto.BrireToViewModelFactoryImpl;
import brireto.CyneRenFragment;
import dagger.android.AndroidInjector;

/**
 * Injects CyneRenFragment (the received-points page): the activity injector, the log observer's factory and the
 * page view model's factory (over the component's gift API and context).
 */
public final class CyneRenInjector implements AndroidInjector {
    public final AppComponent component;
    public final ElmeTiaViewModelFactoryImpl presenterFactory;
    public final BrireToViewModelFactoryImpl viewModelFactory;

    public CyneRenInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.presenterFactory = new ElmeTiaViewModelFactoryImpl();
        this.viewModelFactory = new BrireToViewModelFactoryImpl(appComponent.giftApiProvider, appComponent.contextProvider);
    }

    @Override
    public final void inject(Object obj) {
        CyneRenFragment fragment = (CyneRenFragment) obj;
        fragment.androidInjector = this.component.activityInjector();
        fragment.presenterFactory = this.presenterFactory;
        fragment.viewModelFactory = this.viewModelFactory;
    }
}
