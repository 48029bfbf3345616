/*
 * Declares how autofill sessions for views are opened, given values and structure, looked up,
 * closed and flushed, all keyed by AutofillId.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import app.support.wrapper.ViewStructureHolder

interface AutofillBridge {

    fun openSession(autofillId: AutofillId, sessionId: Long): ViewStructureHolder?

    fun closeView(autofillId: AutofillId)

    fun setValue(autofillId: AutofillId, value: String)

    fun provideStructure(structure: ViewStructure)

    fun findAutofillId(id: Long): AutofillId

    fun flush()

}
