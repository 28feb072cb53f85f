/*
 * Wires a ViewPager and a row of tab views so each drives the other: tapping a tab moves the
 * pager, and a page change repaints the icons. Subclasses only supply the pages through getPages,
 * which is called once in onCreate. Tab child i, icon array entry i and page i belong together.
 */
package com.velnomex.loan.market.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.market.R;

/**
 * Host of four pages in a ViewPager under a bottom bar of four tabs (icon over title), as
 * BookKeepMainActivity; the current page's tab shows its selected icon.
 */
public abstract class TabHostActivity extends BaseActivity {
    /**
     * Indexed by tab position; selectTab reads entry i for child i, so ll_tab must hold at most
     * four children.
     */
    private static final int[] SELECTED = {R.drawable.ic_tab_detail_select, R.drawable.ic_tab_chart_select,
            R.drawable.ic_tab_account_select, R.drawable.ic_tab_mine_select};
    private static final int[] UNSELECTED = {R.drawable.ic_tab_detail_unselect, R.drawable.ic_tab_chart_unselect,
            R.drawable.ic_tab_account_unselect, R.drawable.ic_tab_mine_un_select};
    private ViewGroup llTab;

    /**
     * The four pages, in tab order.
     */
    protected abstract Fragment[] getPages();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lona_main);
        final ViewPager vpContent = findViewById(R.id.vp_content);
        llTab = findViewById(R.id.ll_tab);
        final Fragment[] pages = getPages();
        // A limit as large as the page count keeps every page alive instead of tearing down the
        // pages away from the current one.
        vpContent.setOffscreenPageLimit(pages.length);
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A tab tap also reaches here, through setCurrentItem.
                selectTab(position);
            }
        });
        for (int i = 0; i < llTab.getChildCount(); i++) {
            final int position = i;
            llTab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpContent.setCurrentItem(position);
                }
            });
        }
        // The pager does not report its first page as selected, so the first tab's icon is set by
        // hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < llTab.getChildCount(); i++) {
            // Each tab child must be a ViewGroup whose first child is the ImageView; any other
            // layout fails this cast.
            ImageView icon = (ImageView) ((ViewGroup) llTab.getChildAt(i)).getChildAt(0);
            icon.setImageResource(i == position ? SELECTED[i] : UNSELECTED[i]);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
