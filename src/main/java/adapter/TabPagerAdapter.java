/*
 * Pager adapter over fragments and titles kept in two parallel lists; position n returns the n-th
 * fragment and title added. The constructor's int serves as both the pager behaviour and pageType,
 * and both pageType branches do the same thing.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final int pageType;
    public final ArrayList fragments;
    public final ArrayList titles;

    public TabPagerAdapter(FragmentManager fragmentManager, int i) {
        // The int is the pager's behaviour: 1 resumes only the page on screen.
        super(fragmentManager, i);
        this.pageType = i;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    /**
     * Appends the fragment and the title together, so both lists stay the same length and every
     * position has a title.
     */
    public final void addFragment(Fragment fragment, String str) {
        switch (pageType){
            case 0:{
                this.fragments.add(fragment);
                this.titles.add(str);
                break;
            }
            default :{
                this.fragments.add(fragment);
                this.titles.add(str);
                break;
            }
        }

    }

    @Override
    public final int getCount() {
        switch (pageType){
            case 0: {
                return this.fragments.size();
            }default:{
                return this.fragments.size();
            }
        }
    }

    @Override
    public final Fragment getItem(int position) {
        // position must be below getCount(), which is the size of the fragments list.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
