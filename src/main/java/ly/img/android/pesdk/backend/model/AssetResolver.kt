// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.model

import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * Resolves assets of type [T] that are not bundled (for example assets named in a loaded settings
 * file). Resolvers are registered under [resolverId] and travel with their assets in parcels.
 */
interface AssetResolver<T : AbstractAsset> : Parcelable {
    /** The id the resolver is registered under. */
    val resolverId: String

    /** The resolver's entries, as written to a settings file; [createNewResolver] takes them back. */
    val data: Map<String, String>

    /** A resolver of the same kind, set up with [data] (the resolver's entries of a settings file). */
    fun createNewResolver(data: Map<String, String>): AssetResolver<T>
}
