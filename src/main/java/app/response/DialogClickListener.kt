/*
 * Routes a dialog button click to one screen action chosen by dialogNum, and casts argument to the
 * screen or view that kind expects. Both values are fixed when the listener is built and read
 * again on every click. A caller must pair each kind with the matching argument type, or the cast
 * throws ClassCastException. Some kinds close the dialog before acting, some after, and some leave
 * it open.
 */
package app.response

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.daltara.DaltaRaFragment
import app.util3.navigateToDestination
import app.viewmodel.legacy.JoinTracker
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.domain.signin.SignUpMethod
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

class DialogClickListener(
    private val dialogNum: Int,
    private val argument: Any): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any kind not listed, including 1 and anything above 9, reaches the else branch. That
        // branch casts argument to TransformEmailTypeFragment and navigates to the sign-in action
        // without closing the dialog.
        when (dialogNum) {
            0 -> {
                val activity = argument as MessageListActivity
                // Dismissing first closes the dialog before its host activity finishes.
                dialog.dismiss()
                activity.finish()
            }
            // kind 1: not handled (facebook-login's own DeviceAuthDialog button lambda, merged in by R8).
            2 -> {
                val context = argument as Context
                dialog.dismiss()
                // Opens the system app-details settings screen. The package: URI built from the
                // activity's package name makes it show this app.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val activity = context as Activity
                intent.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(intent)
            }
            3 -> {
                // Uses cancel rather than dismiss, so any cancel listener set on the dialog also
                // runs before the WebView posts an empty body to the fixed URL.
                dialog.cancel()
                (argument as WebView).postUrl("https://web.nicepay.co.kr/smart/mainPay.jsp", ByteArray(0))
            }
            4 -> {
                (argument as CheckMyAccountFragment).navigateToDestination(
                    destinationId = R.id.action_signin_main,
                    args = null
                )
                // Navigation is issued before the dialog is dismissed; kind 6 follows the same
                // order for the find-complete screen.
                dialog.dismiss()
            }
            5 -> {
                (argument as SignInMainFragment).apply {
                    // which is the index of the tapped list item: 0, 1 and 2 each pick a sign-up
                    // method. Any other index does nothing, and this kind never dismisses the
                    // dialog itself.
                    when(which) {
                        0 -> {
                            JoinTracker.trackSignUpMethod(SignUpMethod.LoginUserTypeNaver)
                            // Each SNS branch records the method through JoinTracker first, then
                            // passes an empty string as the first argument to signInWithSns.
                            sharedViewModel.signInWithSns("", SignUpMethod.LoginUserTypeNaver)
                        }
                        1 -> {
                            JoinTracker.trackSignUpMethod(SignUpMethod.LoginUserTypeFacebook)
                            sharedViewModel.signInWithSns("", SignUpMethod.LoginUserTypeFacebook)
                        }
                        2 -> {
                            JoinTracker.trackSignUpMethod(SignUpMethod.LoginUserTypeEmail)
                            // The v1 sign-in main screen has no e-mail field; the value goes to createArguments' last slot, the
                            // invite code, which the shared sign-up view model holds.
                            val email = sharedViewModel.inviteCode
                            // Only the method name and the invite-code value are filled in; the
                            // five slots between them get empty strings.
                            navigateToDestination(
                                destinationId = R.id.action_signup,
                                args = SignUpFragment.createArguments(
                                    SignUpMethod.LoginUserTypeEmail.name,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    email
                                )
                            )
                        }
                    }
                }
            }
            6 -> {
                (argument as AccountFindCompleteFragment).navigateToDestination(
                    destinationId = R.id.action_signin_main,
                    args = null
                )
                dialog.dismiss()
            }
            7 -> {
                (argument as DaltaRaFragment).apply {
                    dialog.dismiss()
                    // requireContext throws if the fragment is no longer attached when the button
                    // is tapped.
                    LogInActivity.Starter.start(requireContext(), null)
                }
            }
            8 -> {
                (argument as AccountRecoveryActivity).apply {
                    dialog.dismiss()
                    // The extra carries a relative path for the started screen; finish then
                    // removes the recovery screen from the back stack.
                    startActivity(Intent(this, FenvaTroActivity::class.java).apply {
                        putExtra("key_channel_talk_url", "v2/_embed/app/channel-talk")
                    })
                    finish()
                }
            }
            // This kind only calls proceed; it neither dismisses nor cancels the dialog.
            9 -> {
                (argument as IntroActivity).viewModel.proceed()
            }
            else -> {
                (argument as TransformEmailTypeFragment).navigateToDestination(
                    destinationId = R.id.action_signin,
                    args = null
                )
            }
        }
    }
}
