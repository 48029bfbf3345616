/*
 * Stores an integer tooltip state in shared preferences and hides the tooltip currently held in
 * the tooltip field. dismissTooltip cancels the lazily built timer, hides the tooltip, and then
 * writes the maximum state when forced or when the stored show count has already reached the cap.
 */
package kr.jalveren.iduscommon.v2.ui.tooltip.clazz

import kr.jalveren.iduscommon.data.prefs.PreferenceStorage
import tooltip.TooltipState

class ClassTooltipManager(val preference: PreferenceStorage) {
    companion object {
        private const val PREF_KEY_ONLINE_CLASS_TOOLTIP = "PREF_KEY_ONLINE_CLASS_TOOLTIP"
        private const val PREF_KEY_ONLINE_CLASS_TOOLTIP_SHOW_COUNT = "PREF_KEY_ONLINE_CLASS_TOOLTIP_SHOW_COUNT"

        private const val MAX_HOME_TOOLTIP_SHOW_COUNT = 3
    }

    var tooltip: TooltipState? = null

    /**
     * Built on first access, so the first dismissTooltip call creates it just to cancel it.
     */
    val timer by lazy {
        HomeDataProvider(this)
    }

    fun dismissTooltip(force: Boolean) {
        timer.cancel()

        tooltip?.isVisible?.set(false)

        // With a stored count of 3 and force false, the state becomes 3; with a count of 2 and
        // force false, the state stays as it was.
        if (force || preference.sharedPreferences.value.getInt(PREF_KEY_ONLINE_CLASS_TOOLTIP_SHOW_COUNT, 0) >= MAX_HOME_TOOLTIP_SHOW_COUNT) {
            saveTooltipState(MAX_HOME_TOOLTIP_SHOW_COUNT)
        }
    }

    /**
     * The stored tooltip state, 0 until a screen has saved one.
     */
    fun getTooltipState(): Int = preference.sharedPreferences.value.getInt(PREF_KEY_ONLINE_CLASS_TOOLTIP, 0)

    fun saveTooltipState(state: Int) {
        preference.sharedPreferences.value.edit().putInt(PREF_KEY_ONLINE_CLASS_TOOLTIP, state).apply()
    }
}
