// Stand-in name for kotlin-reflect's ModuleDescriptor as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias ModuleDeclaration = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
