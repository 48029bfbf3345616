package injection;

import app.inject.Provider;
import app.injection.ActivityInjectorFactory3;
import app.injection.ActivityInjectorFactory4;
import app.injection.ActivityInjectorFactory5;
import app.injection.ActivityInjectorFactory6;
import app.injection.FriendInviteRankActivityInjector;
import app.injection.InputShippingAddressActivitySubcomponentFactory;
import app.injection.MagazineHomeInjector;
import app.injection.MultiInjectorFactory;
import app.injection.OrderCancelInfoInjector;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity;
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity;

/**
 * Provider of screen injector factories keyed by index, built by {@link AppComponent} for the
 * screens listed in its constructor. Each get() hands out a new factory for the screen its index
 * stands for; the factory checks the instance's type before it builds the injector. The pairs of
 * index and screen must stay in step with the component's fields.
 */
public final class PaymentWebSwitchingProvider implements Provider {
    public final int index;
    public final AppComponent component;

    public PaymentWebSwitchingProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ActivityInjectorFactory5(this.component, 4);
            case 1:
                return new ActivityInjectorFactory5(this.component, -1);
            case 2:
                return new MultiInjectorFactory(this.component, 1);
            case 3:
                return (AndroidInjector.Factory) instance -> {
                    ((MagazineHomeActivity) instance).getClass();
                    return new MagazineHomeInjector(this.component);
                };
            case 4:
                return new ActivityInjectorFactory6(this.component, 2);
            case 5:
                return new ActivityInjectorFactory3(this.component, 5);
            case 6:
                return (AndroidInjector.Factory) instance -> {
                    ((FriendInviteRankActivity) instance).getClass();
                    return new FriendInviteRankActivityInjector(this.component);
                };
            case 7:
                return new InputShippingAddressActivitySubcomponentFactory(this.component);
            case 8:
                return new ActivityInjectorFactory4(this.component, 6);
            case 9:
                return (AndroidInjector.Factory) instance -> {
                    ((OrderCancelInfoActivity) instance).getClass();
                    return new OrderCancelInfoInjector(this.component);
                };
            case 10:
                return new MultiInjectorFactory(this.component, 9);
            default:
                throw new AssertionError(this.index);
        }
    }
}
