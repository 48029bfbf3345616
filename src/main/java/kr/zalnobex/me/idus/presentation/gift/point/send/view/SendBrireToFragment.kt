/*
 * Shows a searchable contacts list and turns view-model states and effects into Android actions: a
 * contacts permission request, the app settings screen, an SMS intent, a KakaoTalk text-template
 * share, a share choice dialog and the SNS share screen. Two view models feed it: a
 * fragment-scoped one built from a factory that wraps the activity-scoped shared one and the log
 * service, and the shared one itself. Effects from both go to handleEffect, and states from both
 * go to handleState. Contacts load only while READ_CONTACTS is granted, and three paths lead
 * there: the permission activity result, a return from settings, and the ShowZeroPermission state.
 * onResume reads and resets the shared sent flag once per send.
 */
package kr.zalnobex.me.idus.presentation.gift.point.send.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate
import event.Action
import event.ViewState
import factory.GiftPointViewModelFactory
import giftlog.LogService
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.manager.KeyboardObserver
import kr.zalnobex.me.idus.common.util.onTextChanged
import kr.zalnobex.me.idus.common.util.setOnSingleClickListener
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity
import kr.zalnobex.me.idus.presentation.account.main.kakao.KakaoTalkShareManager
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.SharedBrireToViewModel
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
import kr.zalnobex.me.idus.presentation.gift.point.send.viewmodel.SendBrireToViewModel
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.scheme.SchemeHandler
import logfactory.FragmentExtensions
import me.DialogJalteLixBinding
import me.SendBrireToBinding
import observable.clearValue
import sendstate.SendGiftPointEffect
import sendstate.SendGiftPointState
import sendview.ContactsAdapter
import sendview.GiftPointShareDialog
import sendview.ScrollListener
import sharecontent.ShareContent
import sharedstate.SharedGiftPointEffect
import sharedstate.SharedGiftPointState
import shareevent.ShareEvent
import user.session.UserSession as UserInfoManager
import viewmodelfactory.LoyaltyViewModelInitializer

