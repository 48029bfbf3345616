/*
 * Builds one of three injected values, chosen by the type given at construction, each time get is
 * called. Type 0 creates a new pz_2 per call and fills its a field from the source switch's
 * ProductListFetcher and its b field from the delegate's UpdateFavoriteUseCase. Type 1 builds
 * OrderDependencies from an OrderApi and a StringProvider. Any other type returns the delegate's
 * CategoryManager.
 */
package app.product.alternative

import app.api.holders.ProductListFetcher
import app.compose.form.StringProvider
import app.di.ContextDependencyProvider
import app.di.ScreenProviderSwitch
import app.dispatch3.ProviderFactory
import app.favorite.UpdateFavoriteUseCase
import app.inject.Provider
import app.module.CategoryModule
import api2.OrderApi
import app.order.OrderDependencies
import app.session.CategoryManager
import com.google.android.gms.internal.ads.pz_2

class SwitchingProvider(val source: Any, val delegate: Provider<*>, val type: Int) : Provider<Any?> {
    override fun get(): Any? {
        return when (type) {
            0 -> {
                // If source is not a ScreenProviderSwitch, or the value it returns is not a
                // ProductListFetcher, this throws a ClassCastException.
                val getAlternativeProducts = (source as ScreenProviderSwitch).get() as ProductListFetcher
                val updateFavoriteUseCase = delegate.get() as UpdateFavoriteUseCase
                val useCase = pz_2()
                useCase.a = getAlternativeProducts
                useCase.b = updateFavoriteUseCase
                useCase
            }

            1 -> OrderDependencies(
                (source as Provider<*>).get() as OrderApi,
                (delegate as ProviderFactory).get() as StringProvider
            )

            else -> {
                // the module hands the category manager through unchanged
                source as CategoryModule
                delegate.get() as CategoryManager
            }
        }
    }
}
