package subscribers

/** The answer consumer of the comment sheet's comment write (CommentWriteBinding): each answer to its handler. */
typealias ResultConsumer = consumers.ResultCallbackConsumer
