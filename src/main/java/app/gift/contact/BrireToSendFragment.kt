/*
 * Shows a searchable contact list and lets the user share with a picked contact by SMS or
 * KakaoTalk. Actions and events from two view models go through the same handleAction and
 * handleEvent: the fragment-scoped BrireToSendViewModel, which is built from the activity-scoped
 * BrireToSharedViewModel and the PointSendViewModel, and the shared view model itself. Tapping a
 * contact opens a ShareDialog whose buttons send ShareClicked back into the send view model.
 * ShareSendRequest actions are then carried out with an SMS intent, the KakaoTalk share client or
 * a browser sharer page. The READ_CONTACTS permission is checked again on view creation, on return
 * from the permission screen and on each window focus change.
 */
package app.gift.contact

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import user.session.UserSession
import app.core.WindowFocusObserver
import app.databinding.BaseSendBrireToBinding
import app.databinding.LayoutBrireToSendShareDialogBinding
import app.gift.point.BrireToSharedViewModel
import torvovo.BrireToAction
import torvovo.BrireToEvent
import gift.send.BrireToSendViewModel
import jaltelix.ShareSendEvent
import app.gift.send.model.BrireToSendEvent
import base.BaseFragment
import app.lifecycle.PointSendViewModel
import app.logging2.AppLog
import app.share.event.ShareEvent
import app.share.info.ShareBrireToInfo
import event.EventNotifier
import app.result5.BaseState as UiAction
import app.result5.UiEvent
import viewadapters.setOnTextChangedListener
import analytics.logEvent
import common.CommonEvent
import functions.Callback
import app.util3.hideKeyboard
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import app.model.setThrottledClickListener
import factory.viewModelFactoryOf
import app.util3.setTrue
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Link
import com.kakao.sdk.template.model.TextTemplate
import javax.inject.Inject
import kakao.share.KakaoShareHelper
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.permission.PermissionCheckActivity
import kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
import kr.zalnobex.me.idus.presentation.share.ShareType
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

