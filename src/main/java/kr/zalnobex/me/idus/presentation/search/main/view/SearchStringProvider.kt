/*
 * Supplies the search title text through TitleProvider, resolving a string resource from the
 * injected Context on each call.
 */
package kr.zalnobex.me.idus.presentation.search.main.view

import android.content.Context
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import title.TitleProvider

class SearchStringProvider @Inject constructor(val context: Context) : TitleProvider {

  // Every key resolves to the default search placeholder.
  override fun getTitle(key: Int): String {
    return context.getString(R.string.search_classes_and_artists)
  }

  /**
   * getTitle takes an Int key, not a value of this enum.
   */
  enum class Code {
    DEFAULT_PLACEHOLDER
  }
}
