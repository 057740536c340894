// Stand-in for the media player's listener-set event: called once with each registered listener.
package listeners;

public interface Invocable {

    void invoke(Object listener);
}
