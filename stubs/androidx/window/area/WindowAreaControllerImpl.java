/*
 * Stand-in for WindowManager's window area controller (not in the build), with the R8-outlined
 * steps of its lambdas: a and b tell a session's callback that the session ended, the rear display
 * consumer's b ends its session.
 */
package androidx.window.area;

public class WindowAreaControllerImpl {
    public static void a(WindowAreaSessionCallback callback) {
        callback.onSessionEnded(null);
    }

    public static void b(WindowAreaPresentationSessionCallback callback) {
        callback.onSessionEnded(null);
    }

    public static class RearDisplaySessionConsumer {
        public final WindowAreaSessionCallback callback;

        public RearDisplaySessionConsumer(WindowAreaSessionCallback callback) {
            this.callback = callback;
        }

        public static void b(RearDisplaySessionConsumer consumer) {
            consumer.callback.onSessionEnded(null);
        }
    }
}
