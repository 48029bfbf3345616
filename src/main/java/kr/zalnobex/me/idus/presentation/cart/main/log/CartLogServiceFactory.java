/*
 * Creates a CartLogService directly from the list type, first screen name and lifecycle owner
 * passed in; it holds no state, so each call returns a new instance.
 */
package kr.zalnobex.me.idus.presentation.cart.main.log;

import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType;

public final class CartLogServiceFactory implements CartLogService.Factory {
    @Override
    public final CartLogService create(CartListType cartListType, String firstScreenName, LifecycleOwner lifecycleOwner) {
        return new CartLogService(cartListType, firstScreenName, lifecycleOwner);
    }
}
