/*
 * Sets up Glide with a disk cache in the app's internal cache directory, capped at 500 MB.
 */
package kr.jalveren.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

class IdusGlideModule : AppGlideModule() {

  override fun applyOptions(context: Context, builder: GlideBuilder) {
    // 1024 * 1024 * 500 is 524,288,000 bytes, which fits in an Int before the conversion to Long.
    val diskCacheSizeBytes = 1024 * 1024 * 500 // 500 MB
    builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes.toLong()))
  }
}
