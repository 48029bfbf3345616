package input

/** The comment editor's text callback (CommentWriteBinding's input): the input field watcher of this package. */
typealias InputHandler = InputTextWatcher
