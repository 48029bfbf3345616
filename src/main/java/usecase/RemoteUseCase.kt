package usecase

import app.intro.IntroApiHolder

/**
 * The use case the component hands out for reading the intro API remotely: it carries the data
 * source (the intro API holder) that its callers read from. A new one is built on every call to
 * the component's remoteUseCase().
 */
class RemoteUseCase(val dataSource: IntroApiHolder)
