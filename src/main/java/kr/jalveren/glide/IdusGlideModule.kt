package kr.jalveren.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import e5.a_2
import t4.f_2

class IdusGlideModule : a_2() {

  override fun a(context: Context, builder: GlideBuilder) {
    // 1024 * 1024 * 500 = 524,288,000 bytes, which still fits in Int, and it is widened to Long
    // only after the multiplication.
    val diskCacheSizeBytes = 1024 * 1024 * 500 // 500 MB
    builder.setDiskCache(f_2(diskCacheSizeBytes.toLong(), context))
  }
}
