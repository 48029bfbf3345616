/*
 * Holds one home section's data and the observable fields its layout binds to. At construction,
 * categoryList is copied into chipList and items into rowList, once. Later changes to those
 * properties reach the observables only through refreshChips, and that covers chips alone. The
 * view type and item id are derived from the template and this section.
 */
package home.miretec

import androidx.camera.extensions.internal.sessionprocessor.a_2
import androidx.camera.extensions.internal.sessionprocessor.MappingHelper
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.event3.EntityEventListener
import app.header.UnitHeaderViewModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import app.ui.singleitem.ItemState
import home.mapper.SectionItem

class MireTecSection(
    private val section: TemplateItem2,
    val banner: UnitHeaderViewModel?,
    var categoryList: List<ItemState>,
    var items: ArrayList<Any>,
    var interaction: ListImpressionData,
    val spanCount: Int,
    val titleText: String?,
    val subtitleText: String?,
    var selectedCategory: String?,
    val sectionId: String?,
    val tracker: EntityEventListener,
) : SectionItem {


    /**
     * The stable id is the template id as text.
     */
    override val itemId: String = section.templateId.toString()
    val visibleCount = ObservableInt()
    /**
     * Also exposed as selectedTitle. Both names share this one field, so a write to either shows
     * in both.
     */
    val titleField = ObservableField<String>()
    val expanded = ObservableBoolean(false)
    val chipList: ObservableArrayList<ItemState> = ObservableArrayList()
    val rowList: ObservableArrayList<Any> = ObservableArrayList()

    /** Title and text of the selected category tab, shown above the tab's products. */
    val selectedTitle: ObservableField<String> get() = titleField
    val selectedContent = ObservableField<String>()

    override val template: TemplateItem2 get() {
        return section
    }


    override val viewType: Int get() {
        // The view type is the ordinal of the enum value that MappingHelper maps this section to,
        // so that enum's ordering decides the number.
        return MappingHelper.toHomeRecommendViewType(this).ordinal
    }

    init {
        refreshChips()
        rowList.apply {
            clear()
            addAll(items)
        }
    }

    fun refreshChips() {
        chipList.clear()
        chipList.addAll(categoryList)
        // Every chip gets the same label, the current selectedCategory, even when it is null. Call
        // this after changing categoryList or selectedCategory.
        chipList.forEach { it.label = selectedCategory }
    }
}
