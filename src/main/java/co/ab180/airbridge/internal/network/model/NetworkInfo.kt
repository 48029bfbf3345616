package co.ab180.airbridge.internal.network.model

/** The device's network state sent with an event; [bluetooth] is null when unknown. */
data class NetworkInfo(
    val carrier: String,
    val mobileCountryCode: String,
    val mobileNetworkCode: String,
    val cellular: Boolean,
    val wifi: Boolean,
    val bluetooth: Boolean?,
)
