/*
 * Holds display state for a shipping-start-date item. Constructor values are kept as fixed init
 * fields, and observable copies of them are exposed for binding and can change later. The
 * selected-date field carries a block that sets dateSelected to true. Equality, hashing and
 * toString use only the fixed init values and the click callback. Two items built from the same
 * inputs therefore compare equal even after their observable fields diverge.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.shippingstartdate

import app.util3.bind
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.util.Date

class ShippingStartDateItemViewModel(
    initTitle: String,
    initDescription: String?,
    isClickable: Boolean,
    initSelectedDate: Date?,
    private val onClick: ((Date) -> Unit)
) {
    val initTitle: String = initTitle
    val initDescription: String? = initDescription
    val isClickable: Boolean = isClickable
    val titleField = ObservableField(initTitle)
    val descriptionField = ObservableField(initDescription)
    val initSelectedDate: Date? = initSelectedDate
    val dateSelected = ObservableBoolean(false)
    /**
     * dateSelected starts false even when initSelectedDate is non-null, and only the block passed
     * to bind sets it to true.
     */
    val selectedDateField = ObservableField(initSelectedDate).apply {
        bind { dateSelected.set(true) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShippingStartDateItemViewModel) return false

        if (initTitle != other.initTitle) return false
        if (initDescription != other.initDescription) return false
        if (isClickable != other.isClickable) return false
        if (initSelectedDate != other.initSelectedDate) return false
        if (onClick != other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initTitle.hashCode()
        result = 31 * result + (initDescription?.hashCode() ?: 0)
        result = 31 * result + (if (isClickable) 1 else 0)
        result = 31 * result + (initSelectedDate?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun toString(): String =
        "ShippingStartDateItemViewModel(initTitle=$initTitle, initDescription=$initDescription, " +
            "isClickable=$isClickable, initSelectedDate=$initSelectedDate, onClick=$onClick)"
}
