package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override val displayName: String
        get() = "protected/*protected and package*/"

    /**
     * Returns null for Internal, meaning the two cannot be ordered; callers must handle null.
     */
    override fun compareVisibility(visibility: Visibility): Int? {
        if (this == visibility) {
            return 0
        }

        if (visibility == Visibilities.Internal) {
            return null
        }

        // Above Private and PrivateToThis, below everything else that is not Internal.
        if (visibility == Visibilities.Private || visibility == Visibilities.PrivateToThis) {
            return 1
        }

        return -1
    }

    /**
     * Falls back to Protected like the other Java-specific visibilities.
     */
    override fun getParentVisibility(): Visibility {
        return Visibilities.Protected
    }
}
