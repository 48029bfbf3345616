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
}
