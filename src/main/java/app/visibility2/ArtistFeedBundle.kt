/*
 * Holds four untyped slots, badges, title, subtitle and description, whose contents depend
 * entirely on which constructor built the object: plain strings and a list, starting observables,
 * comment use cases, or binding and service objects. Readers must know which constructor was used
 * and cast each slot to match it.
 */
package app.visibility2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import adapter.BasePermissionBinding
import kr.zalnobex.me.idus.v2.domain.comment.DeleteCommentUseCase
import kr.zalnobex.me.idus.v2.domain.comment.GetCommentListUseCase
import kr.zalnobex.me.idus.v2.domain.comment.UpdateUserActiveUseCase
import kr.zalnobex.me.idus.v2.domain.comment.WriteCommentUseCase
import app.di.ServiceFactory
import feedview.FeedViewCallback
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import magazine.ServiceFactoryHolder

class ArtistFeedBundle {
    val badges: Any?
    val title: Any?
    val subtitle: Any?
    val description: Any?

    constructor(title: String?, subtitle: String?, description: String?, badges: List<*>) {
        this.badges = badges
        this.title = title
        this.subtitle = subtitle
        this.description = description
    }

    /**
     * Starting values match ArtistFeedUiState: a LOADING network status, an empty string field and
     * two flags set to false.
     */
    constructor() {
        badges = ObservableField(NetworkStatus.LOADING)
        title = ObservableField("")
        subtitle = ObservableBoolean(false)
        description = ObservableBoolean(false)
    }

    /**
     * Slots take the list, write, delete and user-active use cases in argument order.
     */
    constructor(
        getCommentListUseCase: GetCommentListUseCase,
        writeCommentUseCase: WriteCommentUseCase,
        deleteCommentUseCase: DeleteCommentUseCase,
        updateUserActiveUseCase: UpdateUserActiveUseCase
    ) {
        badges = getCommentListUseCase
        title = writeCommentUseCase
        subtitle = deleteCommentUseCase
        description = updateUserActiveUseCase
    }

    /** The delete use case of the comment form (its third slot). */
    val deleteCommentUseCase: DeleteCommentUseCase get() = subtitle as DeleteCommentUseCase

    /**
     * Any of the four arguments may be null, and each is stored as given.
     */
    constructor(
        binding: BasePermissionBinding?,
        serviceFactory: ServiceFactory?,
        serviceFactoryHolder: ServiceFactoryHolder?,
        callback: FeedViewCallback?
    ) {
        badges = binding
        title = serviceFactory
        subtitle = serviceFactoryHolder
        description = callback
    }
}
