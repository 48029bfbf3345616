/*
 * Lists the two kinds of row a comment list tells apart, content and reply.
 */
package kr.zalnobex.me.idus.presentation.comment.list.item

enum class CommentListViewType { CONTENT, REPLY }
