/*
 * Runs one of two actions chosen by kind, casting the three state slots to that kind's types. Kind
 * 2 handles a point-send result: it updates contact and shared view-model state, dispatches a
 * share request and posts failures. Kind 3 stores a Boolean in a Compose state and releases an
 * item source when the flag is true and the owner is resumed.
 */
package app.categoryshop

class DispatchAction(
    val kind: Int,
    val stateOne: Any?,
    val stateTwo: Any?,
    val stateThree: Any?,
) : functions.Callback {

    override fun invoke(arg: Any?): Any? {
        // This is the fallback for the remaining point count when the response has none.
        val defaultCount = 0
        when (this.kind) {
            // 0: not handled; nothing builds it.

            // 1: not handled; nothing builds it.

            2 -> {
                val viewModel = this.stateOne as gift.send.BrireToSendViewModel
                val contact = this.stateTwo as app.gift.send.GiftSendContactItem
                val shareType = this.stateThree as kr.zalnobex.me.idus.presentation.gift.point.send.model.ShareSendType
                val result = arg as app.util.Result2<*>
                val networkStatus = viewModel.networkStatus
                val shared = viewModel.sharedViewModel
                // The status is set before the result is inspected, so it reads SUCCESS even for
                // Empty and Failure results.
                networkStatus.set(kr.zalnobex.me.idus.common.enums.NetworkStatus.SUCCESS)
                if (result is app.util.Result2.Success) {
                    contact.sendStatus.set(kr.zalnobex.me.idus.api.model.gift.point.SendStatus.SEND)
                    val count = shared.count
                    val info = result.value as kr.zalnobex.me.idus.api.model.gift.point.SendBrireToInfo
                    val afterRemain = info.afterRemainPoint
                    // A null afterRemainPoint shows as 0, while a value of 1500 shows as 1500.
                    count.set(if (afterRemain != null) afterRemain.toInt() else defaultCount)
                    // Null text fields become empty strings, so the share request always gets
                    // non-null values.
                    val messageText = info.message ?: ""
                    val kakaoText = info.kakaoMessage ?: ""
                    val eventLinkText = info.eventLinkUrl ?: ""
                    val eventWebText = info.eventInfoWebUrl ?: ""
                    val contactKey = contact.contactKey
                    viewModel.dispatch(
                        jaltelix.ShareSendEvent.ShareSendRequest(
                            shareType,
                            messageText,
                            kakaoText,
                            eventLinkText,
                            eventWebText,
                            contactKey,
                        ),
                    )
                    val phone = contact.phoneNumber
                    val expiredText = info.expiredNoticeMessage ?: ""
                    shared.title.set(phone)
                    // Fills the {receiver} placeholder with the phone number, so "Gift for
                    // {receiver}" becomes "Gift for " followed by the number.
                    shared.message.set(
                        expiredText.replace(
                            "{receiver}",
                            phone,
                        ),
                    )
                    shared.selectionMode.set(true)
                } else if (result !is app.util.Result2.Empty) {
                    if (result !is app.util.Result2.Failure) {
                        // Any result subtype other than Success, Empty or Failure throws here.
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.postError(result.error, false)
                }
                return Unit
            }

            3 -> {
                val source = this.stateOne as lifecycle.json.ItemSource
                val owner = this.stateTwo as androidx.lifecycle.LifecycleOwner
                val factory = this.stateThree as androidx.compose.runtime.MutableState<Any?>
                val flag = arg as Boolean
                val booleanValue = flag
                // The state is updated whatever the lifecycle state is.
                factory.value = flag
                val atLeast = owner.lifecycle
                    .currentState
                    .isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)
                // Release needs both conditions, so a true flag while the owner is only STARTED
                // does nothing.
                if (booleanValue && atLeast) {
                    source.release()
                }
                return Unit
            }

            // else: not handled: compose-foundation's text-field key-command lambda (KeyCommand over the selection state), merged in by R8; the library runs its own.
        }
        // Any kind other than 2 or 3 does nothing.
        return Unit
    }
}
