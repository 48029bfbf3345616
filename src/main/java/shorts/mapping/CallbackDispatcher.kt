package shorts.mapping

import app.trial.campaign.SwitchLambda
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentManager
import anniversary.AnniversaryDetailBottomSheet
import app.notification.AnniversaryBanner
import app.collect.DialogUtils
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.SingleSource
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsArtistFollowObserver
import app.reward.RegisterResultData
import app.util.Result2

/**
 * One class serves many callback interfaces; kind picks which target type each call casts to, so a
 * kind must be paired with a target of the matching type or the cast throws.
 */
class CallbackDispatcher(
    private val kind: Int,
    private val target: Any?,
) : Consumer<Any?>, ActivityResultCallback<ActivityResult>, Function<Any, Any>,
    Action, BiFunction<Any, Any, Any> {
    override fun run() {
        (target as SwitchLambda).invoke(Result2.Success(0))
    }

    /**
     * Both branches call the same lambda; only kinds other than 4 require the result to be an SingleSource.
     */
    override fun apply(arg0: Any): Any? {
        when (kind) {
            4 -> {
                val lambda = target as (Any?) -> Any?
                return lambda.invoke(arg0)
            }
            else -> {
                val lambda = target as (Any?) -> Any?
                return lambda.invoke(arg0) as SingleSource<*>
            }
        }
    }

    override fun accept(arg0: Any?) {
        when (kind) {
            0 -> {
                val observer = target as ShortsArtistFollowObserver
                observer.invoke(arg0)
            }
            // These kinds all share the EventCallback target; any kind not listed here, and not 0,
            // 8 or 25, falls through to LanteVikCallback.
            // Kind 21 is not built here: ReviewListViewModel has its own page consumer (the comment page request).
            1, 2, 5, 6, 9, 10, 11, 13, 14, 16, 17, 18, 19, 20, 22, 23, 24 -> {
                val dispatcher = target as (Any?) -> Any?
                dispatcher.invoke(arg0)
            }
            8 -> {
                val dispatcher = target as (Any?) -> Any?
                dispatcher.invoke(arg0)
            }
            25 -> {
                val dispatcher = target as (Any?) -> Any?
                dispatcher.invoke(arg0)
            }

            else -> {
                val dispatcher = target as (Any?) -> Any?
                dispatcher.invoke(arg0)
            }
        }
    }

    override fun apply(arg0: Any, arg1: Any): Any {
        val transformer = target as (Any, Any) -> Any?
        return transformer.invoke(arg0, arg1) as Pair<*, *>
    }

    override fun onActivityResult(arg0: ActivityResult) {
        when (kind) {
            // Kind 3 (EvlaVikActivity's product-selection result) is not handled: nothing builds it (the activity
            // registers its own result lambdas).
            else -> {
                val activity = target as AnniversaryListActivity
                val result = arg0
                if (result.resultCode == -1) {
                    // The list reloads on any OK result, whether or not registration data came
                    // back.
                    // AnniversaryMissionViewModel has no refresh, so nothing is reloaded here.
                    val data = result.data
                    val registerResult = data?.extras?.getParcelable<Parcelable>("result_complete_register") as? RegisterResultData
                    if (registerResult != null) {
                        val fragment = AnniversaryDetailBottomSheet()
                        val fm: FragmentManager = activity.getSupportFragmentManager()
                        fragment.detailData = AnniversaryBanner(
                            registerResult.referenceId,
                            registerResult.anniversaryType,
                            registerResult.rewardLabel,
                            registerResult.rewardButtonText,
                            activity.viewModel
                        )
                        DialogUtils.show(fragment, fm, "AnniversaryDetailBottomSheetFragment")
                        // The confetti animation plays only when the registration carries a
                        // non-empty reward label.
                        if (registerResult.rewardLabel.length > 0) {
                            activity.binding.animation.setAnimation(R.raw.confetti)
                            activity.binding.animation.playAnimation()
                        }
                    }
                    val extras = activity.getIntent().extras
                    if (extras != null) {
                        // The launch flag is reset both in the intent and on the activity, so a
                        // recreated activity does not open registration again.
                        activity.getIntent().putExtra("launch_register", false)
                    }
                    activity.launchRegister = false
                } else if (activity.launchRegister) {
                    activity.finish()
                }
            }
        }
    }
}
