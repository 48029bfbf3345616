/*
 * Wraps one UnifiedCommentApi instance in a read-only property for callers.
 */
package app.camera.api

import api2.UnifiedCommentApi

class UnifiedCommentApiHolder(val unifiedCommentApis: UnifiedCommentApi)
