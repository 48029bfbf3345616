package app.log.page;

import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;

public final class CartPageFactory implements CartViewModel.SummaryLogServiceFactory {

    @Override
    public final CartViewModel create(LifecycleOwner lifecycleOwner) {
        CartViewModel cartViewModel = new CartViewModel(lifecycleOwner);
        cartViewModel.pageName = PageName.cart;
        return cartViewModel;
    }
}
