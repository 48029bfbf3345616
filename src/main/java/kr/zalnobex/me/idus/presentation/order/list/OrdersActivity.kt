/*
 * Hosts the order list screen by inflating the data-bound orders layout, tying its bindings to
 * this activity's lifecycle, and setting it as content.
 */
package kr.zalnobex.me.idus.presentation.order.list

import activity.BaseActivity

import android.os.Bundle

import databinding.ActivityOrdersBinding

class OrdersActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityOrdersBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }
}
