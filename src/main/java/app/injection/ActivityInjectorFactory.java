package app.injection;

import injection.AppComponent;

import android.content.Context;

import cache.CachingProvider;
import com.google.android.gms.internal.ads.zh2;
import dagger.android.AndroidInjector;
import brireto.DependencyProvider;
import purchaselog.PurchaseOptionLoggerFactory;
import repository.ProductRepository;
import shared.KakaoStorySchemeActivityInjector;
import usecase.UseCaseFactory;

import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity;
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity;
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity;
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity;
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment;
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity;
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet;
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModelFactory;
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity;
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity;
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity;
import kr.zalnobex.me.idus.scheme.view.KakaoStorySchemeActivity;

/**
 * Builds the members injector for one screen type, chosen by the index fixed at construction; the
 * index must match the type of the instance later passed to create.
 */
public final class ActivityInjectorFactory implements AndroidInjector.Factory {
  public final int index;
  public final AppComponent component;
  public ActivityInjectorFactory(AppComponent component, int index) {
    this.index = index;
    this.component = component;
  }

  // Each case rejects a null or wrongly typed instance before building its injector.
  @Override
  public final AndroidInjector create(Object activity) {
    // Any index outside 0 to 11 falls through to default, so an unknown index yields the
    // SolveViaDetailActivity injector and then fails its cast for any other screen.
    switch (index) {
      case 0: // kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity
      ((AboutIDusActivity) activity).getClass();
      return new AboutIDusActivityInjector(component);
      case 1: // kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
      ((PrineLorDetailActivity) activity).getClass();
      return new PrineLorDetailInjector(component);
      case 2: // kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
      ((CheckMyAccountQuestionFragment) activity).getClass();
      return new CheckMyAccountQuestionFragmentInjector(component);
      case 3: // kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
      ((CouponMasterActivity) activity).getClass();
      return new CouponMasterActivityInjector(component);
      case 4: // kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
      ((FindEmailFragment) activity).getClass();
      return new FindEmailInjector(component);
      case 5: // kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
      ((GiftRecommendActivity) activity).getClass();
      return new GiftRecommendActivityInjector(component);
      case 6: // kr.zalnobex.me.idus.scheme.view.KakaoStorySchemeActivity
      ((KakaoStorySchemeActivity) activity).getClass();
      return new KakaoStorySchemeActivityInjector(component);
      case 7: // kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
      ((OrderDetailActivity) activity).getClass();
      return new OrderDetailActivityInjector(component);
      case 8: // kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
      ((PurchaseOptionBottomSheet) activity).getClass();
      // Unlike the other cases, this one assembles its injector inline and fills its two providers
      // here, so it must be returned with both fields set.
      PurchaseOptionBottomSheetMembersInjector injector = new PurchaseOptionBottomSheetMembersInjector();
      PurchaseOptionLoggerFactory loggerFactory = new PurchaseOptionLoggerFactory();
      // Each CachingProvider with mode 2 wraps a factory; every injected screen reads the
      // provider's value rather than building a new factory.
      injector.sheetOptionsProvider = new caching.CachingProvider(2, loggerFactory);
      AppComponent appComponent = component;
      // The product repository provider feeds both the product and cart factories, so both draw
      // from the same app-level source.
      // The view model's use cases over app.product.ProductRepository (product, legacy and review APIs): the delivery fee
      // use case, the purchase option use case (the option registration over the legacy account API) and the string
      // provider (ResourceStringProvider over the context), in the order PurchaseOptionViewModelFactory reads a, b, c.
      app.inject.Provider<app.product.ProductRepository> productRepository = () -> new app.product.ProductRepository(
          appComponent.productApiProvider.get(), appComponent.legacyProductApiProvider.get(), appComponent.reviewApiProvider.get());
      app.inject.Provider<purchaseusecase.GetDeliveryFeeUseCase> deliveryFeeUseCase = () -> new purchaseusecase.GetDeliveryFeeUseCase(productRepository.get());
      app.inject.Provider<purchaseusecase.GetPurchaseOptionUseCase> purchaseOptionUseCase = () -> new purchaseusecase.GetPurchaseOptionUseCase(
          new app.apiholder4.AccountApiHolder(appComponent.legacyAuthApiProvider.get()), productRepository.get());
      app.inject.Provider<app.resources.ResourceStringProvider> stringProvider = () -> new app.resources.ResourceStringProvider(appComponent.contextProvider.get(), 0);
      zh2 viewModelSource = new zh2(deliveryFeeUseCase, purchaseOptionUseCase, stringProvider);
      PurchaseOptionViewModelFactory viewModelFactory = new PurchaseOptionViewModelFactory(viewModelSource);
      injector.sheetViewModelProvider = new caching.CachingProvider(2, viewModelFactory);
      return injector;
      case 9: // kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
      ((ReviewDetailActivity) activity).getClass();
      return new ReviewDetailActivityInjector(component);
      case 10: // kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
      ((ShippingAddressListActivity) activity).getClass();
      return new ShippingAddressListActivityInjector(component);
      // No case 11 (a TV screen injector): nothing asks for it.
      default: // kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
      ((SolveViaDetailActivity) activity).getClass();
      return new SolveViaDetailInjector(component);
    }
  }
}
