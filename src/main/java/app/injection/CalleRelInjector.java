/*
 * Injects CalleRelActivity with the activity injector, an occasion factory and a view model
 * factory. The constructor pairs a SessionFactory that takes no inputs with a PointFactoryProvider
 * chain. That chain draws on the gift API, favorite API, chatbot API, context and preference
 * storage providers of the AppComponent. inject then casts each provider's instance to the
 * matching field type.
 */
package app.injection;

import injection.AppComponent;

import app.di.ContextDependencyProvider;
import app.di.ScreenProviderSwitch;
import app.di.ServiceFactory;
import app.dispatch8.PointDependencies;
import app.dispatch8.PointFactoryProvider;
import app.dispatch8.PointViewModel;
import app.factory2.CalleRelTracker;
import app.factory2.SessionFactory;
import caching.CachingProvider;
import dagger.android.AndroidInjector;
import indexed.IndexedProvider;
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity;
import messaging.FirebaseMessagingProvider;
import pointdeps.PointDependencyHolder;

public final class CalleRelInjector implements AndroidInjector {
    /**
     * Wraps SessionFactory, yet inject reads it as CalleRelTracker.Factory. That cast is the only
     * place where the pairing is checked.
     */
    public final CachingProvider factoryProvider;
    public final CachingProvider viewModelProvider;

    public final AppComponent appComponent;

    public CalleRelInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.factoryProvider = new CachingProvider(2, new SessionFactory());
        // Two different ServiceFactory classes are used side by side here:
        // providers.ServiceFactory, written out in full, and the imported app.di.ServiceFactory.
        // Each one is given the context provider.
        this.viewModelProvider = new CachingProvider(2, new PointFactoryProvider(new PointDependencyHolder(new PointDependencies(new IndexedProvider(appComponent.giftApiProvider, 2), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), new ScreenProviderSwitch(appComponent.chatbotApiProvider, 21)), new providers.ServiceFactory(appComponent.contextProvider, 1), new ServiceFactory(appComponent.contextProvider, 17), new FirebaseMessagingProvider(appComponent.preferenceStorageProvider))));
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException. A null instance gets past the cast and throws
        // NullPointerException on the androidInjector write.
        CalleRelActivity calleRelActivity = (CalleRelActivity) instance;
        calleRelActivity.androidInjector = appComponent.activityInjector();
        calleRelActivity.occasionFactory = (CalleRelTracker.Factory) factoryProvider.instance;
        calleRelActivity.viewModelFactory = (PointViewModel.Factory) viewModelProvider.instance;
    }
}
