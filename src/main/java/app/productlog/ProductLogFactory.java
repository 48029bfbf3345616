package app.productlog;

import androidx.lifecycle.LifecycleOwner;
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel;

/**
 * Creates a new ProductDetailLogPresenter for each call, from the arguments passed to create.
 */
public final class ProductLogFactory implements ProductDetailLogPresenter.Factory {
    @Override
    public final ProductDetailLogPresenter create(String productUuid, String searchWord, KeywordChannel keywordChannel, String affiliateCode, LifecycleOwner lifecycleOwner) {
        return new ProductDetailLogPresenter(productUuid, searchWord, keywordChannel, affiliateCode, lifecycleOwner);
    }
}
