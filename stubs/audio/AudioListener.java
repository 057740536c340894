// Stand-in for an SDK feature callback that is told whether a feature is enabled.
package audio;

public interface AudioListener {

    void setEnabled(boolean enabled);
}
