/*
 * Stand-in for the OneSignal 5 SDK (not served): whether it was initialised, and the in-app
 * message triggers and user tags it is given, kept in order so a run can see them.
 */
package com.onesignal

object OneSignal {
    @JvmStatic
    var isInitialized: Boolean = false

    @JvmStatic
    val InAppMessages = InAppMessagesManager()

    class InAppMessagesManager {
        @JvmField
        val triggers = ArrayList<Pair<String, String?>>()

        fun addTrigger(key: String, value: String?) {
            triggers.add(Pair(key, value))
        }
    }

    @JvmStatic
    val User = UserManager()

    class UserManager {
        @JvmField
        val tags = LinkedHashMap<String, String>()

        fun addTag(key: String, value: String) {
            tags[key] = value
        }
    }
}
