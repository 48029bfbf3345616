/*
 * Supplies a value for a ProductDetailActivity on each invoke(): type 0 reads the product UUID
 * from the launching Intent's extras, and any other type builds a CountDownTimerCompat tied to the
 * activity through a ValueDispatcher.
 */
package app.observer;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import app.dispatch.ValueDispatcher;

import app.bindings.CountDownTimerCompat;

import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;

public final class UuidSupplier implements Function0 {
    public final int type;
    public final ProductDetailActivity activity;

    public UuidSupplier(ProductDetailActivity productDetailActivity, int type) {
        this.type = type;
        this.activity = productDetailActivity;
    }

    @Override
    public final Object invoke() {
        ProductDetailActivity productDetailActivity = this.activity;
        switch (this.type) {
            case 0: {
                int defaultIndex = ProductDetailActivity.DEFAULT_INDEX;
                String str = null;
                Bundle extras = productDetailActivity.getIntent().getExtras();
                if (extras != null) {
                    str = extras.getString("key_product_uuid");
                }
                // A missing extras bundle or key yields the empty string, so callers never get
                // null.
                if (str != null) {
                    return str;
                }
                return "";
            }
            default: {
                int defaultIndex = ProductDetailActivity.DEFAULT_INDEX;
                // Each call on this branch makes a new timer and dispatcher, so callers that want
                // one timer must keep the first result.
                return new CountDownTimerCompat(Long.valueOf(3L), new ValueDispatcher(1, productDetailActivity), 6);
            }
        }
    }
}
