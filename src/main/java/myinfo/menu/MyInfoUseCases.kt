/*
 * Groups the use cases and API holders of the My Info menu so that MyInfoMenuViewModel takes them
 * as one constructor argument. That view model reads getConsumeOfferUseCase,
 * getAdvertiseBannerUseCase and updateFavoriteUseCase from it, and none of the other fields.
 */
package myinfo.menu

import app.apiholder.GetWeldaTroUseCase
import app.apiholder.GetAdvertiseBannerUseCase
import app.apiholder.GetMyInformationMenuUseCase
import app.apiholder.GetSignUpBenefitUseCase
import app.apiholder.GetUserEventBannerUseCase
import app.apiholder4.RecentlyViewedApis
import app.camera.UserEventLogger
import app.wiring2.WishlistController

class MyInfoUseCases(
        val getMyInformationMenuUseCase: GetMyInformationMenuUseCase,
        val getSignUpBenefitUseCase: GetSignUpBenefitUseCase,
        val getUserEventBannerUseCase: GetUserEventBannerUseCase,
        val getConsumeOfferUseCase: UserEventLogger,
        val getAdvertiseBannerUseCase: GetAdvertiseBannerUseCase,
        val getRecentlyViewedProductUseCase: RecentlyViewedApis,
        val updateFavoriteUseCase: WishlistController,
        val getWeldaTroUseCase: GetWeldaTroUseCase
)
