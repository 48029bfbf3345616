/*
 * Selects, by an index fixed at construction, which screen's members injector to build, and checks
 * the incoming instance against that screen's type first. Ten indices have explicit branches, and
 * every result is built from the same stored AppComponent. Most branches return a dedicated
 * injector class. Index 3 returns a lambda, and index 9 wires a ProvidedFieldsInjector from
 * freshly built providers. Apart from the index and the component, create keeps no state between
 * calls.
 */
package app.injection;

import injection.AppComponent;
import component.ArtistMainActivityComponent;

import cache.CachingProvider;
import category.CategoryHomeFragment;
import dagger.android.AndroidInjector;
import app.di.ContextDependencyProvider;
import home.discovery2.BriveLorFragment;
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity;
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity;
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity;
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity;
import kr.zalnobex.me.idus.presentation.main.views.MainActivity;
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity;
import kr.zalnobex.me.idus.presentation.daltaren.view.DaltaRenActivity;
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity;
import provider.factory.PostSignInStore;
import app.similar.products.SimilarProductBottomSheet;
import app.state.factory.StateHolderCreator;
import similarproductviewmodel.SimilarProductProvider;
import app.similarproduct2.SwitchingProvider;
import app.affiliate.ValueWrapper;

public final class ActivitySubcomponentFactory2 implements AndroidInjector.Factory {
    public final int index;
    public final AppComponent component;

    public ActivitySubcomponentFactory2(AppComponent appComponent, int i) {
        this.index = i;
        this.component = appComponent;
    }

    @Override
    public final AndroidInjector create(Object from) {
        // Every index outside 0 to 9 falls to default and expects
        // LanteVikApplyResultActivity.
        switch (this.index) {
            case 0:
                ((AddressSearchActivity) from).getClass();
                return new AddressSearchInjector(this.component);
            case 1:
                ((ArtistMainActivity) from).getClass();
                // Index 1 returns an ArtistMainActivityComponent as the injector, so that
                // component object does the injecting for the activity.
                return new ArtistMainActivityComponent(this.component);
            case 2:
                ((CategoryHomeFragment) from).getClass();
                return new ProductReviewMembersInjector(this.component);
            // The lambda reads this.component only when it runs, so activityInjector() is called
            // at each inject rather than at create. An instance that is not a base.BaseActivity
            // fails the cast at that point.
            case 3:
                ((FaqCsWebViewActivity) from).getClass();
                // MultiAdapter's injector role, moved here (its only builder): like the other generated
                // injectors, the v1 FaqCsWebViewActivity receives the component's activity injector.
                return instance -> ((base.BaseActivity) instance).androidInjector = this.component.activityInjector();
            case 4:
                ((GameWebActivity) from).getClass();
                return new GameWebActivityInjector(this.component);
            case 5:
                ((BriveLorFragment) from).getClass();
                return new BriveLorMembersInjector(this.component);
            case 6:
                ((MainActivity) from).getClass();
                return new MainActivityInjector(this.component);
            case 7:
                ((DaltaRenActivity) from).getClass();
                return new DaltaRenMembersInjector(this.component);
            case 8:
                ((ReceivedGiftCardDetailActivity) from).getClass();
                return new GiftCardViewModel(this.component);
            case 9:
                ((SimilarProductBottomSheet) from).getClass();
                // ProvidedFieldsInjector is built with no arguments, and both provider fields are
                // assigned afterwards. Because of that, both must be set here before it is
                // returned. A new pair is made on every create call.
                ProvidedFieldsInjector providedFieldsInjector = new ProvidedFieldsInjector();
                providedFieldsInjector.firstProvider = new CachingProvider(2, new StateHolderCreator());
                AppComponent appComponent = this.component;
                // favoriteApiProvider feeds both the PostSignInStore and the
                // ContextDependencyProvider. The SwitchingProvider combining them sits inside a
                // ValueWrapper that is handed to SimilarProductProvider.
                providedFieldsInjector.secondProvider = new CachingProvider(2, new SimilarProductProvider(new ValueWrapper(new SwitchingProvider(new PostSignInStore(appComponent.favoriteApiProvider, 23), new ContextDependencyProvider(appComponent.contextProvider, appComponent.favoriteApiProvider, 2), 0))));
                return providedFieldsInjector;
            default:
                ((LanteVikApplyResultActivity) from).getClass();
                return new SelroNorResultInjector(this.component);
        }
    }
}
