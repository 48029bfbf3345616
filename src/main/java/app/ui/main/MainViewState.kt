package app.ui.main

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.camera.api.BlockApiHolder
import app.camera.api.DeleteApiHolder
import app.camera.api.EditApiHolder
import app.camera.api.LikeApiHolder
import app.camera.api.ReportApiHolder
import app.camera.api.UnifiedCommentApiHolder
import app.empathy.LikeEmpathyUseCase
import app.empathy.RemoveEmpathyUseCase

/**
 * Every field is typed Any because the two constructors store unrelated types under the same
 * names. Readers must cast according to which constructor built the instance.
 */
class MainViewState {
    val getUnifiedCommentUseCase: Any
    val getUnifiedCommentSortEmpathyUseCase: Any
    val getUnifiedReplyUseCase: Any
    val postUnifiedCommentUseCase: Any
    val postUnifiedReplyUseCase: Any
    val deleteUnifiedCommentUseCase: Any
    val addEmpathy: Any
    val removeEmpathy: Any

    constructor() {
        getUnifiedCommentUseCase = ObservableBoolean(false)
        getUnifiedCommentSortEmpathyUseCase = ObservableBoolean(false)
        getUnifiedReplyUseCase = ObservableBoolean(false)
        postUnifiedCommentUseCase = ObservableBoolean(false)
        postUnifiedReplyUseCase = ObservableBoolean(false)
        deleteUnifiedCommentUseCase = ObservableBoolean(false)
        addEmpathy = ObservableBoolean(false)
        // removeEmpathy is the only field given an ObservableInt, starting at 0, so casting it to
        // ObservableBoolean would fail.
        removeEmpathy = ObservableInt(0)
    }

    /**
     * Stores each holder and use case as given, parameter for parameter.
     */
    constructor(
        getUnifiedCommentUseCase: ReportApiHolder,
        getUnifiedCommentSortEmpathyUseCase: LikeApiHolder,
        getUnifiedReplyUseCase: BlockApiHolder,
        postUnifiedCommentUseCase: DeleteApiHolder,
        postUnifiedReplyUseCase: EditApiHolder,
        deleteUnifiedCommentUseCase: UnifiedCommentApiHolder,
        addEmpathy: LikeEmpathyUseCase,
        removeEmpathy: RemoveEmpathyUseCase
    ) {
        this.getUnifiedCommentUseCase = getUnifiedCommentUseCase
        this.getUnifiedCommentSortEmpathyUseCase = getUnifiedCommentSortEmpathyUseCase
        this.getUnifiedReplyUseCase = getUnifiedReplyUseCase
        this.postUnifiedCommentUseCase = postUnifiedCommentUseCase
        this.postUnifiedReplyUseCase = postUnifiedReplyUseCase
        this.deleteUnifiedCommentUseCase = deleteUnifiedCommentUseCase
        this.addEmpathy = addEmpathy
        this.removeEmpathy = removeEmpathy
    }
}
