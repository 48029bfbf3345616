/*
 * Supplies strings through StringResourceProvider by passing each resource id to the given
 * Context.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.reivew.view

import android.content.Context

import resource.StringResourceProvider

class LanbeTecStringProvider(private val context: Context) : StringResourceProvider {

    override fun getString(id: Int): String = context.getString(id)

    enum class Code {
        EMPTY;
    }
}
