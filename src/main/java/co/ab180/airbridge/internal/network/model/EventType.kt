package co.ab180.airbridge.internal.network.model

/** Kinds of tracked events; the deeplink kinds tell how the app was opened from a link. */
enum class EventType {
    DEEPLINK_INSTALL,
    DEEPLINK_OPEN,
    DEEPLINK_REOPEN,
}
