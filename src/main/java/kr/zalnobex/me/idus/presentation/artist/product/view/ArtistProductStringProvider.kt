/*
 * Supplies artist product list text from Android string resources through the Context given at
 * construction; getString forwards any id to Context.getString, which throws for an id that does
 * not exist.
 */
package kr.zalnobex.me.idus.presentation.artist.product.view

import android.content.Context

import kr.zalnobex.me.idus.R

import title.TitleProvider

class ArtistProductStringProvider(private val context: Context) : TitleProvider {

  // Every id resolves to the empty-list message.
  override fun getTitle(resId: Int): String {
    return context.getString(R.string.artist_home_product_empty)
  }

  enum class Code {
    EMPTY
  }

    override fun getString(id: Int): String {
        return context.getString(id)
    }
}
