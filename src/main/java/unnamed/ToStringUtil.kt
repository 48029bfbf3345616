package unnamed

import android.text.SpannedString
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.common.tag.TagStringProvider
import app.ui.config.ConfigProvider as ContextProvider

/**
 * The TagStringProvider texts of app.scroll.ContextStringProvider (tagged products of a feed card).
 */
object ToStringUtil {

    /** Tagged-product count with its unit, e.g. "3 items". */
    @JvmStatic
    fun buildSpannedResource(provider: ContextProvider, count: Int): SpannedString =
        SpannedString(provider.context.getString(R.string.format_count, count))

    @JvmStatic
    fun getCodeLabel(provider: ContextProvider, code: TagStringProvider.Code): String = when (code) {
        TagStringProvider.Code.TAGGED_PRODUCT_TITLE -> provider.context.getString(R.string.linked_product_bottom_sheet_title)
        TagStringProvider.Code.CURRENCY -> provider.context.getString(R.string.currency_unit)
        TagStringProvider.Code.COUNT_UNIT -> provider.context.getString(R.string.tag_product_count_unit)
    }

    @JvmStatic
    fun buildSpanned(provider: ContextProvider, text: String?): SpannedString = SpannedString(text.orEmpty())
}
