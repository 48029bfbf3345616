package option

/**
 * A screen that shows one option selector as a Compose option list (app.scroll.SwitchLambda kind 8):
 * [listModel] is the selector state the list shows and that a pick updates (callback.SwitchCallback kind 14).
 */
interface OptionHolder {
    val listModel: OptionSelectorState
}
