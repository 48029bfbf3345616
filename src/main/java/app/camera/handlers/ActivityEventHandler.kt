/*
 * Adapts a target to an Rx consumer, a tab configuration strategy and an activity-result callback,
 * with kind choosing the behaviour. accept treats the target as a one-argument function,
 * onConfigureTab labels tabs from the target activity's lazily built list, and onActivityResult
 * handles the contacts permission flow for kind 9 and the intro result for every other kind. Each
 * method casts target and p0 to the type it needs, so a mismatched kind fails with a
 * ClassCastException.
 */
package app.camera.handlers

import android.Manifest
import android.app.Activity
import android.widget.Toast
import app.dialog3.CommonDialog
import androidx.core.app.ActivityCompat
import app.ui.ShortsLambda
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import intent.sender.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.functions.Consumer
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity

// Shared adapter for several callback interfaces; `kind` selects the target type and action.
class ActivityEventHandler(val kind: Int, val target: Any) : Consumer<Any?>,
    TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?> {

    /**
     * position indexes directly into the label list, so the list needs at least position + 1
     * entries or get throws IndexOutOfBoundsException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else -> {
                target as BrireToActivity
                tab.setText((target.tabLabelsLazy.value as List<CharSequence>)[position])
            }
        }
    }

    /**
     * Every kind branch does the same thing: it casts target to a one-argument function and calls
     * it with p0.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            0,1,2,3,4,5,7,8,11 -> {
                (target as (Any?) -> Any?).invoke(p0) // api.container.TaggedCallback
            }

            10, 16, 19 -> {
                target as (Any?) -> Any?
                target.invoke(p0)
            }
            17 -> {
                (target as (Any?) -> Any?).invoke(p0) // app.gift4.ActionHandler
            }

            else -> {
                (target as (Any?) -> Any?).invoke(p0) // app.gift4.ActionHandler
            }
        }
    }

    override fun onActivityResult(p0: Any?) {
        when (kind) {
            // Kind 9: result code 1002 syncs friends from contacts, 1003 handles a contacts
            // denial, and any other code does nothing.
            9->{
                target as AnniversaryMissionWebActivity
                p0 as ActivityResult
                val defaultCode = AnniversaryMissionWebActivity.Companion.defaultCode
                when (p0.resultCode) {
                    1002 -> {
                        target.viewModel.syncFriendsFromContacts()
                    }

                    1003 -> {
                        // shouldShowRequestPermissionRationale returns true after an ordinary
                        // denial, which gets a short toast. It returns false once the user has
                        // asked not to be asked again, which gets the dialog with ShortsLambda(26,
                        // target) as its third action.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                target,
                                Manifest.permission.READ_CONTACTS
                            )
                        ) {
                            Toast.makeText(
                                target,
                                target.getString(R.string.id_contactsDenieddDesc),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            CommonDialog(
                                target,
                                contentTitle = target.getString(R.string.denied_contacts_permission),
                                contentBody = target.getString(R.string.move_to_setting_permission),
                                showFirstFlag = true,
                                fourthLabel = target.getString(R.string.cancel),
                                fifthLabel = target.getString(R.string.dialog_set_up_name),
                                thirdAction = ShortsLambda(26,target) as () -> Unit?
                            ).show()
                        }
                    }
                }
            }
            else->{
                // Any other kind treats target as IntroActivity: RESULT_OK runs checkAppConfig
                // again, and any other result code finishes the activity.
                target as IntroActivity
                p0 as ActivityResult
                if (p0.resultCode == Activity.RESULT_OK) {
                    target.checkAppConfig()
                } else {
                    target.finish()
                }
            }
        }
    }

}
