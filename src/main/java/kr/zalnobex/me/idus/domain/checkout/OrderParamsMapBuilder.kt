package kr.zalnobex.me.idus.domain.checkout

import java.util.HashMap

/**
 * This is a arguments map builder to add order
 *
 *  @param create: value stored under "IDUS_create"
 *  @param contents: value stored under "IDUS_contents"
 */
class OrderParamsMapBuilder(private val create: String, private val contents: String) :
        (HashMap<String, String>) -> Unit {
    /**
     * Existing values under these keys are overwritten, and any other keys in the map are left
     * untouched.
     */
    override fun invoke(map: HashMap<String, String>) {
        map["IDUS_create"] = create
        map["IDUS_contents"] = contents
        // Every key but the first two always gets an empty string, so each listed key is present
        // in the map.
        map["IDUS_date"] = ""
        map["IDUS_dummy1"] = ""
        map["IDUS_dummy2"] = ""
        map["IDUS_dummy3"] = ""
        map["user_uuid"] = ""
        map["uuid"] = ""
        map["status"] = ""
    }
}
