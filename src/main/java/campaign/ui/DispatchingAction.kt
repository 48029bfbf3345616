package campaign.ui

import androidx.fragment.app.DialogFragment
import app.collect.DialogUtils
import app.follow.artist.FollowArtistFragment
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import lantevik.myactivity.viewmodel.TrialActivityViewModel
import app.model.IntentLauncher

/**
 * Runs one of several small actions on [target], chosen by [kind], and returns its result.
 */
class DispatchingAction(private val kind: Int, private val target: Any?) : () -> Any? {
    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Resets only when not already refreshing, setting the flag first so a repeat call
            // does nothing.
            0 -> { val vm = target as TrialActivityViewModel; if (!(vm.refreshingState.value)) { vm.refreshingState.value = true; vm.reset() }; Unit }
            // Returns half the screen height in pixels, or 0 when the fragment has no context.
            1 -> { val f = target as FollowArtistFragment; (f.context?.let { IntentLauncher.displayMetrics(it).heightPixels } ?: 0) / 2 }
            // 2: the v2 DorveZoActivity's log-service lazy (logServiceFactory.create); the built v1 screen (DorveZoActivityInjector) holds no log service and nothing builds kind 2.
            2 -> null
            3 -> { val a = target as GiftRecommendActivity; a.intent.getStringExtra("key_theme_id") }
            else -> { DialogUtils.dismissSafely(target as DialogFragment); Unit } // birthday.UpdateBirthdayDialogFragment: only dismissed
        }
    }
}
