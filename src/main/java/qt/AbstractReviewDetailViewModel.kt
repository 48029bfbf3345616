package qt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * Base of the review detail screens' view models: the network state of the review requests and
 * their failure, paired with whether the failure should empty the screen (the delete handlers in
 * kr.jalveren.iduscommon.v2.ui.review.viewmodel pass false).
 */
abstract class AbstractReviewDetailViewModel : ViewModel() {
    val status = MutableLiveData<NetworkStatus>()
    val error = MutableLiveData<Pair<Throwable, Boolean>>()
}
