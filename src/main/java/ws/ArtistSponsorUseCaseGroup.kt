package ws

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.sponsor.GetSponsorUseCase
import kr.zalnobex.me.idus.v2.domain.sponsor.SaveSponsorOrderUseCase

/**
 * The use cases of the artist sponsor screen: [getSponsorUseCase] loads the artist's sponsors,
 * [saveSponsorOrderUseCase] keeps the sponsor order parameters for the payment page.
 */
class ArtistSponsorUseCaseGroup @Inject constructor(
    val getSponsorUseCase: GetSponsorUseCase,
    val saveSponsorOrderUseCase: SaveSponsorOrderUseCase
)
