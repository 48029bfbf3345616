package app.dispatchers

/**
 * Specializes kr.j for Task values and adds no members.
 */
internal class TaskThreadLocal : kr.j<Task>()
