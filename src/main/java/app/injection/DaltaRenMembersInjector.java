package app.injection;

import injection.AppComponent;

import com.google.common.collect.ImmutableMap;

import app.core.ViewModelFactory;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.daltaren.view.DaltaRenActivity;
import daltaren.DaltaRenMapFactory;
import daltaren.DaltaRenProviderFactory;
import app.ui.daltaren.DaltaRenViewModel;
import app.di.ServiceFactory;

/**
 * Injector for DaltaRenActivity. Unlike the others, it supplies a map-based
 * ViewModelFactory instead of a cached typed factory.
 */
public final class DaltaRenMembersInjector implements AndroidInjector {
    public final AppComponent component;

    public final DaltaRenMapFactory mapFactoryProvider;

    public DaltaRenMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
        this.mapFactoryProvider = new DaltaRenMapFactory(appComponent.legacyAuthApiProvider, new DaltaRenProviderFactory(appComponent.contextProvider, 0), new ServiceFactory(appComponent.contextProvider, 17), 0);
    }

    @Override
    public final void inject(Object o) {
        DaltaRenActivity daltaRenActivity = (DaltaRenActivity) o;
        daltaRenActivity.androidInjector = this.component.activityInjector();
        // A new ViewModelFactory is built on every inject call. The map has a single entry, so
        // only DaltaRenViewModel can be created through it.
        daltaRenActivity.viewModelFactory = new ViewModelFactory(ImmutableMap.of(DaltaRenViewModel.class, this.mapFactoryProvider));
        // The campaign binder is fetched from the app component at injection time and is not held
        // by this injector.
        daltaRenActivity.loginManager = this.component.loginManagerProvider.get();
    }
}
