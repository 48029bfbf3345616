package app.review.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * networkStatus starts at SUCCESS; requestNextPage switches it to LOADING only for a first-page
 * load.
 */
class ReviewListState {

    val isMoreAvailable = ObservableBoolean(false)

    val totalCount = ObservableInt(0)

    val networkStatus = ObservableField(NetworkStatus.SUCCESS)

    val isEmpty = ObservableBoolean(false)

    val reviewTitle = ObservableField("")

    val subtitle = ObservableField("")

    /** The review rows loaded so far, all pages (posted by the v2 product review list view model). */
    class Loaded(val reviews: List<Any>)

    /** A like needs a signed-in user (posted by the v2 product review list view model). */
    object LoginRequired
}
