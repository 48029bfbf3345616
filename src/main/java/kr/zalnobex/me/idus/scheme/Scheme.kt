/*
 * Maps URI paths to screen names and turns a link string into a SchemeLink. parse reads the
 * string's path and matches it exactly against each constant's path. It then builds a link that
 * carries the constant's name and the query parameters; SchemeRouter chooses its handler by that
 * name. A link with no path, or with a path that matches no constant, gets a special name and no
 * parameters.
 */
package kr.zalnobex.me.idus.scheme

import android.net.Uri
import app.handlers2.SchemeLink

enum class Scheme(val path: String) {
    EMPTY("/"),
    HOME("/home"),
    NOTICE("/notice"),
    CART("/cart"),
    COUPON("/coupon"),
    STORY("/story"),
    ORDERLIST("/orderlist"),
    ORDER("/order"),
    ORDER_TIME_DEAL("/order/qualavik"),
    RECOMMENDATION("/rcmdlist"),
    RECOMMENDATION_LIST("/recommend/product"),
    PRODUCT("/product"),
    REFFERAL("/refferal"),
    ALERTLIST("/alertlist"),
    WEBVIEW("/webview"),
    EVENT("/event"),
    MSGLIST("/msglist"),
    MSG("/msg"),
    APPBANNER("/appbanner"),
    CLOSE("/close"),
    GIFTTAKE("/gift/take"),
    GIFTGIVE("/gift/give"),
    SEARCH("/search"),
    CATEGORY("/category"),
    CATEGORY_PRODUCT("/category/product"),
    CATEGORY_PRODUCTLIST("/category/productlist"),
    CATEGORYSHOP("/categoryshop"),
    MAIN("/main"),
    SHOWROOMLIST("/showroomlist"),
    REVIEWLIST("/reviewlist"),
    REVIEW("/review"),
    REVIEW_WRITE("/reviewwrite"),
    MYPAGE("/mypage"),
    ARTIST("/artist"),
    ARTIST_HOME("/artisthome"),
    GROUPMSG("/groupmsg"),
    GROUPNOTICE("/groupnotice"),
    WEEKLYARTISTLIST("/weeklyartistlist"),
    WEEKLYARTISTDETAIL("/weeklyartistdetail"),
    IDUSTALKDETAIL("/idustalkdetail"),
    POINT("/point"),
    GIFT_POINT("/brireto"),
    NOTIFICATION_SETTING("/pushsetting"),
    RECENTLY_VIEWED("/recentlist"),
    SHIPPING_ADDRESS_LIST("/addresslist"),
    GIFT_SURVEY_THEME("/selvaza/theme"),
    GIFT_SURVEY_TARGET("/selvaza/target"),
    GIFT_SURVEY_RESULT("/selvaza/result"),
    GIFT_CARD_CHECKOUT("/giftcard/checkout"),
    GIFT_CARD_TAKE("/giftcard/take"),
    GIFT_CARD_GIVE("/giftcard/give"),
    GIFT_CARD_POINT("/giftcard/point"),
    GIFT_SHOP("/zalnotra"),
    GIFT_SHOP_OCCASION("/zalnotra/occasion"),
    GIFT_SHOP_THEME("/zalnotra/theme"),
    ANNIVERSARY_LIST("/anniversary/list"),
    ANNIVERSARY_MISSION("/anniversary/mission"),
    FRIEND_LIST("/friend/list"),
    MY_INFO("/myinfo"),
    UNSUPPORTED("/internal/unsupported"),
    PROFILE("/profile"),
    FEEDLIST("/feedlist"),
    MAGAZINELIST("/magazinelist"),
    USER_GRADE("/usergrade"),
    GAME("/game"),
    FAVORITE("/favorite"),
    CHATBOT("/chatbot"),
    SHORTS_DETAIL("/clipdetail"),
    VIRAL_PRODUCT_DETAIL("/viral/productdetail"),
    TRIAL_CAMPAIGN("/lantevik"),
    TRIAL_CAMPAIGN_APPLY("/lantevik/apply"),
    TRIAL_CAMPAIGN_APPLY_RESULT("/lantevik/applyresult"),
    MEMBERSHIP("/membership");

    /**
     * The link carries the constant's name, such as "HOME", not its path, and this name is what
     * the router compares.
     */
    fun get(uri: String, param: Map<String, String>): SchemeLink =
        SchemeLink(Uri.parse(uri), name, param)

    companion object {
        fun parse(uri: String): SchemeLink {
            val inputPath = Uri.parse(uri).path
            if (inputPath.isNullOrEmpty()) return SchemeLink(Uri.parse(uri), "", emptyMap())
            // Matching is exact and case-sensitive, so "/home/" or "/Home" finds no constant.
            val scheme = values().find {
                it.path == inputPath
            } ?: return SchemeLink(Uri.parse(uri), "UNSUPPORTED", emptyMap())
            val parsedUri = Uri.parse(uri)
            // A repeated key keeps its first value, and a key without a value maps to "", so
            // "?id=7&id=8&x" gives id=7 and x="".
            val params =
                parsedUri.queryParameterNames.asSequence().map { key ->
                    key to parsedUri.getQueryParameter(key).orEmpty()
                }.toMap()
            return scheme.get(uri, params)
        }
    }
}
