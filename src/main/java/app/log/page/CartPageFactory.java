/*
 * Builds a CartViewModel2 for the given lifecycle owner and tags it with PageName.cart before
 * handing it back, so callers receive it already labeled.
 */
package app.log.page;

import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;

public final class CartPageFactory implements CartViewModel2.SummaryLogServiceFactory {

    @Override
    public final CartViewModel2 create(LifecycleOwner lifecycleOwner) {
        CartViewModel2 cartViewModel = new CartViewModel2(lifecycleOwner);
        cartViewModel.pageName = PageName.cart;
        return cartViewModel;
    }
}
