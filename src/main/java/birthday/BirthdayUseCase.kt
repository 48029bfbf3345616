package birthday

import kr.zalnobex.me.idus.domain.myinfo.user.GetUserBirthdayUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserBirthdayUseCase

/**
 * The two birthday use cases the birthday dialog's view model works with: loading the current
 * birthday and saving a new one.
 */
class BirthdayUseCase(
    val getBirthday: GetUserBirthdayUseCase,
    val updateBirthday: UpdateUserBirthdayUseCase
)
