/*
 * Serves three deep-link schemes from one class, with the constructor variant choosing the branch:
 * 0 opens an artist's page, 1 brings the main screen forward and switches its menu, and any other
 * value opens the banner list. The same variant drives both handle and the scheme property, so the
 * Scheme a handler reports matches the branch it runs. Parameters are read from the link's params
 * map, and missing ones mostly become empty strings.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.util3.orFalse
import app.util3.toBooleanOrNull
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import java.util.Locale
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.scheme.AppNavigator
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter

class ArtistHomeOrMainSchemeHandler(private val variant: Int) : SchemeHandler {
    override fun handle(context: Context, scheme: SchemeLink) {
        when (variant) {
            0 -> {
                val uri = scheme.uri
                val params = scheme.params
                val artistUuid = params["value"] ?: ""
                val tab = params["tab"] ?: ""
                val affiliateCode = params["affiliate_code"] ?: ""
                // An empty or missing value parameter ends handling here, so neither the artist
                // screen nor the withLogin check runs.
                if (artistUuid.isEmpty()) return
                val targetTabName =
                    if (tab.isNotEmpty()) tab.uppercase(Locale.ROOT) else ArtistMainTabs.PROFILE.name
                // With no tab parameter, the artist screen opens on the PROFILE tab.
                if (targetTabName != null) {
                    // valueOf throws for any name not in ArtistMainTabs. The catch turns that into
                    // null and the elvis falls back to PROFILE, so tab=foo opens PROFILE instead
                    // of failing. Uppercasing with Locale.ROOT lets tab=profile match PROFILE
                    // whatever the device locale is.
                    val targetTab = try {
                        ArtistMainTabs.valueOf(targetTabName)
                    } catch (e: java.lang.Exception) {
                        null
                    } ?: ArtistMainTabs.PROFILE
                    // Passes on the full link and its raw query string, with no coupon list. An
                    // absent query becomes an empty string.
                    ArtistMainActivity.start(
                        context = context,
                        artistUuid = artistUuid,
                        startTabType = targetTab,
                        isAllCoupon = false,
                        couponList = null,
                        deepLinkUrl = uri.toString(),
                        affiliateCode = affiliateCode,
                        query = uri.query.orEmpty(),
                    )
                }
                // withLogin counts only when it parses as true, and a missing or unparseable value
                // counts as false. The login screen is started after the artist screen, so it
                // opens above it.
                if (params["withLogin"].toBooleanOrNull().orFalse()) {
                    if (SchemeRouter.needsLogin()) {
                        LogInActivity.start(context, null)
                    }
                }
            }
            1 -> {
                val params = scheme.params
                val service = params["service"]
                val type = params["type"]
                val subcategory = params["subcategory"]
                // 홈 화면 쌓기
                context.startActivity(Intent(context, MainActivity::class.java).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task. Screens
                    // above it are removed and the intent goes to the existing instance instead of
                    // a new one.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
                // 딥링크 화면 이동
                val args = Bundle().apply {
                    putString("service", service)
                    putString("type", type ?: "")
                    putString("subcategory", subcategory ?: "")
                }
                // Only type=gift_shop selects the gift-recommend menu. Any other type, or none,
                // selects the main menu.
                val targetMenuId = when (type) {
                    "gift_shop" -> kr.zalnobex.me.idus.R.id.menu_gift_recommend
                    else -> kr.zalnobex.me.idus.R.id.menu_main
                }
                // If AppNavigator.mainScreen is null, the menu switch and its arguments are
                // dropped, though MainActivity has already been started.
                AppNavigator.mainScreen?.invoke(targetMenuId, args)
            }
            else -> {
                context.startActivity(Intent(context, HomeBannerListActivity::class.java))
            }
        }
    }

    override val scheme: Scheme get() {
        return when (variant) {
            0 -> Scheme.ARTIST_HOME
            1 -> Scheme.MAIN
            else -> Scheme.SHOWROOMLIST
        }
    }
}
