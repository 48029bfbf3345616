/*
 * Shows a user's account info as a list, sends taps on its rows to editors, dialogs and other
 * screens, and reports changes back to its caller through activity results. An injected factory
 * builds a MyPageUpdateViewModel, which is passed into the factory for the ProfileUpdateViewModel
 * that ViewModelProvider keeps in this activity's store. onCreate binds the list and subscribes to
 * three event streams on the view model: view, navigation and action events. Only then does it
 * load the session. Screens it launches answer through the launchers and onActivityResult, which
 * either reload the data or finish this screen with a result flag.
 */
package kr.zalnobex.me.idus.presentation.userinfo.view

import app.userinfo.ui.UserInfoAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.binding2.IncludeListBinding
import factory.createViewModelFactory
import media.uri.FilePathResolver
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import app.mypage.update.MyPageUpdateViewModel
import profile.update.ProfileUpdateViewModel
import profile.update.InputEditTextModel
import profile.update.KeyboardType
import profile.update.UserInfoAction
import app.address3.ShippingAddressRouteModel
import app.collect.DialogUtils
import birthday.UpdateBirthdayDialogFragment
import app.util.holder.ObjectHolder
import kr.jalveren.imagepicker.presentation.media.view.MediaActivity
import kr.zalnobex.me.idus.presentation.address.ShippingAddressRoute
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity

class UserInfoActivity : BaseActivity() {

    @Inject
    lateinit var userInfoFactory: MyPageUpdateViewModel.Factory

    @Inject
    lateinit var viewModelFactory: ProfileUpdateViewModel.Factory

    /**
     * Built on first access, so it must not be read before userInfoFactory is injected; the
     * viewModel initializer is what first reads it.
     */
    private val myPageUpdateViewModel by lazy { userInfoFactory.create(this) }

    /**
     * Created without synchronization, so it is read only on the main thread; ViewModelProvider
     * returns the instance already held in viewModelStore on later lookups.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider.create(
            viewModelStore,
            createViewModelFactory(viewModelFactory.create(myPageUpdateViewModel)),
            defaultViewModelCreationExtras
        )[ProfileUpdateViewModel::class]
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: IncludeListBinding

    /**
     * Holds at most one edit dialog; usePersistDialog dismisses the old one before replacing it.
     */
    var dialog: AlertDialog? = null

    val adapter = UserInfoAdapter()

