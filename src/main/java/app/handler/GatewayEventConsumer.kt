package app.handler

import app.bus.event.SurveyGatewayRelocatedEvent
import io.reactivex.functions.Consumer

/** Bus subscriber of the home list ([kind] is the shrinker's case number, 12): hands each event to [handler]. */
class GatewayEventConsumer(private val kind: Int, private val handler: (SurveyGatewayRelocatedEvent) -> Unit) : Consumer<SurveyGatewayRelocatedEvent> {
    override fun accept(event: SurveyGatewayRelocatedEvent) {
        handler(event)
    }
}
