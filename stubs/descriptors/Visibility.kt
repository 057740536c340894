// Stand-in name for kotlin-reflect's DescriptorVisibility as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package descriptors

typealias Visibility = kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
