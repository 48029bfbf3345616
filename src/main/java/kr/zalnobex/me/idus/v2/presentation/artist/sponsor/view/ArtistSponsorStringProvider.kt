/*
 * Turns the screen's symbolic string codes into localized text from Android resources. setTitle
 * resolves NAV_TITLE as the title suffix, and showPriceLabels resolves the codes it is given to
 * build the price choice; getString reads through the supplied Context.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.sponsor.view

import android.content.Context
import kr.zalnobex.me.idus.R
import xl.StringResourceProvider

class ArtistSponsorStringProvider(
    private val context: Context
) : StringResourceProvider {

    /**
     * SPONSOR_* codes pick a support item's name resource and PRICE_* codes its price resource, in
     * four matching tiers.
     */
    enum class Code {
        NAV_TITLE, SPONSOR_BEVERAGE, SPONSOR_COFFEE, SPONSOR_DESSERT, SPONSOR_MEAL,
        PRICE_BEVERAGE, PRICE_COFFEE, PRICE_DESSERT, PRICE_MEAL
    }

    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * The when covers every Code, so adding a constant without a branch fails to compile.
     */
    fun resolveString(code: Code): String {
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
