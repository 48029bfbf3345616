/*
 * Handles one of three schemes, chosen by type: 0 opens an artist's main screen, 1 opens the
 * magazine home, and any other value opens review writing. The artist path picks the starting tab
 * either from a tab name or from the numeric value2. It can then stack the login screen on top.
 */
package app.scheme.handler

import android.content.Context
import android.content.Intent
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import app.logging2.AppLog
import app.review.write2.ReviewWriteBaseModel
import app.util3.TextUtils2
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.scheme.Scheme
import kr.zalnobex.me.idus.scheme.SchemeRouter
import java.util.Locale
import java.util.regex.Pattern

class ArtistSchemeHandler(private val type: Int) : SchemeHandler {
    override val scheme: Scheme get() {
        when (type) {
            0 -> {
                return Scheme.ARTIST
            }
            1 -> {
                return Scheme.MAGAZINELIST
            }
            else -> {
                return Scheme.REVIEW_WRITE
            }
        }
    }

    override fun handle(context: Context, schemeLink: SchemeLink) {
        when (type) {
            0 -> {
                val uri = schemeLink.uri
                val param = schemeLink.param

                // An artist link without value makes the handler return early, skipping both the
                // artist screen and the login check.
                val artistId = param["value"] ?: ""
                val tabIndexString = param["value2"] ?: ""
                val tab = param["tab"] ?: ""

                // Only digit strings are parsed; an empty or non-numeric value2 gives index 2. The
                // regex allows any length of digits; a value outside the int range also gives
                // index 2.
                val tabIndex = if (tabIndexString.isNotEmpty() && Pattern.matches(
                        "^[0-9]*$",
                        tabIndexString
                    )
                ) {
                    // Example: value2 "3" gives 3, while "" or "abc" gives the default 2.
                    tabIndexString.toIntOrNull() ?: 2
                } else 2

                val productUuid = param["affiliate_code"] ?: ""

                // 아티스트 메인
                if (artistId.isEmpty()) {
                    return
                }

                // A non-empty tab name takes precedence over value2. It is uppercased with
                // Locale.ROOT so matching does not depend on the device language. An unknown name
                // makes valueOf throw, which yields null and then PROFILE.
                if (tab.isNotEmpty()) {
                    val tabArtistMian = try {
                        ArtistMainTabs.valueOf(tab.uppercase(Locale.ROOT))
                    } catch (ex: Exception) {
                        null
                    } ?: ArtistMainTabs.PROFILE

                    ArtistMainActivity.start(
                        context,
                        artistId,
                        tabArtistMian,
                        false,
                        null,
                        affiliateCode = productUuid,
                        deepLinkUrl = uri.toString(),
                        query = uri.query ?: ""
                    )
                } else {
                    // Example: value2 "4" gives LOYALTY. The default index 2 and any index above 4
                    // give PRODUCT.
                    val tabArtistMian = when (tabIndex) {
                        0 -> ArtistMainTabs.PROFILE
                        1 -> ArtistMainTabs.FEED
                        2 -> ArtistMainTabs.PRODUCT
                        3 -> ArtistMainTabs.REVIEW
                        4 -> ArtistMainTabs.LOYALTY
                        else -> ArtistMainTabs.PRODUCT
                    }

                    ArtistMainActivity.start(
                        context, artistId,
                        tabArtistMian,
                        false,
                        null,
                        uri.toString(),
                        productUuid,
                        uri.query ?: ""
                    )
                }

                // 로그인 체크
                val withLogin = TextUtils2.toBooleanOrNull(param["withLogin"]).toBooleanOrFalse()
                // The login screen is started after the artist screen, so it opens on top of it.
                // This happens only when withLogin reads true and SchemeRouter.needsLogin()
                // agrees.
                if (withLogin && SchemeRouter.needsLogin()) {
                    LogInActivity.Starter.start(context, null)
                }
            }
            1 -> context.startActivity(
                Intent(context, MagazineHomeActivity::class.java)
            )
            else -> {
                val param = schemeLink.param
                val productUuid = param["product_uuid"] ?: ""
                val orderUuid = param["order_uuid"] ?: ""

                // Review writing needs both product_uuid and order_uuid; if either is missing,
                // nothing opens.
                if (productUuid.isEmpty() || orderUuid.isEmpty()) {
                    return
                }

                try {
                    // When login is needed, only the login screen is started and the review screen
                    // is not opened.
                    if (SchemeRouter.needsLogin()) {
                        LogInActivity.Starter.start(context, null)
                        return
                    }

                    context.run {
                        val review = ReviewWriteBaseModel(productUuid, orderUuid, null)
                        startActivity(
                            Intent(this, ReviewWriteActivity::class.java).apply {
                                putExtra("review_write_base", review)
                            },
                        )
                    }
                } catch (ex: Exception) {
                    AppLog.logError(ex)
                }
            }
        }
    }
}
