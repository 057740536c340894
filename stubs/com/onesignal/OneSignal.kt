/*
 * Stand-in for the OneSignal 5 SDK (not served): whether it was initialised, and the in-app
 * message triggers, user tags and session outcomes it is given, kept in order so a run can see them.
 */
package com.onesignal

object OneSignal {
    @JvmStatic
    var isInitialized: Boolean = false

    @JvmStatic
    val InAppMessages = InAppMessagesManager()

    @JvmStatic
    val session = SessionManager()

    class SessionManager {
        @JvmField
        val outcomes = ArrayList<Pair<String, Float>>()

        fun addOutcomeWithValue(name: String, value: Float) {
            outcomes.add(Pair(name, value))
        }
    }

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
