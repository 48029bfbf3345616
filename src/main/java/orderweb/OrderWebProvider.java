package orderweb;

import android.content.Context;

import app.inject.Provider;
import app.order.complete.OrderCompletePresenter;
import app.order.web.CartListTypes;
import app.order.web.OrderWebViewModel;
import kr.zalnobex.me.idus.improvement.room.IdusDatabase;

/**
 * The payment web screen's view-model factory (PaymentWebActivity.viewModelFactory): each create builds the view model
 * for the page url and order number with the screen's order-complete presenter as its log service, the string
 * provider of kind 22 (the context-backed kind the generated graph named) and the message-room DAO of the app database.
 */
public final class OrderWebProvider implements OrderWebViewModel.Factory {
    public final Provider<Context> contextProvider;

    public OrderWebProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final OrderWebViewModel create(String url, String orderNumber, OrderCompletePresenter lifecycleManager) {
        MessageRoomDaoBridge useCase = new MessageRoomDaoBridge(IdusDatabase.getDatabase(this.contextProvider.get()).messageRoomDao());
        OrderWebViewModel viewModel = new OrderWebViewModel(url, orderNumber, lifecycleManager, new CartListTypes(22), useCase);
        // The temp order's payment parameters (saveTempOrderId) are read from the app database with the app's context.
        viewModel.setContext(this.contextProvider.get());
        return viewModel;
    }
}
