/*
 * A child option row model that builds its display title once, at construction, from the title and
 * the price.
 */
package product.option

import app.util3.TextUtils2
import kr.zalnobex.me.idus.R
import app.event3.BaseEventViewModel
import provider.StringProvider

/**
 * 소분류 아이템 뷰 모델
 */
data class OptionChildItemViewModel(
    val parentId: Int?,
    val title: String,
    val price: String,
    val uuid: String,
    val eventNotifier: BaseEventViewModel,
    val stringProvider: StringProvider
) {
    /**
     * A price of "0" shows the bare title. A price containing "-" uses format_option, and any
     * other price, such as "3000", uses format_option_positive, each with the parsed price.
     * displayTitle lies outside the constructor, so data-class equality ignores it, and copy
     * recomputes it from the copied values.
     */
    val displayTitle = if (price == "0") {
        title
    } else if (price.contains("-")) {
        stringProvider.getString(R.string.format_option).format(title, TextUtils2.parsePrice(price))
    } else {
        stringProvider.getString(R.string.format_option_positive).format(title, TextUtils2.parsePrice(price))
    }
}
