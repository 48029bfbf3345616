/*
 * Holds one option group's fixed inputs plus observable UI state such as expansion, visibility and
 * chosen label. Equality covers the inputs only.
 */
package product.detail.option

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import product.option.OptionChildItemViewModel

class OptionGroup(
    val optionId: Int?,
    val initSelected: Boolean?,
    val initTitle: String?,
    val childItems: ArrayList<OptionChildItemViewModel>,
    val eventNotifier: BaseEventViewModel
) {
    var selectedLabel: String? = null
    val selectedState = ObservableField("")
    val initDividerVisible: Boolean? = true
    /**
     * Numbered as optionId + 1, so 0 with the title Color gives "1. Color". A null optionId throws
     * at construction.
     */
    val parentTitle = "${optionId!! + 1}. $initTitle"
    val childTitleState = ObservableField("")
    var selectedValue: String = ""
    val expanded = ObservableBoolean(false)
    /**
     * initSelected must be non-null or construction throws; it sets the starting visibility.
     */
    val visible = ObservableBoolean(initSelected!!)
    // Set once a child of this group is chosen, with the chosen child's price.
    val isSelected = ObservableBoolean(false)
    var price: String = "0"

    /**
     * Compares only the constructor values and initDividerVisible; mutable state such as
     * selectedValue, price or expanded never affects equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is OptionGroup) {
            if (optionId == other.optionId &&
                initSelected == other.initSelected &&
                initTitle == other.initTitle &&
                childItems == other.childItems &&
                initDividerVisible == other.initDividerVisible &&
                eventNotifier == other.eventNotifier
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Combines the same fields as equals with a multiplier of 31, hashing nulls to 0, so equal
     * groups hash equally.
     */
    override fun hashCode(): Int {
        var result = optionId?.hashCode() ?: 0
        result = 31 * result + (initSelected?.hashCode() ?: 0)
        result = 31 * result + (initTitle?.hashCode() ?: 0)
        result = 31 * result + childItems.hashCode()
        result = 31 * result + (initDividerVisible?.hashCode() ?: 0)
        result = 31 * result + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "OptionParentItemViewModel(id=$optionId, initSelected=$initSelected, initTitle=$initTitle, childItem=$childItems, initDividerVisible=$initDividerVisible, eventNotifier=$eventNotifier)"
    }
}
