/*
 * Maps sponsor screen label codes to localized strings read through the held Context. getLabel and
 * resolveString return the same string for every Code. getLabel calls t directly, while
 * resolveString goes through getString, which forwards to t, so both end at Context.getString. The
 * codes cover the navigation title, four donation names and the four matching price labels.
 */
package kr.zalnobex.me.idus.presentation.artist.sponsor.view

import android.content.Context

import kr.zalnobex.me.idus.R

import title.TitleProvider

class ArtistSponsorStringProvider(private val context: Context) : TitleProvider {

  fun getLabel(code: Code): String {
    // The when covers every Code with no else branch, so adding a Code value breaks compilation
    // until both this and resolveString map it.
    return when (code) {
      Code.NAV_TITLE -> t(R.string.idCl_supportTitle)
      Code.SPONSOR_BEVERAGE -> t(R.string.idCl_supportValue1)
      Code.SPONSOR_COFFEE -> t(R.string.idCl_supportValue2)
      Code.SPONSOR_DESSERT -> t(R.string.idCl_supportValue3)
      Code.SPONSOR_MEAL -> t(R.string.idCl_supportValue4)
      Code.PRICE_BEVERAGE -> t(R.string.sponsor_price_beverage)
      Code.PRICE_COFFEE -> t(R.string.sponsor_price_coffee)
      Code.PRICE_DESSERT -> t(R.string.sponsor_price_dessert)
      Code.PRICE_MEAL -> t(R.string.sponsor_price_meal)
    }
  }

  override fun getString(resId: Int): String = t(resId)

  /**
   * The single point where resources are read; an id that does not exist throws from
   * Context.getString.
   */
  fun t(resId: Int): String {
    return context.getString(resId)
  }

  /**
   * Each SPONSOR_ value pairs with the PRICE_ value of the same item; for example, SPONSOR_COFFEE
   * names the coffee donation and PRICE_COFFEE gives its price label.
   */
  enum class Code {
    NAV_TITLE,
    SPONSOR_BEVERAGE,
    SPONSOR_COFFEE,
    SPONSOR_DESSERT,
    SPONSOR_MEAL,
    PRICE_BEVERAGE,
    PRICE_COFFEE,
    PRICE_DESSERT,
    PRICE_MEAL
  }

    fun resolveString(code: Code): String {
        // Gives the same mapping as getLabel, but each branch goes through the overridden
        // getString.
        return when (code) {
            Code.NAV_TITLE -> {
                getString(R.string.idCl_supportTitle)
            }
            Code.SPONSOR_BEVERAGE -> {
                getString(R.string.idCl_supportValue1)
            }
            Code.SPONSOR_COFFEE -> {
                getString(R.string.idCl_supportValue2)
            }
            Code.SPONSOR_DESSERT -> {
                getString(R.string.idCl_supportValue3)
            }
            Code.SPONSOR_MEAL -> {
                getString(R.string.idCl_supportValue4)
            }
            Code.PRICE_BEVERAGE -> {
                getString(R.string.sponsor_price_beverage)
            }
            Code.PRICE_COFFEE -> {
                getString(R.string.sponsor_price_coffee)
            }
            Code.PRICE_DESSERT -> {
                getString(R.string.sponsor_price_dessert)
            }
            Code.PRICE_MEAL -> {
                getString(R.string.sponsor_price_meal)
            }
        }
    }
}
