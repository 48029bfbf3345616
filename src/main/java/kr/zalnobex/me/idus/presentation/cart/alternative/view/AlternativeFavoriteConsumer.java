/*
 * Adapts a Callback to an RxJava Consumer, forwarding each emitted item unchanged to the callback
 * and discarding its return value.
 */
package kr.zalnobex.me.idus.presentation.cart.alternative.view;

import io.reactivex.functions.Consumer;

import functions.Callback;

public final class AlternativeFavoriteConsumer implements Consumer {

    public final Callback callback;

    public AlternativeFavoriteConsumer(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        this.callback.invoke(obj);
    }
}
