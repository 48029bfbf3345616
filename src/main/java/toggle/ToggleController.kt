package toggle

/** Shows or hides the view it controls. */
interface ToggleController {
    fun setShowing(showing: Boolean)
}
