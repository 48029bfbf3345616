package album

/** The screens' UI event under this package's name: an entity that an item posts to its view model; the one type is [app.result5.UiEvent]. */
typealias AlbumEntity = app.result5.UiEvent
