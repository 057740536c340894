/*
 * Stand-in for a media player's sample queue, under the name the app's merged task runnable uses:
 * reset drops its samples; session is the DRM session it holds (released through the dispatcher).
 */
package queue;

public class SampleBuffer {
    public Session session;
    public Object eventDispatcher;
    public Object format;
    public int samples;

    public void reset(boolean resetUpstreamFormat) {
        samples = 0;
        if (resetUpstreamFormat) {
            format = null;
        }
    }

    public interface Session {
        void release(Object eventDispatcher);
    }
}
