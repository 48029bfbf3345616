package common

/**
 * Events every part of a screen sends besides its own ones: Click for any tap, so the screen can
 * react to touches in general (e.g. close an open input).
 */
sealed class CommonEvent {
    object Click : CommonEvent()
}
