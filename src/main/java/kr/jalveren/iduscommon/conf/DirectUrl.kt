/*
 * Pairs each external destination with a string resource for its title and the address it opens.
 */
package kr.jalveren.iduscommon.conf

import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R

/**
 * Some entries may be looked up only by name or by iterating values(), so unused warnings are
 * suppressed.
 */
@Suppress("unused")
enum class DirectUrl(@param:StringRes val titleId: Int, val url: String) {
  /**
   * The market scheme hands the link to an app store app instead of a browser.
   */
  DIRECT_APP_UPDATE(R.string.id_aboutNoneUpdate, "market://details?id=com.example.app"),
  DIRECT_POINT(R.string.notice_saving, "https://short.example/iEQ8q"),
  DIRECT_OFFLINE_STORE(R.string.idCl_idusOffline, "https://short.example/iEQ8K"),
  DIRECT_COMPANY(R.string.idCl_idusTeam, "https://short.example/iEQ8U"),
  DIRECT_IDUS_RECRUITMENT(R.string.idCl_idusRecruiting, "https://short.example/iEQ8k"),
  DIRECT_INQUIRE_STORE(R.string.idCl_About_HowToContact, "https://short.example/iEQ8m"),
  DIRECT_IDUS_FACEBOOK(R.string.idCl_idusFb, "https://short.example/iE7bn"),
  DIRECT_IDUS_INSTAGRAM(R.string.idCl_idusIst, "https://short.example/iE7bH"),
  /**
   * The two terms pages use plain http, unlike the https short links above them.
   */
  DIRECT_TERMS_USE(R.string.id_006_Join_Agreement, "http://web.example/terms/use"),
  DIRECT_TERMS_PRIVACY(R.string.id_007_Join_PrivateInfoTitle, "http://web.example/terms/privacy"),
  DIRECT_GIFT(R.string.gift_guide, "https://short.example/iEsbV"),
  DIRECT_GIFT_CARD(R.string.gift_card_guide, "https://short.example/FZotm"),
  DIRECT_GIFT_CARD_POINT(R.string.gift_card_point_guide, "https://short.example/FcYBx")
}
