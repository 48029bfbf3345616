/*
 * Shows the full review list for one online class using a fragment-scoped ReviewsViewModel set up
 * from navigation arguments. onCreateView configures the view model, toolbar and title, then
 * starts a refresh; onDestroyView disposes that subscription, so each new view starts its own
 * refresh and no subscription outlives its view.
 */
package kr.jalveren.clazz.online.client.ui.detail.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import dq.FragmentReviewsBinding
import io.ReviewsFragmentArgs
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.jalveren.clazz.online.client.ui.detail.viewmodel.ReviewsViewModel
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.jalveren.iduscommon.v2.ui.review.viewmodel.AbstractReviewsViewModel
import kr.zalnobex.me.idus.R
import base.BaseFragment

class ReviewsFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AbstractReviewsViewModel
    private var refreshRequest: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentReviewsBinding
            .inflate(inflater, container, false)
            .apply { lifecycleOwner = viewLifecycleOwner }
        // The navigator is set only when the host is a NavigatorActivity; classId comes from the
        // nav args, and the limit is raised to 1000 so one request can cover a long list.
        viewModel = ViewModelProvider(this, viewModelFactory)[ReviewsViewModel::class.java].apply {
            val host = this@ReviewsFragment.activity
            if (host is NavigatorActivity) navigator = host as Navigator
            classId = this@ReviewsFragment.navArgs<ReviewsFragmentArgs>().value.classId
            limit = 1000
        }
        binding.vm = viewModel
        val root = binding.root
        val context: Context? = activity
        // Toolbar and title setup cast the host to AppCompatActivity, so any other host type makes
        // the cast throw.
        if (context != null) {
            root.findViewById<Toolbar>(R.id.t_normal)?.let {
                (activity as AppCompatActivity).setSupportActionBar(it)
                // The navigation icon goes through the activity's normal back handling.
                it.setNavigationOnClickListener { activity?.onBackPressed() }
            }
            (activity as AppCompatActivity).supportActionBar?.title = context.getString(R.string.online_class_review)
        }
        // The subscription is disposed with the view.
        refreshRequest = viewModel.refresh().subscribe { }
        return root
    }

    override fun onDestroyView() {
        refreshRequest?.dispose()
        super.onDestroyView()
    }
}