    /**
     * Any result from the picker but a picked picture, even a cancel, finishes this screen with
     * key_update_profile_image set to true; a picked picture does once it is saved (onActivityResult).
     */
    private val profileImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {
            // Example: RESULT_OK with one uri in key_image_uri returns here without finishing,
            // while RESULT_OK with an empty array, or RESULT_CANCELED, falls through and finishes.
            if (it.resultCode == Activity.RESULT_OK && !it.data?.getStringArrayExtra("key_image_uri").isNullOrEmpty()) return@ActivityResultCallback
            finishWithResultOk {
                it.putExtra("key_update_profile_image", true)
            }
        }
    )

    private val secondLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The nickname editor hands back its value (stored on the session's user): the profile is sent, then reloaded.
        if (result.data?.hasExtra(EditOptionActivity.KEY_EDIT_OPTION_VALUE) == true) viewModel.updateProfile(null) else
        viewModel.loadUserInfo()
    }

    /**
     * The sign-out screen: once the account is deleted it closes with result 111, which this screen hands on to the
     * my-info tab (its userInfoLauncher logs out on 111).
     */
    val signOutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 111) {
            // Passes the same code 111 up before closing, so the caller sees exactly what the
            // sign-out screen returned.
            setResult(111)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lifecycle owner lets LiveData used by the layout's bindings update the views while
        // this screen is active.
        binding = IncludeListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this@UserInfoActivity
        binding.viewModel = viewModel

        setContentView(binding.root)

        binding.recyclerView.adapter = adapter
        // Each emission replaces the whole list: clearing first keeps rows from an earlier load
        // from staying behind the new ones.
        viewModel.userInfoRows.observe(this) { rows -> adapter.clearItems(); adapter.addItems(rows) }

        viewModel.observeEvents()

        // View events open the picker, the edit dialog, an editor or the birthday dialog, or end
        // the screen.
        viewModel.eventHolder.viewEvent.observe(this) { action ->
            when (action) {
                UserInfoAction.UpdateProfileImage ->
                    profileImageLauncher.launch(Intent(this, MediaActivity::class.java).putExtra("image_max_selection_count", 1))
                is UserInfoAction.DisplayUpdateDialog ->
                    usePersistDialog(action.title, action.content, action.editText)
                is UserInfoAction.EditOption ->
                    secondLauncher.launch(EditOptionActivity.create(this, action.userItem.toEditType()))
                is UserInfoAction.CheckBirthDay ->
                    // The dialog tells this screen's view model of a saved birthday (BirthdayEvent.Updated), which reloads.
                    DialogUtils.showFragment(UpdateBirthdayDialogFragment().apply { birthdayData = ObjectHolder(0, this@UserInfoActivity.viewModel) }, supportFragmentManager, "UpdateBirthdayDialogFragment")
                // Reloads the session, then finishes with key_notification_on set to true so the
                // caller can react to the changed setting.
                UserInfoAction.ChanageNotification -> {
                    viewModel.loadUserSession()
                    finishWithResultOk {
                        it.putExtra("key_notification_on", true)
                    }
                }
                // Logout is not run directly: it is handed to showAlert as the callback of the
                // confirm message.
                UserInfoAction.Logout ->
                    viewModel.showAlert(
                        getString(R.string.user_info_logout_confirm)
                    ) { viewModel.logout() }
                // The intent lambda ignores its argument and starts MainActivity with NEW_TASK and
                // CLEAR_TOP, so an existing MainActivity in the task is brought forward and the
                // activities above it are cleared.
                UserInfoAction.Terminate -> finishWithResultOk {
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                }
                // Back closes the screen without setting a result.
                UserInfoAction.Back -> finish()
            }
        }

        // Every navigation target but sign-out goes through secondLauncher, so coming back from
        // any of them reloads the user info, or sends the profile first if an edit value came
        // back.
        viewModel.eventHolder.navigationEvent.observe(this) { action ->
            when (action) {
                UserInfoAction.AddressManagement ->
                    secondLauncher.launch(Intent(this, ShippingAddressListActivity::class.java).putExtra("is_selectable", false)
                        .putExtra("is_change_order_address", false)
                        .putExtra("shipping_address_route", ShippingAddressRouteModel(ShippingAddressRoute.mypage, null, null)))
                UserInfoAction.CreditCardManagement ->
                    secondLauncher.launch(Intent(this, PaymentCardListActivity::class.java))
                UserInfoAction.RefundManagement -> secondLauncher.launch(
                    Intent(this, RefundAccountActivity::class.java)
                )
                UserInfoAction.NotificationManagement -> secondLauncher.launch(
                    Intent(this, NotificationSettingActivity::class.java)
                )
                UserInfoAction.SignOut -> signOutLauncher.launch(Intent(this, SignOutActivity::class.java))
                UserInfoAction.Nickname -> {
                    secondLauncher.launch(
                        EditOptionActivity.create(
                            this,
                            EditOptionType.NICKNAME
                        )
                    )
                }
            }
        }

        // Action events only show feedback (network error, toast, login prompt) and never leave
        // the screen.
        viewModel.eventHolder.actionEvent.observe(this) { action ->
            when (action) {
                is UserInfoAction.ShowNetworkError -> this.showNetworkError(
                    action.message
                )
                is UserInfoAction.ShowToastMessage ->
                    this.showNFIToastMessage(action.message, duration = NFIDuration.NORMAL)
                UserInfoAction.ShowLoginFirst -> loginFirst()
            }
        }

        // Runs after all observers are attached, so the first rows and events it produces are not
        // missed.
        viewModel.loadUserSession()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call hands results to the registered launchers; this method then also sees
        // every result and acts only on a picked image.
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first uri is used, since the picker was opened with a maximum of one selection.
        data?.getStringArrayExtra("key_image_uri")?.let {
            if (resultCode == Activity.RESULT_OK && it.isNotEmpty()) {
                // A null resolved path becomes an empty string; the screen finishes with
                // key_update_profile_image only when updateProfileImage invokes the callback.
                viewModel.updateProfileImage(FilePathResolver.resolveFilePath(this, Uri.parse(it[0])) ?: "") {
                    finishWithResultOk { result -> result.putExtra("key_update_profile_image", true) }
                }
            }
        }
    }

    /**
     * 회원 정보 항목 편집 다이얼로그
     */
    private fun usePersistDialog(
        title: String,
        content: String,
        editText: InputEditTextModel?
    ) {
        // Dismisses any dialog still showing, so a second edit event never stacks dialogs.
        dialog?.dismiss()

        // The dialog can only be closed with its buttons; OK sends the field's text to updateUser,
        // or null when there is no edit text.
        dialog =
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setView(editText?.inputView(this))
                .setPositiveButton(resources.getString(R.string.ok)) { alertDialog, _ ->
                    viewModel.updateUser(editText?.text?.toString())
                    alertDialog.dismiss()
                }
                .setNegativeButton(resources.getString(R.string.cancel)) { alertDialog, _ ->
                    alertDialog.dismiss()
                }
                .setCancelable(false)
                .create()

        // The window gravity is set before show, and the keyboard is requested only after show; a
        // null or other keyboard type just shows the dialog.
        when (editText?.keyboardType) {
            KeyboardType.PHONE -> {
                dialog?.window?.setGravity(Gravity.TOP)
                dialog?.show()
                dialog?.showKeyboardType(KeyboardType.PHONE)
            }
            KeyboardType.EMAIL -> {
                dialog?.show()
                dialog?.showKeyboardType(KeyboardType.EMAIL)
            }
            else -> dialog?.show()
        }
    }
}
