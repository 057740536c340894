// Stand-in for the media player's session reference, released when its holder is done with it.
package tasks;

public interface CommonBasketHolder {

    void release();
}
