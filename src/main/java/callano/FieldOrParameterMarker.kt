package callano

/**
 * 필드 및 매개변수 정의에 선언할 수 있는 표식
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class FieldOrParameterMarker
