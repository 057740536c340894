// Stand-in for the media player's listener-set "iteration finished" event: called with each
// listener and the flags of the events sent in that iteration.
package listeners;

public interface Consumer {

    void consume(Object listener, Callback flags);
}
