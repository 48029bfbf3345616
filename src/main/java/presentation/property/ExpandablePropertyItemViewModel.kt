package presentation.property

import androidx.databinding.ObservableBoolean
import detailtype.DetailViewItem

data class ExpandablePropertyItemViewModel(
    val propertyTitle: String,
    val propertyValue: String,
    val desc: CharSequence,
    val showLine: Boolean = true
) : DetailViewItem {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    val expanded = ObservableBoolean(false)

    override val itemId = getViewType2().name + propertyTitle
}
