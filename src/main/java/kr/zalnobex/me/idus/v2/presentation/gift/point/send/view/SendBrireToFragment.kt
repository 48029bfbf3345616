/*
 * Shows a contact list for picking who receives a gift of points, and sends the invitation by SMS,
 * a KakaoTalk text share or an in-app share screen. Two view models drive it: the fragment's own,
 * built by an injected factory from the activity-scoped shared view model and a log service, and
 * the shared one itself. Both publish actions to handleViewState and effects to handleEffect,
 * which do the Android work (permission checks, intents, dialogs) and push results back through
 * the view model's uiState. Search text goes both to the view model and to the adapter's own
 * filter.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.send.view

import action.EntityAction
import event.LogEvent
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import binding.SendBrireToBinding
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate
import torvovo.BrireToAction
import brireto.BrireToEffect
import giftsend.SendGiftPointAction
import giftsend.SendGiftPointEffect
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.account.manager.sns.kakao.KakaoTalkShareManager
import kr.jalveren.iduscommon.activity.PermissionCheckActivity
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.handlers2.SchemeHandler
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.ui.keyboard.KeyboardObserver
import kr.jalveren.iduscommon.v2.util.setTextWatcher
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.SharedBrireToViewModel
import kr.zalnobex.me.idus.v2.presentation.gift.point.send.log.SendCydaLioService
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
import kr.zalnobex.me.idus.v2.presentation.gift.point.send.viewmodel.SendBrireToViewModel
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import factory.viewModelFactoryOf
import sendgift.ContactsAdapter
import sendgift.ContactsScrollListener
import sendgift.SearchFocusChangeListener
import sendgift.SendGiftPointDialog
import session.UserSession
import sharecontents.ShareContents
import app.share.event.ShareEvent
import util.StateUtils

class SendBrireToFragment : BaseFragment() {

    companion object {
        const val NO_FLAG = 0
    }

    /**
     * Created with the fragment, not the view, and attached only on the first onCreateView, which
     * matches the binding being reused.
     */
    private val contactsAdapter = ContactsAdapter()

    @Inject
    lateinit var viewModelFactory: SendBrireToViewModel.Factory

    @Inject
    lateinit var logServiceFactory: SendCydaLioService.SendBrireToEvent

    /**
     * Lazy so that create runs only after injection has set logServiceFactory; reading it earlier
     * would throw for the uninitialized lateinit property.
     */
    private val logService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * First access also forces sharedViewModel and logService. With LazyThreadSafetyMode.NONE
     * there is no locking, so the first read must stay on one thread, here the main thread inside
     * onCreateView.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                viewModelFactory.create(
                    sharedViewModel,
                    logService
                )
            )
        ).get(SendBrireToViewModel::class.java)
    }

    /**
     * Scoped to the activity, so every fragment of that activity sees the same instance and the
     * same isSendCompleted flag.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SharedBrireToViewModel::class.java)
    }

    private lateinit var binding: SendBrireToBinding

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. The result code is ignored and the permission is simply read
     * again.
     */
    private val contactsPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { updateContactsPermission() }

    /**
     * On return from the launched screen, marks the host activity's result as RESULT_OK.
     */
    private val shareSnsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            activity?.setResult(Activity.RESULT_OK)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept once created and reused for later views.
        return if (::binding.isInitialized) {
            binding.root
        } else {
            // The lifecycle owner lets LiveData-bound views in the layout update, and vm exposes
            // the view model to layout expressions.
            binding = SendBrireToBinding.inflate(inflater, container, false).also { binding ->
                binding.lifecycleOwner = this@SendBrireToFragment
                binding.vm = viewModel
            }

            viewModel.initialize()

            // Observers use the fragment, not the view lifecycle, as owner and are added only in
            // this branch, so a recreated view does not register them twice.
            viewModel.events.action.observe(this, ::handleViewState)
            viewModel.events.effect().observe(this, ::handleEffect)

            viewModel.events.commonAction.observe(this, ::handleViewState)
            sharedViewModel.events.effect().observe(this, ::handleEffect)

            sharedViewModel.events.commonAction.observe(this, ::handleViewState)

            // Sets the first permission state before any contacts are requested.
            updateContactsPermission()

            // When the keyboard hides, search focus is cleared so SearchFocusChangeListener also
            // sees focus lost.
            KeyboardObserver(binding.root).apply {
                onKeyboardShowHide = { isShown, _ ->
                    if (!isShown) {
                        binding.content.etSearch.clearFocus()
                    }
                }
            }

            binding.content.rvContacts.h(ContactsScrollListener(this@SendBrireToFragment))

            binding.content.etSearch.onFocusChangeListener = SearchFocusChangeListener(binding)

            // Runs on each change of the adapter's items; the empty flag follows the filtered
            // items, so a search matching nothing shows the empty state even when contacts exist.
            contactsAdapter.onItemsChanged = {
                binding.content.rvContacts.f0(0)
                viewModel.uiState.isContactsEmpty.i(contactsAdapter.items.isEmpty())
            }
            binding.content.rvContacts.adapter = contactsAdapter
            binding.content.etSearch.setTextWatcher { text ->
                viewModel.search(text)
                contactsAdapter.filter(text)
            }
            binding.root
        }
    }

    override fun Q() {
        super.Q()
        // The flag is cleared before logging, so one completed send is logged only once even if
        // this runs again.
        if (sharedViewModel.isSendCompleted) {
            StateUtils.reset(sharedViewModel.sendCompleteEvent)
            sharedViewModel.isSendCompleted = false
            logService.logSendComplete()
        }
    }

    // Passes the current contacts permission state to the view model.
    private fun updateContactsPermission() {
        val isPermitted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        viewModel.uiState.isContactsPermitted.i(isPermitted)

        // Logged each time the permission is found missing, including every return from the
        // permission screen without a grant.
        if (!isPermitted) {
            logService.logContactsCheck()
        }
    }

    private fun handleViewState(action: EntityAction) {
        when (action) {
            is BrireToAction.Contacts.CheckPermission -> {
                // Contacts load only when already granted; without the permission the action does
                // nothing.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel.loadContacts()
                }
            }
            is SendGiftPointAction.ContactsLoaded -> {
                contactsAdapter.submitList(action.contacts.toList())
                // Also set here, since a new list may be empty before any search runs.
                viewModel.uiState.isContactsEmpty.i(contactsAdapter.items.isEmpty())
            }
            is SendGiftPointAction.ShareMessage -> {
                // SMS uses the smsto: URI with the number and puts the text in the sms_body extra;
                // if no app can handle it, nothing is started and nothing is shown.
                if (action.sendType == ShareSendType.sms) {
                    Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("smsto:${action.phoneNumber}")
                        putExtra("sms_body", action.smsBody)
                    }.also { intent ->
                        if (intent.resolveActivity(requireContext().packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                } else {
                    // The event URL serves both as the template's own link and as the second
                    // button, while the first button opens the description URL.
                    val link = Link(webUrl = action.eventUrl, mobileWebUrl = action.eventUrl)
                    val button = Button(
                        title = getString(R.string.gift_point_share_description_button),
                        link = Link(webUrl = action.descriptionUrl, mobileWebUrl = action.descriptionUrl)
                    )

                    val template = TextTemplate(
                        text = action.message,
                        link = link,
                        buttons = listOf(
                            button,
                            Button(
                                title = getString(R.string.gift_point_share_event_button),
                                link = link
                            )
                        )
                    )

                    val manager = KakaoTalkShareManager(requireContext())
                    // LOADING is set before the request, and the callbacks passed to reqTalkShare
                    // set the status again.
                    viewModel.networkStatus.i(NetworkStatus.LOADING)
                    manager.reqTalkShare(
                        template,
                        {
                            viewModel.networkStatus.i(NetworkStatus.SUCCESS)
                        },
                        {
                            viewModel.networkStatus.i(NetworkStatus.SUCCESS)
                        }
                    )
                }
            }
        }
    }

    private fun handleEffect(effect: LogEvent) {
        when (effect) {
            is SendGiftPointEffect.RequestContactsPermission -> {
                // The permission screen receives the requested permissions as an array under
                // "PERMISSIONS"; its result reaches updateContactsPermission through the launcher.
                val intent = Intent(requireContext(), PermissionCheckActivity::class.java)
                intent.putExtra("PERMISSIONS", arrayOf(Manifest.permission.READ_CONTACTS))
                contactsPermissionLauncher.launch(intent)
            }

            is SendGiftPointEffect.ShowSendDialog -> {
                val context = requireContext()
                val receiver = effect.receiver
                // Every "{receiver}" placeholder in the shared message is replaced with the
                // receiver's name, and the dialog is given this view model.
                val message = sharedViewModel.receiverMessage.replace("{receiver}", receiver.name)
                SendGiftPointDialog(context, message, receiver, viewModel).show()
            }

            is BrireToEffect.ShowNoticePopup -> {
                // Notice and re-notice popups open the same share and differ only in the log
                // section.
                shareSendBrireTo(effect.receiverName, Section.notice_popup)
            }

            is SendGiftPointEffect.ShowReNoticePopup -> {
                shareSendBrireTo(effect.receiverName, Section.re_notice_popup)
            }

            is SendGiftPointEffect.OpenScheme -> {
                val link = effect.url
                // The URL is handed unchanged to SchemeHandler.
                SchemeHandler.open(requireContext(), link)
            }
            else -> Unit
        }
    }

    private fun shareSendBrireTo(
        receiverName: String,
        logSection: Section
    ) {
        // The title uses the logged-in user's name, or an empty name if there is no user info. The
        // message uses the receiver's name, and the section goes along for logging.
        val args = ShareEvent(
            ShareType.GIFT_POINT,
            ShareContents(
                title = getString(
                    R.string.gift_point_send_share_title,
                    UserSession.instance.userInfo?.name.orEmpty()
                ),
                message = getString(
                    R.string.gift_point_send_share_dialog_title,
                    receiverName
                )
            ),
            logSection
        )
        val context = requireContext()
        val intent = Intent(context, ShareSnsActivity::class.java)
        intent.putExtra("intent_key_share_event", args)
        // Started straight from the context rather than through shareSnsLauncher, so no result
        // comes back to this fragment.
        context.startActivity(intent)
    }
}
