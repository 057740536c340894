package bridges;

import com.belrito.base.fragment.BaseFragment;

/** The JavaScript bridge of a web screen's messages: the fragment that shows the page. */
public class WebMessageBridge {
    /**
     * Final, so the bridge stays tied to one fragment for its whole life.
     */
    public final BaseFragment fragment;

    public WebMessageBridge(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
