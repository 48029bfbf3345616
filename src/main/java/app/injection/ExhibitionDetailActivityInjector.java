/*
 * Readies an exhibition detail activity. At construction it builds a showroom tracker factory and
 * a view-model factory whose dependencies come from the app component's product, coupon, favorite
 * and context providers. Inject then assigns those two objects and the component's activity
 * injector to the activity, casting each to its field's type.
 */
package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import context.ActivityContextProvider;
import dagger.android.AndroidInjector;
import app.di.ContextDependencyProvider;
import app.di.ScreenProviderSwitch;
import app.di.StringProviderSwitch;
import exhibition.ExhibitionDetailDependencies;
import app.exhibition.detail4.ExhibitionDetailViewModel;
import exhibition.ExhibitionDetailViewModelFactoryProvider;
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity;
import app.dispatch3.ServiceProviderFactory;
import app.state2.ShowroomTracker;
import app.state2.StateHolderFactory;
import title.TitleText;
import visibility.VisibilityProvider;

public final class ExhibitionDetailActivityInjector
        implements AndroidInjector {

    public final CachingProvider firstProvider;

    public final CachingProvider secondProvider;

    public final AppComponent component;

    public ExhibitionDetailActivityInjector(AppComponent appComponent) {
        this.component = appComponent;
        firstProvider = new CachingProvider(2, new StateHolderFactory());
        // The coupon API provider goes to four separate leaves and the product API provider to
        // two, so one exhibition view model draws on both APIs. The leaves are grouped in
        // ExhibitionDetailDependencies, then paired with a context-based provider inside
        // TitleText.
        secondProvider = new CachingProvider(2, new ExhibitionDetailViewModelFactoryProvider(new TitleText(new ExhibitionDetailDependencies(new VisibilityProvider(appComponent.productApiProvider, appComponent.couponApiProvider, 2), new StringProviderSwitch(appComponent.productApiProvider, 12), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new ServiceProviderFactory(appComponent.couponApiProvider, 28), new ScreenProviderSwitch(appComponent.couponApiProvider, 28), new StringProviderSwitch(appComponent.couponApiProvider, 28), 0), new ActivityContextProvider(appComponent.contextProvider, 11))));
    }

    @Override
    public final void inject(Object o) {
        // Casting first means a wrong target is rejected before the activity is partly injected.
        ExhibitionDetailActivity instance = (ExhibitionDetailActivity) o;
        instance.androidInjector = component.activityInjector();
        instance.showroomTrackerFactory = (ShowroomTracker.Factory) firstProvider.instance;
        instance.viewModelFactory = (ExhibitionDetailViewModel.ViewModelFactory) secondProvider.instance;
    }

}
