// Stand-in for kotlinx.serialization's enum and object serializers, merged by R8 into one class
// called S6.w_2: c holds an enum's constants, d_2 a descriptor given in place of the built one (enum)
// or the object's annotations.
package S6

class w_2(@JvmField val c: Array<out Enum<*>>?, @JvmField val d_2: Any?)
