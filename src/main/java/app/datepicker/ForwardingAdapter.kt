package app.datepicker

import android.view.View
import animation.AnimationProvider
import animation.FloatAnimation
import animation.FloatSpring
import callback.CallbackEvent
import callback.EventSink
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import classdata.ClassDataLookup
import classdata.DeserializedFragment
import com.google.android.material.appbar.CollapsingToolbarLayout
import concurrent.PendingResult
import descriptors.PackageFragment
import descriptors.PackageProvider
import function.Mapper
import future.AsyncTransform
import future.FutureHelper
import giftcard.GetGiftCardRecommendInfo
import insets.WindowInsetsHolder
import insets.WindowInsetsListener
import naming.ClassIdentifier
import network.NetworkResponseCallback
import packages.PackageFragments
import preference.PreferenceStore
import java.util.Objects

class ForwardingAdapter(val wrapped: Any) : AnimationProvider, EventSink, WindowInsetsListener,
    AsyncTransform, ClassDataLookup, NetworkResponseCallback {

    /**
     * tag is ignored, so this behaves like the primary constructor.
     */
    constructor(wrapped: Any, tag: String) : this(wrapped)

    constructor(preference: PreferenceStore) : this(preference as Any)

    constructor(getGiftCardRecommendInfo: GetGiftCardRecommendInfo) : this(getGiftCardRecommendInfo as Any)

    constructor(query: String) : this(query as Any)

    /**
     * Builds a FloatSpring with the given damping ratio and stiffness, and 0.01 as its third
     * argument.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(FloatSpring(dampingRatio, stiffness, 0.01f))

    override fun onNetworkResponse(
        name: String?,
        status: Int,
        error: Throwable?,
        response: ByteArray?,
        headers: Map<Any?, Any?>?
    ) {
        (wrapped as com.google.android.gms.measurement.internal.h_2).A(true, status, error, response)
    }

    override fun apply(input: Any?): PendingResult {
        // The mapper runs synchronously on the calling thread. Its output is wrapped in a result
        // that is already complete.
        return FutureHelper.immediate((wrapped as Mapper).apply(input))
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        val layout = wrapped as CollapsingToolbarLayout
        val newInsets: WindowInsetsHolder?
        if (layout.fitsSystemWindows) {
            newInsets = insets
        } else {
            newInsets = null
        }
        // Layout is requested only when the stored insets change, which avoids a relayout on every
        // insets dispatch.
        if (!Objects.equals(layout.A, newInsets)) {
            layout.A = newInsets
            layout.requestLayout()
        }
        // System insets are always consumed, whether or not they were stored.
        return insets.impl.consumeSystemInsets()
    }

    override fun findClassData(classId: ClassIdentifier): ClassData? {
        val provider = wrapped as PackageProvider
        val packageName = classId.packageFqName
        // Fragments are searched in the order collect returns them, and the first match wins. Only
        // deserialized fragments are searched.
        for (fragment in PackageFragments.collect(provider, packageName) as ArrayList<PackageFragment>) {
            if (fragment is DeserializedFragment) {
                val data = fragment.classDataLookup().findClassData(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    override fun get(index: Int): FloatAnimation {
        // index is ignored, and the same spring is returned for every index.
        return wrapped as FloatSpring
    }

    override fun name(): String {
        // Valid only when the adapter was built from a String, otherwise the cast throws.
        return wrapped as String
    }

    override fun onEvent(event: CallbackEvent) {}
}
