/*
 * Models a recommendation row with a styled title, its products, an impression tracker and an
 * expanded flag; its view type comes from CallbackHub.
 */
package recommend2

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import app.bridge.CallbackHub
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import recommendgroup.RecommendProductGroupItem as OrderImagesModel
import app.recommend4.ProductItem2

class RecommendItem(
    val title: SpannableStringBuilder,
    val products: List<ProductItem2>,
    val navigator: RecyclerImpressionTracker
) : OrderImagesModel {

    /**
     * Computed on every read, so it follows whatever CallbackHub returns for this item at that
     * moment.
     */
    val viewType: Int
        get() = CallbackHub.orderListViewType(this).ordinal

    init {
        // Resolves the view type once on creation; the name itself is not kept.
        CallbackHub.orderListViewType(this).name
    }

    /**
     * Starts false, so the row begins collapsed.
     */
    val isExpanded = ObservableBoolean(false)

}
