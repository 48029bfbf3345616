/*
 * Holds one real-time discovery entry's display data. Both its stable id and its view type are
 * derived from realTimeDiscoveryViewTypeOf applied to the item.
 */
package discovery.realtime

import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.realTimeDiscoveryViewTypeOf
import app.event3.BaseEventViewModel
import realtimediscovery.RealTimeDiscoveryItem

class RealTimeItem(
    val count: Int,
    val title: String,
    val imageUrl: String,
    val artistName: String,
    val name: String,
    description: SpannableStringBuilder,
    val reviewCount: Int?,
    val rate: String,
    val reviewContents: String,
    selected: Boolean,
    val sortKey: String,
    val viewModel: BaseEventViewModel
) : RealTimeDiscoveryItem {

    val description: CharSequence = description
    /**
     * The view type name is joined with the title once, at construction, so two items with the
     * same type and title share an id.
     */
    val stableId = realTimeDiscoveryViewTypeOf(this).name + title
    /**
     * Selection is kept in an ObservableBoolean so bound views can follow changes made after
     * construction.
     */
    val observableSelected = ObservableBoolean(selected)

    override fun getItemViewType(): Int {
        return realTimeDiscoveryViewTypeOf(this).ordinal
    }

    override fun getItemId(): String {
        return stableId
    }
}
