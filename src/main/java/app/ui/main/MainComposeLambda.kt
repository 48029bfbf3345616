/*
 * A two-argument function whose index picks a body. Index 0 starts a profile fetch, 1 draws the
 * credit card list, and 2, 3 and higher are composable bodies for a gift banner, the shorts pager
 * and a themed sheet. The composable bodies skip when the composer allows it and cache their click
 * lambdas in remembered slots. target must have the type its index expects, or the cast throws.
 */
package app.ui.main

import app.actions.ActivityTask
import app.binding2.ViewModelCallback
import androidx.compose.runtime.Composer as UiComposer
import app.observer.ActivityCallback
import app.profile.ProfileRepository
import app.recompose.changedFlags
import app.runtime.composableLambda
import app.shorts.ShortsPlayerState
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import app.ui.creditcard.CreditCardBottomSheetViewModel
import app.ui.creditcard.CreditCardScreens
import kr.zalnobex.me.idus.presentation.artist.main.notice.CyreNixBottomSheet
import kr.zalnobex.me.idus.presentation.artist.main.notice.CyreNixSheetContent
import kr.zalnobex.me.idus.presentation.gift.detail.received.compose.GiftReceiveRemainTimeBanner
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPagingContent
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import app.dispatch.CaseDispatchFunction

class MainComposeLambda(
    val index: Int,
    val target: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the credit card body (index 1); changed is not stored.
     */
    constructor(viewModel: CreditCardBottomSheetViewModel, changed: Int) : this(1, viewModel)

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                val activity = target as MainActivity
                // p1 is the uuid. The result goes to ViewModelCallback(5, viewModel), and the
                // request is tied to the view model's compositeDisposable.
                val uuid = p1 as String
                val domain = p2 as String
                // Only profile links trigger a lookup
                if (domain == "PROFILE") {
                    val viewModel = activity.mainViewModel
                    val repository = viewModel.dataSources.profileRepository as ProfileRepository
                    repository.fetchProfile(uuid, viewModel.compositeDisposable, ViewModelCallback(5, viewModel))
                }
            }
            1 -> {
                val viewModel = target as CreditCardBottomSheetViewModel
                val composer = p1 as UiComposer
                // p2 is only cast. The list is drawn with changedFlags(1) whatever the caller
                // passed.
                p2 as Int
                CreditCardScreens.creditCardList(viewModel, composer, changedFlags(1))
            }
            2 -> {
                val activity = target as ReceivedGiftDetailActivity
                val composer = p1 as UiComposer
                val flags = p2 as Int
                // Example: flags 2 gives (2 and 3) == 2, so the first argument is false. When
                // shouldExecute returns false, the group is skipped with skipToGroupEnd.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val remainTime = activity.viewModel.remainTime
                    val changed = composer.changedInstance(activity)
                    // A new CaseDispatchFunction(20, activity) is made and stored only when the
                    // activity instance changed or the slot is still Empty. Otherwise the cached
                    // lambda is reused.
                    var onClick: Any? = composer.rememberedValue()
                    if (changed || onClick === UiComposer.Empty) {
                        onClick = CaseDispatchFunction(20, activity)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    GiftReceiveRemainTimeBanner(null, remainTime, onClick as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val activity = target as ShortsPlayerActivity
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val value = androidx.compose.runtime.g_2.a(activity.viewModel.playerState, composer, 0).value as ShortsPlayerState?
                    if (value == null) {
                        // The two keys differ so the empty and filled branches get separate
                        // groups. endReplaceGroup below closes whichever one was opened, and a
                        // null state draws nothing.
                        composer.startReplaceGroup(-1719452731)
                    } else {
                        composer.startReplaceGroup(-1719452730)
                        val firstChanged = composer.changedInstance(activity)
                        var first: Any? = composer.rememberedValue()
                        if (firstChanged || first === UiComposer.Empty) {
                            first = ActivityCallback(29, activity)
                            composer.updateRememberedValue(first)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val function = first as Function0<Unit>
                        // The slots are read in a fixed order: first the ActivityCallback(29)
                        // lambda, then the ActivityTask(28) one. Swapping the reads would swap
                        // what each slot holds across recompositions.
                        val secondChanged = composer.changedInstance(activity)
                        var second: Any? = composer.rememberedValue()
                        if (secondChanged || second === UiComposer.Empty) {
                            second = ActivityTask(28, activity)
                            composer.updateRememberedValue(second)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ShortsPagingContent(value, function, second as Function0<Unit>, composer, 0)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any index above 3 reaches this branch, so target must be a CyreNixBottomSheet.
                val sheet = target as CyreNixBottomSheet
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The sheet content is wrapped by composableLambda under a fixed key and drawn
                    // inside AppTheme.
                    AppTheme(
                        null,
                        composableLambda(1860596615, CyreNixSheetContent(sheet), composer),
                        composer,
                        48
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
