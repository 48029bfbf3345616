package app.datepicker

import android.content.Context
import android.graphics.Paint
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.android.material.datepicker.MaterialCalendar
import kr.zalnobex.me.idus.R
import resources.AttributeResolver
import resources.ColorResources
import styleable.Styleables

/**
 * Fields are declared as Any, so callers cast them to the observable type that the constructor
 * used.
 */
class DatePickerState {
    val isSelectionEnabled: Any
    val headerText: Any
    val isRangeMode: Any
    val isTodaySelected: Any
    val isInputMode: Any
    val year: Any
    val month: Any
    val day: Any

    /**
     * All values start at false, an empty string or zero.
     */
    constructor() {
        isSelectionEnabled = ObservableBoolean(false)
        headerText = ObservableField("")
        isRangeMode = ObservableBoolean(false)
        isTodaySelected = ObservableBoolean(false)
        isInputMode = ObservableBoolean(false)
        year = ObservableInt()
        month = ObservableInt()
        day = ObservableInt()
    }

    constructor(context: Context) {
        val attr = AttributeResolver.resolveOrThrow(
            context,
            R.attr.materialCalendarStyle,
            MaterialCalendar::class.java.canonicalName
        )
        val typedArray = context.obtainStyledAttributes(
            attr.data,
            Styleables.materialCalendar
        )
        // Each getResourceId falls back to 0 when the attribute is unset, which b_2.a then
        // receives as the resource id.
        isSelectionEnabled = com.google.android.material.datepicker.b_2.a(
            context,
            typedArray.getResourceId(3, 0)
        )
        month = com.google.android.material.datepicker.b_2.a(context, typedArray.getResourceId(1, 0))
        isRangeMode = com.google.android.material.datepicker.b_2.a(
            context,
            typedArray.getResourceId(2, 0)
        )
        isTodaySelected = com.google.android.material.datepicker.b_2.a(
            context,
            typedArray.getResourceId(4, 0)
        )
        // Index 6 is read as a color list, and its default color later becomes the paint color.
        val colors = ColorResources.getColorStateList(context, typedArray, 6)
        isInputMode = com.google.android.material.datepicker.b_2.a(
            context,
            typedArray.getResourceId(8, 0)
        )
        headerText = com.google.android.material.datepicker.b_2.a(
            context,
            typedArray.getResourceId(7, 0)
        )
        year = com.google.android.material.datepicker.b_2.a(
            context,
            typedArray.getResourceId(9, 0)
        )
        day = Paint()
        day.color = colors.defaultColor
        // The typed array is recycled only after all reads. Reading it after recycle is not
        // allowed.
        typedArray.recycle()
    }
}
