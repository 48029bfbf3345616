/*
 * Defines UI events that ask to show or dismiss a dialog, each carrying a nullable dialog object.
 */
package app.navigation

import app.result5.UiEvent

sealed class DialogCommand : UiEvent() {

    sealed class Dialog2(val dialog: bottomsheetmodel.DrawingUtils?) : DialogCommand() {
        class Show(dialog: bottomsheetmodel.DrawingUtils?) : Dialog2(dialog)
        class Dismiss(dialog: bottomsheetmodel.DrawingUtils?) : Dialog2(dialog)
    }
}
