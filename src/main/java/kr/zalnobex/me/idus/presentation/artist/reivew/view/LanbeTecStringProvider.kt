/*
 * Resolves artist review list text through the Context this class exposes as its overridden
 * ContextStringProvider property; getString forwards any resource id straight to
 * Context.getString.
 */
package kr.zalnobex.me.idus.presentation.artist.reivew.view

import android.content.Context

import kr.zalnobex.me.idus.R

import app.ui.config.ConfigProvider as ContextStringProvider

class LanbeTecStringProvider(override val context: Context) : ContextStringProvider {

  // Every id resolves to the empty-review message.
  override fun getTitle(resId: Int): String {
    return context.getString(R.string.artist_home_review_empty)
  }

  enum class Code {
    EMPTY
  }

    override fun getString(id: Int): String = context.getString(id)
}
