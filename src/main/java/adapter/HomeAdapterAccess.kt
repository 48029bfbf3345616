package adapter

import androidx.recyclerview.widget.GridLayoutManager
import kr.jalveren.clazz.online.client.ui.main.views.MainFragment

/** The home's row adapter on its list, set up (2-column grid) the first time the home asks for it. */
fun MainFragment.homeAdapter(): OnlineHomeAdapter =
    binding.rvAllclass.adapter as? OnlineHomeAdapter ?: OnlineHomeAdapter(itemClickListener()).also { adapter ->
        binding.rvAllclass.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = adapter.spanSize(position)
            }
        }
        binding.rvAllclass.adapter = adapter
    }
