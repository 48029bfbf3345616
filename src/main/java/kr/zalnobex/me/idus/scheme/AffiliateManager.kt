/*
 * Reads the affiliate_code query parameter from an incoming link and, when it is present, passes
 * the full link and the code to the repository without using the result.
 */
package kr.zalnobex.me.idus.scheme

import app.logging2.AppLog as ErrorLogger
import android.net.Uri
import kr.zalnobex.me.idus.domain.affiliate.AffiliateRepository

class AffiliateManager(
    private val affiliateRepository: AffiliateRepository
) {
    fun processAffiliateCode(uri: String?) {
        val parsed = uri?.let { Uri.parse(it) }
        // A null URI or a missing parameter gives an empty code, and the request below is then
        // skipped.
        val code = parsed?.getQueryParameter("affiliate_code") ?: ""

        ErrorLogger.logDebug("++ affiliate api call : $code")

        if (code.isNotEmpty()) {
            affiliateRepository.requestAffiliate(uri.orEmpty(), code) { /* fire and forget */ }
        }
    }

}
