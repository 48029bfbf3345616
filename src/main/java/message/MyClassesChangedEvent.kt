package message

/** Bus message: the user's online classes changed (a class bought or a play started), so lists of them reload. */
class MyClassesChangedEvent
