/*
 * Reads one search-related value from the extras of the Intent that started a
 * ProductDetailActivity, at the time invoke() runs rather than at construction, so each call sees
 * the activity's current Intent.
 */
package app.observer;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel;

public final class ExtrasReader implements Function0 {
    public final int type;
    public final ProductDetailActivity activity;

    public ExtrasReader(ProductDetailActivity productDetailActivity, int type) {
        this.type = type;
        this.activity = productDetailActivity;
    }

    @Override
    public final Object invoke() {
        ProductDetailActivity productDetailActivity = this.activity;
        String str = null;
        // Type 0 gives the KeywordChannel or null; every other type gives the search word as a
        // non-null String.
        switch (this.type) {
            case 0: {
                int defaultIndex = ProductDetailActivity.DEFAULT_INDEX;
                Bundle extras = productDetailActivity.getIntent().getExtras();
                Serializable serializable = extras != null ? extras.getSerializable("key_keyword_channel") : null;
                // instanceof is false for null, so missing extras, a missing key or a value of
                // another class all return null instead of failing the cast.
                if (serializable instanceof KeywordChannel) {
                    return (KeywordChannel) serializable;
                }
                return null;
            }
            default: {
                int defaultIndex = ProductDetailActivity.DEFAULT_INDEX;
                Bundle extras = productDetailActivity.getIntent().getExtras();
                if (extras != null) {
                    str = extras.getString("key_search_word");
                }
                // Missing extras and a missing key both end with the empty string.
                if (str != null) {
                    return str;
                }
                return "";
            }
        }
    }
}
