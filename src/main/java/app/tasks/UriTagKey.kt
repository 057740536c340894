/*
 * Pairs a URI with a tag for use as a hash key. Equality requires the very same instances of both,
 * not just equal values.
 */
package app.tasks

import android.net.Uri

class UriTagKey(val uri: Uri, val tag: Any) {
    override fun equals(obj: Any?): Boolean {
        if (obj != null && obj is UriTagKey) {
            val ref =
                obj
            return ref.uri === uri && ref.tag === tag
        }
        return false
    }

    override fun hashCode(): Int {
        var result = uri.hashCode() + 1073
        result = 37 * result + tag.hashCode()
        return result
    }

}
