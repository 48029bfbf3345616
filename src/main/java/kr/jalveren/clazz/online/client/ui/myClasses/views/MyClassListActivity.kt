/*
 * Shows the signed-in user's classes in a list and opens a class's detail screen when a row is
 * tapped. onCreate gets the view model from the injected factory, feeds its items into the adapter
 * and wires the binding. It then either asks a guest to log in or triggers the first load with no
 * cursor. Paging runs through loadMoreListener, which reuses the view model's cursor token, and a
 * login change reloads from the start. uiState is watched for an expired subscription, which shows
 * a popup that leads to the main class screen, and view and resume events go to the event tracker.
 */
package kr.jalveren.clazz.online.client.ui.myClasses.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil

import javax.inject.Inject

import session.UserSession

import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassListViewModel
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.scheme.Scheme
import kr.jalveren.iduscommon.v2.scheme.SchemeNavigator
import kr.jalveren.iduscommon.v2.ui.common.adapters.ListAdapterWithHeader
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity

import kr.zalnobex.me.idus.R

import databinding.OnlineClassActivityMyClassListBinding

import myclass.MyClassItem
import model.MyClassState

import paging.LoadMoreListener
import listener.ItemClickListener

internal class MyClassListActivity : NavigatorActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.MyClassListViewModel

    private lateinit var binding: OnlineClassActivityMyClassListBinding

    /**
     * The list calls this when it needs more rows. Nothing happens when the cursor or its next
     * token is null, so reaching the last page stops further requests.
     */
    private val loadMoreListener = object : LoadMoreListener {
        override fun onLoadMore() {
            viewModel.run {
                cursor.value?.next?.let { token ->
                    appending.value = true
                    load(token)
                }
            }
        }
    }

    /**
     * Adapter with no header. Each MyClassItem row is inflated from the item layout and bound
     * through the two variable ids below.
     */
    private val adapter = ListAdapterWithHeader(
            null,
            ListAdapterWithHeader.ItemSet(
                    R.layout.layout_online_class_my_class_list_item,
                    // data-binding variable ids of the item layout
                    22,
                    93,
                    object : ItemClickListener {
                        override fun onItemClick(data: Any) {
                            // Clicks on anything other than a MyClassItem are ignored. A class row
                            // opens its detail screen by id.
                            val myClass = data as? MyClassItem ?: return
                            startActivity(MyClassDetailActivity.IntentBuilder.newIntent(this@MyClassListActivity, myClass.id))
                        }
                    }
            ),
            object : DiffUtil.ItemCallback<MyClassItem>() {
                // Rows match by id, and a matched row is redrawn only when equals reports a change
                // in the whole item.
                override fun areItemsTheSame(oldItem: MyClassItem, newItem: MyClassItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: MyClassItem, newItem: MyClassItem): Boolean {
                    return oldItem == newItem
                }
            })

    /**
     * The OK button runs callback. Cancelling the dialog instead finishes the activity, so the
     * user cannot stay on this screen without choosing OK.
     */
    private fun showPopup(message: String, callback: () -> Unit) {
        AlertDialog.Builder(this).apply {
            setMessage(message)
            setPositiveButton(getString(R.string.id_000_ok1)) { _, _ -> callback() }
            setOnCancelListener { this@MyClassListActivity.finish() }
            create()
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModelFactory must already be injected here, or the lateinit access throws.
        viewModel = ViewModelProvider(this, viewModelFactory)[MyClassListViewModel::class.java]
        // Each new list is diffed against the shown one using the id and equality callbacks above.
        viewModel.items.observe(this, Observer { adapter.submitList(it) })

        binding = OnlineClassActivityMyClassListBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.adapter = adapter
        binding.loadMoreListener = loadMoreListener

        // 로그인 정보 확인
        if (UserSession.instance.userInfo.run {
                    // A null user info, an empty uuid or the fixed guest uuid counts as not logged
                    // in. Any exception while reading it is treated the same way, so the login
                    // popup is shown instead of a load.
                    try {
                        this?.uuid.isNullOrEmpty() || this?.uuid == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" // 비회원 아이디일때
                    } catch (e: Exception) {
                        true
                    }
                }) {
            showPopup(getString(R.string.need_login)) {
                // The login page class is resolved by name at run time, so a missing class throws
                // here.
                startActivity(Intent(this@MyClassListActivity, Class.forName(Navigator.Page.LOGIN.className)))
            }
        } else {
            // A null cursor requests the first page.
            viewModel.load(null)
        }
        viewModel.run {
            connection()
            setContentView(binding.root)
            // uiState is observed as LiveData tied to this activity. Only ExpiredSubscription is
            // handled, and every other state is ignored.
            uiState.asLiveData().observe(this@MyClassListActivity, Observer {
                it?.data?.also {
                    when (it) {
                        is MyClassState.ExpiredSubscription -> {
                            showPopup(getString(R.string.expired_subscription)) {
                                // OK on the expired popup opens the main scheme with service=class
                                // and type=online.
                                SchemeNavigator.open(this@MyClassListActivity, Scheme.MAIN, mapOf("service" to "class", "type" to "online"))
                            }
                        }
                    }
                }
            })

            // On a login change the list is reloaded from the first page with a null cursor.
            observeLoginChanged(this@MyClassListActivity) {
                viewModel.load(null)
            }
        }

        // VIEW is logged once per creation, while onResume logs RESUME on every return to the
        // foreground, including the first one right after onCreate.
        EventTracker.track(LogLabel.edu_on, PageName.my_class_list, eventName = EventName.VIEW)
    }

    override fun onResume() {
        super.onResume()
        EventTracker.track(LogLabel.edu_on, PageName.my_class_list, eventName = EventName.RESUME)
    }
}
