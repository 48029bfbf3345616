package content

import api2.VideoApi

/**
 * The shorts player's video source: holds the video API for the shorts screens. The injector
 * (app.di.ServiceFactory index 16) builds it without arguments and sets [apis] right after, and
 * passes it as the first slot of usecases.ArtistLinkUseCases.
 */
class ContentState {
    lateinit var apis: VideoApi
}
