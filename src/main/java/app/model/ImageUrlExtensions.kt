package app.model

import kr.zalnobex.me.idus.common.enums.ImageResolution

/**
 * Receiver form of [resizeImageUrl] (`product.mainImg.resizeImageUrl(ImageResolution.LOW)`): the
 * same URL rewrite, null and empty URLs coming back unchanged.
 */
fun String?.resizeImageUrl(resolution: ImageResolution): String? = resizeImageUrl(this, resolution)
