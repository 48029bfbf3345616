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
        // Every favorite event value is passed straight on to the activity's favorite callback.
        // The compiled UpSellProductListActivity$favoriteProduct$2 lambda cast (not writable in source) -> the held callback
        // itself; the unused UpSellProductListActivity.FLAGS read (a constant in no version) dropped, as AlternativeFavoriteConsumer.
        this.callback.invoke(obj);
    }
}