class BrireToSendFragment : BaseFragment() {
    /**
     * Kept across view recreation: onCreateView returns the existing root when this is set, so
     * inflation and observer setup happen once per fragment instance.
     */
    lateinit var binding: BaseSendBrireToBinding
    @Inject
    lateinit var paramsFactory: PointSendViewModel.Factory
    @Inject
    lateinit var viewModelFactory: BrireToSendViewModel.Factory
    /**
     * Built lazily from the injected factory with this fragment, on the first access to
     * sendViewModel.
     */
    private val pointSendViewModel by lazy {
        paramsFactory.create(this)
    }
    /**
     * The fragment's viewModelStore returns an existing BrireToSendViewModel when one is stored,
     * so the factory built here only takes effect the first time for that store.
     */
    val sendViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(shareViewModel, pointSendViewModel))
        ViewModelProvider.create(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras,
        )[BrireToSendViewModel::class]
    }
    /**
     * Scoped to the activity, so it outlives this fragment and holds the same instance for any
     * fragment of that activity.
     */
    private val shareViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider.create(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras,
        )[BrireToSharedViewModel::class]
    }
    /**
     * Owned by the fragment rather than the view, so it survives along with the retained binding.
     */
    val contactAdapter = ContactListAdapter()
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. The
     * result code is ignored and only the permission check runs again.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateContactPermission()
        }

    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Nothing to record here: nothing launches this launcher.
            }
        }

    /**
     * Actions of any type not listed here fall through the when and do nothing.
     */
    private fun handleAction(action: UiAction) {
        val adapter = contactAdapter
        when (action) {
            is BrireToAction.TabAction.TabAll -> {
                // Contacts load only when permission is granted; otherwise the tab action is
                // dropped.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.READ_CONTACTS,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    sendViewModel.loadContacts()
                }
            }
            is ShareSendEvent.ItemsLoaded -> {
                // Both the adapter's contacts and its displayed items are reset to the same
                // snapshot, and the empty flag follows the displayed items, so an empty load sets
                // it to true.
                val items = action.items.toList()
                adapter.contacts.clear()
                adapter.contacts.addAll(items)
                adapter.clearItems()
                adapter.addItems(items)
                sendViewModel.uiFlags.empty.set(adapter.items.isEmpty())
            }
            is ShareSendEvent.ShareSendRequest -> {
                // The request's slots as DispatchAction kind 2 fills them from SendBrireToInfo: title = message (SMS
                // body), body = kakao_message, link = event_link_url, imageUrl = event_info_web_url, label = contactKey.
                if (action.shareSendType == ShareSendType.sms) {
                    // The contact key carried in label becomes the smsto: number. If no app can
                    // handle ACTION_SENDTO, nothing is sent and nothing is shown.
                    val body = action.title
                    val phoneNumber = action.label
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("smsto:$phoneNumber")
                    intent.putExtra("sms_body", body)
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        startActivity(intent)
                    }
                } else {
                    // The same URL serves as both the web and the mobile link. A null body becomes
                    // an empty template text.
                    val eventLink = Link(action.link, action.link)
                    val descriptionLink = Link(action.imageUrl, action.imageUrl)
                    val title = action.body.orEmpty()
                    // The description button opens the imageUrl link and the event button opens
                    // the event link, in that order.
                    val descriptionButton = Button(
                        getString(R.string.gift_point_share_description_button),
                        descriptionLink,
                    )
                    val buttons = listOf(
                        descriptionButton,
                        Button(getString(R.string.gift_point_share_event_button), eventLink),
                    )
                    val template = TextTemplate(title, eventLink, buttons, null)
                    val context = requireContext()
                    val shareHelper = KakaoShareHelper(context)
                    // The status is LOADING while sharing, and both callbacks set it back to
                    // SUCCESS.
                    sendViewModel.networkStatus.set(NetworkStatus.LOADING)
                    val failed: () -> Unit = { sendViewModel.networkStatus.set(NetworkStatus.SUCCESS) }
                    val completed: () -> Unit = { sendViewModel.networkStatus.set(NetworkStatus.SUCCESS) }
                    if (ShareClient.instance.isKakaoTalkSharingAvailable(context)) {
                        // On error the status is reset. On a result its intent is started. If the
                        // callback gets neither, the status stays LOADING.
                        ShareClient.instance.shareDefault(context, template) { sharingResult, error ->
                            if (error != null) {
                                failed()
                            } else if (sharingResult != null) {
                                shareHelper.context.startActivity(sharingResult.intent)
                                completed()
                            }
                        }
                    } else {
                        // Without KakaoTalk installed, the share page is opened in a browser tab
                        val sharerUrl = WebSharerClient.instance.makeDefaultUrl(template)
                        // openWithDefault throws when no browser can open the URL. The error is
                        // logged, the status is reset and a toast is shown.
                        try {
                            KakaoCustomTabsClient.openWithDefault(context, sharerUrl)
                            completed()
                        } catch (e: Exception) {
                            AppLog.e(e)
                            failed()
                            val message = context.getString(R.string.not_found_browser)
                            Toast.makeText(shareHelper.context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            is ShareSendEvent.ContactSelected -> {
                val contact = action.contact
                val context = requireContext()
                // String.replace replaces every occurrence, so a template "{receiver}, {receiver}"
                // with displayName "Sam" becomes "Sam, Sam".
                val description = shareViewModel.template
                    .replace("{receiver}", contact.displayName)
                // The share choice goes to the view model's event hook (its ShareClicked branch), as its list rows' events do.
                val eventNotifier: EventNotifier = object : EventNotifier {
                    // The cast means that any event passed here must be a UiEvent.
                    override fun sendEvent(event: Any) = sendViewModel.onEntityUpdated(event as UiEvent)
                    override fun sendCommonEvent(event: CommonEvent) = sendViewModel.sendEvent(event)
                }
                // A new dialog is built for each selection. Outside touches don't dismiss it; the
                // close button and both share buttons do.
                val dialog = ShareDialog(context, R.style.DialogTheme_Transparent)
                val binder = LayoutBrireToSendShareDialogBinding.inflate(dialog.layoutInflater)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(binder.root)
                binder.thirdTextView.text = description
                binder.ivClose.setThrottledClickListener { dialog.dismiss() }
                // Both share buttons carry the same notifier, contact and dialog and differ only
                // in ShareSendType.
                binder.shareKakao.setThrottledClickListener(
                    SendShareClickListener(
                        eventNotifier,
                        contact,
                        dialog,
                        ShareSendType.kakaotalk,
                    )
                )
                binder.shareSms.setThrottledClickListener(
                    SendShareClickListener(
                        eventNotifier,
                        contact,
                        dialog,
                        ShareSendType.sms,
                    )
                )
                dialog.show()
            }
        }
    }

    /**
     * Events of any type not listed here are ignored.
     */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            is BrireToSendEvent.OpenContactPermission -> {
                val launcher = permissionLauncher
                val context = requireContext()
                val permissions = arrayOf(Manifest.permission.READ_CONTACTS)
                val intent = Intent(context, PermissionCheckActivity::class.java)
                // The requested permissions go to PermissionCheckActivity under "PERMISSIONS". Its
                // result arrives through permissionLauncher.
                intent.putExtra("PERMISSIONS", permissions)
                launcher.launch(intent)
            }
            is BrireToEvent.OpenUrl -> shareBrireTo(
                title = event.url,
                section = Section.notice_popup,
            )
            is BrireToSendEvent.OpenRenotice -> shareBrireTo(
                title = event.url,
                section = Section.re_notice_popup,
            )
            is BrireToSendEvent.OpenScheme -> DeepLinkHandler.openUri(requireContext(), event.uri)
        }
    }

    /**
     * This only logs; it doesn't load contacts. Because it runs on every focus change, the denied
     * event can be logged many times.
     */
    fun updateContactPermission() {
        val granted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS,
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            logEvent(pageName = PageName.point_send, eventName = EventName.BG, objectName = "contacts_check")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (::binding.isInitialized) {
            return binding.root
        }
        binding = BaseSendBrireToBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@BrireToSendFragment
            viewModel = sendViewModel
        }
        // initialize runs before the observers are attached. Values already posted are still
        // delivered, since LiveData hands its latest value to a new observer, and
        // getContentIfNotHandled lets each wrapped event through once.
        sendViewModel.initialize()
        // Observers use the fragment as lifecycle owner, matching the binding that outlives the
        // view. The toast shows the message of the error event's first component.
        sendViewModel.errorEvents.observe(this) { event ->
            event.getContentIfNotHandled()?.let { Toast.makeText(requireContext(), it.first.message, Toast.LENGTH_SHORT).show() }
        }
        // Both view models feed the same handlers, and the casts require their contents to be
        // UiAction or UiEvent.
        sendViewModel.viewActions.observe(this) { event -> event.getContentIfNotHandled()?.let { handleAction(it as UiAction) } }
        sendViewModel.viewEvents.singleEvent.observe(this) { (it as? UiEvent)?.let { event -> handleEvent(event) } }
        shareViewModel.viewActions.observe(this) { event -> event.getContentIfNotHandled()?.let { handleAction(it as UiAction) } }
        shareViewModel.viewEvents.singleEvent.observe(this) { (it as? UiEvent)?.let { event -> handleEvent(event) } }

        // Checked once at creation; later checks come from the focus observer and the permission
        // result.
        updateContactPermission()

        // Permission state can change while the app is in the background
        WindowFocusObserver(binding.root).observe {
            updateContactPermission()
        }
        binding.container.list.addOnScrollListener(ContactListScrollListener(this))
        // Kind 0 hides the keyboard of the generated ContainerBinding's field; this binding's field is hidden the same way.
        binding.container.etSearch.onFocusChangeListener = SearchFocusListener(1, object : Callback {
            // The callback hides the search field's keyboard only when it is called with false.
            override fun invoke(p1: Any?): Any? = if (p1 == false) binding.container.etSearch.hideKeyboard() else Unit
        })
        // The rows post their taps to the view model through their binding (GiftSendEvent.Request / Remind).
        binding.container.list.adapter = contactAdapter
        // Each text change filters the adapter. The empty flag is updated only after filtering
        // completes, from the filtered items.
        setOnTextChangedListener(binding.container.etSearch) { searchWord ->
            contactAdapter.filter.filter(searchWord as String) {
                sendViewModel.uiFlags.empty.set(contactAdapter.items.isEmpty())
            }
        }
        return binding.root
    }

    private fun shareBrireTo(title: String, section: Section) {
        // With no signed-in user or no name, the share title is formatted with an empty string.
        val userName = UserSession.instance.userInfo?.name
        val shareTitle = getString(
            R.string.gift_point_send_share_title,
            userName ?: "",
        )
        val description = getString(
            R.string.gift_point_send_share_dialog_title,
            title,
        )
        val shareEvent = ShareEvent(
            shareType = ShareType.GIFT_POINT,
            shareItem = ShareBrireToInfo(
                shareTitle = shareTitle,
                dialogTitle = description,
            ),
            logSection = section,
        )
        val context = requireContext()
        val intent = Intent(context, ShareSnsActivity::class.java)
        intent.putExtra("intent_key_share_event", shareEvent)
        // Started directly rather than through a launcher, so no result comes back to this
        // fragment.
        context.startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before logging, so point_send_complete is logged once for each time
        // the shared view model sets visible.
        if (shareViewModel.visible.get()) {
            val viewModel = shareViewModel
            viewModel.visible.set(false)
            logEvent(pageName = PageName.point_send, eventName = EventName.BG, objectName = "point_send_complete")
        }
    }
}
