package repository

import api2.UnifiedCommentApi

/** The comment sheet's comment writes (CommentWriteBinding's submit): [api], the unified comment API. */
class CommentRepository(val api: UnifiedCommentApi)
