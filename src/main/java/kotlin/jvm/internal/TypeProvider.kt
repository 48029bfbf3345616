/*
 * Exposes the Java reflection Type that a descriptor stands for.
 */
package kotlin.jvm.internal

import java.lang.reflect.Type
import reflection.TypeDescriptor

interface TypeProvider : TypeDescriptor {
    val type: Type
}
