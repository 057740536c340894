// Stand-in for kotlin-stdlib's text-stream helpers (kotlin.io.TextStreamsKt) under the renamed
// class the app's merged code calls: readText hands on to kotlin.io.readText.
package streams

import java.io.Reader

object TextStreams {
    /** The rest of the reader's text; the reader is not closed. */
    @JvmStatic
    fun readText(reader: Reader): String = reader.readText()
}
