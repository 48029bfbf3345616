package app.log.page;

import androidx.lifecycle.x_2;

import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;

public final class CartPageFactory implements CartViewModel.SummaryLogServiceFactory {

    @Override
    public final CartViewModel create(x_2 lifecycleOwner) {
        CartViewModel cartViewModel = new CartViewModel(lifecycleOwner);
        cartViewModel.pageName = PageName.cart;
        return cartViewModel;
    }
}
