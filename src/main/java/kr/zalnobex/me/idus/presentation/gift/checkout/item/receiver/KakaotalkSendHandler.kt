/*
 * A callback for the receiver item's boolean observable. It first sends the default
 * follow-artists-with-recommend event, then posts a send-type change carrying the observable's
 * value at the moment the callback runs.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.item.receiver

import androidx.databinding.ObservableBoolean
import events.ArtistEvents
import events.ReceiverEvents
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class KakaotalkSendHandler(private val viewModel: ReceiverItemViewModel) :
    Lambda<Unit>(1), Function1<ObservableBoolean, Unit> {
    override fun invoke(value: ObservableBoolean) {
        viewModel.events.send(
            ArtistEvents.FollowArtistsWithRecommend.Default
        )
        viewModel.events.post(
            ReceiverEvents.SendTypeChanged(value.get())
        )
    }
}
