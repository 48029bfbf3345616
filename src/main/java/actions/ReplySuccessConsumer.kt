package actions

/** The error consumer of the comment sheet's reply write (CommentWriteBinding): each error to its handler. */
typealias ReplySuccessConsumer = consumers.MapperConsumer
