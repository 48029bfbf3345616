/*
 * A callback that receives an observable text field, ignores its value, and sends the default
 * follow-artists-with-recommend event through the item view model's events.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.item.field

import androidx.databinding.ObservableField
import events.ArtistEvents
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal class InputFieldErrorHandler(private val viewModel: InputFieldItemViewModel) :
    Lambda<Unit>(1), Function1<ObservableField<CharSequence>, Unit> {
    override fun invoke(it: ObservableField<CharSequence>) {
        viewModel.events.send(
            ArtistEvents.FollowArtistsWithRecommend.Default
        )
    }
}
