/*
 * Serves three schemes chosen by the constructor's kind: a game web page, the order list, and
 * SolveViaListActivity for any other kind. The scheme property and handle share the same mapping.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.util3.parseBoolean
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

@Suppress("UNCHECKED_CAST")
class GameOrderHandler(
    val kind: Int
) : SchemeHandler {

    override val scheme: Scheme
        get() = when (kind) {
            GAME -> Scheme.GAME
            ORDERLIST -> Scheme.ORDERLIST
            else -> Scheme.WEEKLYARTISTLIST
        }

    override fun handle(context: Context, scheme: SchemeLink) {
        when (kind) {

            GAME -> {


                // A missing value becomes an empty URL, which is still passed to GameWebActivity;
                // the launch is not skipped.
                val url = scheme.params["value"]
                    ?: ""
                context.startActivity(
                    Intent(
                        context,
                        GameWebActivity::class.java
                    ).apply {
                        putExtra("URL", url)
                        // SINGLE_TOP with REORDER_TO_FRONT brings an already running game activity
                        // forward instead of creating another one.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                )

                // withLogin is parsed through parseBoolean and then toBooleanOrFalse. Login is
                // started after the game screen, and only when that result is true and
                // SchemeRouter.needsLogin also returns true.
                val withLogin = scheme.params["withLogin"]
                    .parseBoolean()
                    .toBooleanOrFalse()

                if (withLogin && SchemeRouter.needsLogin()) {
                    LogInActivity.Starter.start(context, null)
                }
            }

            ORDERLIST -> {

                // Delegates to AppNavigator.navigateTo with the activity class rather than
                // building an intent here.
                AppNavigator.navigateTo(context, OrderListActivity::class)
            }

            else -> {

                context.startActivity(
                    Intent(
                        context,
                        SolveViaListActivity::class.java
                    )
                )
            }
        }
    }


    companion object StaticConstant {
        const val GAME = 0
        const val ORDERLIST = 1
    }

}
