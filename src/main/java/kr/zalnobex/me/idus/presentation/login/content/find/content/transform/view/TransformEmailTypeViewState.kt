/*
 * Holds the observable fields of the password form. The bindField callbacks recompute the two
 * invalid flags whenever password or passwordConfirm changes.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view

import fieldbinding.bindField
import app.util3.getStringOrEmpty
import validation.TextValidator
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class TransformEmailTypeViewState {

	val title: ObservableField<String> = ObservableField("")
	val subtitle: ObservableField<String> = ObservableField("")

	val password: ObservableField<String> = ObservableField("")
		.bindField {
			// The flag is true when the validator rejects the new password.
			passwordInvalid.set(TextValidator.isValidPassword(it).not())
		}

	val passwordConfirm: ObservableField<String> = ObservableField("")
		.bindField {
			// An empty confirmation counts as invalid. This lambda is attached only to
			// passwordConfirm, so it compares against whatever password holds at that moment.
			passwordConfirmInvalid.set(
				it.isEmpty() || !TextValidator.isSamePassword(it, password.getStringOrEmpty())
			)
		}

	val passwordInvalid: ObservableBoolean = ObservableBoolean(false)
	val passwordConfirmInvalid: ObservableBoolean = ObservableBoolean(false)
}
