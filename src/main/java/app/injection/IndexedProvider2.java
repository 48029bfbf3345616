/*
 * Produces, on each get, a new injector factory chosen by a kind fixed at construction. The held
 * object is typed Object because it is an AppComponent for kinds 0 to 9 and a RepositoryProvider
 * for any other kind. A mismatch between kind and object fails with ClassCastException at get
 * time. Factories receive the component's selfComponent, not the component itself. For example,
 * kind 4 builds ActivityInjectorFactory4 with kind 5, whose create returns a
 * NewDiscoveryFragmentInjector.
 */
package app.injection;

import injection.AppComponent;

import data.RepositoryProvider;
import app.inject.Provider;
import repository.Repository;
import shared.RepositoryUseCaseFactory;

// Builds the injector factory selected by kind; the last kind wraps the repository
// obtained from the held provider instead of a component.
public final class IndexedProvider2 implements Provider {
    public final int kind;
    public final Object component;

    public IndexedProvider2(int i, Object obj) {
        this.kind = i;
        this.component = obj;
    }

    @Override
    public final Object get() {
        // Nothing is cached: two get calls return two distinct factory objects.
        switch (this.kind) {
            case 0:
                AppComponent appComponent = (AppComponent) this.component;
                // ScreenInjectorFactory is also built for kind 5, and MultiInjectorFactory for
                // kinds 7 and 9; only the second argument tells each pair apart.
                return new ScreenInjectorFactory(appComponent.selfComponent, 8);
            case 1:
                AppComponent appComponent2 = (AppComponent) this.component;
                return new IndexedInjectorFactory(appComponent2.selfComponent, 5);
            case 2:
                AppComponent appComponent3 = (AppComponent) this.component;
                return new ActivityInjectorFactory2(appComponent3.selfComponent, 10);
            case 3:
                AppComponent appComponent4 = (AppComponent) this.component;
                return new ActivityInjectorFactory(appComponent4.selfComponent, 11);
            case 4:
                AppComponent appComponent5 = (AppComponent) this.component;
                return new ActivityInjectorFactory4(appComponent5.selfComponent, 5);
            case 5:
                AppComponent appComponent6 = (AppComponent) this.component;
                return new ScreenInjectorFactory(appComponent6.selfComponent, 6);
            case 6:
                AppComponent appComponent7 = (AppComponent) this.component;
                return new ActivityInjectorFactory6(appComponent7.selfComponent, 8);
            case 7:
                AppComponent appComponent8 = (AppComponent) this.component;
                return new MultiInjectorFactory(appComponent8.selfComponent, 8);
            case 8:
                AppComponent appComponent9 = (AppComponent) this.component;
                return new SubcomponentFactory(appComponent9.selfComponent, 0);
            case 9:
                AppComponent appComponent10 = (AppComponent) this.component;
                return new MultiInjectorFactory(appComponent10.selfComponent, 10);
            default:
                // The repository provider is asked afresh on each get, and its result is cast to
                // Repository before being wrapped.
                Repository repository = (Repository) ((RepositoryProvider) this.component).get();
                return new RepositoryUseCaseFactory(repository);
        }
    }
}
