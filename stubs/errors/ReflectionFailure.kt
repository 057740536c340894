// Stand-in name for kotlin-reflect's KotlinReflectionInternalError as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package errors

typealias ReflectionFailure = kotlin.reflect.jvm.internal.KotlinReflectionInternalError
