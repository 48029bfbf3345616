/*
 * Holds observable data-binding state: position and count integers, loading and refreshing flags,
 * plus the year read once when constructed.
 */
package app.anniversary2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import java.util.Calendar

class AnniversaryState {
    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    val position: ObservableInt = ObservableInt()
    val loading: ObservableBoolean = ObservableBoolean(false)
    val count: ObservableInt = ObservableInt()
    val refreshing: ObservableBoolean = ObservableBoolean(false)
}
