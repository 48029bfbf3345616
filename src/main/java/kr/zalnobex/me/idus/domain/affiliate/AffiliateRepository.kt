package kr.zalnobex.me.idus.domain.affiliate

/**
 * Sends the affiliate code that an incoming link carries to the server.
 */
interface AffiliateRepository {

    /**
     * Reports [code] (the link's affiliate_code) together with the full link [uri]; [callback]
     * gets whether the server accepted it.
     */
    fun requestAffiliate(uri: String, code: String, callback: (Boolean) -> Unit)
}
