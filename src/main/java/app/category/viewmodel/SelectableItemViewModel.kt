/*
 * Wraps a display category item as a selectable row whose label turns bold while it is selected.
 * isSelected starts from the item's own selection flag, and updateLabel is registered on it
 * through onBooleanChanged. updateLabel rebuilds the styled text from the item's label and
 * publishes it through the observable label.
 */
package app.category.viewmodel

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.util3.onBooleanChanged
import display.category.DisplayCategoryItem
import kr.zalnobex.me.idus.v2.api.model.category.DisplayCategory
import app.event3.EntityEventListener

data class SelectableItemViewModel(
    val displayCategoryItem: DisplayCategoryItem,
    val subCategories: ArrayList<DisplayCategory>,
    val isMainCategory: Boolean,
    val eventNotifier: EntityEventListener
) {

    val isSelected = ObservableBoolean(displayCategoryItem.isSelected).apply { onBooleanChanged { updateLabel() } }

    /**
     * Starts empty and is filled by init before the object is used.
     */
    val label = ObservableField<SpannedString>(SpannedString(""))

    /**
     * Runs after both properties are initialized, so updateLabel can read isSelected and write
     * label here.
     */
    init {
        updateLabel()
    }

    fun updateLabel() {
        val labelText = displayCategoryItem.label
        val selected = isSelected.get()
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(labelText)
        if (selected) {
            // The bold span covers the whole label, from 0 to its length, so a label "Rings" is
            // bold over characters 0 to 5.
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, labelText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableStringBuilder.clearSpans()
        }
        // Copies the builder into an immutable SpannedString, so the observed value does not
        // change afterwards.
        label.set(SpannedString(spannableStringBuilder))

    }
}
