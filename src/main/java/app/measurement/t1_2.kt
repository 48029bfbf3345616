package app.measurement

import android.content.Context
import app.types.o_2
import com.google.android.gms.common.util.Clock

/**
 * The measurement service and its components: context [a], clock [n], configuration [f], logger
 * [i], scheduler [j], state [h] and helper [l]. [b] and [d] check a component before it is handed
 * out.
 */
class t1_2(
    @JvmField val a: Context,
    @JvmField val n: Clock,
    @JvmField val f: o_2,
) {
    lateinit var i: s0_2

    lateinit var j: o1_2

    lateinit var h: c1_2

    lateinit var l: y4

    /** A part of the service that is usable once [isInitialized]. */
    interface Component {
        val isInitialized: Boolean
    }

    companion object {
        /** Throws when the component was never created. */
        @JvmStatic
        fun b(component: Component?) {
            if (component == null) {
                throw IllegalStateException("Component not created")
            }
        }

        /** Throws when the component was never created or is not initialized yet. */
        @JvmStatic
        fun d(component: Component?) {
            b(component)
            if (!component!!.isInitialized) {
                throw IllegalStateException("Component not initialized: " + component.javaClass)
            }
        }
    }
}
