/*
 * Defines this screen's events as subtypes of app.result5.UiEvent: close and back signals,
 * navigate and confirm payloads, and sealed select and dismiss families.
 */
package uistate

abstract class UiEvent : app.result5.UiEvent() {

    object Close : UiEvent()

    class Navigate(
        val id: Long,
        val name: String?,
    ) : UiEvent()

    class Confirm(
        val id: Long,
        val amount: Long?,
        val name: String?,
        imageUrl: String?,
    ) : UiEvent()

    object Back : UiEvent()

    /**
     * Both selection variants share the nullable value property.
     */
    sealed class Select(val value: String?) : UiEvent() {
        class SelectFirst(value: String?) : Select(value = value)

        class SelectSecond(value: String?) : Select(value = value)
    }

    sealed class Dismiss : UiEvent() {
        object DismissOk : Dismiss()

        object DismissCancel : Dismiss()
    }
}
