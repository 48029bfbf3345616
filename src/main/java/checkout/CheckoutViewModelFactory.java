package checkout;

import android.content.Context;
import api2.MiscApi;
import api2.OrderApi;
import app.cart2.OrderLogInfo;
import app.checkout.order.BaseOrderInfo;
import app.inject.Provider;
import app.network.api.IdusApi;
import checkoutusecase.CheckoutUseCase;
import checkoutusecase.OrderInfoRepository;
import checkoutusecase.OrderKeyLoader;
import checkoutusecase.OrderKeyManager;
import checkoutusecase.OrderParamsRecorder;
import checkoutusecase.OrderPaymentRequester;
import checkoutusecase.PhoneNumberUpdater;
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutStringProvider;
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel;
import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService;

/**
 * The checkout screen's view-model factory (CheckoutActivity.viewModelFactory): each create builds the order key
 * store (the login preferences, "IDUSSELLER", as the application opens them), the checkout requests (order
 * validation and payment over the order API, the phone number over the misc API, the payment parameters on the
 * context, the order key over the legacy API) and the view model with the screen's arguments, its string provider
 * and its log service.
 */
public final class CheckoutViewModelFactory implements CheckoutViewModel.Factory {
    public final Provider<OrderApi> orderApiProvider;
    public final Provider<MiscApi> miscApiProvider;
    public final Provider<IdusApi> legacyApiProvider;
    public final Provider<Context> contextProvider;

    public CheckoutViewModelFactory(Provider<OrderApi> orderApiProvider, Provider<MiscApi> miscApiProvider,
            Provider<IdusApi> legacyApiProvider, Provider<Context> contextProvider) {
        this.orderApiProvider = orderApiProvider;
        this.miscApiProvider = miscApiProvider;
        this.legacyApiProvider = legacyApiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final CheckoutViewModel create(BaseOrderInfo checkoutParams, OrderLogInfo userContact, CheckoutLogService logService) {
        Context context = this.contextProvider.get();
        OrderApi orderApi = this.orderApiProvider.get();
        OrderKeyManager orderKeyManager = new OrderKeyManager(context.getSharedPreferences("IDUSSELLER", Context.MODE_PRIVATE));
        CheckoutUseCase checkoutUseCase = new CheckoutUseCase(new OrderInfoRepository(orderApi), new PhoneNumberUpdater(this.miscApiProvider.get()),
                new OrderPaymentRequester(orderApi), new OrderParamsRecorder(context), new OrderKeyLoader(this.legacyApiProvider.get(), orderKeyManager));
        return new CheckoutViewModel(checkoutParams, userContact, orderKeyManager, checkoutUseCase, new CheckoutStringProvider(context), logService);
    }
}
