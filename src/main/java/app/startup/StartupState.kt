package app.startup

import kr.zalnobex.me.idus.domain.intro.UserAutoLoginUseCase
import usecase.IntroUseCase
import usecase.RemoteUseCase

/**
 * The use cases the intro screen runs at start-up: the splash config (read from the intro API),
 * the user configuration and the service info with the app version rules, and the automatic sign-in.
 */
class StartupState(
    val splashConfigUseCase: RemoteUseCase,
    val introUseCase: IntroUseCase,
    val autoLoginUseCase: UserAutoLoginUseCase
)
