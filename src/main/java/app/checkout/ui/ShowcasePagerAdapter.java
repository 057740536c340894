package app.checkout.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.fragment.app.Fragment;
import com.belrito.base.fragment.GroupShowcaseFragment;
import com.belrito.base.fragment.BaseFragment;

/** The pages of a showcase group, one fragment a showcase. */
public class ShowcasePagerAdapter extends FragmentStateAdapter {
    public final GroupShowcaseFragment fragment;

    public ShowcasePagerAdapter(GroupShowcaseFragment fragment, FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public Fragment createFragment(int position) {
        return new BaseFragment();
    }

    @Override
    public int getItemCount() {
        return fragment.showcases == null ? 0 : fragment.showcases.size();
    }
}
