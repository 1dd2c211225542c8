package adapter;

import androidx.fragment.app.p0_2;
import androidx.fragment.app.t_2;
import androidx.fragment.app.v0_2;

import java.util.ArrayList;

/**
 * Fragments and titles are parallel lists: a page's title sits at the same index as its fragment.
 */
public final class TabPagerAdapter extends v0_2 {
    public final int pageType;
    public final ArrayList fragments;
    public final ArrayList titles;

    public TabPagerAdapter(p0_2 fragmentManager, int i) {
        super(fragmentManager);
        this.pageType = i;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    public final void addFragment(t_2 fragment, String str) {
        // Every pageType takes the same path, adding the fragment and its title together.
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
    public final int b() {
        // The page count is the number of added fragments, whatever pageType is.
        switch (pageType){
            case 0: {
                return this.fragments.size();
            }default:{
                return this.fragments.size();
            }
        }
    }
}
