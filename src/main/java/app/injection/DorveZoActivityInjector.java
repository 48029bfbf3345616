package app.injection;

import api2.GiftCardApi;
import app.inject.Provider;
import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.domain.giftcard.point.GetDorveZoUseCase;
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity;
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel.DorveZoViewModelFactoryImpl;
import pointargs.DorveZoViewModelArgs;

/**
 * Members injector for DorveZoActivity (the gift card point screen; ActivityInjectorFactory5 index 2): the
 * activity injector, the screen's args factory (pointargs.DorveZoViewModelArgs.Factory) and its view model
 * factory (the v2 DorveZoViewModel's, over the gift card point use case).
 */
public final class DorveZoActivityInjector implements AndroidInjector {
    public final AppComponent component;
    public final DorveZoViewModelFactoryImpl viewModelFactory;

    public DorveZoActivityInjector(AppComponent component) {
        this.component = component;
        Provider<GiftCardApi> giftCardApiProvider = component.giftCardApiProvider;
        this.viewModelFactory = new DorveZoViewModelFactoryImpl(() -> new GetDorveZoUseCase(giftCardApiProvider.get()));
    }

    @Override
    public final void inject(Object instance) {
        DorveZoActivity activity = (DorveZoActivity) instance;
        activity.androidInjector = this.component.activityInjector();
        activity.argsFactory = new DorveZoViewModelArgs.Factory(activity);
        activity.viewModelFactory = this.viewModelFactory;
    }
}
