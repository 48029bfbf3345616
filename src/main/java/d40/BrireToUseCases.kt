package d40

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.gift.point.GetMyBrireToInfoUseCase
import kr.zalnobex.me.idus.v2.domain.myinfo.user.UpdatePhoneNumberUseCase

/**
 * Use cases of the shopping support point screen: [brireToInfoUseCase] loads the point summary and
 * [updatePhoneNumberUseCase] registers the phone number points are sent to.
 */
class BrireToUseCases @Inject constructor(
    val brireToInfoUseCase: GetMyBrireToInfoUseCase,
    val updatePhoneNumberUseCase: UpdatePhoneNumberUseCase
)
