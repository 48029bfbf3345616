package commentreply

import app.comment.list.CommentListItem

/**
 * Comment list entry showing a reply.
 */
interface CommentReplyItem : CommentListItem
