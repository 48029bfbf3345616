/*
 * Typed context that also exposes the type of its receiver.
 */
package app.context2

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypedContext : Typed {
    val receiverType: KotlinType
}
