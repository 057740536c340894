/*
 * Performs one of three view-pager actions on a GroupShowcaseFragment, chosen by caseIndex:
 * restore savedPosition, detach the adapter, or jump to currentPosition, each without animation.
 */
package app.checkout.ui

import com.belrito.base.fragment.GroupShowcaseFragment

class GroupShowcaseRunnable(
    private val fragment: GroupShowcaseFragment,
    private val caseIndex: Int
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> fragment.getViewPager().setCurrentItem(fragment.savedPosition!!, false)
            1 -> fragment.getViewPager().setAdapter(null)
            else -> {
                fragment.getViewPager()
                fragment.getViewPager().setCurrentItem(fragment.currentPosition, false)
            }
        }
    }
}
