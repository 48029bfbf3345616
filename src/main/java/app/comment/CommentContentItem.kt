package app.comment

import app.comment.list.CommentListItem

/**
 * Comment list entry showing a comment's content.
 */
interface CommentContentItem : CommentListItem
