/*
 * Sends the showroom page's analytics events through logEvent and builds the impression event for
 * the page's list logger. Factory creates each instance with the showroom id, deeplink URI and
 * lifecycle owner. It overrides BaseLogObserver's view, resume and UI event hooks. onEvent turns
 * product, share, unfold and navigation events into click logs, and the public log methods add
 * result count, keyword, quick filter and impression logs. Nearly every log reads the shared
 * mutable keyword and filterValue. The companion object builds per-slot product JSON without
 * touching instance state.
 */
package app.state2

import analytics.KinesisEvent
import analytics.logEvent
import androidx.lifecycle.x_2
import app.filter2.FilterAction
import app.logging2.BaseLogObserver
import app.product.section.ProductSection
import app.product.ui.ProductEvent
import app.util3.toYesNo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import filter.state.FilterEvent
import org.json.JSONObject
import session.UserSession
import app.result5.UiEvent

/**
 * showroomId and deeplinkUri are fixed per instance and go into almost every log. owner goes to
 * BaseLogObserver and also supplies the lifecycle for the impression tracker.
 */
class ShowroomTracker @AssistedInject constructor(@Assisted val showroomId:Int, @Assisted val deeplinkUri:String, @Assisted owner:x_2):BaseLogObserver(owner) {
    /**
     * Always true, and read only by isResumeTracked.
     */
    val dplusEnabled:Boolean=true
    /**
     * Always true, and read only by isViewTracked.
     */
    val searchEnabled:Boolean=true
    /**
     * Current keyword, sent as showroom_keyword. The click logs and logResultCount send an empty
     * string when it is null, while buildEventLog passes it unchanged.
     */
    var keyword:String?="전체"
    /**
     * Applied filter. It stays null until a caller sets it, and most logs then send it as an empty
     * string.
     */
    var filterValue:String?=null
    // The list impression logger of this page (ExhibitionDetailActivity attaches it to its banner list), sending buildEventLog's event.
    val logger:Lazy<*> = lazy { RecyclerImpressionTracker(owner.lifecycle, buildEventLog()) }

    /**
     * Callers get instances through this Dagger assisted factory, which supplies the three
     * per-screen values.
     */
    @AssistedFactory
    interface Factory{
        fun create(showroomId:Int, deeplinkUri:String, owner:x_2):ShowroomTracker
    }

    /**
     * Each supported event type produces exactly one click log, and any other event falls through
     * the when and logs nothing.
     */
    override fun onEvent(event:UiEvent){
        when(event){
            is  ProductEvent.ItemSelected->{
                // Reads the shared session, creating and storing a new one first if none exists,
                // so the user lookup never starts from a null session.
                var value=UserSession.instance
                if(value==null){
                    value= UserSession()
                    UserSession.instance=value
                }
                val userInfo=value.getUserInfo()
                var userUuid:String?=null
                if(userInfo!=null){
                    userUuid=userInfo.uuid
                }
                // isVip is true, and the click goes unlogged, when there is no uuid, when the uuid
                // is empty, when it equals the fixed uuid, or when the check throws. Only a
                // non-empty, different uuid reaches logEvent.
                val isVip=try{
                    if(userUuid!=null&&userUuid!=""){
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"==userUuid
                    }else{
                        true
                    }
                }catch(e:Exception){
                    true
                }
                if(isVip){
                    return
                }
                // action is the state after the toggle, so a currently selected item logs "off"
                // and an unselected one logs "on". position is sent 1-based, so item position 0
                // logs 1, and a missing prioritySeq logs 0.
                logEvent(pageName=PageName.showroom,eventName=EventName.CLICK,objectName="add_to_favorite",stringProps=mapOf(PropertyKey.showroom_keyword to(keyword?: ""),PropertyKey.filter to(filterValue?: ""),PropertyKey.product_uuid to event.item.productResponse.uuid,PropertyKey.action to(if(event.item.isSelectedObservable.get()) "off" else "on"),PropertyKey.deeplink_uri to deeplinkUri,PropertyKey.product_log_detail to event.item.productResponse.logProperty), numberProps=mapOf(PropertyKey.showroom_id to showroomId,PropertyKey.position to(event.item.position+1),PropertyKey.priority_seq to(event.item.productResponse.prioritySeq?: 0)))
            }
            is  ProductEvent.ShowDetails->{
                // Opening a product logs its uuid as the object, typed product_uuid. It uses the
                // same position and priority rules as the favorite click.
                logEvent(pageName=PageName.showroom,eventName=EventName.CLICK,objectName=event.item.productResponse.uuid,objectType= ObjectType.product_uuid,stringProps=mapOf(PropertyKey.showroom_keyword to(keyword?: ""),PropertyKey.filter to(filterValue?: ""),PropertyKey.deeplink_uri to deeplinkUri,PropertyKey.product_log_detail to event.item.productResponse.logProperty), numberProps=mapOf(PropertyKey.showroom_id to showroomId,PropertyKey.position to(event.item.position+1),PropertyKey.priority_seq to(event.item.productResponse.prioritySeq?: 0)))
            }
            is  ProductSection->{
                // A ProductSection event logs the share click with page context only and no
                // product data.
                logEvent(pageName=PageName.showroom,eventName=EventName.CLICK,objectName="share",stringProps=mapOf(PropertyKey.showroom_keyword to(keyword?: ""),PropertyKey.filter to(filterValue?: ""),PropertyKey.deeplink_uri to deeplinkUri), numberProps=mapOf(PropertyKey.showroom_id to showroomId))
            }
            is  FilterAction.VisibilityChanged ->{
                // Unfolding the keyword area is logged under the showroom_keyword section, with
                // only the deeplink and the showroom id.
                logEvent(pageName=PageName.showroom,section=Section.showroom_keyword,eventName=EventName.CLICK,objectName="unfold",stringProps=mapOf(PropertyKey.deeplink_uri to deeplinkUri), numberProps=mapOf(PropertyKey.showroom_id to showroomId))
            }
            is  FilterEvent.ListItemClick->{
                // The clicked navigation item supplies both the object name and the object type.
                logEvent(pageName=PageName.showroom,section=Section.list_navigation,eventName=EventName.CLICK,objectName=event.item.displayName,objectType= event.item.objectType,stringProps=mapOf(PropertyKey.showroom_keyword to(keyword?: ""),PropertyKey.filter to(filterValue?: ""),PropertyKey.deeplink_uri to deeplinkUri), numberProps=mapOf(PropertyKey.showroom_id to showroomId))
            }
        }
    }

