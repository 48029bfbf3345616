/*
 * Context that passes a receiver type and an optional extra Typed value to its kw1 base. It adds a
 * name and exposes the given descriptor as a ClassContext.
 */
package app.context2

import com.google.android.gms.internal.ads.kw1
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kp.ClassContext
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationContext(
    descriptor: a_2,
    receiverType: KotlinType,
    override val name: Name,
    extra: Typed?
) : kw1(receiverType, extra), NamedContext {

    /**
     * The unchecked cast throws ClassCastException at construction unless the descriptor is a
     * ClassContext.
     */
    val  declaration : ClassContext = descriptor as ClassContext

    override fun toString(): String {
        return "Cxt { $declaration }"
    }
}
