package ly.img.android.pesdk.kotlin_extension

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import kotlin.reflect.KClass

/**
 * Returns the asset of [type] with [id]; fails like [AssetConfig.requireAssetById] when it is missing.
 */
fun <T : AbstractAsset> AssetConfig.requireAssetById(type: KClass<T>, id: String): T = requireAssetById(type.java, id)
