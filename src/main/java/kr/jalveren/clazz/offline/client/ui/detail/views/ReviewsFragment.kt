/*
 * Shows the full review list for one class. It gets a fragment-scoped reviews view model and gives
 * it the host navigator, the class id from navigation arguments and a fixed page size. It binds
 * that model to the layout and sets the toolbar as the action bar, with up navigation and a title.
 * A refresh starts each time the view is created, and its subscription is disposed in
 * onDestroyView.
 */
package kr.jalveren.clazz.offline.client.ui.detail.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.jalveren.clazz.offline.client.ui.detail.viewmodel.ReviewsViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractReviewsViewModel
import kr.zalnobex.me.idus.R
import navargs.ReviewsFragmentArgs
import reviewsbinding.FragmentReviewsBinding

class ReviewsFragment : BaseFragment() {

    /**
     * Must be injected before onCreateView runs.
     */
    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory
    /**
     * Declared as the abstract type but always holds a ReviewsViewModel.
     */
    lateinit var viewModel : AbstractReviewsViewModel
    /**
     * Holds only the subscription from the latest view creation.
     */
    private var refreshRequest : Disposable? = null

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) =
        FragmentReviewsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // Scoped to the fragment rather than its view, so the model outlives view recreation;
            // classId and count are set again each time.
            this@ReviewsFragment.viewModel = ViewModelProvider(this@ReviewsFragment, viewModelFactory).get(ReviewsViewModel::class.java)
                .also { viewModel ->
                    if (activity is NavigatorActivity) viewModel.navigator = activity as Navigator
                    viewModel.classId = navArgs<ReviewsFragmentArgs>().value.id
                    // A large page size, regardless of the navigation arguments, so one request covers nearly every review.
                    viewModel.count = 1000
                }
            viewModel = this@ReviewsFragment.viewModel
            // Skipped when the fragment has no activity; the casts assume the host is an
            // AppCompatActivity.
            activity?.let { context ->
                root.findViewById<Toolbar>(R.id.t_normal)?.let {
                    with(activity as AppCompatActivity) {
                        setSupportActionBar(it)
                        it.setNavigationOnClickListener {
                            findNavController().navigateUp()
                        }
                    }
                }
                (activity as AppCompatActivity).supportActionBar?.title = context.getString(R.string.offline_class_review)
            }

        }.apply {
            // Loads reviews each time the view is created; the subscription is disposed with the view.
            refreshRequest = this@ReviewsFragment.viewModel.refresh().subscribe { }
        }.root

    override fun onDestroyView() {
        // Disposing before super stops a late refresh result from being handled after the view is
        // gone.
        refreshRequest?.dispose()
        super.onDestroyView()
    }
}
