/*
 * Supplies a ViewPager with a single tab titled "Products", whose fragment comes from
 * Products_Fragment.newInstance(). getItem ignores its position, and getPageTitle indexes
 * tabTitles, which has one entry to match PAGE_COUNT.
 */
package evrerex.storeid.thirteen.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import evrerex.storeid.thirteen.UX.Fragments.Products_Fragment;

public class Pager_Adapter extends FragmentPagerAdapter{
    final int PAGE_COUNT = 1;
    private String[] tabTitles = new String[] { "Products"};
    public Pager_Adapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public Fragment getItem(int position){
            return Products_Fragment.newInstance();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