class SendBrireToFragment : BaseFragment() {
    /**
     * Created on first use, so the injected logServiceFactory must be set before anything touches
     * it, including the view model initializer below.
     */
    private val logService: LogService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * Built lazily without locking. Resolving it first resolves sharedViewModel and logService.
     * Because it lives in the fragment's own viewModelStore, the same instance returns while the
     * fragment lives.
     */
    private val viewModel: SendBrireToViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = LoyaltyViewModelInitializer(
            viewModelFactory.create(
                sharedViewModel,
                logService
            )
        )
        ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )[SendBrireToViewModel::class.java]
    }

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance, with
     * its inputPoint, isBrireToSent flag and share message template.
     */
    private val sharedViewModel: SharedBrireToViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SharedBrireToViewModel::class.java]
    }

    /**
     * Created once per fragment instance; it survives view recreation because onCreateView hands
     * back the existing binding.
     */
    private val adapter: ContactsAdapter = ContactsAdapter()

    /**
     * Kept for the fragment's whole life; onCreateView checks isInitialized to decide whether to
     * build the view at all.
     */
    lateinit var binding: SendBrireToBinding
    @Inject
    lateinit var logServiceFactory: FragmentExtensions

    @Inject
    lateinit var viewModelFactory: GiftPointViewModelFactory

    // Result codes are set by PermissionCheckActivity: 1002 granted, 1003 denied
    private val contactsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                // The permission is read again so the UI flag reflects the real grant, and then
                // the check is logged and contacts are loaded.
                1002 -> {
                    checkContactsPermission()
                    logService.logContactsCheckComplete()
                    viewModel.loadData()
                }
                1003 -> {
                    // A true rationale means the user denied but can still be asked, so only a
                    // short toast appears; otherwise the user is sent toward system settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.READ_CONTACTS
                        )
                    ) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.message_warning_read_contacts_denied),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // [다시 묻지 않음] or [아니오] 선택
                        AlertDialog.Builder(requireContext()).run {
                            setTitle(R.string.title_warning_permission)
                            setMessage(R.string.message_warning_read_contacts_restricted)
                            setPositiveButton(R.string.button_setting_permission) { _, _ ->
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // Targets this app's own details page; when the user returns, the
                                // result goes to settingsLauncher.
                                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                                settingsLauncher.launch(intent)
                            }
                            // Cancel only closes the dialog, leaving the permission flag as it was
                            // and loading nothing.
                            setNegativeButton(R.string.action_cancel) { _, _ -> }
                            show()
                        }
                    }
                }
            }
        }

    /**
     * Both launchers are registered as property initializers, which the Activity Result API
     * requires to happen before the fragment reaches STARTED.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The settings screen gives no useful result code, so the permission itself is
            // checked; if it is still denied nothing happens.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED
            ) {
                checkContactsPermission()
                logService.logContactsCheckComplete()
                viewModel.loadData()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a second view creation the old root is reused, so initState, the observers and the
        // listeners below run once per fragment instance. Because the observers use the fragment
        // as lifecycle owner, registering them again would deliver every value twice.
        if (this::binding.isInitialized) {
            return binding.root
        }
        binding =
            SendBrireToBinding.inflate(
                inflater,
                container,
                false
            ).apply {
                lifecycleOwner = this@SendBrireToFragment
                vm = viewModel
            }

        viewModel.initState()
        viewModel.mediatorData.commonEvent.observe(this) { handleCommonEvent(it) }
        viewModel.mediatorData.action.observe(this) { handleEffect(it) }
        viewModel.mediatorData.state.observe(this) { handleState(it) }

        // The shared model's streams go to the same handlers, so any when branch below may be
        // reached from either model.
        sharedViewModel.mediatorData.action.observe(this) { handleEffect(it) }
        sharedViewModel.mediatorData.state.observe(this) { handleState(it) }

        // Sets the granted flag for the first display and logs a check when access is denied.
        checkContactsPermission()

        KeyboardObserver(binding.root)
            .setKeyboardListener { isKeyboardVisible, _ ->
                if (!isKeyboardVisible) {
                    binding.content.etSearch.clearFocus()
                }
            }

        // Receives this fragment so the listener can call back into it.
        binding.content.rvContacts.addOnScrollListener(ScrollListener(this))

        with(binding.content) {
            etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            }

            // Runs after each adapter submit: the list jumps to the top and the empty flag is
            // refreshed, so a search that narrows the list shows its first match.
            val callback = {
                rvContacts.scrollToPosition(0)
                viewModel.uiState.isContactsEmpty.set(adapter.isEmpty())
            }

            adapter.submitCallback(callback)
            rvContacts.adapter = adapter

            // Each text change goes both to the view model search and to the adapter's own filter.
            etSearch.onTextChanged { query ->
                viewModel.search(query)
                adapter.filter.filter(query)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed once: input cleared, flag reset, completion logged. Without the
        // reset, every later resume would log another completion.
        if (sharedViewModel.isBrireToSent) {
            clearValue(sharedViewModel.inputPoint)
            sharedViewModel.isBrireToSent = false
            logService.logPointSendComplete()
        }
    }

    private fun handleEffect(action: Action) {
        when (action) {
            is SendGiftPointEffect.NavigateContactsPermission -> {
                // run gives access to PermissionCheckActivity's createIntent; its result returns
                // to contactsPermissionLauncher.
                PermissionCheckActivity.run {
                    contactsPermissionLauncher.launch(
                        createIntent(
                            requireContext(),
                            arrayOf(Manifest.permission.READ_CONTACTS)
                        )
                    )
                }
            }

            is SharedGiftPointEffect.ShowAgreementPermission -> {
                // The first prompt and the repeated prompt share the same screen and differ only
                // in the section passed along.
                shareBrireTo(
                    brireToName = action.brireToName,
                    section = Section.notice_popup
                )
            }

            is SendGiftPointEffect.ShowZeroPermission -> {
                shareBrireTo(action.brireToName, Section.re_notice_popup)
            }

            is SendGiftPointEffect.NavigateBankRegister -> {
                SchemeHandler.handle(requireContext(), action.scheme)
            }
        }
    }

    private fun handleState(state: ViewState) {
        when (state) {
            is SharedGiftPointState.Permission.ShowZeroPermission -> {
                // Reloads only when access is already granted; otherwise it waits for one of the
                // permission flows.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel.loadData()
                }
            }
            is SendGiftPointState.SearchMatchedContacts -> {
                // Items are replaced, notified and submitted, and then the empty flag is set
                // directly, not only through the submit callback.
                val candidates = state.candidates.toMutableList()
                with(adapter) {
                    items.clear()
                    items.addAll(candidates)
                    notifyChanged()
                    submit(candidates)
                }
                viewModel.uiState.isContactsEmpty.set(adapter.isEmpty())
            }
            is SendGiftPointState.SendSms -> {
                // Only the sms type sends a text message; every other share type goes to
                // KakaoTalk.
                if (state.shareType == ShareSendType.sms) {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // The number is appended to the smsto: prefix as given, with no encoding.
                    intent.data = Uri.parse("smsto:" + state.recipientPhoneNumber)
                    intent.putExtra("sms_body", state.message)
                    // When no app can handle SMS, resolveActivity is null and nothing starts,
                    // without any message.
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(intent)
                    }
                } else {
                    val eventLink = Link(webUrl = state.eventUrl, mobileWebUrl = state.eventUrl)
                    val descriptionLink =
                        Link(webUrl = state.descriptionUrl, mobileWebUrl = state.descriptionUrl)
                    val buttons = listOf(
                        Button(
                            getString(R.string.gift_point_share_description_button),
                            descriptionLink
                        ),
                        Button(getString(R.string.gift_point_share_event_button), eventLink)
                    )
                    // The event link serves as the template's main link; the buttons follow in
                    // order, description first and event second.
                    val template = TextTemplate(state.templateText, eventLink, buttons, null)
                    val manager = KakaoTalkShareManager(requireContext())
                    // LOADING is set before sharing, and both callbacks set SUCCESS, so either
                    // outcome ends the loading state.
                    viewModel.networkStatus.set(NetworkStatus.LOADING)
                    manager.share(
                        template,
                        { viewModel.networkStatus.set(NetworkStatus.SUCCESS) },
                        { viewModel.networkStatus.set(NetworkStatus.SUCCESS) }
                    )
                }
            }

            is SendGiftPointState.ShowSendJalteLixDialog -> {
                val contact = state.contact
                val context = requireContext()
                // Every {receiver} placeholder becomes the contact's name; a template such as "For
                // {receiver}" and the name "A" give "For A".
                val message = sharedViewModel.shareMessageTemplate.replace(
                    "{receiver}",
                    contact.name
                )
                val dialog = GiftPointShareDialog(context, R.style.GiftPointShareDialog)
                val dialogBinding = DialogJalteLixBinding.inflate(dialog.layoutInflater)
                // An outside tap does not close the dialog; only the close icon or a share choice
                // dismisses it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(dialogBinding.root)
                dialogBinding.tvMessage.text = message
                dialogBinding.ivClose.setOnSingleClickListener { dialog.dismiss() }
                // Each choice passes the contact to the view model first and then dismisses the
                // dialog.
                dialogBinding.shareKakao.setOnSingleClickListener {
                    viewModel.sendKakaoShare(contact)
                    dialog.dismiss()
                }
                dialogBinding.shareSms.setOnSingleClickListener {
                    viewModel.sendSmsShare(contact)
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    private fun checkContactsPermission() {
        val enabled = (
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
            )
        viewModel.uiState.isContactsPermissionGranted.set(enabled)
        // Each call made while access is denied logs a new contacts check event.
        if (!enabled) {
            logService.logContactsCheck()
        }
    }

    private fun shareBrireTo(brireToName: String, section: Section) {
        // With no user info the nickname is empty, and the title is formatted with an empty name.
        val userName = UserInfoManager.getInstance().userInfo?.userNickname.orEmpty()

        val title = getString(R.string.title_share_gift_point_sns, userName)
        val content = getString(R.string.content_share_gift_point_sns, brireToName)

        val shareEvent = ShareEvent(
            shareType = ShareType.GIFT_POINT,
            content = ShareContent(
                title = title,
                content = content
            ),
            section = section
        )
        // The section sent with the share event records which prompt opened the share screen.
        ShareSnsActivity.start(requireContext(), shareEvent)
    }
}
