package repository

import api2.UnifiedCommentApi

/** The comment sheet's reply writes (CommentWriteBinding's submit): [api], the unified comment API. */
class ReplyRepository(val api: UnifiedCommentApi)
