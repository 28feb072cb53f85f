/*
 * Drives the loan market's screens through their views against the stub server, reached through
 * AppTestSupport.server. The static helpers do the navigation: start builds a tabbed activity and
 * taps a tab, page and find locate a fragment's view and a visible text, tap climbs from a text to
 * its list row, settle runs a few rounds of AppTestSupport.step, and pull sends a drag to a
 * refresh layout. Expected counts come from the seeded data, where product lists load twelve at a
 * time. Filter results are compared by the product names in the adapter's data, not by the rows on
 * screen.
 */
package com.velnomex.loan.market.loan;

import static com.velnomex.loan.market.AppTestSupport.next;
import static com.velnomex.loan.market.AppTestSupport.server;
import static com.velnomex.loan.market.AppTestSupport.texts;
import static com.velnomex.loan.market.AppTestSupport.waitUntil;
import static com.velnomex.loan.market.AppTestSupport.whileFailing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.loan.activity.BriefIntroductionActivity;
import com.velnomex.loan.market.loan.activity.LonaProductDetailActivity;
import com.velnomex.loan.market.loan.activity.TypeLonaActivity;
import com.velnomex.loan.market.loan.bean.NewLonaProductListBean;
import com.velnomex.loan.market.loan.fragment.LonaEntranceFragment;
import com.velnomex.loan.market.loan.fragment.LonaHomeFragment;
import com.velnomex.loan.market.loan.fragment.NewLonaHomeFragment;
import com.velnomex.loan.market.main.activity.LonaMainActivity;
import com.velnomex.loan.market.main.activity.MainActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The loan market's screens, driven as a user does, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoanMarketTest {

    @Test
    public void mainScreenTabsSwitchPages() {
        // Tab 1 is tapped on start, so page 1 is current and its icon is the selected one.
        LonaMainActivity main = start(LonaMainActivity.class, 1);
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_tab_chart_select, tabIcon(main, 1));
        assertEquals(R.drawable.ic_tab_detail_unselect, tabIcon(main, 0));
        // Moving the pager directly also updates the tab icons.
        pager.setCurrentItem(3);
        assertEquals(R.drawable.ic_tab_mine_select, tabIcon(main, 3));
        assertEquals(R.drawable.ic_tab_chart_unselect, tabIcon(main, 1));
    }

    @Test
    public void homeShowsBannerTagsAndTypeTabs() {
        LonaMainActivity main = start(LonaMainActivity.class, 0);
        View home = page(main, NewLonaHomeFragment.class);
        // A product name is waited for because the home data loads after setup.
        waitUntil(() -> find(home, "速达钱包") != null);
        Banner banner = home.findViewById(R.id.banner_lona_home);
        assertEquals(3, banner.getAdapter().getCount());
        // The banner page's image is a Glide Request held in the view's tag.
        assertTrue(banner.getChildAt(0).getTag() instanceof Request);
        RecyclerView tags = home.findViewById(R.id.rv_type);
        assertEquals(10, tags.getAdapter().getItemCount());
        assertNotNull(find(tags, "公积金贷"));
        TabLayout types = home.findViewById(R.id.table_layout);
        assertEquals(2, types.getTabCount());
        assertEquals("大额低息", types.getTabAt(1).getText());
        // Selecting the second type tab loads that type's products into the page.
        types.getTabAt(1).select();
        waitUntil(() -> find(home, "易借花") != null);
        banner.getChildAt(1).performClick();
        // Banner child 1 opens the detail of product 8.
        assertEquals("8", shadowOf(main).getNextStartedActivity().getStringExtra("productId"));
        // a new view of the same fragment, as back from the back stack, gets its type tabs again
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment fragment = manager.getFragments().stream().filter(f -> f instanceof NewLonaHomeFragment).findFirst().get();
        // Detaching and then attaching the fragment destroys and recreates its view, as returning
        // from the back stack does; the new view must get its two type tabs again.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // fragment.getView() is read inside the wait because it returns the new view.
        waitUntil(() -> ((TabLayout) fragment.getView().findViewById(R.id.table_layout)).getTabCount() == 2);
    }

    @Test
    public void tagShowsItsProducts() {
        LonaMainActivity main = start(LonaMainActivity.class, 0);
        View home = page(main, NewLonaHomeFragment.class);
        waitUntil(() -> find(home, "公积金贷") != null);
        // Tapping the tag opens a type screen for it.
        tap(home, "公积金贷");
        Activity type = next(main);
        assertTrue(type instanceof TypeLonaActivity);
        RecyclerView list = type.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // names reads the adapter's data, so the order asserted is the order the server returned.
        assertEquals(Arrays.asList("稳稳贷", "蓝鲸贷", "鑫福贷"), names(list));
        assertTrue(texts(type).startsWith("公积金贷"));
        tap(list, "蓝鲸贷");
        // A product row opens its detail with that product's id.
        assertEquals("19", shadowOf(type).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void entranceFiltersByTagAndAmountThenRefreshesAndLoadsMore() {
        View entrance = entrance();
        RecyclerView list = entrance.findViewById(R.id.recycler_view);
        // The tag is filtered first: three products carry it.
        pick(entrance, R.id.ll_select_type, "公积金贷");
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("公积金贷", ((TextView) entrance.findViewById(R.id.tv_cate)).getText().toString());
        pick(entrance, R.id.ll_select_money, "2000～5000");
        // Tag and amount combine: of those three, only one also falls in 2000～5000.
        waitUntil(() -> names(list).equals(Arrays.asList("鑫福贷")));
        assertEquals("2000～5000", ((TextView) entrance.findViewById(R.id.tv_limit_range)).getText().toString());
        ViewGroup refresh = entrance.findViewById(R.id.tk_refresh);
        // The last child of the refresh layout is taken to be its spinner.
        View spinner = refresh.getChildAt(refresh.getChildCount() - 1);
        // A downward pull shows the spinner until the refresh ends.
        pull(refresh, 300);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        // Pulling up asks for more, but the filtered result has no second page, so the list stays
        // the same.
        pull(refresh, -300);
        settle();
        assertEquals(Arrays.asList("鑫福贷"), names(list));
    }

    @Test
    public void amountBoundsCountAndAllClearsFilters() {
        View entrance = entrance();
        RecyclerView list = entrance.findViewById(R.id.recycler_view);
        pick(entrance, R.id.ll_select_money, "10000～20000");
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // the next page of the same filter comes with load-more
        list.scrollToPosition(11);
        settle();
        pull(entrance.findViewById(R.id.tk_refresh), -300);
        // The second page brings the total from 12 to 14.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        // both bounds count: 诚信贷 ends at 10000, 易借花 starts at 20000; 鑫福贷 (1000-5000) is out
        assertTrue(names(list).containsAll(Arrays.asList("诚信贷", "易借花")));
        assertFalse(names(list).contains("鑫福贷"));
        pick(entrance, R.id.ll_select_money, "500～1000");
        // The 500～1000 range on its own gives 11 products.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        pick(entrance, R.id.ll_select_type, "大额贷款");
        // Combined with the large-loan tag nothing matches, and the list shows its empty row.
        waitUntil(() -> find(list, "暂无数据") != null);
        pick(entrance, R.id.ll_select_money, "全部");
        // Clearing the amount leaves only the tag filter: 9 products.
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        pick(entrance, R.id.ll_select_type, "全部");
        // Clearing the tag too gives the first unfiltered page of 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void detailAppliesRecordsTheVisitAndShowsIntroduction() {
        // The seventh seeded product, id 7, supplies the expected visit count and the short
        // description.
        JsonObject seeded = server().seed.getAsJsonObject("loan").getAsJsonArray("products").get(6).getAsJsonObject();
        int count = seeded.get("loanCount").getAsInt();
        Activity detail = detail("7");
        waitUntil(() -> find(detail, "薪享贷") != null);
        // Each expected value must appear as a whole visible text; the value also serves as the
        // failure message.
        for (String shown : new String[]{String.valueOf(count), "1000-5000", "1-6个月", "1.8%", "身份证", "年满22周岁"}) {
            assertNotNull(shown, find(detail, shown));
        }
        assertTrue(((ImageView) detail.findViewById(R.id.iv_product_image)).getTag() instanceof Request);
        detail.findViewById(R.id.btn_confirm).performClick();
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apply.getAction());
        // Apply opens the product's apply address with a view intent.
        assertEquals("http://127.0.0.1:8866/loan/apply/7", apply.getDataString());
        // The visit-recording request is treated as done once the LogUtils tag has logged 200.
        waitUntil(() -> ShadowLog.getLogsForTag("LogUtils").stream().anyMatch(l -> "200".equals(l.msg)));
        Activity again = detail("7");
        // A new detail screen for the same product shows the count raised by one.
        waitUntil(() -> find(again, String.valueOf(count + 1)) != null);
        again.findViewById(R.id.tv_product_des).performClick();
        Activity brief = next(again);
        assertTrue(brief instanceof BriefIntroductionActivity);
        // The introduction screen shows the product name, then the seeded short description.
        assertTrue(texts(brief).startsWith("薪享贷 | " + seeded.get("simpleDesc").getAsString()));
    }

    @Test
    public void missingProductClosesDetail() {
        Activity detail = detail("999");
        // An unknown id closes the detail with a not-found toast.
        waitUntil(detail::isFinishing);
        assertEquals("产品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderHomeBannerOpensWebPageCategoriesAndProducts() {
        MainActivity main = start(MainActivity.class, 0);
        View home = page(main, LonaHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The 13 rows are the list header plus a first page of 12 products; the category text is
        // in the header.
        waitUntil(() -> find(home, "工薪专享") != null && list.getAdapter().getItemCount() == 13);
        assertNotNull(find(list, "速达钱包"));
        ((Banner) home.findViewById(R.id.banner_lona_home)).getChildAt(0).performClick();
        Activity web = next(main);
        // The first banner opens a web screen that loads the ad address.
        assertEquals("http://127.0.0.1:8866/loan/ad/1", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(home, "工薪专享");
        Activity type = next(main);
        assertTrue(type instanceof TypeLonaActivity);
        assertTrue(texts(type).startsWith("工薪专享"));
    }

    @Test
    public void olderHomePagesUntilTheEndAndRefreshStartsOver() {
        MainActivity main = start(MainActivity.class, 0);
        View home = page(main, LonaHomeFragment.class);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        ViewGroup refresh = home.findViewById(R.id.tk_refresh);
        // the header and pages of 12 of the 25 products, then an empty page at the end; a failed page is asked again
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // The list is scrolled to its end before pulling up, so the pull asks for more.
        list.scrollToPosition(12);
        settle();
        // A pull made while getLonaProductList fails adds no rows. Then 25 is the header plus 24
        // products, 26 is the header plus all 25, and the third pull gets an empty page, so the
        // count stays at 26.
        whileFailing("getLonaProductList", () -> pull(refresh, -300));
        for (int rows : new int[]{25, 26, 26}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
            pull(refresh, -300);
            settle();
            waitUntil(() -> list.getAdapter().getItemCount() == rows);
        }
        list.scrollToPosition(0);
        settle();
        pull(refresh, 300);
        // Pulling down from the top starts over at the first page: 13 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void loanWebPageLoadsWithProgressBar() {
        MainActivity main = start(MainActivity.class, 1);
        WebView web = main.findViewById(R.id.web_view);
        // The loan tab's web view loads its fixed address.
        assertEquals("http://show.lending.example/app/loan/index.html", shadowOf(web).getLastLoadedUrl());
        // The progress bar is the web view's first child.
        View bar = web.getChildAt(0);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar is shown at 40 and hidden at 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    // ---- helpers shared by the tests above and UserCenterTest ----

    /** Opens the tabbed screen and taps the tab at the given position. */
    static <T extends FragmentActivity> T start(Class<T> type, int tab) {
        // server() is called before the activity is built, so the stub server is in place for the
        // requests made during setup; its return value is not needed here.
        server();
        T activity = Robolectric.buildActivity(type).setup().get();
        ((ViewGroup) activity.findViewById(R.id.ll_tab)).getChildAt(tab).performClick();
        // settle runs the work started by the tab click before the activity is returned.
        settle();
        return activity;
    }

    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the type in the manager is used; its view may be null if the
        // fragment has none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Failing with an AssertionError reports a missing page like any other failed check.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The visible text view under the root showing exactly the text, or null. */
    static TextView find(View root, String text) {
        // An invisible or gone node hides its whole subtree, because the search stops before
        // reaching its children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a whole-text match counts: searching for 公积金贷 does not find a text that merely
        // contains it.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched depth first in layout order, so the first match in that order
            // is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row under the root that shows the text. */
    static void tap(View root, String text) {
        View row = find(root, text);
        assertNotNull("not shown: " + text, row);
        // Climbs until the parent is the RecyclerView, so the view clicked is the whole row that
        // holds the text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    static void settle() {
        // Five rounds of AppTestSupport.step; the tests call this after taps, scrolls and pulls,
        // before reading the result.
        for (int i = 0; i < 5; i++) {
            com.velnomex.loan.market.AppTestSupport.step();
        }
    }

    private static int tabIcon(Activity activity, int tab) {
        ViewGroup item = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_tab)).getChildAt(tab);
        // Compares by the resource id the drawable was created from, read through the Robolectric
        // shadow.
        return shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private static View entrance() {
        LonaMainActivity main = start(LonaMainActivity.class, 1);
        View entrance = page(main, LonaEntranceFragment.class);
        RecyclerView list = entrance.findViewById(R.id.recycler_view);
        // The entrance's first unfiltered page holds 12 products.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        return entrance;
    }

    /** Opens a filter of the entrance and taps one of its choices in the popup. */
    private static void pick(View entrance, int filter, String choice) {
        // The popup shown before is kept so the wait can tell when a new one has opened.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        entrance.findViewById(filter).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = (RecyclerView) popup.getContentView();
        // The choice list must be attached to the window before it can be scrolled.
        waitUntil(choices::isAttachedToWindow);
        // Scrolling back to the top makes the search below start from the first choice.
        while (choices.canScrollVertically(-1)) {
            choices.scrollBy(0, -choices.getHeight());
        }
        // Half-height steps bring every row into the laid-out range at some point as the list
        // moves down; reaching the bottom without the choice fails the test.
        while (find(choices, choice) == null) {
            assertTrue("no choice " + choice, choices.canScrollVertically(1));
            choices.scrollBy(0, choices.getHeight() / 2);
        }
        tap(popup.getContentView(), choice);
        // A tap on a choice must also dismiss the popup.
        assertFalse(popup.isShowing());
    }

    /** The product names the list holds, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows scrolled off screen are
        // included; each item is cast to the product bean, so this works only for product lists.
        for (Object item : ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData()) {
            names.add(((NewLonaProductListBean.DataBean) item).getPlatformName());
        }
        return names;
    }

    /** A drag on the refresh layout: down (dy &gt; 0) refreshes, up loads more. */
    private static void pull(View layout, float dy) {
        // Sends down, move and up events at x = 50, 50 ms apart, starting at the middle of the
        // layout and ending dy below it.
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    private static Activity detail(String productId) {
        server();
        // The product id goes in as a string extra, the same form that list taps and banner clicks
        // send.
        return Robolectric.buildActivity(LonaProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LonaProductDetailActivity.class).putExtra("productId", productId)).setup().get();
    }
}
