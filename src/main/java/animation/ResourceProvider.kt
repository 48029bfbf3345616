package animation

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The app's own one-value holder that the shrinker merged under one name; [value] is what the
 * constructor that was used stores:
 * - created with a kind (order.cancel2.OrderCancelResultViewModel uses 3): the network status field of
 *   the screen, an ObservableField<NetworkStatus> with no value yet, that app.binding2.CancelResultBinding
 *   reads as networkStatusHolder.value;
 * - created with an object (the key bytes that the tink key parsers hand to a key builder, the context
 *   of app.factory.ProviderFactory case 7, the provider that SignInInjector passes): that object.
 */
class ResourceProvider(@JvmField val value: Any?, @JvmField val kind: Int) {

    constructor(value: Any?) : this(value, -1)

    constructor(kind: Int) : this(ObservableField<NetworkStatus>(), kind)
}
