/*
 * Shows search results as two swipeable tabs, events first and places second, each backed by its
 * own child fragment. onCreateView inflates the binding, and onViewCreated links the tab strip to
 * the pager, installs the adapter and adds a listener that keeps the selected tab in step with
 * swipes. The adapter's title array sets both the tab labels and the page count.
 */
package prinomex.android.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;

import prinomex.android.R;
import prinomex.android.databinding.FragmentSearchResultBinding;
import prinomex.android.ui.fragment.BaseFragment;

public class SearchResultFragment extends BaseFragment {

    FragmentSearchResultBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSearchResultBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.tabLayout.setupWithViewPager(mBinding.pager);
        // The child fragment manager makes the page fragments belong to this fragment, so they are
        // handled along with it rather than by the activity.
        mBinding.pager.setAdapter(new PagesAdapter(getChildFragmentManager()));
        mBinding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBinding.tabLayout));
    }

    private class PagesAdapter extends FragmentStatePagerAdapter {

        /**
         * Built when the adapter is created in onViewCreated, while the fragment is attached and
         * getString works. Its order must match getItem: index 0 is events, index 1 is places.
         */
        String[] mPagesTitle = {getString(R.string.search_title_events), getString(R.string.search_title_places)};

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the places page, so with a count of 2, position 1 is
            // places.
            if (position == 0) {
                return new SearchResultEventsFragment();
            } else {
                return new SearchResultPlacesFragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPagesTitle[position];
        }

        @Override
        public int getCount() {
            return mPagesTitle.length;
        }
    }

}
