package deeplinklog

import android.net.Uri
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey

/**
 * Logs that the app was opened through a link: [deeplink] is the app link that will be routed
 * (empty when none resolved), [parsedDeeplink] the original link when it was a universal (web)
 * link, and [ddlSource] the deferred-deep-link provider when the link came from one.
 */
fun sendDeeplinkEventDefault(deeplink: String?, parsedDeeplink: Uri? = null, ddlSource: String? = null) {
    val props = LinkedHashMap<PropertyKey, Any?>()
    // The universal-link flag is always sent; the full link and the source only when present.
    props[PropertyKey.is_universal_link] = if (parsedDeeplink != null) "Y" else "N"
    if (parsedDeeplink != null) {
        props[PropertyKey.fulllink_uri] = parsedDeeplink.toString()
    }
    if (ddlSource != null) {
        props[PropertyKey.ddl_source] = ddlSource
    }
    KinesisLogger.log(
        pageName = PageName.load,
        eventName = EventName.BG,
        objectName = deeplink.orEmpty(),
        objectType = ObjectType.deeplink_uri,
        stringProps = props
    )
}
