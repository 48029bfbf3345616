/*
 * Bottom sheet that shows recommended product sections from an activity-scoped shared view model
 * and logs their impressions and clicks. Dependencies are injected in onAttach. The log service
 * and view model are built lazily, and the view model is first touched while the binding is
 * inflated in onCreateView. In onViewCreated the sheet attaches the adapter, starts the view model
 * and observes its view, message and status events. It then turns the shared response into
 * sections, each with its own impression logger, plus a header state. The shared action type sets
 * the log label for every impression and click.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.l1_2
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.s0_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.messaging.r_2
import databinding.FragmentProductDetailRecommendBottomSheetBinding
import extension.orFalse
import factory.ViewModelFactories
import imageurl.ImageUrlBuilder
import injection.FragmentInjection
import itemdecoration.SpacingItemDecoration
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.improvement.api.enums.ImageResolution
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.product.detail.data.ProductDetailActionType
import kr.zalnobex.me.idus.v2.presentation.product.detail.log.RecommendBottomSheetLogService
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.RecommendBottomSheetSharedViewModel
import org.json.JSONObject
import recommendadapter.RecommendProductAdapter
import recommendevent.RecommendSectionsEvent
import recommenditem.RecommendProductItem
import recommendsection.RecommendProductSection
import recommendstate.RecommendBottomSheetState
import recommendview.MessageEventObserver
import recommendview.StatusEventObserver
import recommendview.ViewEventObserver
import recommendviewmodel.RecommendBottomSheetViewModel

class RecommendBottomSheet : BottomSheetDialogFragment() {
    /**
     * Read once on first access and cached; missing arguments or a missing key fall back to an
     * empty string.
     */
    private val baseProductUuid: String by lazy {
        arguments?.getString("base_product_uuid") ?: ""
    }

    /**
     * Scoped to the host activity, so it carries the recommendation response and action type that
     * were set outside this sheet.
     */
    private val sharedViewModel: RecommendBottomSheetSharedViewModel by activityViewModels()

    @Inject
    lateinit var logServiceFactory: RecommendBottomSheetLogService.Factory
    private val logService by lazy {
        // Reading the factory fails fast when injection has not happened yet.
        logServiceFactory.let {
            // Built on first access with this sheet as lifecycle owner; the view model and every
            // impression builder below use this single instance.
            RecommendBottomSheetLogService(
                lifecycleOwner = this,
                baseProductUuid = baseProductUuid
            )
        }
    }

    @Inject
    lateinit var viewModelFactory: RecommendBottomSheetViewModel.Factory
    /**
     * Building the view model also forces logService, so the injection in onAttach must already
     * have run.
     */
    private val viewModel: RecommendBottomSheetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory.let {
            ViewModelFactories.of(RecommendBottomSheetViewModel(logService))
        }
        ViewModelProvider(this, factory)[RecommendBottomSheetViewModel::class.java]
    }

    private val adapter = RecommendProductAdapter()

    private lateinit var binding: FragmentProductDetailRecommendBottomSheetBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Giving the binding this fragment as lifecycle owner lets layout expressions observe the
        // view model's live values.
        binding = FragmentProductDetailRecommendBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RecommendBottomSheet
            viewModel = this@RecommendBottomSheet.viewModel

            closeButton.setOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            adapter = this@RecommendBottomSheet.adapter
            addItemDecoration(SpacingItemDecoration(r_2.a(this, "context", 8), r_2.a(this, "context", 0)))
        }

        viewModel.start()

        // Each event stream has its own observer bound to this sheet; observing with the fragment
        // as owner ties them to the fragment lifecycle, not the view's.
        viewModel.eventHolder.viewEvent.observe(this, ViewEventObserver(this))

        viewModel.eventHolder.messageEvent().observe(this, MessageEventObserver(this))

        viewModel.eventHolder.statusEvent.observe(this, StatusEventObserver(this))

        // When the shared response is null, the existing items and state are left unchanged, and
        // only the final dispatch runs.
        with(viewModel) {
            val response = sharedViewModel.recommendResponse
            val actionType = sharedViewModel.actionType

            // Set before sections are built, because each impression builder below reads
            // getLogLabel, and later clicks read it too.
            logService.actionType = actionType
            val sectionsList = items

            // Items are cleared and refilled, so running this again does not duplicate sections; a
            // null recommendList leaves the list empty.
            response?.let { value ->
                sectionsList.clear()
                sectionsList.addAll(
                    value.recommendList?.map {
                        // This is the sheet's own lifecycle, because the log service was built
                        // with this fragment as owner.
                        val ownerLifecycle = (logService.lifecycleOwner as LifecycleOwner).lifecycle
                        // Builder for the impression event of this section
                        val eventBuilder = s0_2.d(ownerLifecycle, "lifecycleOwner.lifecycle").apply {
                            setPageName(PageName.product_detail)
                            setEventName(EventName.IMPRESSION)
                            logLabel = logService.getLogLabel()
                            objectId = it.logObject.orEmpty()
                        }
                        // One impression logger per section, tied to the sheet's lifecycle.
                        val impressionLogger = ListImpressionLogger(
                            ownerLifecycle,
                            l1_2.h(
                                eventBuilder,
                                PropertyKey.base_product_uuid,
                                logService.baseProductUuid,
                                eventBuilder
                            )
                        ).apply {
                            // Positions are 1-based within each section, matching the click logs,
                            // so the third product logs position 3; null products log an empty
                            // list.
                            logImpressions(
                                it.products.orEmpty().mapIndexed { n, m ->
                                    JSONObject().apply {
                                        put(PropertyKey.position.name, n + 1)
                                        put(PropertyKey.product_uuid.name, m.uuid)
                                        put(PropertyKey.ad_type.name, m.adType)
                                    }
                                }
                            )
                        }
                        // The item index stays 0-based here because the click log adds one. A null
                        // title, log object or image URL becomes an empty string, and null
                        // products give a section with no items.
                        RecommendProductSection(
                            it.title.orEmpty(),
                            it.logObject.orEmpty(),
                            it.products?.mapIndexed { index, info ->
                                RecommendProductItem(
                                    index,
                                    info.uuid,
                                    info.name.orEmpty(),
                                    ImageUrlBuilder.build(info.imageUrl.orEmpty(), ImageResolution.NORMAL).orEmpty(),
                                    info.artistId,
                                    it.logObject.orEmpty(),
                                    info.adType,
                                    this@with
                                )
                            }.orEmpty(),
                            impressionLogger,
                            it.isAdUnit.orFalse()
                        )
                    }.orEmpty()
                )
                // The fourth argument is true only when recommendList is non-null and non-empty; a
                // null action type becomes UNKNOWN.
                state.set(
                    RecommendBottomSheetState(
                        value.title.orEmpty(),
                        ImageUrlBuilder.build(
                            value.thumbnailImageUrl.orEmpty(),
                            ImageResolution.LOW
                        ).orEmpty(),
                        actionType ?: ProductDetailActionType.UNKNOWN,
                        value.recommendList?.isNotEmpty().orFalse(),
                        this@with
                    )
                )
            }

            // Dispatched even when the response is null, carrying the unchanged list.
            dispatch(RecommendSectionsEvent.Update(sectionsList))
        }
    }

    /**
     * Injection runs before super.onAttach, so the lateinit factories are set before any lazy
     * property reads them.
     */
    override fun onAttach(context: Context) {
        FragmentInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k0()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
