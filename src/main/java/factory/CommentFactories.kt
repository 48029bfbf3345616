package factory

import androidx.lifecycle.LifecycleOwner
import comment.bottomsheet.log.CommentLogService
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName

/**
 * Factories of the comment bottom sheet (kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.
 * CommentBottomSheet), as its generated injector (app/injection/CommentBottomSheetInjector) hands them
 * over.
 */
interface CommentFactories {

    /**
     * The sheet's log service factory (the injector's first provider, the sheet's modelFactory): builds
     * the CommentLogService for the sheet's view lifecycle, the story the comments belong to and the page
     * the sheet is shown on - the call app/screen/actions/ActionDispatcher kind 17 makes for the sheet.
     */
    interface ViewModelFactory {
        fun create(owner: LifecycleOwner, storyUuid: String, pageName: PageName): CommentLogService
    }
}
