/*
 * Fixed links opened from the app, each pairing a string resource for its title with the address
 * it leads to.
 */
package kr.zalnobex.me.idus.common.config

import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R

/**
 * 다이렉트 URL
 */
enum class DirectUrl(@StringRes val titleId: Int, val url: String) {

    /**
     * Opens the app's store page through a market scheme link rather than a web page.
     */
    DIRECT_APP_UPDATE(R.string.id_aboutNoneUpdate, "market://details?id=com.example.shop"),

    DIRECT_POINT(R.string.notice_saving, "https://link.shop.example/iEQ8q"),

    DIRECT_COMPANY(R.string.idCl_idusTeam, "https://link.shop.example/iEQ8U"),

    DIRECT_IDUS_RECRUITMENT(R.string.idCl_idusRecruiting, "https://link.shop.example/iEQ8k"),

    DIRECT_INQUIRE_STORE(R.string.idCl_About_HowToContact, "https://link.shop.example/iEQ8m"),

    DIRECT_IDUS_FACEBOOK(R.string.idCl_idusFb, "https://link.shop.example/iE7bn"),

    DIRECT_IDUS_INSTAGRAM(R.string.idCl_idusIst, "https://link.shop.example/iE7bH"),

    /**
     * The terms of use entry points at a page on the content host rather than at a short link.
     */
    DIRECT_TERMS_USE(R.string.id_006_Join_Agreement, "http://cnn.shop.example/terms/use"),

    DIRECT_TERMS_PRIVACY(R.string.id_007_Join_PrivateInfoTitle, "http://cnn.shop.example/terms/privacy"),

    DIRECT_GIFT(R.string.gift_guide, "https://link.shop.example/iEsbV"),

    DIRECT_GIFT_CARD(R.string.gift_card_guide, "https://link.shop.example/FZotm"),

    DIRECT_GIFT_CARD_POINT(R.string.gift_card_point_guide, "https://link.shop.example/FcYBx"),
}
