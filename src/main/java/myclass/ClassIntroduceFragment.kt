package myclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.OnlineClassActivityMyClassIntroduceBinding
import fragment.BaseFragment
import kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity

/**
 * The class introduce tab of the my-class detail (MyClassDetailActivity.BaseTabViewPagerFragments.CLASS_INTRODUCE):
 * the class's head and its curriculum, from the screen's view model; a verse tapped in the curriculum plays in
 * the screen's player. The preparations button hands the class id to the screen's item click listener, which
 * opens the class's detail.
 */
class ClassIntroduceFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = activity as MyClassDetailActivity
        val binding = OnlineClassActivityMyClassIntroduceBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = activity.getViewModel()
        binding.btnPrep.setOnClickListener {
            val classId = activity.getViewModel().viewData.value?.myClass?.lecture?.id ?: return@setOnClickListener
            activity.binding.itemClickListener?.onItemClick(classId)
        }
        return binding.root
    }
}
