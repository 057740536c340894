// Stand-in for a kotlin-stdlib collection helper as the app's merged code calls it: hands on to
// kotlin.collections.firstOrNull.
package collectionutils

object ListHelpers {
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()
}
