/*
 * Shows a class's comments inside MyClassDetailActivity, sharing that activity's CommentViewModel.
 * onCreateView binds the layout to the view model and fetches comments for the id in the arguments
 * inside the lambda passed to k4_2.z. onResume asks the activity to show the comment input.
 */
package kr.jalveren.clazz.online.client.ui.myClasses.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.CommonViewLayoutCommentBinding
import fragment.BaseFragment
import com.google.android.gms.internal.measurement.k4_2
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentPosition
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel

class ClassCommentFragment : BaseFragment() {
    private lateinit var commentViewModel: CommentViewModel
    private lateinit var binding: CommonViewLayoutCommentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requires the host to be MyClassDetailActivity; with any other host, or none, the !!
        // throws.
        commentViewModel = (activity as? MyClassDetailActivity)?.commentViewModel!!
        // Inflated without a parent; its root is what onCreateView returns.
        binding = CommonViewLayoutCommentBinding.inflate(inflater)
        binding.apply {
            lifecycleOwner = this@ClassCommentFragment
            viewModel = commentViewModel
            // Makes this fragment the owner of the shared keyboardHeightMonitor.
            commentViewModel.keyboardHeightMonitor.owner = this@ClassCommentFragment
            // Falls back to false when there are no arguments or NESTED_ID is absent.
            isNested = arguments?.getBoolean("NESTED_ID") ?: false
            // Reload the comments and make the comment layout interactive according to the flag
            k4_2.z(this@ClassCommentFragment) {
                arguments?.apply {
                    // getInt returns 0 when CLASS_COMMENT_ID is absent, so the fetch then uses id
                    // 0.
                    val contentId = getInt("CLASS_COMMENT_ID")
                    commentViewModel.fetchComments(
                        CommentPosition.PLAY,
                        contentId
                    )
                }
                // The lambda's Boolean sets the clickable flag and both focusable flags to the
                // same value.
                binding.inputLayout.commentLayout.apply {
                    isClickable = it
                    isFocusableInTouchMode = it
                    isFocusable = it

                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        // Runs on every resume, so the input is shown again each time this fragment returns;
        // nothing happens if the host is not MyClassDetailActivity.
        super.onResume()
        (activity as? MyClassDetailActivity)?.showCommentInput()
    }
}
