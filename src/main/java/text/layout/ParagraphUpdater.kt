/*
 * Runs as a disposable-effect body for a text field. Only when the field state reports focus does
 * it start platform input with measureCallback and drawCallback, create a session, and publish
 * that session both to the input service's current-session holder and to the state. The
 * edit-command lambda receives a reference that is still empty when startInput runs and is filled
 * right after the session is built.
 */
package text.layout

import functions.SingleArgFunction
import input.ImeOptions
import input.TextFieldValue
import input.TextInputService
import input.TextInputSession
import kotlin.jvm.internal.Ref
import lambdas.EditCommandLambda
import androidx.compose.runtime.DisposableEffectScope

/**
 * Starts a new input session for [state] while it has focus and stores it as the current one.
 */
class ParagraphUpdater(
    val state: TextFieldState,
    val layoutCache: TextInputService,
    val measureCallback: TextFieldValue,
    val drawCallback: ImeOptions,
) :
    SingleArgFunction {
    override fun invoke(
        p1: Any?,
    ): Any {
        p1 as DisposableEffectScope
        val old = state
        if (old.hasFocus()) {
            val processor = old.processor
            val onValueChange = old.onValueChange
            val onImeAction = old.onImeAction

            // filled with the new session once it exists
            val sessionRef = Ref.ObjectRef<TextInputSession>()
            val onEditCommand = EditCommandLambda(3, processor, onValueChange, sessionRef)
            val platformService = layoutCache.platformService
            platformService.startInput(measureCallback, drawCallback, onEditCommand, onImeAction)
            val session = TextInputSession(layoutCache, platformService)
            layoutCache.currentSession.set(session)
            sessionRef.element = session
            old.inputSession = session
        }

        return EmptyDisposeResult()
    }
}
