package app.checkout.summary

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The recommended-keyword list's screen state (RecentKeywordViewModel.keywordList, kind 2), bound by
 * ProductListBinding10: the list [title] ("#keyword " and the response title), the greeting line
 * [subtitle] (the user's name or the customer text, then the honorific), the selected keyword that
 * the "show more" text carries ([showMore]; the text hides while it is empty), the load status
 * ([networkStatus]; LOADING shows the progress, FAILURE the retry layout) and the selected keyword
 * chip's [position], to which the keyword row scrolls.
 * The velrinor ResponseHandler kind 2 fills the first four from the keyword recommendation answer;
 * the view model sets [position] on a keyword tap and [networkStatus] when it sends the request.
 */
class CheckoutSummaryState(val kind: Int) {

    val title = ObservableField<CharSequence>()

    val subtitle = ObservableField<String>()

    val showMore = ObservableField<String>()

    val networkStatus = ObservableField<NetworkStatus>()

    val position = ObservableInt()
}
