/*
 * Maps an integer kind, fixed when the factory is built, to one of ten screen types. For that type
 * it returns a freshly built members injector, after checking that the object handed to create
 * really is of that type. The factory keeps the app component and passes it to each injector it
 * builds. Most injectors get only the component, while kinds 0 and 4 share ActivityMemberInjector
 * and tell their screens apart by a second kind. For example, IndexedProvider2 builds this factory
 * with kind 5, so its create returns a NewDiscoveryFragmentInjector.
 */
package app.injection;

import injection.AppComponent;

import dagger.android.AndroidInjector;
import discovery.newproduct.NewDiscoveryFragment;
import kr.zalnobex.me.idus.presentation.cart.main.view.SinglePurchaseShoppingBasketActivity;
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity;
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity;
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity;
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment;
import kr.zalnobex.me.idus.presentation.main.views.MainFragment;
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity;
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity;
import kr.zalnobex.me.idus.scheme.view.AirBridgeSchemeActivity;

// Creates the members injector for the screen selected by kind; the cast and getClass()
// reject an instance of the wrong type or null.
public final class ActivityInjectorFactory4 implements AndroidInjector.Factory {
    /**
     * Values 0 to 8 pick a screen, and any other value falls through to LanteVikMainActivity.
     */
    public final int kind;
    /**
     * Handed unchanged to each injector that create builds; it is not read here otherwise.
     */
    public final AppComponent component;

    public ActivityInjectorFactory4(AppComponent appComponent, int i) {
        this.kind = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // Each call builds a new injector, so two create calls on the same factory share nothing.
        // Negative kinds also reach the default branch.
        switch (this.kind) {
            // Kind 0 maps to ActivityMemberInjector with kind 0, whose inject fills an
            // AirBridgeSchemeActivity.
            case 0:
                ((AirBridgeSchemeActivity) obj).getClass();
                return new ActivityMemberInjector(this.component, 0);
            case 1:
                ((CategoryProductListActivity) obj).getClass();
                return new CategoryProductListActivityInjector(this.component);
            case 2:
                ((EvlaVikActivity) obj).getClass();
                return new EvlaVikActivityMembersInjector(this.component);
            case 3:
                ((HomeRecommendFragment) obj).getClass();
                return new RecommendMembersInjector(this.component);
            // Kind 4 maps to ActivityMemberInjector with kind 1; any non-zero value there selects
            // its MainFragment branch.
            case 4:
                ((MainFragment) obj).getClass();
                return new ActivityMemberInjector(this.component, 1);
            case 5:
                ((NewDiscoveryFragment) obj).getClass();
                return new NewDiscoveryFragmentInjector(this.component);
            case 6:
                ((PaymentCardListActivity) obj).getClass();
                return new PaymentCardListInjector(this.component);
            case 7:
                ((ReceivedGiftDetailActivity) obj).getClass();
                return new ReceivedGiftDetailInjector(this.component);
            case 8:
                ((SinglePurchaseShoppingBasketActivity) obj).getClass();
                return new SinglePurchaseShoppingBasketActivityInjector(this.component);
            default:
                ((LanteVikMainActivity) obj).getClass();
                return new LanteVikMainInjector(this.component);
        }
    }
}
