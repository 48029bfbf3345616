package errors

/** The answer of the comment sheet's reply write (CommentWriteBinding, kind 10): the answer to the callback as a Success. */
typealias ReplyFailureMapper = failures.FailureMapper
