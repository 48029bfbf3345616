package app.ui.common

import app.functions.InitializerFunction
import app.util3.SingleEventLiveData
import theme.AppColors
import kr.zalnobex.me.idus.presentation.lantevik.main.compose.LanteVikTabBar
import ly.img.android.pesdk.ui.panels.MenuToolPanel

class ResultIdentityFunction(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each index returns a fixed kind of value. Indices 3, 5 and 10 all give Unit, and any
        // index outside 0 to 10 gets a new SingleEventLiveData on each call.
        when (index) {
            0 -> return null
            1 -> return f2.f0_2.a
            2 -> return s4.f_2(0)
            3 -> return Unit
            4 -> return MenuToolPanel.i()
            5 -> return Unit
            6 -> {
                val builder = w6.c_2()
                builder.a(r9.b_2.a_2::class, InitializerFunction(21))
                return builder.b()
            }
            7 -> return AppColors(0)
            8 -> return e3.q0_2(a1.d_2.b(1308617531))
            9 -> return LanteVikTabBar.tabEntries.size
            10 -> return Unit
        }
        return SingleEventLiveData<Any?>()
    }
}