    /**
     * Both overrides return the constant flags above, so view and resume tracking are on for every
     * instance.
     */
    override fun isViewTracked():Boolean= searchEnabled
    override fun isResumeTracked():Boolean=dplusEnabled
    /**
     * The resume and create hooks log RESUME and VIEW with only the showroom id, leaving out
     * keyword and filter.
     */
    override fun onResumeWork(){
        logEvent(pageName=PageName.showroom,eventName=EventName.RESUME, numberProps=mapOf(PropertyKey.showroom_id to showroomId))
    }
    override fun onCreateWork(){
        logEvent(pageName=PageName.showroom,eventName=EventName.VIEW, numberProps=mapOf(PropertyKey.showroom_id to showroomId))
    }

    /**
     * Builds the impression template that the list logger sends. It runs once, when logger is
     * first read, so the event carries keyword and filterValue as they were at that moment.
     */
    fun buildEventLog():KinesisEvent{
        val builder= KinesisEvent.Builder()
        builder.setPageName(PageName.showroom)
        builder.setEventName(EventName.IMPRESSION)
        builder.putNumber(PropertyKey.showroom_id,showroomId)
        builder.putString(PropertyKey.showroom_keyword,keyword)
        builder.putString(PropertyKey.filter,filterValue?: "")
        return android.support.v4.media.session.a_2.q(builder,PropertyKey.deeplink_uri,deeplinkUri,builder)
    }

    /**
     * Logs a background event with the result count, and with isDplus converted by toYesNo.
     */
    fun logResultCount(resultCount:Int, isDplus:Boolean){
        logEvent(pageName=PageName.showroom,eventName=EventName.BG,stringProps=mapOf(PropertyKey.showroom_keyword to(keyword?: ""),PropertyKey.filter to filterValue,PropertyKey.deeplink_uri to deeplinkUri,PropertyKey.is_dplus to isDplus.toYesNo()), numberProps=mapOf(PropertyKey.showroom_id to showroomId,PropertyKey.result_count to resultCount))
    }

    /** Logs a tap on the showroom keyword [keywordName]; [isSelected] is its state after the tap, [filter] the applied filters. */
    fun logKeywordClick(keywordName:String, isSelected:Boolean, filter:String){
        // Here the filter property comes from the argument, not from filterValue.
        logEvent(pageName=PageName.showroom,section=Section.list_navigation,eventName=EventName.CLICK,objectName=keywordName,objectType=ObjectType.showroom_keyword,stringProps=mapOf(PropertyKey.showroom_keyword to(keyword?: ""),PropertyKey.filter to filter,PropertyKey.action to(if(isSelected) "on" else "off"),PropertyKey.deeplink_uri to deeplinkUri), numberProps=mapOf(PropertyKey.showroom_id to showroomId))
    }

    /** Logs a tap on the quick filter [logObject]; [isSelected] is its state after the tap. */
    fun logQuickFilterClick(logObject:String, isSelected:Boolean){
        logEvent(pageName=PageName.showroom,section=Section.list_navigation,eventName=EventName.CLICK,objectName=logObject,objectType=ObjectType.quick_filter,stringProps=mapOf(PropertyKey.showroom_keyword to(keyword?: ""),PropertyKey.filter to(filterValue?: ""),PropertyKey.action to(if(isSelected) "on" else "off"),PropertyKey.deeplink_uri to deeplinkUri), numberProps=mapOf(PropertyKey.showroom_id to showroomId))
    }

    /** Logs the impressions of the products visible now, before the list is reloaded for another keyword. */
    fun sendImpressions(){
        (logger.value as RecyclerImpressionTracker).logVisibleImpressions()
    }

    companion object{
        /**
         * Builds one JSON object per list slot: headerSize header slots first, then one entry per
         * product. For example, headerSize 2, three products and repeatCount 10 give positions 0,
         * 0, 11, 12, 13. A null products list yields only the header slots, and a null headerSize
         * yields none.
         */
        fun buildProductLogs(headerSize:Int?, products:List<ProductsResponse>?, repeatCount:Int):ArrayList<JSONObject>{
            val result:ArrayList<JSONObject> =ArrayList()
            // header slots are logged with position 0
            repeat(headerSize?: 0){
                val jsonObject= JSONObject()
                jsonObject.put("position",0);
                result.add(jsonObject)
            }
            val productLogs=products?.mapIndexed { index, product ->
                val jsonObject= JSONObject();
                // repeatCount shifts every product position, and index+1 makes the positions
                // 1-based.
                jsonObject.put("position",repeatCount+index+1);
                jsonObject.put("product_uuid",product.uuid);
                jsonObject.put("product_name",product.name);
                // A missing prioritySeq is written as 0, matching the click logs.
                jsonObject.put("priority_seq",product.prioritySeq?: 0);
                jsonObject.put("product_log_detail",product.logProperty);
                jsonObject
            }
            result.addAll(productLogs?: emptyList());
            return result
        }
    }
}
