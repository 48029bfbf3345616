/*
 * Supplies the report page URL and its texts; the title and the cancel text are both the
 * out-of-page message.
 */
package kr.zalnobex.me.idus.presentation.product.report.view

import android.content.Context
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import title.TitleProvider

class ProductReportStringProvider(
    private val context: Context
) : TitleProvider {

    enum class Code {
        REPORT_URL_FORMAT, REPORT_CANCEL
    }

    // Always returns the out-of-page message, whatever id is requested.
    fun getOutOfPageMessage(stringId: Int) = context.getString(R.string.out_of_page_message)

    override fun getTitle(position: Int): String = getOutOfPageMessage(position)

    /**
     * IDusConfig.WEB_URL is joined without a separator, so it must end with a slash; for example,
     * uuid abc yields WEB_URL followed by w/product/trust-center/abc.
     */
    fun getReportUrl(productUuid: String) = getString(Code.REPORT_URL_FORMAT).format(productUuid)

    fun getString(code: Code) = when (code) {
        Code.REPORT_URL_FORMAT -> IDusConfig.WEB_URL + "w/product/trust-center/%s"
        Code.REPORT_CANCEL -> getOutOfPageMessage(R.string.out_of_page_message)
    }
}
