/*
 * Holds one recommend section for the home list and exposes it as a SectionItem. Its itemId and
 * template come from itemType, and its viewType is resolved through MappingHelper. The observable
 * fields are for data binding. At construction, observableKeywords and observableItems are filled
 * with the entries of keywordList and items. Later reassignment of those vars does not reach them.
 */
package app.home.recommend

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.artist.item.ArtistItemModel
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import home.mapper.SectionItem

class RecommendItemModel(
    private val itemType: TemplateItem2,
    val header: UnitHeaderViewModel?,
    var keywordList: List<ArtistItemModel>,
    var items: ArrayList<Any>,
    var callback: ListImpressionData,
    private val templateId: Int,
    var title: String?,
    var subtitle: String?,
    var description: String?,
    val extra: EntityEventListener
        ) : SectionItem {
    /**
     * Computed once, from itemType's templateId.
     */
    override val itemId: String = itemType.templateId.toString()
    override val template: TemplateItem2 get() = itemType
    /**
     * Mapped again on every read, and the ordinal of the result is returned.
     */
    override val viewType: Int get() {
        return MappingHelper.toHomeRecommendViewType(this).ordinal
    }
    val observableCount = ObservableInt()
    val observableLabel = ObservableField<String>()
    val observableSelected = ObservableBoolean(false)
    val observableKeywords = ObservableArrayList<ArtistItemModel>()
    val observableItems = ObservableArrayList<Any>()

    /** Title and text of the selected gift box tab, shown above the tab's products. */
    val selectedTitle = ObservableField<String>()
    val selectedContent = ObservableField<String>()

    /**
     * Clearing, then adding, copies the list entries. Later changes to the source lists are not
     * mirrored.
     */
    init {
        this.observableKeywords.clear()
        this.observableKeywords += this.keywordList
        this.observableItems.clear()
        this.observableItems.addAll(this.items)
    }
}
