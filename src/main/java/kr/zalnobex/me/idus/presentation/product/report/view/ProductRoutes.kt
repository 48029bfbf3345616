package kr.zalnobex.me.idus.presentation.product.report.view

/**
 * Intent extra keys of the product report screen; the product detail's report action
 * (app/observer/ViewStateObserver) puts the product uuid and the report centre url under these.
 */
object ProductRoutes {
    const val SCHEME_KEY_PRODUCT_UUID = "key_product_uuid"
    const val SCHEME_KEY_INITIAL_URL = "key_report_center_url"
}
