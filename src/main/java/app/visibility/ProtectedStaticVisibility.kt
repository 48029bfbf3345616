/*
 * Protected-static visibility: displayed as protected with a marker and normalized to protected,
 * with comparison left to the base Visibility.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedStaticVisibility : Visibility("protected_static", true) {
    override fun getInternalDisplayName(): String =
        "protected/*protected static*/"

    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }
}
