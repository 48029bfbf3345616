package zalnotra

import app.api2.ApiSubscriber
import app.gift.shop.ZalnoTraUseCases
import app.inject.Provider
import app.wiring2.WishlistController
import app.zalnotra.api.GetAnniversaryUseCase
import app.zalnotra.api.GetBestCategoryUseCase
import app.zalnotra.api.GetChatbotUseCase
import app.zalnotra.api.GetLineBannerUseCase
import app.zalnotra.api.GetOccasionShortcutUseCase
import app.zalnotra.api.GetPurchaseListUseCase
import app.zalnotra.api.GetReviewKeywordUseCase
import app.zalnotra.api.GetSentGiftListUseCase
import app.zalnotra.api.GetStickyHeaderUseCase
import app.zalnotra.api.GetZalnoTraTemplateUseCase
import app.zalnotra.api.GetZalvoRoUseCase
import app.zalnotra.api.ZalnoTraCustomEngravingRepository
import app.zalnotra.api.ZalnoTraTemplateRepository
import javax.inject.Provider as SourceProvider

/**
 * Builds the gift shop's [ZalnoTraUseCases] from one provider per dependency, in the order of its
 * constructor; a new bundle on every call, each dependency taken fresh from its provider.
 */
class ZalnoTraUseCasesProvider(
    private val template: SourceProvider<*>,
    private val stickyHeader: SourceProvider<*>,
    private val chatbot: SourceProvider<*>,
    private val wishlist: SourceProvider<*>,
    private val anniversary: SourceProvider<*>,
    private val showroom: SourceProvider<*>,
    private val lineBanner: SourceProvider<*>,
    private val purchaseList: SourceProvider<*>,
    private val sentGiftList: SourceProvider<*>,
    private val occasionShortcut: SourceProvider<*>,
    private val reviewKeyword: SourceProvider<*>,
    private val customEngraving: SourceProvider<*>,
    private val zalvoRo: SourceProvider<*>,
    private val bestCategory: SourceProvider<*>,
    private val chatbotStatus: SourceProvider<*>,
) : Provider<ZalnoTraUseCases> {

    override fun get(): ZalnoTraUseCases = ZalnoTraUseCases(
        template.get() as GetZalnoTraTemplateUseCase,
        stickyHeader.get() as GetStickyHeaderUseCase,
        chatbot.get() as GetChatbotUseCase,
        wishlist.get() as WishlistController,
        anniversary.get() as GetAnniversaryUseCase,
        showroom.get() as ZalnoTraTemplateRepository,
        lineBanner.get() as GetLineBannerUseCase,
        purchaseList.get() as GetPurchaseListUseCase,
        sentGiftList.get() as GetSentGiftListUseCase,
        occasionShortcut.get() as GetOccasionShortcutUseCase,
        reviewKeyword.get() as GetReviewKeywordUseCase,
        customEngraving.get() as ZalnoTraCustomEngravingRepository,
        zalvoRo.get() as GetZalvoRoUseCase,
        bestCategory.get() as GetBestCategoryUseCase,
        chatbotStatus.get() as ApiSubscriber,
    )
}
