/*
 * Builds a fresh dependency on every get call, using kind to decide how provider is read. Kinds 0,
 * 1 and 2 and the fallback each cast provider to a different provider type, fetch its value, cast
 * that to the expected repository or holder, and wrap it in a new MultiAdapter. Kind 3 instead
 * builds an InjectorFactory from an activity component.
 */
package app.usecase.factory

import app.artist.product.ArtistApiHolder
import app.auth.PhoneAuthSubscriber
import app.callback.CartRepository
import app.di.DomainProviderSwitch
import app.di.StringProviderSwitch
import app.dispatch3.ProviderFactory
import app.dispatch3.ApiProviderFactory
import app.inject.Provider
import component.ArtistMainActivityComponent
import app.injection.InjectorFactory
import app.reviews.PhotoReviewRepository
import app.support.wrapper.MultiAdapter

class UseCaseProviderFactory(
    val kind: Int,
    val provider: Any,
) : Provider<Any> {

    /**
     * A provider whose type does not match kind fails with ClassCastException, and any kind
     * outside 0 to 3 takes the ApiProviderFactory branch.
     */
    override fun get(): Any {
        return when (kind) {
            1 -> {
                val rp = (provider as ProviderFactory).get() as PhotoReviewRepository
                MultiAdapter().apply { this.value = rp }
            }
            2 -> {
                val rp = (provider as DomainProviderSwitch).get() as ArtistApiHolder
                MultiAdapter().apply { this.value = rp }
            }
            3 -> {
                val activityComponent = provider as ArtistMainActivityComponent
                val parent = activityComponent.parentComponent
                InjectorFactory(parent, activityComponent.self)
            }
            0 -> {
                val rp = (provider as StringProviderSwitch).get() as PhoneAuthSubscriber
                MultiAdapter().apply { this.value = rp }
            }
            else -> {
                val rp = (provider as ApiProviderFactory).get() as CartRepository
                MultiAdapter().apply { this.value = rp }
            }
        }
    }
}
