package checkout

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * One row of the online class checkout's price list: a label and its amount. The checkout builds its rows on its
 * request's worker thread, so a value set off the main thread reaches the observers through the main thread.
 */
class PriceItem {
    val label = RowValue<String>()
    val amount = RowValue<Double>()

    /** A row value that may be set from any thread. */
    class RowValue<T> : MutableLiveData<T>() {
        override fun setValue(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
        }
    }
}
