/*
 * Resolves string resources by id through the held Context; getString does not consult the Code
 * enum.
 */
package kr.zalnobex.me.idus.v2.presentation.product.report.view

import android.content.Context
import resource.StringResourceProvider

class ProductReportStringProvider(val context: Context) : StringResourceProvider {

    enum class Code {
        REPORT_URL_FORMAT,
        REPORT_CANCEL
    }

    override fun getString(id: Int): String = context.getString(id)
}
