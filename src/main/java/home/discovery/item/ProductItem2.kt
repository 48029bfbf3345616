package home.discovery.item

import android.text.SpannableStringBuilder
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.briveLorListViewTypeOf
import androidx.databinding.ObservableBoolean
import app.discovery.DiscoveryItem2
import app.discovery.DiscoveryItemState
import app.discovery.BriveLorItem
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.BriveLorListViewType
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel

class ProductItem2(
    val index: Int,
    val name: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val tag: String,
    isSelected: Boolean,
    val expanded: Boolean,
    val count: Int,
    val labelText: SpannableStringBuilder,
    val link: String,
    val viewModel: BriveLorViewModel
) : BriveLorItem, DiscoveryItem2, DiscoveryItemState {
    /**
     * Fixed at construction by combining view type and name, so equal names under different view
     * types stay distinct. viewType3 is evaluated before selectedState is assigned.
     */
    override val itemId: String = viewType3.name + name
    override val viewType: Int
        get() = viewType3.ordinal
    override val viewType3: BriveLorListViewType
        get() = briveLorListViewTypeOf(this)

    /**
     * Starts from isSelected; later selection changes live only in this observable.
     */
    private val selectedState = ObservableBoolean(isSelected)

    override val selected: ObservableBoolean
        get() = selectedState

    override val label: String
        get() = name
}
