/*
 * Builds API holders, repositories, use cases and string providers on demand, choosing which by
 * the integer kind fixed at construction. Each get() call pulls one dependency from the wrapped
 * provider, casts it to the type that kind expects and passes it to a newly constructed object.
 * The wrapped provider must supply exactly that type, or the cast throws ClassCastException.
 * Nothing is kept between calls except the provider and kind.
 */
package app.dispatch3

import android.content.Context
import api.container.SurveyApiHolder
import api.ThemeApiHolder
import api2.ArtistApi
import api2.CartApi
import api2.GiftApi
import api2.ZalnoTraApi
import api2.MainApi
import api2.OrderApi2
import api2.ProductApi
import api2.ReviewApi
import api2.SearchApi
import api2.SurveyApi
import api2.VideoApi
import app.api.collections.MagazineApis
import app.artist.RecommendApisHolder
import app.callback.MemberRepository
import app.callbacks2.SearchSuggestUseCase
import app.compose.form.StringProvider
import app.zalnotra.api.ApiServiceHolderD
import app.zalnotra.api.ApiServiceHolderH
import app.zalnotra.api.ApiServiceHolderK
import app.zalnotra.api.ApiServiceHolderN
import app.zalnotra.api.ZalnoTraCustomEngravingRepository
import app.inject.Provider
import app.network.api.IdusApi
import app.prefs.PreferenceStore
import app.product.ApisHolder
import app.recommend2.AdCartRecommendLoader
import app.recommend2.AdSessionRecommendLoader
import app.reviews.PhotoReviewRepository
import app.usecase.holder.ApisHolderA
import app.usecase.holder.ApisHolderD
import apiholder.ApiHolderCopy
import apirequests.KeyedFetchRequests
import kr.zalnobex.me.idus.domain.video.GetShortsDetailUseCase
import kr.zalnobex.me.idus.presentation.login.ValidStringProvider
import kr.zalnobex.me.idus.presentation.main.views.MainStringProvider
import user.session.LogoSchemeStore

/**
 * kind selects the branch in get(). Values 0 through 24 have their own branches, and any other
 * value, including a negative one, falls through to the Context-based fallback.
 */
class ProviderFactory(private val provider: Provider<*>, private val kind: Int) :
    Provider<Any?> {
    /**
     * The target argument is ignored. This constructor fixes kind at 25, which has no branch of
     * its own, so get() always takes the fallback and builds a LogoSchemeStore from a Context.
     */
    constructor(target: Any?, provider: Provider<*>) : this(provider, 25) {}

    /**
     * Returns a new object on every call. Whether provider.get() hands back a shared dependency or
     * a fresh one depends on that provider.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> {
                val productApi = provider.get() as ProductApi
                ApiHolder2(productApi)
            }

            1 -> {
                val artistApi = provider.get() as ArtistApi
                RecommendApisHolder(artistApi)
            }

            // This branch needs a MainApi from the provider, unlike kinds 6, 9 and 10, which need
            // a GiftApi.
            2 -> {
                val giftApi = provider.get() as MainApi
                ThemeApiHolder(giftApi)
            }

            3 -> {
                val context = provider.get() as Context
                ValidStringProvider(context)
            }

            4 -> {
                val reviewApi = provider.get() as ReviewApi
                PhotoReviewRepository(reviewApi)
            }

            5 -> {
                val mainContext = provider.get() as Context
                MainStringProvider(mainContext)
            }

            6 -> {
                val giftApi2 = provider.get() as GiftApi
                ApiHolderCopy(giftApi2)
            }

            7 -> {
                val idusApi = provider.get() as IdusApi
                KeyedFetchRequests(idusApi)
            }

            // Kinds 8 and 20 both build a StringProvider and set its target after construction.
            // Kind 8 points it at a PreferenceStore and kind 20 at a Context, so the provider has
            // to match the kind used.
            8 -> {
                val preferenceStore = provider.get() as PreferenceStore
                val stringProvider = StringProvider()
                stringProvider.target = preferenceStore
                stringProvider
            }

            9 -> {
                val giftApi3 = provider.get() as GiftApi
                ApisHolderA(giftApi3)
            }

            10 -> {
                val giftApi4 = provider.get() as GiftApi
                ApisHolderD(giftApi4)
            }

            11 -> {
                val searchApi = provider.get() as SearchApi
                SearchSuggestUseCase(searchApi)
            }

            12 -> {
                val zalnoTraApi = provider.get() as ZalnoTraApi
                ZalnoTraCustomEngravingRepository(zalnoTraApi)
            }

            // Kinds 12 through 16 all take a ZalnoTraApi and differ only in the wrapping class, so
            // one ZalnoTraApi provider can back all five factories.
            13 -> {
                val zalnoTraApi2 = provider.get() as ZalnoTraApi
                ApiServiceHolderD(zalnoTraApi2)
            }

            14 -> {
                val zalnoTraApi3 = provider.get() as ZalnoTraApi
                ApiServiceHolderH(zalnoTraApi3)
            }

            15 -> {
                val zalnoTraApi4 = provider.get() as ZalnoTraApi
                ApiServiceHolderK(zalnoTraApi4)
            }

            16 -> {
                val zalnoTraApi5 = provider.get() as ZalnoTraApi
                ApiServiceHolderN(zalnoTraApi5)
            }

            17 -> {
                val orderApi = provider.get() as OrderApi2
                MemberRepository(orderApi)
            }

            18 -> {
                val surveyApi = provider.get() as SurveyApi
                SurveyApiHolder(surveyApi)
            }

            19 -> {
                // Kinds 0, 19, 23 and 24 all expect a ProductApi, each wrapped in a different
                // class.
                val product = provider.get() as ProductApi
                ApisHolder(product)
            }

            20 -> {
                val dispatchManager = provider.get() as Context
                val stringProvider2 = StringProvider()
                stringProvider2.target = dispatchManager
                stringProvider2
            }

            21 -> {
                val videoApi = provider.get() as VideoApi
                GetShortsDetailUseCase(videoApi)
            }

            22 -> {
                val cartApi = provider.get() as CartApi
                AdCartRecommendLoader(cartApi)
            }

            23 -> {
                val sessionApi = provider.get() as ProductApi
                AdSessionRecommendLoader(sessionApi)
            }

            24 -> {
                val magazineApi = provider.get() as ProductApi
                MagazineApis(magazineApi)
            }

            else -> {
                // Reached by kind 25 from the secondary constructor and by any kind outside 0 to
                // 24. The provider must then supply a Context.
                val rawContext = provider.get() as Context
                LogoSchemeStore(rawContext)
            }
        }
    }
}
