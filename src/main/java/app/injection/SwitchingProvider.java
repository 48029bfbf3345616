/*
 * Returns a newly built injector factory chosen by a fixed id, always passing the app component's
 * selfComponent rather than the component itself. Each get call makes a new object, so two callers
 * do not share one factory unless they keep and pass on the result.
 */
package app.injection;

import injection.AppComponent;

import app.inject.Provider;

public final class SwitchingProvider implements Provider {
    public final int id;

    public final AppComponent component;

    public SwitchingProvider(AppComponent appComponent, int i) {
        this.id = i;
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        // Every id outside 0 to 9 falls to default, which yields ActivitySubcomponentFactory2
        // index 8; a mistyped id is therefore silent rather than an error.
        switch (this.id) {
            case 0:
                // Ids 0 and 9 both build ActivityInjectorFactory7, with indexes 0 and 6.
                return new ActivityInjectorFactory7(this.component.selfComponent, 0);
            case 1:
                return new ActivityInjectorFactory4(this.component.selfComponent, 4);
            case 2:
                // Ids 2, 5 and 7 all use ActivityInjectorFactory, but with indexes 8, 9 and
                // 10.
                return new ActivityInjectorFactory(this.component.selfComponent, 8);
            case 3:
                return new ActivityInjectorFactory5(this.component.selfComponent, 1);
            case 4:
                return new ScreenInjectorFactory(this.component.selfComponent, 6);
            case 5:
                return new ActivityInjectorFactory(this.component.selfComponent, 9);
            case 6:
                // Id 6 yields the dispatcher at index 3, which creates a FriendInviteInjector for
                // a FriendInviteActivity.
                return new ActivitySubcomponentFactoryDispatcher(this.component.selfComponent, 3);
            case 7:
                return new ActivityInjectorFactory(this.component.selfComponent, 10);
            case 8:
                // Id 8 builds ActivitySubcomponentFactory2 at index 7, one below the default's
                // index.
                return new ActivitySubcomponentFactory2(this.component.selfComponent, 7);
            case 9:
                return new ActivityInjectorFactory7(this.component.selfComponent, 6);
            default:
                return new ActivitySubcomponentFactory2(this.component.selfComponent, 8);
        }
    }
}
