package kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityFriendInviteRankBinding
import app.provider3.RemainTimeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.util.Result2
import common.CommonEvent
import app.util3.ConsumableEvent
import app.util.Result2.Failure
import kr.zalnobex.me.idus.api.model.myinfo.friends.FriendInviteRank
import app.mellador.MellaDorItem
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.state6.ResultState
import app.util.Result2.Success
import common.handleCommonEvent
import normelia.FriendInviteRankAdapter
import session.UserSession
import api.holder.CollectionApiHolder as GetInviteRankUseCase
import factory.viewModelFactoryOf

class FriendInviteRankActivity : BaseActivity() {
    @Inject lateinit var viewModelFactory : RemainTimeViewModel.Factory
    /**
     * No synchronization is used, so the first access must come from the main thread, as it does
     * in onCreate.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val created = ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create()),
            defaultViewModelCreationExtras
        )[RemainTimeViewModel::class]
        // Looked up again under the same default key, so the stored instance is returned
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(created),
            defaultViewModelCreationExtras
        )[RemainTimeViewModel::class]
    }
    private lateinit var binding: ActivityFriendInviteRankBinding
    internal val adapter = FriendInviteRankAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState
        )
        binding = ActivityFriendInviteRankBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            // The binding reads the view model here, which creates it before the observers are
            // attached.
            it.viewModel = viewModel
        }
        setContentView(binding.root)
        // The adapter is set before the request starts, so results always have a list to go into.
        binding.recyclerView.adapter = adapter
        // The rank result handler (onRankResult) posts its ResultState on stateUpdates; one-shot events come on viewEvents.
        viewModel.stateUpdates.observe(this@FriendInviteRankActivity) { onRankState(it) }

        viewModel.viewEvents.observe(this@FriendInviteRankActivity) { onCommonEvent(it) }

        // Loads the invite ranking for the current user
        val rankViewModel = viewModel
        val getInviteRankUseCase = rankViewModel.useCaseGroup.target as GetInviteRankUseCase
        // A session is created and stored when none exists, so later calls share the same
        // instance.
        var session = UserSession.instance
        if (session == null) {
            session = UserSession()
            UserSession.instance = session
        }
        val info = UserSession.getUserInfo(session)
        // With no user info the request still goes out, using an empty user id.
        val userId = info?.userId ?: ""
        val compositeDisposable = rankViewModel.disposables
        val callback = { result: Any? -> onRankResult(rankViewModel, result) }
        // The request runs on a background scheduler and its result is delivered on the main
        // thread; only a "success" answer with an item is a Success (GetInviteRankInformationSuccessCallback's rule).
        val observeOn = getInviteRankUseCase.api.getFriendInviteRank(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = observeOn.subscribe({ model ->
            val item = model.item
            callback(if (model.state == "success" && item != null) Result2.Success(item) else Result2.Failure<Any>(Throwable()))
        }, { error -> callback(Result2.Failure<Any>(error)) })
        // Adding the subscription to the view model's composite ties its release to that composite
        // being cleared.
        compositeDisposable.add(disposable)
    }

    /**
     * The rank list state (moved here from app.observer.ViewStateObserver kind 20, its handleRankState).
     */
    private fun onRankState(state: Any?) {
        // The rank result handler (velrinor.ResponseHandler 8) posts ResultState.Loaded(rows) on the VM's stateUpdates, unwrapped;
        // MellaDorEvent.ShowRanks is posted by nothing.
        val nonNullState = state as? ResultState.Loaded ?: return
        // Ranks replace the adapter contents entirely; they are never appended.
        val rankAdapter = adapter
        rankAdapter.clearItems()
        // The loaded rows are MellaDorItems, the adapter's view-typed rank rows
        rankAdapter.addItems(nonNullState.list)
    }

    /**
     * The one-shot events (moved here from app.observer.StateObserver kind 20).
     */
    private fun onCommonEvent(o: Any?) {
        (o as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { _output ->
            val output = _output as CommonEvent
            handleCommonEvent(this, output)
        }
    }

    /**
     * The invite rank answer (moved here from app.velrinor.ResponseHandler kind 8): the remaining time, my rank and
     * the rank rows go to the view model's state; a failure is posted as its error.
     */
    private fun onRankResult(rankViewModel: RemainTimeViewModel, input: Any?) {
        val context = rankViewModel
        context.let {
            val rankList = it.items
            it.events.let { uiState ->
                val result = input as Result2<*>
                when (result) {
                    is Success<*> -> {
                        uiState.status.set(NetworkStatus.SUCCESS)
                        (result.value as FriendInviteRank).let { friendInviteRank ->
                            val remainTime = friendInviteRank.remainTime ?: ""
                            val inviteRanks = friendInviteRank.rankList
                            val myRank = friendInviteRank.myRank
                            uiState.reasonText.set(remainTime)
                            // The secondary button shows only for a positive rank, so 0 or
                            // below hides it.
                            uiState.isSecondaryButtonVisible.set(myRank > 0)
                            uiState.memoText.set("$myRank")

                            if (inviteRanks.isNullOrEmpty().not()) {
                                uiState.isPrimaryButtonVisible.set(false)
                                inviteRanks?.let { list ->
                                    rankList.clear()
                                    rankList.addAll(
                                        list.mapIndexed { index, rank ->
                                            MellaDorItem(
                                                "${rank.rank}",
                                                friendInviteRank.userId == rank.userId,
                                                rank.userName.orEmpty(),
                                                rank.monthlyCount.orEmpty(),
                                                index % 2 == 0
                                            )
                                        }
                                    )
                                    // Loaded is posted only when the rank list is non-empty;
                                    // with no ranks just the primary button is shown.
                                    it.postState(ResultState.Loaded(ArrayList(rankList.filterIsInstance<MellaDorItem>())))
                                }
                            } else {
                                uiState.isPrimaryButtonVisible.set(true)
                            }
                        }
                    }
                    is Failure<*> -> {
                        uiState.status.set(NetworkStatus.FAILURE)
                        it.postError(result.error, true)
                    }
                    else -> Unit
                }
            }
        }
    }
}
