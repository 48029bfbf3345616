package yj

/** Posted on the event bus when comments were added or removed, so feeds reload their counts. */
class CommentCountEvent
