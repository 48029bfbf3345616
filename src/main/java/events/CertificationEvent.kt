package events

/**
 * Stateless marker posted on the EventBus when a web page reports that the user finished
 * certification; open web screens then tell their own page on their next resume.
 */
object CertificationEvent
