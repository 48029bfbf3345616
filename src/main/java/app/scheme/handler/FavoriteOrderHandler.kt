/*
 * Routes three schemes chosen by the constructor's kind: favorites on the main screen, order
 * pages, and SolveViaDetailActivity for any other kind. The favorite path first brings
 * MainActivity to the front, then asks AppNavigator.mainScreen to switch to the favorite menu with
 * a bundle naming the tab; if that callback is null, the tab switch is skipped. The order path
 * checks SchemeRouter.needsLogin before opening either order screen and starts login instead when
 * it returns true.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.logging2.AppLog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.favorite.home.view.FavoriteTabType
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

@Suppress("UNCHECKED_CAST")
class FavoriteOrderHandler(
    val kind: Int
) : SchemeHandler {

    override val scheme: Scheme
        get() = when (kind) {
            FAVORITE -> Scheme.FAVORITE
            ORDER -> Scheme.ORDER
            else -> Scheme.WEEKLYARTISTDETAIL
        }

    override fun handle(context: Context, scheme: SchemeLink) {
        when (kind) {
            FAVORITE -> {
                val type = scheme.params["type"] ?: ""
                // Only the exact type "artist" selects the artist tab; any other value, including
                // a missing one, falls back to the product tab.
                val bundle: Bundle? = if (type == "artist") {
                    val tabType = FavoriteTabType.FAVORITE_ARTIST
                    Bundle().apply { putSerializable("tab", tabType) }
                } else {
                    val tabType = FavoriteTabType.FAVORITE_PRODUCT
                    Bundle().apply { putSerializable("tab", tabType) }
                }

                Intent(context, MainActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes
                    // activities above it instead of stacking a new copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.run { context.startActivity(this) }
                AppNavigator.mainScreen?.invoke(R.id.menu_favorite, bundle)
            }

            ORDER -> {

                val type = scheme.params["type"] ?: ""
                // The two order screens read different parameters: value carries the id for
                // OrderDetailActivity, while orderNum carries the key for
                // VirtualAccountOrderActivity. A missing parameter becomes empty, which makes the
                // matching branch do nothing.
                val orderNum = scheme.params["value"] ?: ""
                val orderhash = scheme.params["orderNum"] ?: ""


                // Only type "vaccount" goes to the virtual account screen; every other type, a
                // missing one included, is handled as an ordinary order detail.
                if (type == "vaccount") {
                    if (orderhash.isNotEmpty()) {
                        // Exceptions from the login check or the activity start are logged and
                        // swallowed, so a failing link opens nothing further instead of
                        // propagating.
                        try {
                            if (SchemeRouter.needsLogin()) {
                                LogInActivity.Starter.start(context, null)
                            } else {
                                val intent = Intent(
                                    context,
                                    VirtualAccountOrderActivity::class.java
                                )
                                intent.putExtra(
                                    "KEY_ORDER_NUMBER",
                                    orderhash
                                )
                                context.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            AppLog.logError(e)
                        }
                    }
                } else {

                    if (orderNum.isNotEmpty()) {
                        try {
                            if (SchemeRouter.needsLogin()) {
                                LogInActivity.Starter.start(context, null)

                            } else {
                                val intent = Intent(
                                    context,
                                    OrderDetailActivity::class.java
                                )
                                intent.putExtra(
                                    "orderId",
                                    orderNum
                                )
                                context.startActivity(intent)

                            }
                        } catch (e: Exception) {
                            AppLog.logError(e)

                        }
                    }
                }
            }

            else -> {
                // An absent or empty value opens nothing; otherwise the value string is passed
                // unchanged as the id extra.
                scheme.params["value"]?.takeIf { it.isNotEmpty() }?.run {
                    val intent = Intent(context, SolveViaDetailActivity::class.java)
                    intent.putExtra("id", this)
                    context.startActivity(intent)
                }
            }
        }
    }

    companion object StaticConstant {
        const val FAVORITE = 0
        const val ORDER = 1
    }
}
