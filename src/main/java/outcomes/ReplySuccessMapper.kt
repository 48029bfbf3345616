package outcomes

/** The failed end of the comment sheet's reply write (CommentWriteBinding, kind 9): the error to the callback as a Failure. */
typealias ReplySuccessMapper = results.SuccessMapper
