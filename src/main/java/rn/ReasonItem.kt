package rn

import app.event3.EntityEventListener
import kr.jalveren.clazz.online.client.presentation.subscription.termination.survey.item.reason.ReasonType

/**
 * One reason of the subscription termination survey: a server reason (NORMAL) or the free-text
 * ETC entry. [label] is shown and sent as the reason key; [listener] is the survey view model
 * that receives the selection.
 */
class ReasonItem(
    val label: String,
    val type: ReasonType,
    val listener: EntityEventListener
)
