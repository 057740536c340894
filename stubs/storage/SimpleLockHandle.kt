// Stand-in name for kotlin-reflect's SimpleLock as the app's merged copy of kotlin-reflect calls it: the
// real class, from kotlin-reflect.
package storage

typealias SimpleLockHandle = kotlin.reflect.jvm.internal.impl.storage.SimpleLock
