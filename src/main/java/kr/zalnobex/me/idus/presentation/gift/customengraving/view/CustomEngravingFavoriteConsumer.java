/*
 * Adapts a Kotlin one-argument listener to an RxJava Consumer, forwarding each emitted item to it
 * unchanged.
 */
package kr.zalnobex.me.idus.presentation.gift.customengraving.view;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class CustomEngravingFavoriteConsumer implements Consumer {
    public final Function1 listener;

    public CustomEngravingFavoriteConsumer(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        final int indexForBannerPosition = CustomEngravingListActivity.zeroIndex;
        // The listener's return value is dropped because accept returns void; an exception thrown
        // by the listener propagates to the Rx pipeline calling accept.
        listener.invoke(obj);
    }
}
