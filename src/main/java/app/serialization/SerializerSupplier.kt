/*
 * Implements a Function0 that builds descriptor-related values selected by it, using array and
 * target as inputs whose types depend on it. Kinds 0 and 2 build named descriptors with
 * SealedLambda kind 1 or DescriptorLambda kind 2 as builders. Kind 1 returns or builds an enum
 * descriptor for a w_2, and kind 3 builds the map from decoded names to element indices for a
 * descriptor under a Json configuration. Any other kind returns the cache directory of the Context
 * in target.
 */
package app.serialization

import S6.v
import S6.w_2
import android.content.Context
import app.metadata.ClassDescriptorBuilder
import app.metadata.FacadeKind
import app.metadata.LocalKind
import app.metadata.NameResolver
import app.metadata.ObjectKind
import com.bugsnag.android.r_2
import i7.l_2
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.SerializationException as JsonException

class SerializerSupplier : Function0<Object> {

    private val it: Int
    private val array: Any
    private val target: Any

    constructor(it: Int, array: Any, target: Any) {
        this.it = it
        this.array = array
        this.target = target
    }

    /**
     * Fixes kind 2 with the serial name kotlin.Unit.
     */
    constructor(target: w_2) {
        it = 2
        array = "kotlin.Unit"
        this.target = target
    }

    /**
     * Fixes kind 1, with serialName as the name of the descriptor built when w_2 holds none.
     */
    constructor(target: w_2, serialName: String) {
        it = 1
        this.target = target
        array = serialName
    }

    override fun invoke(): Object {
        when (it) {
            0 -> {
                val o = ObjectKind.CLASS
                val emptyArray = emptyArray<NameResolver>()
                val lambda = SealedLambda(target as SealedSerializer<*>, 1)
                val value = l_2.h(array as String, o, emptyArray, lambda)
                return value as Object
            }

            1 -> {
                val target = target as w_2
                // An existing d_2 is returned unchanged. Otherwise a descriptor named by array is
                // built with one element per enum constant in c, in the order of c.
                var descriptor = target.d_2 as NameResolver?
                if (descriptor == null) {
                    val headers = target.c as Array<out Enum<*>>
                    val size = headers.size
                    val e = array as String
                    val descriptor1 = v(e, size)
                    descriptor = descriptor1
                    for (element in headers) {
                        descriptor1.j(element.name, false)
                    }
                }
                return descriptor as Object
            }

            2 -> {
                val o1 = FacadeKind.ENTRY_4
                val emptyArray1 = emptyArray<NameResolver>()
                val lambda1 = DescriptorLambda<ClassDescriptorBuilder, Unit>(target, 2)
                val value1 = l_2.h(array as String, o1, emptyArray1, lambda1)
                return value1 as Object
            }

            3 -> {
                val map = LinkedHashMap<String, Int>()
                val target = target as Json
                // The switch comes from decodeEnumsCaseInsensitive in the Json configuration.
                val strictEnumsEnabled = target.configuration.decodeEnumsCaseInsensitive
                val enumKind = LocalKind.INSTANCE
                val element1 = array as NameResolver
                // Collisions are checked only when strict enums are enabled and the descriptor is
                // an enum. Otherwise only the alternative names are recorded.
                val hasEnumNamesCollision = strictEnumsEnabled && element1.kind == enumKind

                U6.l_2.o(element1, target)

                val e = element1.size

                for (index in 0 until e) {
                    val annotations = element1.getArguments(index) as Iterable<Any>
                    val toList = ArrayList<Any>()
                    for (element in annotations) {
                        if (element is JsonNames) {
                            toList.add(element)
                        }
                    }
                    // Because of singleOrNull, an element with zero JsonNames annotations, or with
                    // more than one, contributes no alternative names.
                    val names = toList.singleOrNull() as JsonNames?
                    // Each alternative name decodes to this element (lowercased like the names below).
                    names?.names?.forEach { map[if (hasEnumNamesCollision) it.lowercase(Locale.ROOT) else it] = index }
                    // Alternative names are stored without a collision check, so an alternative
                    // name of a later element replaces an earlier entry. Only the element's own
                    // lowercased name is checked against what was recorded before.
                    val naiveName = if (hasEnumNamesCollision) {
                        element1.getString(index).lowercase(Locale.ROOT)
                    } else {
                        null
                    }

                    if (naiveName != null) {
                        val elementType = if (element1.kind == enumKind)
                            "enum value"
                        else "property"
                        // For example, with the switch on and an enum descriptor, element 0 "A"
                        // has JsonNames("b"), so b->0 is recorded. Element 1 "B" then lowercases
                        // to "b", finds it mapped to 0 and throws.
                        if (map.containsKey(naiveName)) {
                            throw JsonException(
                                "The suggested name '${naiveName}' for ${elementType} ${element1.getString(index)} is already one of the names for $elementType " +
                                        "${element1.getString(map.getValue(naiveName))} in $element1"
                            )
                        }
                        // Without a collision, e.g. "Red" with JsonNames("r") followed by "Green",
                        // the map ends as r->0, red->0, green->1.
                        map[naiveName] = index
                    }
                }
                val isEmpty = map.isEmpty()

                // When nothing was recorded, e.g. the switch is off and no element has JsonNames,
                // emptyMap() is returned in place of the LinkedHashMap.
                return (if (isEmpty) emptyMap<String, Int>() else map) as Object
            }

            else -> {
                ((array as W2.c).b as r_2).javaClass
                val cacheDir = (target as Context).cacheDir
                return cacheDir as Object
            }

        }

    }
}
