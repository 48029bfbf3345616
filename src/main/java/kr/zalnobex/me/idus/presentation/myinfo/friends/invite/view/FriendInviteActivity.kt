/*
 * Drives the friend-invite screen: it builds a FriendInviteViewModel from two injected factories,
 * binds it, and routes three of its LiveData channels to handlers. It then asks the API for the
 * current user's invite code on the io scheduler and hands a Result2 to a callback on the main
 * thread. An ErrorState on viewActions triggers a share through the com.kakao.talk package, or a
 * dialog offering the Play Store when no such target exists. ScreenActions on uiEvent open the
 * rank screen, offer a chooser that leaves Kakao out, copy the code with a confirmation dialog, or
 * launch the Kakao package.
 */
package kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityFriendInviteBinding
import app.friendinvite.FriendInviteViewModel
import invite.InviteFriendsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.trial.campaign.SwitchLambda
import app.observer.EventObserver3
import app.util.Result2
import session.UserSession
import api.holder.ArtistApiHolder as GetInviteCodeUseCase
import factory.viewModelFactoryOf
import android.content.Intent
import android.content.pm.ResolveInfo
import app.dialog3.InformationPopupDialog
import app.result5.BaseState
import app.friendinvite.FriendInviteDialogAction
import screen.ViewState
import kakao.share.KakaoShareHelper
import app.util3.ConsumableEvent
import java.util.regex.Pattern
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.viewmodel.FriendInviteDialogViewType
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.os.Parcelable
import screen.ScreenAction
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity
import app.result5.UiEvent
import app.model.IntentLauncher

class FriendInviteActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: FriendInviteViewModel.Factory
    /**
     * This is nullable, yet args dereferences it with !!, so injection must have filled it before
     * viewModel is first read.
     */
    @Inject var inviteViewModelFactory : InviteFriendsViewModel.Factory? = null

    /**
     * NONE skips locking, so this must only be read on the main thread. ViewModelProvider returns
     * the instance already in viewModelStore, so the factory runs only when the store has none.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // args is cast to InviteFriendsViewModel; if create returns another type, this throws
        // ClassCastException on first access.
        val factory = viewModelFactoryOf(viewModelFactory.create(args as InviteFriendsViewModel))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[FriendInviteViewModel::class]
    }
    // The screen's log service from the injected invite-friends factory.
    private val args by lazy { inviteViewModelFactory!!.create(this) }

    companion object {
        private const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityFriendInviteBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FriendInviteActivity
            vm = viewModel
        }
        setContentView(binding.root)

        // Runs before the observers attach, so anything initialize posts is already waiting when
        // they start observing.
        viewModel.initialize()

        // The VM's channels: screen events (FriendInviteEvent) on entityEvents.uiEvent, one-shot actions on viewActions, errors
        // (postError's ArtistFollowAction) on entityEvents.stateEvent.
        viewModel.entityEvents.uiEvent.observe(this@FriendInviteActivity, { onInviteEvent(it) })

        // Only ViewState.ErrorState values on this channel lead to any action in onInviteState.
        viewModel.viewActions.observe(this@FriendInviteActivity, { onInviteState(it) })

        viewModel.entityEvents.stateEvent.observe(
            this@FriendInviteActivity,
            EventObserver3(19, this@FriendInviteActivity)
        )

        // Requests the invite code for the current user
        val inviteViewModel = viewModel
        // The use case group's entry is cast to the ArtistApiHolder alias to reach its api.
        val getInviteCodeUseCase = inviteViewModel.useCaseGroup.getInviteCodeUseCase as GetInviteCodeUseCase
        // A fresh session is stored when none exists, so later reads of UserSession.instance share
        // this object.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val info = UserSession.getUserInfo(session)
        // With no user info, the request is sent with an empty user id rather than being skipped.
        val userId = info?.userId ?: ""
        val callback = SwitchLambda(17, inviteViewModel)
        // The request runs on a background scheduler and its result is delivered on the main
        // thread.
        // Only a "success" answer with an item is a Success; anything else and errors are a Failure.
        val observeOn = getInviteCodeUseCase.api.getFriendInvite(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observeOn.subscribe({ model ->
            val item = model.item
            // For example, state "success" with a null item still becomes Failure(Throwable()), a
            // failure carrying no message.
            callback(if (model.state == "success" && item != null) Result2.Success(item) else Result2.Failure<Any>(Throwable()))
        }, { error -> callback(Result2.Failure<Any>(error)) })
    }

    private fun onInviteState(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
            ?.getContentIfNotHandled()
            ?.let {
                val activity = this@FriendInviteActivity
                // Every state other than an error ends here, so only errors carry the share data.
                if (it !is ViewState.ErrorState) {
                    return
                }
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                }
                val resInfo: List<ResolveInfo> =
                    activity.packageManager.queryIntentActivities(sendIntent, 0)
                // With no ACTION_SEND targets at all, neither the share nor the Play Store dialog
                // happens.
                if (resInfo.isNotEmpty()) {
                    // First activity whose package or class name mentions KakaoTalk
                    val info = resInfo.firstOrNull { resolveInfo ->
                        val packageName = resolveInfo.activityInfo.packageName.lowercase()
                        // Both names are lowercased first, so the match ignores case; the package
                        // name is checked before the class name.
                        if (packageName.contains("com.kakao.talk")) return@firstOrNull true
                        val className = resolveInfo.activityInfo.name.lowercase()
                        className.contains("com.kakao.talk")
                    }
                    if (info != null) {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, it.code)
                        sendIntent.setPackage(info.activityInfo.packageName)
                        val shortLinkUrl = it.message
                        val inviteCode = it.detail
                        // The detail is compiled as a regular expression and used to split the
                        // message. With detail "K1" and message "abcK1-xyz", the last part is
                        // "-xyz" and the URL becomes "xyz". Trailing empty parts are dropped, so
                        // "abcK1" yields "bc".
                        val mobileParts = Pattern.compile(inviteCode).split(shortLinkUrl)
                        // This repeats the same split, so mobile_url and web_url always hold the
                        // same value.
                        val webParts = Pattern.compile(inviteCode).split(shortLinkUrl)
                        val extras = hashMapOf(
                            "title" to String.format(
                                activity.resources.getString(R.string.idCl_referralKakoShareTitle), UserSession.getInstance().userInfo?.name ?: ""),
                            "description" to activity.resources.getString(R.string.idCl_referralKakoShareDesc),
                            "image_url" to "http://images.example/static/ogimg-kakaotalk.jpg",
                            "mobile_url" to mobileParts.last().substring(1,
                            mobileParts.last().length),
                            "web_url" to webParts.last().substring(1,
                            webParts.last().length)
                        )
                        KakaoShareHelper(activity).share("10820".toLong(), extras)
                    } else {
                        val title = activity.resources.getString(R.string.idEr_031_noneApp)
                        val type = FriendInviteDialogViewType.PLAY_STORE
                        val positiveButtonText = activity.resources.getString(R.string.id_257_goMarket)
                        val negativeButtonText = activity.resources.getString(R.string.id_003_close1)
                        // This branch runs only when share targets exist but none matches Kakao.
                        // The dialog is given the view model along with the PLAY_STORE type.
                        InformationPopupDialog(
                            activity,
                            FriendInviteDialogAction(
                                title, positiveButtonText, negativeButtonText, true,
                                type, activity.viewModel),
                            0 // the dialog's style bits (none)
                        ).show()
                    }
                }
            }
    }

    // The screen's rows post ScreenActions (the rank button Refresh, the share row's button Navigate with the share text,
    // its copy label ShowMessage with the code, its KakaoTalk row Dismiss), as the screen's log service
    // (InviteFriendsViewModel) reads them.
    private fun onInviteEvent(value: Any?) {
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        val event = content as UiEvent
        val activity = this
        when (event) {
            is ScreenAction.Refresh -> {
                // Refresh opens the rank screen as a new activity with no extras.
                activity.startActivity(
                    Intent(
                        activity,
                        FriendInviteRankActivity::class.java
                    )
                )
            }
            is ScreenAction.Navigate -> {
                // The route field holds the share text for every intent built here.
                val shareText = event.route
                val intents = ArrayList<Intent>()
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
                val resultList = activity.packageManager.queryIntentActivities(intent, 0)
                if (resultList.isNotEmpty()) {
                    // Kakao Talk is left out of the chooser targets.
                    val filteredResultList =
                        resultList.filter { info ->
                            !info.activityInfo.packageName.startsWith(
                                "com.kakao.talk",
                                false
                            )
                        }
                    // Each remaining target gets an explicit component and package, so it opens
                    // only that activity.
                    filteredResultList.forEach { info ->
                        intents.add(
                            Intent().apply {
                                component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                                action = Intent.ACTION_SEND
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, shareText)
                                `package` = info.activityInfo.packageName
                            }
                        )
                    }
                    // If every target was a Kakao package, the list is empty and no chooser
                    // appears.
                    if (intents.isNotEmpty()) {
                        // The first intent becomes the chooser's main target and is removed, so it
                        // is not listed again among the initial intents.
                        val chooserIntent = Intent.createChooser(intents.removeAt(0), "추천인코드")
                        chooserIntent.putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            intents.toArray(arrayOf<Parcelable>())
                        )
                        activity.startActivity(chooserIntent)
                    }
                }
            }
            is ScreenAction.ShowMessage -> {
                event.message.let { code ->
                    if (code.isNotEmpty()) {
                        val clipboardManager =
                            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                        val clip = ClipData.newPlainText("Clip", code)

                        // The dialog has empty button texts, the false flag, and no type or view
                        // model, so it is only a plain notice.
                        val dialogAction = FriendInviteDialogAction(
                            activity.getString(R.string.id_Alert_CompletedCopy),
                            "",
                            "",
                            false,
                            null,
                            null
                        )
                        // The confirmation dialog is shown just before the clip is set, and both
                        // happen in the same call.
                        InformationPopupDialog(activity, dialogAction, 0).show() // the dialog that shows a DialogViewModel (CommonDialog takes no model)
                        clipboardManager.setPrimaryClip(clip)
                    }
                }
            }
            is ScreenAction.Dismiss -> {
                // Dismiss launches the Kakao package directly, with no share text attached.
                IntentLauncher.launchPackage(
                    activity,
                    "com.kakao.talk"
                )
            }
        }
    }
}
