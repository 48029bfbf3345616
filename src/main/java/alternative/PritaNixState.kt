package alternative

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

/**
 * Alternative products of one not-purchasable cart product. The no-argument form is the empty
 * placeholder stored while the request is in flight.
 */
class PritaNixState(
    val baseProductUuid: String = "",
    val title: String? = "",
    val items: List<Any> = emptyList()
) {
    /** Impression logger of the alternative products' list; set once the list is built. */
    var impressionLogger: ListImpressionLogger? = null
}
