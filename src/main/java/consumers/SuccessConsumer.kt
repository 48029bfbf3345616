package consumers

/** The error consumer of the comment sheet's comment write (CommentWriteBinding): [MapperConsumer], each error to its handler. */
typealias SuccessConsumer = MapperConsumer
