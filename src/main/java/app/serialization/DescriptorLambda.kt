/*
 * Implements one Function1 whose behaviour is picked by the kind number given at construction,
 * with target holding the object each branch casts and reads. Kinds 0 and 2 fill a
 * ClassDescriptorBuilder, kinds 1 and 3 turn an element index into a "name: moduleName" label, and
 * kinds 4 and 5 are predicates over a File and a Thread. Any other kind takes a RetryResult and
 * either schedules another run of the RetryScheduler with backoff or hands the result once to its
 * stored callback. Each branch casts p1 and target unchecked, so a wrong pairing of kind and
 * argument fails with ClassCastException.
 */
package app.serialization

import S6.d0_2
import S6.w_2
import app.metadata.ClassDescriptorBuilder
import app.metadata.GeneratedSerialDescriptor
import app.metadata.NameResolver
import app.metadata.NoOpBuilderAction
import app.metadata.SyntheticKind
import com.bugsnag.android.e0_2
import com.bugsnag.android.z_2
import i7.l_2
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.serializer
import retry.RetryPolicy
import retry.RetryResult
import scheduler.RetryScheduler

class DescriptorLambda<in T, out R>(val target: Any, private val kind: Int) : Function1<T, R> {
    override fun invoke(p1: T): R {
        when (kind) {
            0 -> {
                val parent = p1 as ClassDescriptorBuilder
                String.serializer()
                // Kind 0 adds two elements in order, "type" and then "value", where value is a
                // descriptor named after the base class, e.g. baseClass Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                parent.addElement("type", d0_2.b)
                val target = target as PolymorphicSerializer<*>
                val bodyClass = target.baseClass
                val value = l_2.h("kotlinx.serialization.Polymorphic<" + bodyClass.simpleName + '>', SyntheticKind.INSTANCE, emptyArray<NameResolver>(), NoOpBuilderAction)
                parent.addElement("value", value)
                val annotations = target.annotations
                parent.annotations = annotations
                return Unit as R
            }

            1 -> {
                // Kinds 1 and 3 format the element at index, e.g. element 2 named id whose nested
                // resolver has moduleName Int gives "id: Int".
                val index = (p1 as Number).toInt()
                val fieldDescriptor = target as GeneratedSerialDescriptor
                val fieldName = fieldDescriptor.getString(index)
                val string = fieldDescriptor.getNestedResolver(index).moduleName
                val s = "$fieldName: $string"
                return s as R
            }

            2 -> {
                val parent1 = p1 as ClassDescriptorBuilder
                val annotations1 = (target as w_2).d_2 as List<Annotation>
                parent1.annotations = annotations1
                return Unit as R
            }

            3 -> {
                val index1 = (p1 as Number).toInt()
                val key = target as NameResolver
                val name = key.getString(index1)
                val name1 = key.getNestedResolver(index1).moduleName
                val s1 = "$name: $name1"
                return s1 as R
            }

            4 -> {
                val file = p1 as File
                val predicate = target as e0_2
                val eventOf = z_2.n(file, predicate.g).d_2
                // Only an exact, case-sensitive match of the d_2 value that z_2.n returns for this
                // file yields true.
                val r = (eventOf == "startupcrash")
                return r as R
            }

            5 -> {
                val item = p1 as Thread
                val thread = target as Thread
                // Threads are matched by id, not by reference.
                val r1 = (item.id == thread.id)
                return r1 as R
            }

            else -> {
                val result = p1 as RetryResult
                val policy: RetryPolicy = (target as RetryScheduler).policy
                if (policy.shouldRetry.invoke(result) as Boolean) {
                    // Claim one more attempt unless the limit has been reached
                    val attempts = policy.attempts
                    var current = attempts.get()
                    var maxAttempts: Int
                    // This compare-and-set loop repeats when another caller changed the counter in
                    // between. It exits either holding the claim, with current being the value
                    // before the increment, or with current at or above maxAttempts, and the check
                    // below tells the two apart.
                    while (true) {
                        maxAttempts = policy.maxAttempts
                        if (current >= maxAttempts || attempts.compareAndSet(current, current + 1)) {
                            break
                        }
                        current = attempts.get()
                    }
                    if (current < maxAttempts) {
                        val task = target as RetryScheduler
                        val policy1 = task.policy
                        // The exponent reads the counter after the increment, e.g. initialDelayMs
                        // 100, multiplier 2.0 and one claimed attempt give 2^1 * 100 = 200 ms.
                        val initialDelay = policy1.initialDelayMs
                        // Exponential backoff, never shorter than the initial delay
                        val delay = Math.max(
                            (Math.pow(policy1.backoffMultiplier, policy1.attempts.get().toDouble()) * initialDelay).toLong(),
                            initialDelay
                        )
                        val unit = TimeUnit.MILLISECONDS
                        synchronized(task) {
                            // This path does not deliver the callback, so it stays available for
                            // the result of a later run.
                            task.executor.schedule(Runnable { task.execute() }, delay, unit)
                        }
                        return Unit as R
                    }
                }
                val task = target as RetryScheduler
                // getAndSet(null) hands the callback to one caller only, and any later result
                // finds null and is dropped. This path is reached when shouldRetry declines or the
                // limit is hit, e.g. maxAttempts 3 with the counter already at 3.
                val callback = task.callback.getAndSet(null) as ((RetryResult) -> Unit)?
                if (callback != null) {
                    val handler = task.handler
                    // With a handler the callback runs wherever that handler posts it; without one
                    // it runs on the current thread.
                    if (handler != null) {
                        handler.post { callback.invoke(result) }
                    } else {
                        callback.invoke(result)
                    }
                }
                return Unit as R
            }

        }
    }

}
