/*
 * Lets an RxJava stream feed a Callback: each item passed to accept goes to the callback as is,
 * and its result is ignored.
 */
package kr.zalnobex.me.idus.presentation.cart.upsell.view;

import io.reactivex.functions.Consumer;

import functions.Callback;

public final class UpSellFavoriteConsumer implements Consumer {

    public final Callback callback;

    public UpSellFavoriteConsumer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.invoke(obj);
    }
}
