/*
 * Sets up a NotificationSettingActivity. The constructor wraps a notification-setting tracker
 * factory and a view-model factory in two CachingProvider instances, and inject hands both, plus
 * the component's activity injector, to the activity. The view-model factory's use cases are built
 * from three wrappers over the legacy API provider, with the context provider supplied beside them
 * through a DomainProviderSwitch.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.notification.log.NotificationSettingLogService;
import injection.AppComponent;

import app.artist.ArtistModuleFactory;
import cache.CachingProvider;
import app.di.DomainProviderSwitch;
import app.notificationsetting.log.NotificationSettingTrackerFactoryImpl;
import app.notificationsetting.viewmodel.NotificationSettingUseCases;
import app.notificationsetting.viewmodel.NotificationSettingViewModelFactoryImpl;
import addresslist.RecentlyViewedRepository;
import app.switches.ModelProviderSwitch;
import app.switches.UseCaseProviderSwitch;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity;

public final class NotificationSettingInjector implements AndroidInjector {
    public final AppComponent component;
    public final CachingProvider firstProvider;
    public final CachingProvider secondProvider;

    public NotificationSettingInjector(AppComponent component) {
        this.component = component;
        this.firstProvider = new CachingProvider(2, new NotificationSettingTrackerFactoryImpl());
        // The RecentlyViewedRepository here wraps the notification-setting use cases together with
        // the context-based switch. The whole graph is constructed once per injector, so repeated
        // inject calls read the same two provider objects.
        NotificationSettingViewModelFactoryImpl factory = new NotificationSettingViewModelFactoryImpl(new RecentlyViewedRepository(new NotificationSettingUseCases(new ArtistModuleFactory(component.legacyApiProvider, 4), new ModelProviderSwitch(component.legacyApiProvider, 7), new UseCaseProviderSwitch(component.legacyApiProvider, 7), 0), new DomainProviderSwitch(component.contextProvider, 18)));
        this.secondProvider = new CachingProvider(2, factory);
    }

    @Override
    public final void inject(Object candidate) {
        // A candidate of another type fails this cast before any field is assigned. The tracker
        // factory from firstProvider is then typed as a log-service factory for the loggerFactory
        // field.
        NotificationSettingActivity instance = (NotificationSettingActivity) candidate;
        instance.androidInjector = this.component.activityInjector();
        instance.loggerFactory = (NotificationSettingLogService.LogServiceFactory) this.firstProvider.instance;
        instance.viewModelFactory = (notificationsetting.NotificationSettingViewModel.Factory) this.secondProvider.instance;
    }
}
