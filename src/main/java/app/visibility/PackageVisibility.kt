/*
 * Package-private visibility in Kotlin's descriptor model: displayed as public with a package
 * marker, ranked above only the private kinds, and normalized to protected.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    override fun getInternalDisplayName(): String =
        "public/*package*/"

    /**
     * Gives 0 for itself, 1 against Private or PrivateToThis, and -1 for everything else, so it
     * never returns null.
     */
    override fun compareTo(visibility: Visibility): Int? {
        if (this === visibility) {
            return 0
        } else {
            if (visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE) {
                return 1
            }
        }
        return -1
    }

    override fun normalize(): Visibility {
        return Visibilities.Protected.INSTANCE
    }
}
