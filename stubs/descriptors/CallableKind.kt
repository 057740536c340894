// Stand-in name for kotlin-reflect's CallableMemberDescriptor.Kind as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias CallableKind = kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind
