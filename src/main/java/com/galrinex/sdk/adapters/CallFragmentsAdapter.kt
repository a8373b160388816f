/*
 * Feeds a ViewPager with call fragments taken from a list the caller owns, and remembers which
 * fragment instance is attached at each position. instantiateItem records the fragment that the
 * FragmentStatePagerAdapter actually returns, destroyItem drops that record, and
 * getCurrentFragment reads it. Because getItemPosition always returns POSITION_NONE, every
 * notifyDataSetChanged rebuilds all pages. saveState logs any exception and returns null.
 */
package com.galrinex.sdk.adapters

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.galrinex.sdk.fragments.CallFragment

class CallFragmentsAdapter constructor(
    fm: FragmentManager, private val callFragments: MutableList<CallFragment>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keyed by page position, this holds only pages that are currently instantiated, so
     * getCurrentFragment returns null for any other position.
     */
    private val mFragments = SparseArray<CallFragment>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        mFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return callFragments.size
    }

    fun getCurrentFragment(position: Int): CallFragment? {
        return mFragments.get(position)
    }

    override fun getItem(position: Int): CallFragment {
        return callFragments[position]
    }

    override fun getItemPosition(item: Any) = PagerAdapter.POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The parent may return a restored fragment rather than the one from getItem, which is why
        // the returned instance is the one recorded.
        val fragment = super.instantiateItem(container, position) as CallFragment
        mFragments.put(position, fragment)
        return fragment
    }

    override fun saveState(): Parcelable? = try {
        super.saveState()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
