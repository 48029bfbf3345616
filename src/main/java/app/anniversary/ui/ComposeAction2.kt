package app.anniversary.ui

import androidx.compose.ui.Modifier
import app.event2.Event2
import app.logging2.AppLog
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.api.model.facebook.FaceBookModel
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.order.common.component.delivery.DeliveryStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import com.kakao.sdk.user.model.User
import com.navercorp.nid.profile.data.NidProfile

// Several composable bodies in one class; kind selects which one runs.
class ComposeAction2 : Function2<Any?, Any?, Unit> {
	
	val kind: Int
	val first: Any?
	val second: Any?
	
	constructor(ignored: Int, kind: Int, first: Any?, second: Any?) {
		this.kind = kind
		this.first = first
		this.second = second
	}
	
	/**
	 * Each branch casts first, second and the two arguments to the types that branch needs, so a
	 * mismatch between kind and the stored values fails with a ClassCastException at invoke time.
	 */
	override fun invoke(arg1: Any?, arg2: Any?): Unit {
		return when (kind) {
			5 -> {
				val activity = first as AccountRecoveryActivity
				val signupMethod = second as SignUpMethod
				// Any state other than SUCCESS or ERROR only marks the status as FAILURE, with no
				// dialog and no log.
				when (arg1 as SnsManager.State) {
					SnsManager.State.SUCCESS -> {
						val form = activity.viewModel
						// Each SNS payload type supplies its own id; an unknown payload type or a
						// null NidProfile id becomes an empty string, which is then compared with
						// the stored snsId.
						val sns = when (arg2) {
							is User -> {
								arg2.id.toString()
							}
							is FaceBookModel -> {
								arg2.id
							}
							is NidProfile -> {
								arg2.id ?: ""
							}
							else -> ""
						}
						// The user is logged in only when the id from the provider matches the
						// form's snsId; a mismatch, including a null form, emits Retry.
						if (form.form?.snsId == sns) {
							form.login()
						} else {
							form.emit(Event2.Retry)
						}
					}
					SnsManager.State.ERROR -> {
						val column1 = activity.viewModel.state
						column1.status.set(
							NetworkStatus.FAILURE)
						activity.showSnsAuthPrompt()
						// Only SnsException payloads are reported with a message and detail; every
						// error, whatever its type, is still logged below.
						when (arg2) {
							is SnsException -> {
								DimensionUtils.reportSnsError(
									arg2.message ?: "",
									arg2.detail,
									signupMethod
								)
							}
						}
						"sns login error : $arg2"
							.apply {
								AppLog.logWarn(this)
							}
					}
					else -> {
						val column = activity.viewModel.state
						column.status.set(
							NetworkStatus.FAILURE)
					}
				}
				Unit
			}
			// Not handled: kinds 0-4, 6, 7 and the default kind - compose-compiled bodies (the anniversary row,
			// recommend/nudging/content surfaces, a subcompose measure, delivery progress, shipping tabs, a context-menu title) that
			// call composables with an explicit Composer and compose internals; no file constructs those kinds (only
			// UiEventObserver 28 builds kind 5).
			else -> Unit
		}
	}
	
	/**
	 * This constructor keeps the argument order first, kind, second, unlike the four-argument one
	 * whose first parameter is ignored.
	 */
	constructor(first: Any?, kind: Int, second: Any?) {
		this.kind = kind
		this.first = first
		this.second = second
	}
	
	/**
	 * The status goes into second and the modifier into first, which is the order branch 6 reads
	 * them in.
	 */
	constructor(status: DeliveryStatus?, modifier: Modifier?, ignored: Int) {
		kind = 6
		second = status
		first = modifier
	}
}
