/*
 * Stand-in for the OneSignal 5 SDK (not served): whether it was initialised, and the in-app
 * message triggers, user tags and session outcomes it is given, kept in order so a run can see them;
 * the in-app message click listeners registered, and click(url) to hand them a click on a message
 * element that links to the url.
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

        @JvmField
        val clickListeners = ArrayList<com.onesignal.inAppMessages.IInAppMessageClickListener>()

        fun addClickListener(listener: com.onesignal.inAppMessages.IInAppMessageClickListener) {
            clickListeners.add(listener)
        }

        fun removeClickListener(listener: com.onesignal.inAppMessages.IInAppMessageClickListener) {
            clickListeners.remove(listener)
        }

        /**
         * This is not part of the SDK. It hands a click to each listener over a copy of the list,
         * so a listener may remove itself.
         */
        fun click(url: String?) {
            val result = com.onesignal.inAppMessages.IInAppMessageClickResult { url }
            for (listener in ArrayList(clickListeners)) {
                listener.onClick { result }
            }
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
