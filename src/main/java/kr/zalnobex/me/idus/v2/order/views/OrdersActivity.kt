/*
 * Shows the orders screen by inflating its data-binding layout, tying the binding to this
 * activity's lifecycle, and setting it as the content view.
 */
package kr.zalnobex.me.idus.v2.order.views

import android.os.Bundle
import baseactivity.BaseActivity
import databinding.ActivityOrdersBinding

class OrdersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOrdersBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@OrdersActivity
        }

        setContentView(binding.root)
    }
}
