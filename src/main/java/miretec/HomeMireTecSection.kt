package miretec

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.home.action.ListImpressionData
import categorybestitem.CategoryItem
import event.EventNotifier
import homeitem.HomeListItem
import kv.HomeSectionState

/**
 * The category best section of the home recommend list (TemplateType.CATEGORY_BEST): its title and
 * info line, its category tabs, its rows ([items]: the products and the header) and their
 * impression data. The selected category is kept in [selectedCategoryId] / [selectedCategoryName];
 * [isLoading] is set while the products of a newly selected category load.
 */
class HomeMireTecSection(
    val sectionState: HomeSectionState,
    val title: String,
    val infoTitle: String,
    val categories: List<CategoryItem>,
    val items: List<Any>,
    val impressionData: ListImpressionData,
    val position: Int,
    selectedCategoryName: String,
    val eventNotifier: EventNotifier,
) : HomeListItem {
    override val section: HomeSectionState
        get() = sectionState

    val selectedCategoryId = ObservableField<String>()
    val selectedCategoryName = ObservableField(selectedCategoryName)
    val isLoading = ObservableBoolean(false)
}
