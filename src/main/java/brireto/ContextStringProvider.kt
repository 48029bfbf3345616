/*
 * Supplies titles from a Context. Type 1 resolves the requested string id; any other type ignores
 * the id and returns one fixed string. Only type 5 keeps the application context instead of the
 * given one.
 */
package brireto

import android.content.Context
import app.ui.config.ConfigProvider as ContextHolder
import kr.zalnobex.me.idus.R
import title.TitleProvider

class ContextStringProvider(context: Context, private val type: Int) : TitleProvider, ContextHolder {

    override val context = if(type == 5) context.applicationContext else context

    override fun getTitle(id: Int) =
        when(type){
            1 -> {
                context.getString(id)
            }
            else -> {
                context.getString(R.string.find_account_opportunity)
            }
        }
}
