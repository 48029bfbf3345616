/*
 * Collects a set of unrelated one-method callbacks in one class, along with static helpers that
 * map list items to view-type enums, combine bit flags, join strings and call an artist API. The
 * class picks part of its behaviour from `variant`, which each constructor fixes: the secondary
 * constructors pass 9, 11 or 12. The largest piece of logic is `create(Any?)`, which rebuilds a
 * `Caption` from a `Bundle` key by key. The only mutable state is `player`, and only the `Player`
 * constructor sets it. `invoke(listener, flags)` needs that field, so it only works on instances
 * built that way.
 */
package androidx.camera.extensions.internal.sessionprocessor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString

import androidx.media3.common.FlagSet as EventFlags
import androidx.media3.common.Player

import androidx.media3.extractor.Extractor
import extractor.ExtractorsFactory

import caption.AnnotationSpan
import caption.Caption
import caption.EmphasisSpan
import caption.MarkerSpan
import caption.SpanKeys
import caption.VoiceSpan

import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import androidx.media3.common.util.ListenerSet
import events.TextComponents

import androidx.activity.result.ActivityResultCallback as ResultCallback

import graphics.Transform

import record.Recorder

import androidx.media3.datasource.cache.ContentMetadata
import androidx.media3.datasource.cache.DefaultContentMetadata

import androidx.media3.exoplayer.analytics.AnalyticsListener as PlaybackListener

import overlay.Overlay

import callback.Callback

import com.google.firebase.components.ComponentFactory as InstanceFactory
import com.google.firebase.components.ComponentContainer as ObserverTarget

import codec.ValueEncoder

import mapper.ValueMapper

import androidx.core.util.Consumer

import app.util.Result2

import io.reactivex.o_2

import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService

import kr.zalnobex.me.idus.presentation.gift.detail.sent.item.PrilaRenListViewType
import kr.zalnobex.me.idus.presentation.giftcard.point.item.DorveZoViewType
import kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.RelatedProductGroupItemViewModel
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendListViewType

import gift.detail.PrilaRenItem
import app.compose3.DescriptionItem
import app.compose.item.CampaignBannerItem
import textitem.TextItemModel
import giftlist.GiftListItem
import cancelproduct.CancelProductItem
import gifttext.TextItem
import app.gift3.GiftReceiptItemViewModel

import dorvezo.Selectable
import app.camera.session.ProcessorSessionItem
import pointheader.HeaderItem
import app.selection.ChoiceItem
import pointfooter.FooterItem
import pointempty.EmptyItem
import pointloadmore.LoadMoreItem

import home.mapper.SectionItem
import banner.viewmodel.BannerViewModel
import app.list.ItemListItem
import discovery.compose.DiscoveryTemplateItem
import productcard.ProductCardItem
import contentcard.ContentCardItem
import app.template.ui.TemplateItem
import app.showroom.ShowroomListItem
import home.recommend.RecommendUserSection
import home.showroom.adapter.ShowroomItem
import favoritesection.OrangeStyleSection
import app.bradaro.BradaRoProductItem
import magazine.MagazineSection
import weldatro.WeldaTroItem
import home.miretec.MireTecSection
import app.home.compose.ComposeModel
import sale.ui.MireTecItem
import home.recommend.keyword.KeywordRecommendGroupItem
import viewholder.RecommendItemViewModel
import home.highlight.adapter.HighlightSection
import app.home.recommend.RecommendItemModel
import feed.carousel.CarouselItem
import app.discount.compose.ProductSectionItem
import ui.home.recommend.RecommendSection
import home.gift.survey.GiftSurveyHeader
import anniversary.AnniversarySection
import app.template.list.FilterTemplateItem
import app.ui.lambda.DralaZaSection

import androidx.media3.exoplayer.source.MediaLoadData as LoadData
import androidx.media3.exoplayer.source.LoadEventInfo as LoadInfo

import api2.ArtistApi

