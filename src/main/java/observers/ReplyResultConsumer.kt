package observers

/** The answer consumer of the comment sheet's reply write (CommentWriteBinding): each answer to its handler. */
typealias ReplyResultConsumer = consumers.ResultCallbackConsumer
