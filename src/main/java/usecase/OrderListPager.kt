package usecase

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import java.util.Calendar

/**
 * The year links under an empty search result. The year filter offers the current year and the
 * four before it, so [lastPage] is the current year and lastPage - 4 the first year offered.
 */
class OrderListPager {
    val lastPage: Int = Calendar.getInstance().get(Calendar.YEAR)
    val prevPage = ObservableInt(0)
    val nextPage = ObservableInt(0)
    val prevVisible = ObservableBoolean(false)
    val nextVisible = ObservableBoolean(false)
}