/**
 * Each override casts its untyped argument to the type it expects, so passing anything else throws
 * `ClassCastException`. `variant` is only read by `invoke(listener)` and `onCompleted`.
 */
class MappingHelper(
  val variant: Int,
) : ExtractorsFactory.ExtensionLoader.ConstructorSupplier, FeatureManager.Callback, ResultCallback<Any>, ListenerSet.IterationFinishedEvent<Any>,
  ListenerSet.Event<Any>, Overlay.DismissListener, InstanceFactory<Any?>, ValueMapper,
  TextComponents, Consumer<Any> {
  /**
   * Stays null unless the instance was built with the `Player` constructor. `invoke(listener,
   * flags)` dereferences it with `!!`.
   */
  private var player: Player? = null
  /**
   * Sets `variant` to 9 and keeps `owner` so that `invoke(listener, flags)` can report events for
   * it.
   */
  constructor(owner: Player) : this(9) { player = owner }
  /**
   * Both arguments are dropped and only the variant number 11 is kept. `invoke(listener)` is the
   * method that checks for 11.
   */
  constructor(eventInfo: PlaybackListener.EventTime, value: Float) : this(11)
  /**
   * None of the arguments is stored; the instance only records variant 12.
   */
  constructor(eventInfo: PlaybackListener.EventTime, loadInfo: LoadInfo, loadData: LoadData) : this(12)

  companion object {
    // The first matching `is` branch wins. An item of any other type falls back to `TITLE`, the
    // same result as `GiftListItem`, so this mapping never throws.
    @JvmStatic
    fun toPrilaRenViewType(item: PrilaRenItem): PrilaRenListViewType =
      when (item) {
        is DescriptionItem -> PrilaRenListViewType.ORDER_LIST
        is CampaignBannerItem -> PrilaRenListViewType.GIFT_INFO
        is TextItemModel -> PrilaRenListViewType.PRICE
        is GiftListItem -> PrilaRenListViewType.TITLE
        is CancelProductItem -> PrilaRenListViewType.CANCEL_PRODUCT
        is TextItem -> PrilaRenListViewType.POLICY
        is GiftReceiptItemViewModel -> PrilaRenListViewType.RECEIPT_BUTTON
        else -> PrilaRenListViewType.TITLE
      }

    // Unlike the mapping above it, this one has no fallback. An unlisted `Selectable` throws
    // `IllegalArgumentException`, and the message uses the item's `toString()`.
    @JvmStatic
    fun toDorveZoViewType(item: Selectable): DorveZoViewType =
      when (item) {
        is ProcessorSessionItem -> DorveZoViewType.SUMMARY
        is HeaderItem -> DorveZoViewType.HEADER
        is ChoiceItem -> DorveZoViewType.CONTENT
        is FooterItem -> DorveZoViewType.FOOTER
        is EmptyItem -> DorveZoViewType.EMPTY
        is LoadMoreItem -> DorveZoViewType.LOAD_MORE
        else -> throw IllegalArgumentException("$item is not defined")
      }

    // Branches are checked in order and the first `is` match decides the type. Any other
    // `SectionItem` throws `IllegalArgumentException`, and the message names the runtime class
    // rather than the item. A new section type needs its own branch here before it can be shown.
    @JvmStatic
    fun toHomeRecommendViewType(item: SectionItem): HomeRecommendListViewType =
      when (item) {
        is BannerViewModel -> HomeRecommendListViewType.BANNER
        is ItemListItem -> HomeRecommendListViewType.SHORT_CUT
        is DiscoveryTemplateItem -> HomeRecommendListViewType.FEED_HEADER
        is ProductCardItem -> HomeRecommendListViewType.FEED_PRODUCT
        is ContentCardItem -> HomeRecommendListViewType.FEED_CONTENT
        is TemplateItem -> HomeRecommendListViewType.FEED_RELATED_PRODUCT
        is AnniversarySection -> HomeRecommendListViewType.ANNIVERSARY
        is RelatedProductGroupItemViewModel -> HomeRecommendListViewType.RELATED_PRODUCT
        is ShowroomListItem -> HomeRecommendListViewType.SHOWROOM
        is RecommendUserSection -> HomeRecommendListViewType.USER_RECOMMEND
        is ShowroomItem -> HomeRecommendListViewType.AD_SESSION_BASED_RECOMMEND
        is OrangeStyleSection -> HomeRecommendListViewType.FAVORITE
        is BradaRoProductItem -> HomeRecommendListViewType.TIME_SALE
        is MagazineSection -> HomeRecommendListViewType.MAGAZINE
        is WeldaTroItem -> HomeRecommendListViewType.AD_NEWPRODUCT_RECOMMEND
        is MireTecSection -> HomeRecommendListViewType.CATEGORY_BEST
        is ComposeModel -> HomeRecommendListViewType.TUMBLBUG
        is MireTecItem -> HomeRecommendListViewType.TEN_BY_TEN
        is KeywordRecommendGroupItem -> HomeRecommendListViewType.KEYWORD_RECOMMEND_V2
        is RecommendItemViewModel -> HomeRecommendListViewType.AD_UNDISCOVERED_RECOMMEND
        is HighlightSection -> HomeRecommendListViewType.HIGHLIGHT
        is RecommendItemModel -> HomeRecommendListViewType.GIFT_BOX
        is CarouselItem -> HomeRecommendListViewType.RISING_ARTIST
        is ProductSectionItem -> HomeRecommendListViewType.RECENTLY_PURCHASE_PRODUCT
        is RecommendSection -> HomeRecommendListViewType.RECOMMEND_CLIP
        is GiftSurveyHeader -> HomeRecommendListViewType.GIFT_SURVEY_GATEWAY
        is FilterTemplateItem -> HomeRecommendListViewType.CASUAL_GIFT
        is DralaZaSection -> HomeRecommendListViewType.VIRAL_PRODUCT
        else -> throw IllegalArgumentException("${item::class.java} is not supported")
      }

    // Bit 0x80 is always set in the result whatever the inputs are. For example, inputs 1, 2, 0, 0
    // give 0x80 | 0x3 = 0x83, which is 131.
    @JvmStatic
    fun combineFlags(first: Int, second: Int, third: Int, fourth: Int): Int {
      return 0x80 or first or second or third or fourth
    }

    // Forwards `x` as the first argument of `Transform.scale` and always passes 0 as the second.
    @JvmStatic
    fun applyScaleWithZeroPivot(transform: Transform, x: Float) {
      transform.scale(x, 0.0f)
    }

    // Returns -1 when the metadata has no `exo_len` entry, so callers must treat a negative value
    // as an unknown length.
    @JvmStatic
    fun getContentLength(contentMetadata: ContentMetadata): Long {
      // The cast throws `ClassCastException` for any `ContentMetadata` that is not a
      // `DefaultContentMetadata`.
      val bytes = (contentMetadata as DefaultContentMetadata).get("exo_len", null as ByteArray?)
      // Reads the first eight bytes as a big-endian long, so bytes 00 00 00 00 00 00 03 E8 give
      // 1000. An array shorter than eight bytes throws `BufferUnderflowException`.
      return if (bytes != null) ByteBuffer.wrap(bytes).long else -1L
    }

    // Bit 0 of the mask means the keyword was omitted and null is sent instead.
    @JvmStatic
    fun queryWithOptionalKeyword(api: ArtistApi, keyword: String?, mask: Int): o_2<*> {
      // The page size is fixed at 20. For example, mask 3 sends null and mask 2 sends the keyword,
      // because only bit 0 is tested.
      return api.fetchMagazines(if (mask and 1 != 0) null else keyword, 20)
    }

    @JvmStatic
    fun loadNumberPage(api: ArtistApi, page: Int): o_2<*> {
      // Always asks for the `"NUMBER"` ordering with a page size of 20. Only `page` varies from
      // call to call.
      return api.fetchRecommendedArtists("NUMBER", page, 20)
    }

    @JvmStatic
    fun isCompatibleMode(flags: Int, lenient: Boolean): Boolean {
      // Only the low three bits of `flags` count. For example, 0x0C gives mode 4 and 0x0B gives
      // mode 3.
      val mode = 0x7 and flags
      // Mode 4 is always accepted, and mode 3 only when `lenient` is true. So 0x0B passes only
      // with `lenient`, and 0x07 (mode 7) never passes.
      return mode == 0x4 || (lenient && mode == 0x3)
    }

    @JvmStatic
    fun appendLong(value: Long, prefix: String): String {
      // The prefix comes first, so `appendLong(42, "id=")` returns `"id=42"`.
      return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String {
      // Joins the strings in argument order with no separator, so `("a", "b", "c", "d")` gives
      // `"abcd"`.
      return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    @JvmStatic
    fun resetAndSeek(session: Recorder.Session, position: Long) {
      // Resets the session's current item before seeking, so the seek happens on the already reset
      // item.
      session.current().reset()
      session.seekTo(position)
    }

    @JvmStatic
    fun invokeWithNewBuilder(callback: Callback<Result2<Any?>, Any?>) {
      // Each call hands the callback a fresh `Result2.Empty` instance.
      callback.invoke(Result2.Empty())
    }

    @JvmStatic
    fun isNonNull(obj: Any?): Boolean {
      return obj != null
    }
  }

  /**
   * Loads the MIDI extractor by reflection, so it resolves only if that class is on the runtime
   * classpath. Otherwise `Class.forName` throws `ClassNotFoundException`.
   */
  override fun getMidiExtractorConstructor(): Constructor<out Extractor?>? {
    // The empty parameter array selects the public no-argument constructor. If the class has none,
    // `getConstructor` throws `NoSuchMethodException`.
    return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
      .asSubclass(Extractor::class.java).getConstructor(*arrayOfNulls<Class<*>>(0))
  }

  /**
   * `shutdown()` stops new submissions but lets tasks that are already queued finish. This method
   * does not wait for them.
   */
  override fun accept(executor: Any) {
    (executor as ExecutorService).shutdown()
  }

  /**
   * Every optional key that is absent leaves the builder's own default in place. The caption is
   * built even when the bundle holds no text and no bitmap.
   */
  override fun create(input: Any?): Any? {
    val bundle = input as Bundle
    val textKey: String = Caption.KEY_TEXT
    val builder = Caption.Builder()
    // Spans are read only when text is present. A span list with no text is ignored.
    val charSequence = bundle.getCharSequence(Caption.KEY_TEXT)
    if (charSequence != null) {
      builder.setText(charSequence)
      val parcelableArrayList =
        bundle.getParcelableArrayList<Bundle>(Caption.KEY_SPANS)
      if (parcelableArrayList != null) {
        val spannable: Spannable = SpannableString.valueOf(charSequence)
        for (spanInfo in parcelableArrayList) {
          val start = spanInfo.getInt(SpanKeys.KEY_START)
          val end = spanInfo.getInt(SpanKeys.KEY_END)
          val flags = spanInfo.getInt(SpanKeys.KEY_FLAGS)
          // A missing type defaults to -1, which matches no branch below, so that span is skipped.
          // Any other unknown type is skipped the same way.
          val type = spanInfo.getInt(SpanKeys.KEY_TYPE, -1)
          val spanBundle = spanInfo.getBundle(SpanKeys.KEY_PARAMS)
          when (type) {
            // Types 1, 2 and 4 need the params bundle. If it is missing, or a required string in
            // it is missing, `!!` throws `NullPointerException` and the whole caption fails to
            // build.
            1 -> spannable.setSpan(
              AnnotationSpan(
                spanBundle!!.getString(AnnotationSpan.KEY_TEXT)!!,
                spanBundle.getInt(AnnotationSpan.KEY_POSITION)
              ), start, end, flags
            )

            2 -> spannable.setSpan(
              EmphasisSpan(
                spanBundle!!.getInt(EmphasisSpan.KEY_MARK_SHAPE),
                spanBundle.getInt(EmphasisSpan.KEY_MARK_FILL), spanBundle.getInt(EmphasisSpan.KEY_POSITION)
              ), start, end, flags
            )

            // A marker span needs no params, so a missing params bundle is fine for type 3.
            3 -> spannable.setSpan(MarkerSpan(), start, end, flags)
            4 -> spannable.setSpan(VoiceSpan(spanBundle!!.getString(VoiceSpan.KEY_NAME)!!), start, end, flags)
          }
        }
        // Replaces the plain text set earlier with the styled copy. This only happens when a span
        // list was present, even if that list was empty.
        builder.setText(spannable)
      }
    }
    // A missing alignment leaves the builder's default. A stored value of any type other than
    // `Layout.Alignment` would make the cast throw.
    val serializable = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
    if (serializable != null) {
      builder.textAlignment = serializable
    }
    val serializable1 = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
    if (serializable1 != null) {
      builder.multiRowAlignment = serializable1
    }
    // A ready `Bitmap` takes precedence over the encoded bytes. Either path clears the text, so a
    // caption with a bitmap never also carries text.
    val parcelable = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP)
    if (parcelable != null) {
      builder.bitmap = parcelable
      builder.text = null
    } else {
      val byteArray = bundle.getByteArray(Caption.KEY_BITMAP_BYTES)
      if (byteArray != null) {
        // `decodeByteArray` returns null for bytes it cannot decode. In that case the caption has
        // neither bitmap nor text.
        builder.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        builder.text = null
      }
    }
    val lineKey: String = Caption.KEY_LINE
    // The line is set only when both the line and its type are present. If only one of the two
    // keys exists, both are ignored.
    if (bundle.containsKey(lineKey)) {
      val lineTypeKey: String = Caption.KEY_LINE_TYPE
      if (bundle.containsKey(lineTypeKey)) {
        val line = bundle.getFloat(lineKey)
        val lineType = bundle.getInt(lineTypeKey)
        builder.line = line
        builder.lineType = lineType
      }
    }
    val lineAnchorKey: String = Caption.KEY_LINE_ANCHOR
    if (bundle.containsKey(lineAnchorKey)) {
      builder.lineAnchor = bundle.getInt(lineAnchorKey)
    }
    val positionKey: String = Caption.KEY_POSITION
    if (bundle.containsKey(positionKey)) {
      builder.position = bundle.getFloat(positionKey)
    }
    val positionAnchorKey: String = Caption.KEY_POSITION_ANCHOR
    if (bundle.containsKey(positionAnchorKey)) {
      builder.positionAnchor = bundle.getInt(positionAnchorKey)
    }
    val textSizeKey: String = Caption.KEY_TEXT_SIZE
    // Like the line, the text size is applied only as a pair with its type.
    if (bundle.containsKey(textSizeKey)) {
      val textSizeTypeKey: String = Caption.KEY_TEXT_SIZE_TYPE
      if (bundle.containsKey(textSizeTypeKey)) {
        val textSize = bundle.getFloat(textSizeKey)
        val textSizeType = bundle.getInt(textSizeTypeKey)
        builder.textSize = textSize
        builder.textSizeType = textSizeType
      }
    }
    val sizeKey: String = Caption.KEY_SIZE
    if (bundle.containsKey(sizeKey)) {
      builder.size = bundle.getFloat(sizeKey)
    }
    val bitmapHeightKey: String = Caption.KEY_BITMAP_HEIGHT
    if (bundle.containsKey(bitmapHeightKey)) {
      builder.bitmapHeight = bundle.getFloat(bitmapHeightKey)
    }
    val windowColorKey: String = Caption.KEY_WINDOW_COLOR
    if (bundle.containsKey(windowColorKey)) {
      // Storing a colour marks it as set. The step that follows can take that mark back.
      builder.windowColor = bundle.getInt(windowColorKey)
      builder.windowColorSet = true
    }
    // The mark survives only if `KEY_WINDOW_COLOR_SET` is true. For example, a colour given
    // without that flag is stored, but `windowColorSet` ends up false.
    if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
      builder.windowColorSet = false
    }
    val verticalTypeKey: String = Caption.KEY_VERTICAL_TYPE
    if (bundle.containsKey(verticalTypeKey)) {
      builder.verticalType = bundle.getInt(verticalTypeKey)
    }
    val shearDegreesKey: String = Caption.KEY_SHEAR_DEGREES
    if (bundle.containsKey(shearDegreesKey)) {
      builder.shearDegrees = bundle.getFloat(shearDegreesKey)
    }
    val zIndexKey: String = Caption.KEY_Z_INDEX
    if (bundle.containsKey(zIndexKey)) {
      builder.zIndex = bundle.getInt(zIndexKey)
    }
    return builder.build()
  }

  /**
   * Only checks the type of `result`: any other type throws `ClassCastException`, and nothing else
   * happens.
   */
  override fun onActivityResult(result: Any) {
    result as CallbackManager.ActivityResultParameters
  }

  /**
   * Requires `player` to be set by the `Player` constructor. The raw flags are wrapped in
   * `Player.Events` before the listener's `onEvents` is called.
   */
  override fun invoke(listener: Any, flags: EventFlags) {
    (listener as Player.Listener).onEvents(player!!, Player.Events(flags))
  }

  /**
   * Delegates straight to `ValueEncoder.encode` and returns its result unchanged.
   */
  override fun encodeValue(value: Any): Any {
    return ValueEncoder.encode(value)
  }

  /**
   * `overlay` and `animated` are not read; dismissal always just notifies the callback.
   */
  override fun onDismiss(callback: Overlay.Callback, overlay: Overlay, animated: Boolean) {
    callback.onDismissed()
  }

  override fun create(container: ObserverTarget): Any? {
    // Builds a new registrar on each call and uses the factory of its first component to create
    // the instance from `container`.
    return FirebaseInstallationsRegistrar().components[0].factory.create(container)
  }

  /**
   * The cast throws `ClassCastException` unless the listener is an `AnalyticsListener`. Each
   * branch only reads the listener's runtime class.
   */
  override fun invoke(listener: Any) {
    val playbackListener = listener as PlaybackListener
    when (variant) {
      11 -> {
        playbackListener.javaClass
      }

      else -> {
        playbackListener.javaClass
      }
    }
  }

  /**
   * When `enabled` is false, neither branch does anything.
   */
  override fun onCompleted(enabled: Boolean) {
    when (variant) {
      3 -> {
        // Variant 3 only starts the instrument manager, while every other variant takes the branch
        // below. Among the secondary constructors none passes 3, so this branch is reached only
        // through the primary constructor.
        if (enabled) InstrumentManager.start()
      }

      else -> {
        // The crash handler is always enabled first. Exception analysis and the crash shield are
        // turned on together only when the crash-shield feature is enabled, and the thread check
        // depends on its own feature flag.
        if (enabled) { CrashHandler.enable(); if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) { ExceptionAnalyzer.enable(); CrashShieldHandler.enable() }; if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) ThreadCheckHandler.enable() }
      }
    }
  }
}

/**
 * Extension form of [MappingHelper.toHomeRecommendViewType], for section items that ask for their
 * own view type.
 */
fun SectionItem.toHomeRecommendViewType(): HomeRecommendListViewType = MappingHelper.toHomeRecommendViewType(this)
