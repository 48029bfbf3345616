/*
 * Gson factory that supplies the Kakao SDK adapters for Date and for any enum type. It returns
 * null for every other type, so Gson moves on to its other factories.
 */
package callano

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.kakao.sdk.common.json.KakaoDateTypeAdapter
import com.kakao.sdk.common.json.KakaoEnumTypeAdapter
import java.util.Date

/**
 * Date 및 enum 타입에 대한 json 변환 어댑터를 제공하는 팩토리
 *
 */
class KakaoTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("unchecked_cast")
    override fun <T> create(gson: Gson?, type: TypeToken<T>): TypeAdapter<T>? {
        val cls = type.rawType ?: throw NullPointerException(
            "null cannot be cast to non-null type java.lang.Class<*>"
        )
        return when {
            // Date is matched by exact class equality, so a subclass of Date falls through to
            // null.
            cls == Date::class.java -> KakaoDateTypeAdapter() as TypeAdapter<T>
            cls.isEnum -> KakaoEnumTypeAdapter(cls) as TypeAdapter<T>
            else -> null
        }
    }
}
