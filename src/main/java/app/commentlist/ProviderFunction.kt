package app.commentlist

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import app.ui.list2.AdapterUpdateCallback
import shipping.ShippingAddressAdapter

// Lazily provides a value for one of several owners, selected by kind.
class ProviderFunction(val kind: Int, val source: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0: not handled; CommentListAdapter.lazyPager's lazy builds the adapter's differ itself.
            // -1 marks a missing extra, so a missing price comes back as null; a real price of -1
            // is also treated as missing.
            1 -> return (source as DrataRexActivity).intent.getLongExtra(
                "INTENT_KEY_PRICE_GTE",
                -1L
            ).takeIf { it != -1L }
            // 2: not handled: an HTTP client library's own lazy Content-Type parse, merged in by R8.
            3 -> return (source as GiftRecommendActivity).intent.getStringExtra("key_deep_link_uri")
            // Missing extras fall back to index 0.
            4 -> return (source as ImagesDetailActivity).intent.extras?.getInt("key_index")
                ?: 0
            // A missing article id becomes an empty string, never null.
            5 -> return (source as TelriRoActivity).intent.getStringExtra("articleId_id") ?: ""
            else -> return AsyncListDiffer(
                AdapterUpdateCallback(source as ShippingAddressAdapter),
                AsyncDifferConfig.Builder(ShippingAddressAdapter.ShippingAddressDiffCallback()).build()
            )
        }
    }
}
