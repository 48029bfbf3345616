/*
 * Wires a SentGiftCardDetailActivity with a log listener and a view-model factory. Unlike most
 * injectors here, the constructor also takes an activity and passes it to the presenter factory.
 * inject, however, writes to whatever activity it is given. The view-model factory's input is a
 * single-dependency holder around a bundle of two gift card factories.
 */
package app.injection;

import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log.SentGiftCardDetailLogService;
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.viewmodel.SentGiftCardDetailViewModel;
import injection.AppComponent;

import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity;

public final class SentGiftCardDetailActivityMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  /**
   * Holds the SentGiftCardDetailPresenterFactory; inject casts its value to
   * SentGiftCardDetailLogService.Listener and stores it as detailFactory.
   */
  public final caching.CachingProvider sentGiftCardDetailPresenterProvider;

  /**
   * Holds the view-model factory; inject casts its value to SentGiftCardDetailViewModel.Factory.
   */
  public final caching.CachingProvider sentGiftCardDetailAdapterProvider;

  /**
   * instance is used only for the presenter factory; inject acts on its own argument, which need
   * not be the same object.
   */
  public SentGiftCardDetailActivityMembersInjector(AppComponent appComponent, SentGiftCardDetailActivity instance) {
    this.appComponent = appComponent;
    sentgiftcard.SentGiftCardDetailPresenterFactory presenterFactory = new sentgiftcard.SentGiftCardDetailPresenterFactory(instance);
    this.sentGiftCardDetailPresenterProvider = new caching.CachingProvider(2, presenterFactory);
    app.inject.Provider<api2.GiftCardApi> giftCardRepositoryProvider = appComponent.giftCardApiProvider;
    // The operation factory and the common use case factory share one gift card provider object.
    operation.OperationFactory giftCardOperationFactory = new operation.OperationFactory(giftCardRepositoryProvider, 7);
    coupon.CommonUseCaseFactory giftCardUseCaseFactory = new coupon.CommonUseCaseFactory(giftCardRepositoryProvider, 8);
    // The bundle takes both factories and a literal 0, then is wrapped in a single-dependency
    // holder for the view-model factory.
    sentgiftcarddetail.SentGiftCardDetailUseCases useCases = new sentgiftcarddetail.SentGiftCardDetailUseCases(giftCardOperationFactory, giftCardUseCaseFactory, 0);
    single.SingleDependencyHolder dependencyHolder = new single.SingleDependencyHolder(useCases);
    sentgiftcarddetail.SentGiftCardDetailViewModelFactory viewModelFactory = new sentgiftcarddetail.SentGiftCardDetailViewModelFactory(dependencyHolder);
    this.sentGiftCardDetailAdapterProvider = new caching.CachingProvider(2, viewModelFactory);
  }

  @Override
  public final void inject(Object instance) {
    SentGiftCardDetailActivity activity = (SentGiftCardDetailActivity) instance;
    activity.androidInjector = appComponent.activityInjector();
    activity.detailFactory = (SentGiftCardDetailLogService.Listener) sentGiftCardDetailPresenterProvider.value;
    activity.viewModelFactory = (SentGiftCardDetailViewModel.Factory) sentGiftCardDetailAdapterProvider.value;
  }
}
