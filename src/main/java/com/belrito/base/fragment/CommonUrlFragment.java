package com.belrito.base.fragment;

/** The screen of a web address of the menu. */
public class CommonUrlFragment extends BaseFragment {
    public android.webkit.WebView webView;
    /** The web view's back and forward bar, hidden while the page scrolls down; set while it slides out. */
    public android.view.View bottomBar;
    public boolean bottomBarHidden;
    public long animationDuration = 300;

    /** Slides the bottom bar (the web view's back and forward) back in. */
    public void showBottomBar() {
        bottomBar.setVisibility(android.view.View.VISIBLE);
        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp)
                .duration(animationDuration).playOn(bottomBar);
    }
}
