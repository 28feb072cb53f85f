/*
 * Robolectric tests of the loan app's news tab and the news collection screen. They drive the real
 * screens through helpers. openNews opens the tab, list finds a category's RecyclerView, pull
 * fakes a refresh or load-more drag, and toggle taps the collect button between two labels.
 * Expected titles and contents come from the stub server's seed JSON, and counts come from the
 * adapter's data list. A phone is simulated by the TelephonyManager device id, which the
 * collection uses as its token. newDevice makes each id unique, so collections made by earlier
 * tests do not show up in later ones.
 */
package com.velnomex.loan.market.news;

import static com.velnomex.loan.market.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.velnomex.loan.market.R;
import com.velnomex.loan.market.api.Api;
import com.velnomex.loan.market.main.activity.LonaMainActivity;
import com.velnomex.loan.market.news.activity.NewsCollectionListActivity;
import com.velnomex.loan.market.news.fragment.MainFragment;
import com.velnomex.loan.market.news.fragment.NewsListFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** The news tab shows one tab per category; tapping a tab shows that category's first page. */
    @Test
    public void newsTabsShowEachCategorysFirstPage() {
        Fragment news = openNews();
        TabLayout tabs = news.getView().findViewById(R.id.table_layout);
        // Three categories give three tabs; the second tab, at index 1, is 科技.
        assertEquals(3, tabs.getTabCount());
        assertEquals("科技", tabs.getTabAt(1).getText());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        step();
        // Selecting tab 1 must move the ViewPager to page 1.
        assertEquals(1, ((ViewPager) news.getView().findViewById(R.id.vp_label)).getCurrentItem());
        RecyclerView list = list(news, "科技");
        // 12 is one full page of the 科技 list.
        waitUntil(() -> data(list) == 12);
        // The first row shows the title of seed item 0 of 科技.
        assertEquals(seed("科技", 0, "title"), title(list.getChildAt(0)));
    }

    /** Pull-up adds the next page until the last one (13 = 12 + 1, then nothing), also after a failed one; pull-down starts over. */
    @Test
    public void pagingEndsAtTheLastPageAndRefreshStartsOver() {
        RecyclerView list = list(openNews(), "理财");
        waitUntil(() -> data(list) == 12);
        // A pull-up while getNewsList fails must not end paging, so the next pull-up still adds
        // the 13th item.
        whileFailing("getNewsList", () -> pull(list, true));
        pull(list, true);
        waitUntil(() -> data(list) == 13);
        // One more pull-up after the last page; ten steps give any request time to run, and the
        // count must stay 13.
        pull(list, true);
        for (int i = 0; i < 10; i++) {
            step();
        }
        assertEquals(13, data(list));
        // Pull-down reloads from the first page, so the 13 items are replaced by the 12 of page
        // one.
        pull(list, false);
        waitUntil(() -> data(list) == 12);
        // Back to the top, so that child 0 is the first item again.
        list.scrollToPosition(0);
        step();
        assertEquals(seed("理财", 0, "title"), title(list.getChildAt(0)));
    }

    /** A news item opens its detail; collect, the next visit shows it collected, uncollect. */
    @Test
    public void newsDetailCollectsAndUncollects() {
        newDevice();
        Fragment news = openNews();
        RecyclerView list = list(news, "理财");
        waitUntil(() -> data(list) == 12);
        // Opens the detail of the second item, index 1.
        list.getChildAt(1).performClick();
        // the collected state, asked in onCreate, answers before the tap, as a user waits for the page
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        Activity detail = next(news.getActivity());
        RxJavaPlugins.reset();
        assertEquals(seed("理财", 1, "title"), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The detail's content reaches the WebView through loadDataWithBaseURL, and the shadow
        // keeps the last data passed to it.
        assertEquals(seed("理财", 1, "content"),
                shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        toggle(detail, "未收藏", "已收藏");
        // A second visit to the same item must read 已收藏, so the collected state came from the
        // server; then it is uncollected.
        list.getChildAt(1).performClick();
        toggle(next(news.getActivity()), "已收藏", "未收藏");
    }

    /** The collection lists a collected item, opens it, and loses it once uncollected. */
    @Test
    public void collectedNewsListedAndGoneAfterUncollect() {
        // News id 5 matches seed index 4 of 理财, as the title check below shows: ids count from 1
        // and indexes from 0.
        collect(newDevice(), 5);
        Activity screen = Robolectric.buildActivity(NewsCollectionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_news);
        waitUntil(() -> data(list) == 1);
        assertEquals(seed("理财", 4, "title"), title(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        toggle(next(screen), "已收藏", "未收藏");
        // After uncollecting, a pull-down refresh reloads the list, which must now be empty.
        pull(list, false);
        waitUntil(() -> data(list) == 0);
        // With no data the adapter shows its empty view, a plain TextView, so title() reads the
        // row itself.
        assertEquals("暂无数据", title(list.getChildAt(0)));
    }

    /** A collection belongs to its device token, and it pages by 12 like the news lists. */
    @Test
    public void collectionsBelongToTheirDeviceAndPage() {
        String mine = newDevice();
        // 13 collections make one full page of 12 plus one on the second page.
        for (int id = 1; id <= 13; id++) {
            collect(mine, id);
        }
        newDevice();
        Activity other = Robolectric.buildActivity(NewsCollectionListActivity.class).setup().get();
        // Child 1 of the refresh layout is taken as its header; the list's count is 0 from the
        // start, so waiting for the header to hide is what shows that the empty load has finished.
        View header = ((ViewGroup) other.findViewById(R.id.tk_refresh)).getChildAt(1);
        waitUntil(() -> header.getVisibility() == View.GONE);
        assertEquals(0, data((RecyclerView) other.findViewById(R.id.rv_news)));
        // Back to the first device: its 13 collections must still be there.
        useDevice(mine);
        Activity screen = Robolectric.buildActivity(NewsCollectionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_news);
        waitUntil(() -> data(list) == 12);
        pull(list, true);
        waitUntil(() -> data(list) == 13);
    }

    /**
     * Counter that makes device ids unique within a run.
     */
    private static int devices;

    /** The loan app's news tab (MainFragment) once its category tabs came. */
    private static Fragment openNews() {
        // server() is called before the activity is built; its return value is not used here.
        server();
        FragmentActivity main = Robolectric.buildActivity(LonaMainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(2).performClick();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MainFragment) {
                // The news tab is ready once it has one child fragment per category, three in all.
                waitUntil(() -> page.getChildFragmentManager().getFragments().size() == 3);
                return page;
            }
        }
        throw new AssertionError("no news tab");
    }

    private static RecyclerView list(Fragment news, String category) {
        for (Fragment page : news.getChildFragmentManager().getFragments()) {
            // Every child fragment is cast to NewsListFragment; the one whose category id matches
            // is used.
            if (category.equals(((NewsListFragment) page).getCategoryId())) {
                return page.getView().findViewById(R.id.rv_news);
            }
        }
        throw new AssertionError(category);
    }

    private static int data(RecyclerView list) {
        // getData() counts only data items, not the header or empty row that getItemCount()
        // includes.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static String title(View row) {
        TextView title = row.findViewById(R.id.tv_title);
        // Rows without tv_title, such as the empty view, are themselves the text view.
        return (title == null ? (TextView) row : title).getText().toString();
    }

    private static String seed(String category, int index, String key) {
        // Path in the seed: news, then the category's array, then the item at index, then the
        // field key.
        return server().seed.getAsJsonObject("news").getAsJsonArray(category).get(index).getAsJsonObject().get(key).getAsString();
    }

    /** Drags the list's refresh layout down at the top or up at the end, as a finger does. */
    private static void pull(RecyclerView list, boolean up) {
        // Load-more needs the list at its last item, refresh needs it at the top.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        step();
        // The refresh layout is the list's direct parent and gets the touches.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 200, a move to 20 (180 px up, load-more) or 380 (180 px down, refresh), then
        // release at that point, 50 ms apart.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, up ? 20 : 380, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, up ? 20 : 380, 0));
    }

    /** Waits for the collect button to read "from" (the server's answer), taps it, waits for "then". */
    private static void toggle(Activity detail, String from, String then) {
        TextView button = detail.findViewById(R.id.tv_collection);
        waitUntil(() -> from.equals(button.getText().toString()));
        button.performClick();
        waitUntil(() -> then.equals(button.getText().toString()));
    }

    /** A new phone: its device id is the token of its collection. */
    private static String newDevice() {
        // nanoTime plus the counter keeps two ids apart even if two calls read the same nanoTime.
        String device = "news-" + System.nanoTime() + "-" + (++devices);
        useDevice(device);
        return device;
    }

    private static void useDevice(String device) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the app may read the device id set next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
    }

    private static void collect(String device, int newsId) {
        server();
        JsonObject body = new JsonObject();
        body.addProperty("deviceToken", device);
        body.addProperty("newsDetailId", newsId);
        // blockingFirst waits for the server's reply, so the collection exists before any screen
        // asks for it.
        Api.getInstance().NewsCollection(RequestBody.create(MediaType.parse("application/json"), body.toString())).blockingFirst();
    }
}
