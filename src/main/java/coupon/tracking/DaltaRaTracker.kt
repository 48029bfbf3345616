/*
 * Sends the limited_coupon page's analytics events. The view and resume hooks log VIEW and RESUME,
 * onEvent maps each CartEvent subtype to one click log, and onBaseEvent logs the alert impression.
 * The alertShown flag ties onBaseEvent to onResumeExtra, which clears it. Two event types share
 * the companion's logArtistCoupon.
 */
package coupon.tracking

import analytics.logEvent
import androidx.lifecycle.x_2
import app.cart.action.CartAlert
import app.cart.action.CartEvent
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import app.result5.BaseEvent
import app.result5.UiEvent

class DaltaRaTracker @AssistedInject constructor(@Assisted owner:x_2):BaseLogObserver(owner) {
    /**
     * Always true, and returned by isViewTracked.
     */
    val viewTrackable:Boolean=true
    /**
     * Set by onBaseEvent after logging an alert impression, and reset by onResumeExtra.
     */
    var alertShown:Boolean=false

    @AssistedFactory
    interface Factory{
        fun create(owner:x_2):DaltaRaTracker
    }

    override fun isViewTracked():Boolean=viewTrackable
    /**
     * Always false, unlike the view flag.
     */
    override fun isResumeTracked():Boolean=false
    /**
     * Resetting here allows the first AlertEvent after a resume to log again.
     */
    override fun onResumeExtra() {
        alertShown=false
    }
    override fun onResumeWork(){
        logEvent(pageName=PageName.limited_coupon,eventName=EventName.RESUME)
    }
    override fun onCreateWork(){
        logEvent(pageName=PageName.limited_coupon,eventName=EventName.VIEW)
    }

    /**
     * Each listed CartEvent subtype produces one limited_coupon click, and any other event logs
     * nothing.
     */
    override fun onEvent(event:UiEvent){
        when(event){
            is  CartEvent.ResetEvent->{
                logEvent(pageName=PageName.limited_coupon,eventName=EventName.CLICK,objectName="my_coupon")
            }
            is  CartEvent.OrderSummary->{
                // subtitle is logged as artist_uuid and title as coupon_id. count is shifted to
                // 1-based, so count 0 becomes unit_position 1.
                val title:String?=event.title
                val subtitle:String?=event.subtitle
                val count:Int=event.count
                logEvent(pageName=PageName.limited_coupon,section=Section.coupon,eventName=EventName.CLICK,objectName="artist_home",stringProps= mapOf(PropertyKey.artist_uuid to subtitle,PropertyKey.coupon_id to title), numberProps=mapOf(PropertyKey.unit_position to count+1))
            }
            is  CartEvent.ProductEvent->{
                // Logs the product uuid as the object, with variant as coupon_id. count and
                // position are both shifted by one, so count 2 and position 0 log 3 and 1.
                val variant:String?=event.variant
                val productUuid:String=event.productUuid
                val count:Int=event.count
                val position:Int=event.position
                logEvent(pageName=PageName.limited_coupon,section=Section.coupon,eventName=EventName.CLICK,objectName=productUuid,objectType= ObjectType.product_uuid,stringProps= mapOf(PropertyKey.coupon_id to variant), numberProps=mapOf(PropertyKey.unit_position to count+1,PropertyKey.position to position+1))
            }
            is  CartEvent.ListEvent->{
                // ListEvent and OptionEvent both go through logArtistCoupon: the first value
                // becomes the position, the second coupon_id and the third artist_uuid.
                val count:Int=event.count
                val title:String?=event.title
                val subtitle:String?=event.subtitle
                logArtistCoupon(count,title,subtitle)
            }
            is  CartEvent.OptionEvent->{
                val index:Int=event.index
                val label:String?=event.label
                val note:String?=event.note
                logArtistCoupon(index,label,note)
            }
            is  CartEvent.ClickEvent->{
                logEvent(pageName=PageName.limited_coupon,eventName=EventName.CLICK,objectName="allow_notification")
            }
        }
    }

    /**
     * Base events are handled separately from UI events, and only AlertEvent is logged.
     */
    override fun onBaseEvent(event:BaseEvent){
        when(event){
            is  CartAlert.AlertEvent->{
                val message:String?=event.message
                // the impression is logged only once until the next resume
                if(!alertShown){
                    alertShown=true
                    // The alert message is logged as the object, typed coupon_id.
                    logEvent(pageName=PageName.limited_coupon,section=Section.idus_coupon,eventName=EventName.IMPRESSION,objectName=message,objectType= ObjectType.coupon_id)
                }
            }
        }
    }

    companion object{
        /**
         * Shared look_around click. position is shifted to a 1-based unit_position, and null ids
         * go into the map unchanged.
         */
        fun logArtistCoupon(position:Int,couponId:String?,artistUuid:String?){
            logEvent(pageName=PageName.limited_coupon,section=Section.coupon,eventName=EventName.CLICK,objectName="look_around",stringProps=mapOf(PropertyKey.coupon_id to couponId,PropertyKey.artist_uuid to artistUuid), numberProps=mapOf(PropertyKey.unit_position to position+1))
        }
    }
}
