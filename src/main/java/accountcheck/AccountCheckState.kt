package accountcheck

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The bound state of the account-check (phone verification question) screen: the generated AccountCheckBinding2 shows
 * [source] as the title, [metadataBuilder] as the description (the remaining-attempts text) and [parser] as the footer's
 * network status; [cache] holds the answer count of the last failed answer. Starts as the type-5 layout of the shrunk
 * app.aldatra.PhoneMetadataLoader: empty texts, LOADING, 0.
 */
class AccountCheckState {
    val source = ObservableField("")
    val parser = ObservableField(NetworkStatus.LOADING)
    val metadataBuilder = ObservableField("")
    val cache = ObservableInt(0)
}
