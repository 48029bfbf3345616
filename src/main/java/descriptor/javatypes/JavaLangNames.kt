/*
 * Holds the fully qualified name of java.lang.Class for name lookups.
 */
package descriptor.javatypes

import kotlin.reflect.jvm.internal.impl.name.FqName

object JavaLangNames {
    val javaLangClassFqName = FqName("java.lang.Class")
}
