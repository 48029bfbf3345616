package app.gift.shop

import app.zalnotra.api.GetOccasionShortcutUseCase
import app.zalnotra.api.GetZalvoRoUseCase
import app.zalnotra.api.GetPurchaseListUseCase
import app.zalnotra.api.GetAnniversaryUseCase
import app.zalnotra.api.GetBestCategoryUseCase
import app.zalnotra.api.GetChatbotUseCase
import app.zalnotra.api.GetLineBannerUseCase
import app.zalnotra.api.GetReviewKeywordUseCase
import app.zalnotra.api.GetSentGiftListUseCase
import app.zalnotra.api.GetStickyHeaderUseCase
import app.zalnotra.api.GetZalnoTraTemplateUseCase
import app.zalnotra.api.ZalnoTraCustomEngravingRepository
import app.zalnotra.api.ZalnoTraTemplateRepository
import app.api2.ApiSubscriber
import app.wiring2.WishlistController

/**
 * Groups the gift shop's use cases, repositories and controllers into one object so they can be
 * passed as a single dependency.
 */
class ZalnoTraUseCases constructor(
     val getZalnoTraTemplate: GetZalnoTraTemplateUseCase,
     val getStickyHeader: GetStickyHeaderUseCase,
     val getChatbot: GetChatbotUseCase,
     val updateFavoriteUseCase: WishlistController,
     val getAnniversary: GetAnniversaryUseCase,
     val getShowroom: ZalnoTraTemplateRepository,
     val getLineBanner: GetLineBannerUseCase,
     val getPurchaseList: GetPurchaseListUseCase,
     val getSentGiftList: GetSentGiftListUseCase,
     val getOccasionShortcut: GetOccasionShortcutUseCase,
     val getReviewKeyword: GetReviewKeywordUseCase,
     val getCustomEngraving: ZalnoTraCustomEngravingRepository,
     val getZalvoRo: GetZalvoRoUseCase,
     val getBestCategory: GetBestCategoryUseCase,
     val getChatbotStatus: ApiSubscriber,
)
