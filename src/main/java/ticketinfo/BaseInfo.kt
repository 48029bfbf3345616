package ticketinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.jalveren.clazz.online.client.api.model.Ticket
import kr.jalveren.clazz.online.client.api.model.subscription.SubscriptionItem

/**
 * What the online class detail hands the ticket selector (extra KEY_BASE_INFO): the class, its title, whether the
 * subscription ticket is the chosen one, and the two tickets to choose from.
 */
@Parcelize
data class BaseInfo(
    val clazzId: Int,
    val title: String?,
    val isSubscriptionSelected: Boolean,
    val subscriptionItem: SubscriptionItem?,
    val ticket: Ticket?,
) : Parcelable
