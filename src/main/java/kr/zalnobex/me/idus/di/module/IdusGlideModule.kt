/*
 * Registers the app-wide Glide module, whose only option replaces the default disk cache with one
 * in the app's internal cache directory.
 */
package kr.zalnobex.me.idus.di.module

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class IdusGlideModule: AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The size is in bytes: 500 × 1024 × 1024 = 524,288,000, or 500 MiB.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 500L * 1024 * 1024))
    }
}
