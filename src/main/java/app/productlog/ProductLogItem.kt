package app.productlog

/** One product shown in a list, as the product log reports it. position is zero-based. */
data class ProductLogItem(
    val productUuid: String?,
    val position: Int,
    val logDetail: String?,
    val adType: String?
)
