package themeusecase

import app.api2.ApiSubscriber
import app.favorite.UpdateFavoriteUseCase
import kr.zalnobex.me.idus.domain.gift.theme.GetDrataRexListUseCase

/**
 * The requests of the gift theme screen: its product pages, the chatbot status and the favorite
 * toggle of a product.
 */
class GiftThemeUseCase(
    val themeRepository: GetDrataRexListUseCase,
    val chatbotRepository: ApiSubscriber,
    val favoriteRepository: UpdateFavoriteUseCase
)
