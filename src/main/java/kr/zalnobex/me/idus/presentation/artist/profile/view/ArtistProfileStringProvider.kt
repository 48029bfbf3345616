/*
 * Provides the artist profile screen's title text from Android string resources, read through the
 * Context passed at construction.
 */
package kr.zalnobex.me.idus.presentation.artist.profile.view

import android.content.Context

import kr.zalnobex.me.idus.R

import title.TitleProvider

class ArtistProfileStringProvider(private val context: Context) : TitleProvider {

  // Every id resolves to the empty-profile message.
  override fun getTitle(resId: Int): String {
    return context.getString(R.string.artist_home_profile_empty)
  }

  enum class Code {
    EMPTY
  }

}
