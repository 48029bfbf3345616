package jr0

import summary.SummaryModel
import listitem.ItemIdentifiable
import discoverysubtitle.DiscoverySubtitleItem
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.item.NewDiscoveryViewType

class CasualGiftItemModel(
    private val key: String?, private val label: String?
) : ItemIdentifiable, DiscoverySubtitleItem, SummaryModel {

    /**
     * The view type is looked up again on every read, but typeName keeps the name taken once at
     * construction.
     */
    private val type
        get() = NewDiscoveryViewType.SUBTITLE

    val typeName: String = type.name

    fun getKey(): String? = key

    fun getLabel(): String? = label

    /** The subtitle row's first text: the title the new-discovery list passes first. */
    override val primaryText: String? get() = key

    /** The subtitle row's second text: the time text passed after the title. */
    override val secondaryText: String? get() = label

    /**
     * The item id is the view type name, so every item of the same type shares one id.
     */
    override fun getItemId(): String = typeName

    override fun getViewType(): Int = type.ordinal
}
