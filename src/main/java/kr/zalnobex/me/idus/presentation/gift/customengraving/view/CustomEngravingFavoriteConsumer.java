package kr.zalnobex.me.idus.presentation.gift.customengraving.view;

import callback.Callback;

import io.reactivex.functions.Consumer;

public final class CustomEngravingFavoriteConsumer implements Consumer {
    public final Callback listener;

    public CustomEngravingFavoriteConsumer(Callback listener) {
        this.listener = listener;
    }

    /**
     * Forwards each emitted item to the listener as is.
     */
    @Override
    public final void accept(Object obj) {
        // This local is read and then unused; the value is passed to the listener unchanged.
        final int indexForBannerPosition = CustomEngravingListActivity.zeroIndex;
        listener.invoke(obj);
    }
}
