/*
 * Declares a class with no members; UnifiedCommentApiProvider requires an instance in its
 * constructor.
 */
package app.module

class UnifiedCommentApiModule
