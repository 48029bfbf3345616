/*
 * Builds one service object per get call, and the providerId fixed at construction decides what is
 * built. The single upstream provider supplies the constructor argument, cast to the type that
 * branch needs, so the id and the provider must be paired to match; a wrong pairing throws
 * ClassCastException. Every call creates a new instance with no caching, and any id outside 0
 * through 27 builds a CouponApiHolder.
 */
package providers

import app.apiholder4.AccountApiHolder
import app.signup.holder.ApiHolderSignUp
import affiliate.AffiliateInfoApi
import android.content.Context
import api2.ArtistApi
import api2.CouponApi
import api2.FindAccountApi
import api2.FriendAnniversaryApi
import api2.ZalnoTraApi
import api2.MainApi
import api2.MiscApi
import api2.ProductApi
import api2.SaleApi
import api2.UnifiedCommentApi
import app.artist.api.ArtistApi as ArtistFavoriteApi
import app.artist.product.ThemeApiHolder as ArtistShopApiHolder
import app.artist.product.FavoriteArtistUseCase
import app.artist.product.ProductApiHolder
import app.draw.ComposeUtils
import app.camera.api.BlockApiHolder
import app.callback3.ApiHolderF
import app.checkout.LocalStore
import app.coupon9.CouponApiHolder
import app.di.FriendApiHolder as ApisHolderA
import app.di.FriendApiGateway as ApisHolderF
import home.mapper.HomeDimensions
import app.home.dispatch.ApisHolderG
import app.home.dispatch.BaseProductFetcher
import drawables.DrawableUtils
import zalnotra.ZalnoTraApiHolder
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorStringProvider
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import app.localdb.DatabaseManager
import app.api.holders2.ApiHolderD
import app.network.api.AccountApi
import app.network.api.IdusApi
import app.prefs.PreferenceEditor
import app.apis.holder.ApisHolderCopy
import recent.product.LastViewedProductStore
import sale.discount.SaleApiHolderB
import sale.discount.SaleApiHolderE
import api.holder.ShopApiHolder
import app.signup.holder.ApiHolderSignUpCopy
import app.survey.CategoryLoader

class ServiceFactory(val provider: app.inject.Provider<*>, val providerId: Int) : app.inject.Provider<Any> {

	override fun get(): Any {
		// Each branch calls provider.get() exactly once, so whether the argument is shared across
		// instances depends only on what that provider returns.
		return when (providerId) {
			// Ids 0, 1, 14, 15, 20 and 23 expect a Context from the provider, and ids 2, 3 and 8
			// expect a FriendAnniversaryApi.
			0 -> ReactionStringProviderImpl(provider.get() as Context)
			1 -> HomeDimensions(provider.get() as Context)
			2 -> ApisHolderA(provider.get() as FriendAnniversaryApi)
			3 -> ApisHolderF(provider.get() as FriendAnniversaryApi)
			4 -> ShopApiHolder(provider.get() as IdusApi)
			5 -> AccountApiHolder(provider.get() as AccountApi)
			6 -> ApiHolderSignUp(provider.get() as FindAccountApi)
			7 -> AffiliateInfoApi(provider.get() as MiscApi)
			8 -> CategoryLoader(provider.get() as FriendAnniversaryApi)
			9 -> FavoriteArtistUseCase(provider.get() as ArtistFavoriteApi)
			10 -> ProductApiHolder(provider.get() as ArtistApi)
			11 -> ArtistShopApiHolder(provider.get() as ArtistApi)
			12 -> SaleApiHolderB(provider.get() as SaleApi)
			13 -> SaleApiHolderE(provider.get() as SaleApi)
			14 -> ProductDetailStringProvider(provider.get() as Context)
			15 -> SmsAuthStringProvider(provider.get() as Context)
			16 -> ZalnoTraApiHolder(provider.get() as ZalnoTraApi)
			17 -> ApisHolderCopy(provider.get() as ProductApi)
			// Ids 6 and 18 both take a FindAccountApi, and ids 7 and 19 both take a MiscApi, so
			// only the id decides which holder is built.
			18 -> ApiHolderSignUpCopy(provider.get() as FindAccountApi)
			19 -> ApiHolderF(provider.get() as MiscApi)
			20 -> ArtistSponsorStringProvider(provider.get() as Context)
			21 -> LocalStore(provider.get() as DatabaseManager)
			22 -> BlockApiHolder(provider.get() as UnifiedCommentApi)
			// The cast still throws if the provider returns something other than a Context, and
			// the value is then left unused; ComposeUtils gets the constant 19 instead.
			23 -> {
				// the context is only required to be present
				provider.get() as Context
				ComposeUtils(19) // the secondary provider StoreViewModel (MireTec) takes as its ComposeUtils
			}
			24 -> LastViewedProductStore(provider.get() as PreferenceEditor)
			25 -> ApiHolderD(provider.get() as MainApi)
			26 -> BaseProductFetcher(provider.get() as ProductApi)
			// Id 28 and every other unlisted or negative id fall through to the CouponApiHolder
			// below.
			27 -> ApisHolderG(provider.get() as ProductApi)
			else -> CouponApiHolder(provider.get() as CouponApi)
		}
	}
}
