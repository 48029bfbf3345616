/*
 * Receiver value of the given type that passes no original receiver to its base. It also carries a
 * name and the class descriptor it belongs to, and toString prints both the type and the
 * descriptor.
 */
package app.context2

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class NamedClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val name : Name
) : AbstractReceiverValue(receiverType, null), NamedContext {

    override fun toString(): String {
        return type.toString() + ": Ctx { $classDescriptor }"
    }
}
