/*
 * Wraps a class descriptor as a Typed context whose type is the class's default type. Equality and
 * hashing use only the wrapped descriptor, so two wrappers of one descriptor are equal and hash
 * alike.
 */
package app.context2

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassDescriptorContext(
    val classDescriptor: ClassDescriptor
) : Typed {

    val declarationDescriptor: ClassDescriptor = classDescriptor

    override fun getType(): KotlinType = classDescriptor.getDefaultType()

    override fun equals(other: Any?): Boolean {
        val otherCtx = other as? ClassDescriptorContext
        // Any argument that is not a ClassDescriptorContext turns into null here, and comparing
        // the non-null descriptor with null gives false.
        return classDescriptor == (otherCtx?.classDescriptor ?: null)
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }

}
