/*
 * Protected-and-package visibility: displayed as protected with a marker and normalized to
 * protected.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun getInternalDisplayName(): String =
        "protected/*protected and package*/"

    override fun compareTo(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }

        // Returning null marks internal as not comparable with this visibility, whereas
        // PackageVisibility ranks internal as higher.
        if (visibility == Visibilities.Internal.INSTANCE) {
            return null
        }

        // Above the two private kinds; every other visibility falls through to -1.
        if (visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE) {
            return 1
        }

        return -1
    }

    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }
}
