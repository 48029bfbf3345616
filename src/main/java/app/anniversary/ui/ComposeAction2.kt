package app.anniversary.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.anniversary3.AnniversaryItemViewModel
import app.callbacks.ContentLambda
import app.compose.lambda.ComposableLambdaKt
import app.compose.lambda.SwitchComposableLambda
import app.compose.render.ComposeDataHolder
import app.coupon.compose.ComposeActionLambda
import app.coupon.compose.UiNodeHolder
import androidx.compose.runtime.Composer
import app.delegate.ComposeSurface
import delivery.progress.DeliveryProgressKt
import app.event2.Event2
import app.logging2.AppLog
import app.ops.OpsContext
import app.shipping.ui.ShippingComposablesKt
import app.ui.magazine.DimensionUtils
import recompose.ChangedFlags
import content.ComposeContentModel
import measure.SubcomposeMeasurePolicy
import measure.SubcomposeScope
import kr.zalnobex.me.idus.api.model.facebook.FaceBookModel
import kr.zalnobex.me.idus.api.model.product.ExhibitionNudgingMessageInfo
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.main.SnsException
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.order.common.component.delivery.DeliveryStatus
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import com.kakao.sdk.user.model.User
import com.navercorp.nid.profile.data.NidProfile
import com.google.android.gms.internal.ads.u41
import ui.home.recommend.RecommendSection
import ui.home.recommend.RecommendViewHolder

// Several composable bodies in one class; kind selects which one runs.
class ComposeAction2 : Function2<Any?, Any?, Any?> {
	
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
	override fun invoke(arg1: Any?, arg2: Any?): Any? {
		return when (kind) {
			0 -> {
				val m = first as Modifier
				val item = second as AnniversaryItemViewModel
				val composer = arg1 as Composer
				// The changed mask is fixed at 1 and does not depend on arg2, so the item is
				// passed the same flags every time this branch runs.
				AnniversaryListUi.renderAnniversaryItem(m, item, composer, ChangedFlags.update(1))
				Unit
			}
			1 -> {
				val e = first as RecommendSection
				val c = second as RecommendViewHolder
				val composer = arg1 as Composer
				val changed = arg2 as Int
				// Bit 0 of changed is passed as a flag, and the group is skipped only when the low
				// two bits equal 2; for example changed = 2 skips, while 0, 1 or 3 renders.
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					ComposeSurface.render(
						null,
						ComposableLambdaKt.rememberLambda(1465549622, SwitchComposableLambda(e, 2, c), composer),
						composer,
						48
					)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
			2 -> {
				val e = first as ExhibitionNudgingMessageInfo
				val c = second as ComposeDataHolder
				val composer = arg1 as Composer
				val changed = arg2 as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					ComposeSurface.render(
						null,
						ComposableLambdaKt.rememberLambda(1939382272, SwitchComposableLambda(e, 3, c), composer),
						composer,
						48
					)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
			3 -> {
				val visitor = first as SubcomposeMeasurePolicy
				val value = second as ComposableLambdaImpl
				val scope = arg1 as SubcomposeScope
				val context = arg2 as OpsContext
				// The holder is built from the scope and the current context value, and the same
				// context value is passed to measure, so measuring and subcomposition use one
				// value.
				val layout = UiNodeHolder(scope, context.value)
				val content = ContentLambda(value, 5, layout)
				visitor.measure(
					scope,
					scope.subcompose(Unit, ComposableLambdaImpl(-431986394, content, true)),
					context.value
				)
			}
			4 -> {
				val viewModel = first as ComposeContentModel
				val c = second as ComposeView
				val composer = arg1 as Composer
				val changed = arg2 as Int
				if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
					ComposeSurface.render(
						null,
						ComposableLambdaKt.rememberLambda(1276542662, ComposeActionLambda(viewModel, 2, c), composer),
						composer,
						48
					)
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}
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
			6 -> {
				val progress = second as DeliveryStatus
				val modifier = first as Modifier
				val composer = arg1 as Composer
				DeliveryProgressKt.render(progress, modifier, composer, ChangedFlags.update(1))
				Unit
			}
			7 -> {
				val model = first as u41
				val tab = second as Function1<*, *>
				val composer = arg1 as Composer
				ShippingComposablesKt.render(model, tab, composer, ChangedFlags.update(1))
				Unit
			}
			else -> {
				val c = first as androidx.compose.foundation.text.contextmenu.provider.a_2
				val title = second as Function0<*>
				val composer = arg1 as Composer
				// This branch passes a changed mask of 7, while the other direct render branches
				// pass 1.
				c.b(title, composer, ChangedFlags.update(7))
				Unit
			}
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
