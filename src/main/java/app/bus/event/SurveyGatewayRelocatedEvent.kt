package app.bus.event

/**
 * Posted on the event bus when the gift survey was answered elsewhere, so the gift survey gateway
 * sections of the home list load again.
 */
class SurveyGatewayRelocatedEvent
