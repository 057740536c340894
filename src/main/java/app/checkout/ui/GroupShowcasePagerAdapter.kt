/*
 * Supplies ViewPager2 pages for a group showcase. Each position becomes a new
 * CommonShowcaseFragment whose arguments carry that showcase's id and the fixed type
 * "groupShowcase". The page count follows the fragment's showcases list.
 */
package app.checkout.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belrito.base.fragment.CommonShowcaseFragment
import com.belrito.base.fragment.GroupShowcaseFragment

class GroupShowcasePagerAdapter(
    private val fragment: GroupShowcaseFragment,
    fa: FragmentActivity
) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        val s = fragment.showcases[position]!!.`realmGet$id`()
        val bundle = Bundle().apply {
            // A null id is left out of the bundle rather than stored.
            if (s != null) {
                putString("showcaseId", s)
            }
            putString("showcaseType", "groupShowcase")
        }
        return CommonShowcaseFragment().apply { arguments = bundle }
    }

    override fun getItemCount(): Int = fragment.showcases.size
}
