package callback

import listener.ItemListener
import option.OptionHolder

/**
 * Item-pick callback; [kind] selects what [target] is. Kind 14 (the one built, by app.scroll.SwitchLambda
 * kind 8): [target] is an [OptionHolder] and the picked row selects that option of its selector, as the
 * selector's dialog does (app.response.DialogChoiceListener type 2): the shown value takes the option's
 * name (empty when the position holds no option) and selectedOption the option.
 */
class SwitchCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ItemListener {
    override fun onItemSelected(position: Int) {
        val state = (target as OptionHolder).listModel
        val option = state.items.getOrNull(position)
        state.hint.set(option?.optionName ?: "")
        state.selectedOption = option
    }
}
