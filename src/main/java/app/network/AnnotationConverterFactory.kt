/*
 * Chooses how Retrofit turns a request parameter into a string, based on its type and annotations.
 */
package app.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date
import callano.FieldOrParameterMarker
import callano.ParameterMarker
import retrofit2.Converter
import retrofit2.Retrofit

class AnnotationConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        return when {
            // Returning null leaves String parameters to the converters Retrofit tries next.
            type == String::class.java -> null
            type is Class<*> && type.isEnum -> EnumConverter()
            // A Date gets DateConverter only when it carries a ParameterMarker, and a Map needs a
            // FieldOrParameterMarker for MapConverter; all other cases use ModelConverter.
            type == Date::class.java -> {
                val annos = annotations.filterIsInstance<ParameterMarker>()
                annos.firstOrNull()?.let {
                    DateConverter()
                } ?: ModelConverter()
            }
            type is ParameterizedType && type.rawType == Map::class.java -> {
                val annos = annotations.filterIsInstance<FieldOrParameterMarker>()
                annos.firstOrNull()?.let {
                    MapConverter()
                } ?: ModelConverter()
            }
            else -> ModelConverter()
        }
    }
}
