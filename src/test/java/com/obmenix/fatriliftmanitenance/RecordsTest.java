/*
 * Drives the records tab of the main screen under Robolectric and checks what it shows against
 * values computed straight from the test server's store. Each test reaches its screen by clicks.
 * openRecords opens the tab, shownList waits for a tab's lists to fill, openFinished picks a month
 * and an order row, and openChecklist goes one step further. Every later screen is started from
 * the intent the previous one fired. Counts, month lists, order id sets and mean scores are
 * derived independently by closed, mean and ids. For every test the io scheduler is swapped for a
 * single thread, and it is restored afterwards.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.activity.MaintanceActivity;
import com.obmenix.fatriliftmanitenance.activity.OrderFinishActivity;
import com.obmenix.fatriliftmanitenance.activity.RepairOrRenewActivity;
import com.obmenix.fatriliftmanitenance.activity.SearchActivity;
import com.obmenix.fatriliftmanitenance.activity.WarningDetaiActivity;
import com.obmenix.fatriliftmanitenance.bean.OrderDetailBean;
import com.obmenix.fatriliftmanitenance.bean.OrderRecordBean;
import com.obmenix.fatriliftmanitenance.bean.RecordMonthBean;
import com.obmenix.fatriliftmanitenance.fragment.RecordFragment;
import com.obmenix.fatriliftmanitenance.fragment.SortRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import backend.Store;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Issue 12: the records tab, its search, a completed order's details, checklist and repair/renewal list. */
public class RecordsTest extends AppTestBase {
    /**
     * Main screen opened by openRecords or by a test itself; shownList searches its fragments and
     * openFinished reads the intents it fires.
     */
    private MainActivity main;
    /**
     * Root view of the RecordFragment; set by openRecords and read for the title, tab bar and
     * search button.
     */
    private View recordView;

    /**
     * The tab loads its months and orders more than once as it opens; one request at a time keeps
     * a late answer of those loads from landing after the month the test picked.
     */
    @Before
    public void oneRequestAtATime() {
        // Every scheduler requested as io becomes the one shared single thread, so requests run
        // one after another in the order they were subscribed.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
    }

    @After
    public void resetSchedulers() {
        // Puts the default schedulers back so the swap does not leak into other test classes run
        // in the same process.
        RxJavaPlugins.reset();
    }

    @Test
    public void recordsTabShowsTheCountTheMonthsAndTheChosenMonthsOrders() throws Exception {
        openRecords();
        // The title is order_record_title filled with the count of all the caller's closed orders,
        // any month and any type.
        assertEquals(String.format(main.getString(R.string.order_record_title), closed(null, 0).size()),
                text(recordView, R.id.tv_title));

        // Type 0 is the all-orders tab, shown first.
        SortRecordFragment all = shownList(0);
        List<RecordMonthBean> months = monthsOf(all);
        // Reverse order keeps the newest month first, and the set collapses orders that share a
        // month; the current month is expected even when no order closed in it.
        TreeSet<String> expected = new TreeSet<>(Collections.reverseOrder());
        expected.add(YearMonth.now().toString());
        for (Store.Order order : closed(null, 0)) {
            // The first seven characters of the end time give the month in the same yyyy-MM form
            // as YearMonth.toString, e.g. "2020-01".
            expected.add(order.endTime.substring(0, 7));
        }
        List<String> shown = new ArrayList<>();
        for (RecordMonthBean month : months) {
            shown.add(month.month);
        }
        assertEquals(new ArrayList<>(expected), shown);
        // The first month row is the newest; its row shows that month's count and the fragment's
        // grade shows the mean score of those orders.
        List<Store.Order> first = closed(months.get(0).month, 0);
        assertEquals(String.format(main.getString(R.string.month_record), first.size()),
                text(row(list(all, R.id.recycler), 0), R.id.month_sum));
        assertEquals(String.format(main.getString(R.string.month_grade), mean(first)), text(all.getView(), R.id.systemGradle));
        // Orders load asynchronously, and comparing id sets ignores the row order.
        waitFor(() -> ids(first).equals(ids(ordersOf(all))));

        // Tapping the second month row must replace the order list with that month's orders.
        row(list(all, R.id.recycler), 1).performClick();
        final List<Store.Order> second = closed(months.get(1).month, 0);
        waitFor(() -> ids(second).equals(ids(ordersOf(all))));

        // the fourth tab is the warnings (orderType 4), the fifth the emergencies (3)
        ((TabLayout) recordView.findViewById(R.id.tabLayout)).getTabAt(3).select();
        SortRecordFragment warnings = shownList(4);
        // The warnings tab keeps its own month list; its newest month is checked.
        final List<Store.Order> warned = closed(monthsOf(warnings).get(0).month, 4);
        waitFor(() -> ids(warned).equals(ids(ordersOf(warnings))));
    }

    @Test
    public void aRecordsPageMarkedVisibleBeforeItsViewIsMadeLoadsOnceItIs() throws Exception {
        main = openMain();
        // The fragment is added with its lifecycle capped at CREATED, so it is attached but its
        // view is not made yet.
        RecordFragment records = RecordFragment.getInstance();
        FragmentManager fragments = main.getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, records).setMaxLifecycle(records, Lifecycle.State.CREATED).commitNow();
        records.setUserVisibleHint(true); // as a pager does for its page before the page's view is made
        // Lifting the cap to RESUMED makes the view; the title must then fill in with the count
        // even though the visible hint came earlier.
        fragments.beginTransaction().setMaxLifecycle(records, Lifecycle.State.RESUMED).commitNow();
        String count = String.format(main.getString(R.string.order_record_title), closed(null, 0).size());
        waitFor(() -> count.equals(text(records.getView(), R.id.tv_title)));
    }

    @Test
    public void searchFromTheWarningTabFindsThatTypesRecordsOfTheChosenMonth() throws Exception {
        openRecords();
        ((TabLayout) recordView.findViewById(R.id.tabLayout)).getTabAt(3).select();
        SortRecordFragment warnings = shownList(4);
        int chosen = 0;
        // Picks the first month with at least one warning; if none has any, get runs past the end
        // and the test fails with an exception.
        while (monthsOf(warnings).get(chosen).total == 0) {
            chosen++;
        }
        row(list(warnings, R.id.recycler), chosen).performClick();
        String month = monthsOf(warnings).get(chosen).month;

        // The title's right-hand button opens the search; its intent must carry the month chosen
        // in the tab.
        recordView.findViewById(R.id.img_title_right).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(month, intent.getStringExtra("month"));
        final SearchActivity search = start(SearchActivity.class, intent);
        ((EditText) search.findViewById(R.id.search_edit)).setText("阳光");
        // Advances the main looper's clock by 500 ms, so main-thread tasks posted with a delay up
        // to that after the text change get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        final RecyclerView found = search.findViewById(R.id.search_rv);
        List<Store.Order> expected = new ArrayList<>();
        // Expected hits are the month's closed warnings whose elevator's community name contains
        // the search text, looked up order to elevator to community.
        for (Store.Order order : closed(month, 4)) {
            if (server.store().community(server.store().elevator(order.elevatorId).communityId).communityName.contains("阳光")) {
                expected.add(order);
            }
        }
        // Guards the data, so an empty result cannot pass the comparison below by matching
        // nothing.
        assertFalse(expected.isEmpty());
        waitFor(() -> !data(found).isEmpty());
        assertEquals(ids(expected), ids(data(found)));

        row(found, 0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(OrderFinishActivity.class.getName(), detail.getComponent().getClassName());
        // The first result row must open the matching order with the lowest id, ids being a sorted
        // set.
        assertEquals(ids(expected).first(), (Long) ((OrderRecordBean) detail.getParcelableExtra("data")).orderId);
    }

    @Test
    public void completedOrderShowsTimesScoresFaultPointsAndOpensItsMainOrder() throws Exception {
        // 3104: a warning closed with its main order 3105; one fault (困人) since the maintenance before
        OrderFinishActivity finish = openFinished(3104);
        Store.Order order = server.store().order(3104);
        // Sixteen characters keep the date and time down to minutes, yyyy-MM-dd HH:mm.
        assertEquals("创建时间：" + order.createdDtm.substring(0, 16), text(finish, R.id.create_time));
        assertEquals(order.endTime.substring(0, 16), text(finish, R.id.finish_time));
        // Splits consumingTime with /60 and %60; for example 135 shows as 2小时15分钟.
        assertEquals(order.consumingTime / 60 + "小时" + order.consumingTime % 60 + "分钟", text(finish, R.id.cost_time));
        assertEquals(order.systemScore + "分", text(finish, R.id.gradle));
        assertEquals("已完成", text(finish, R.id.orderStatus));
        // The first marker on the map must sit at elevator 102's latitude, which the store keeps
        // as a string.
        LatLng pin = ((MapView) finish.findViewById(R.id.order_detail_map)).getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(Double.parseDouble(server.store().elevator(102).latitude), pin.latitude, 1e-9);

        RecyclerView faults = finish.findViewById(R.id.faultRecycler);
        // Row 0 holds the head_num view, as openFinished relies on, so the first fault entry is
        // row 1.
        View fault = row(faults, 1);
        assertEquals("困人", text(fault, R.id.faultTypeName));
        assertEquals("1次", text(fault, R.id.faultTotal));
        fault.performClick();
        Intent warning = shadowOf(finish).getNextStartedActivity();
        assertEquals(WarningDetaiActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals(102L, warning.getLongExtra("elevatorId", 0));
        assertEquals("困人", ((OrderDetailBean.FaultPointInfoBean.FaultListBean) warning.getParcelableExtra("faultListBean")).getFaultTypeName());
        // The warning screen gets the order's end time as planMaintaintTime.
        assertEquals(order.endTime, warning.getStringExtra("planMaintaintTime"));

        Store.Order mainOrder = server.store().order(3105);
        assertEquals("按时订单", text(finish, R.id.warning_order));
        assertEquals("创建时间：" + mainOrder.createdDtm.substring(0, 16), text(finish, R.id.warning_order_time));
        click(finish, R.id.ll_warning_order);
        Intent related = shadowOf(finish).getNextStartedActivity();
        // The related order id travels as an int extra; -1 shows it was missing.
        assertEquals(3105, related.getIntExtra("applyId", -1));
        final OrderFinishActivity second = start(OrderFinishActivity.class, related);
        // The second detail screen loads on its own, so the test waits until its score has come.
        waitFor(() -> text(second, R.id.gradle).equals(mainOrder.systemScore + "分"));
        assertEquals("阳光花园/2号楼/2号梯", text(second, R.id.orderType));
        // The main order's fault list holds exactly one entry.
        waitFor(() -> data(second.findViewById(R.id.faultRecycler)).size() == 1);
    }

    @Test
    public void checklistShowsTheSavedGroupsElseTheTemplateOfTheOrdersType() throws Exception {
        Activity checklist = openChecklist(3101);
        TabLayout tabs = checklist.findViewById(R.id.order_list_tab);
        // Order 3101 saved three checklist groups, so three tabs appear once they load.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("井道与底坑", tabs.getTabAt(2).getText().toString());
        assertEquals("控制柜检查", text(row(checklist.findViewById(R.id.recyclerView), 0), R.id.remark));
        tabs.getTabAt(2).select();
        // Selecting the third tab switches the list and its item count to that group.
        assertEquals("共2个项目", text(checklist, R.id.maintenance_insoection_num_tv));
        assertEquals("导轨润滑", text(row(checklist.findViewById(R.id.recyclerView), 1), R.id.remark));

        // 3103, an emergency, saved no checklist: the groups for its type are shown instead
        Activity template = openChecklist(3103);
        TabLayout templateTabs = template.findViewById(R.id.order_list_tab);
        waitFor(() -> templateTabs.getTabCount() == 2);
        assertEquals("故障处理", templateTabs.getTabAt(0).getText().toString());
        assertEquals("现场确认", text(row(template.findViewById(R.id.recyclerView), 0), R.id.remark));
        // The item count line is shown for a template too.
        assertEquals(View.VISIBLE, template.findViewById(R.id.maintenance_insoection_num_tv).getVisibility());
    }

    @Test
    public void repairAndRenewalListOpensTheApprovedApplicationsOfTheOrder() throws Exception {
        OrderFinishActivity finish = openFinished(3101);
        RecyclerView repairs = finish.findViewById(R.id.repairRecycler);
        // Row 0 is the list's head and row 1 the first accessory, with its approval shown as 维修.
        assertEquals("曳引机主机", text(row(repairs, 1), R.id.accessoryName));
        assertEquals("维修", text(row(repairs, 1), R.id.approvalStatus));
        ((View) row(repairs, 0).findViewById(R.id.head_title).getParent()).performClick();
        Intent intent = shadowOf(finish).getNextStartedActivity();
        assertEquals(RepairOrRenewActivity.class.getName(), intent.getComponent().getClassName());

        RepairOrRenewActivity list = start(RepairOrRenewActivity.class, intent);
        final RecyclerView applications = list.findViewById(R.id.recyclerView);
        waitFor(() -> !data(applications).isEmpty());
        View card = row(applications, 0);
        // The first application card shows the fee, the hours, the approver and the approval time
        // as formatted text.
        assertEquals("500元", text(card, R.id.fee));
        assertEquals("2小时", text(card, R.id.manhour));
        assertEquals("王强", text(card, R.id.approverName));
        assertEquals("15分钟", text(card, R.id.approvalTime));
        // The second row of the application list shows the order's system score.
        assertEquals(String.valueOf(server.store().order(3101).systemScore), text(row(applications, 1), R.id.gradle));
    }

    // ------------------------------------------------------------------ helpers

    private void openRecords() throws Exception {
        main = openMain();
        // Switches the bottom navigation to the records tab.
        click(main, R.id.navigation_record);
        RecordFragment record = null;
        // If several RecordFragments exist, the last one in the manager's list is used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordFragment) {
                record = (RecordFragment) fragment;
            }
        }
        recordView = record.getView();
        // The title shows a digit only once the count has come.
        waitFor(() -> text(recordView, R.id.tv_title).matches(".*\\d.*"));
    }

    /** The list of the selected tab (of the given order type), once its months and orders came. */
    private SortRecordFragment shownList(int type) throws Exception {
        // One-element array, because the lambda can only capture effectively final locals but must
        // hand back the fragment it found.
        final SortRecordFragment[] shown = new SortRecordFragment[1];
        waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // A match must be the visible fragment of the asked type with a view and at least
                // one month loaded; the last match in the manager's list wins.
                if (fragment instanceof SortRecordFragment && !fragment.isHidden() && ((SortRecordFragment) fragment).type == type
                        && fragment.getView() != null && !monthsOf((SortRecordFragment) fragment).isEmpty()) {
                    shown[0] = (SortRecordFragment) fragment;
                }
            }
            // Also waits for the grade text, so the month's orders have arrived as well.
            return shown[0] != null && !text(shown[0].getView(), R.id.systemGradle).isEmpty();
        });
        return shown[0];
    }

    /** Opens a completed order from the records tab as the user does: its month, then its row. */
    private OrderFinishActivity openFinished(long orderId) throws Exception {
        openRecords();
        SortRecordFragment all = shownList(0);
        String month = server.store().order(orderId).endTime.substring(0, 7);
        int index = 0;
        // Finds the month row of the order's closing month; a month not in the list makes get
        // throw.
        while (!monthsOf(all).get(index).month.equals(month)) {
            index++;
        }
        row(list(all, R.id.recycler), index).performClick();
        // The rows are only searched once the list holds exactly that month's orders of all types.
        waitFor(() -> ids(closed(month, 0)).equals(ids(ordersOf(all))));
        int position = 0;
        while (ordersOf(all).get(position).orderId != orderId) {
            position++;
        }
        row(list(all, R.id.orderRecycler), position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderFinishActivity.class.getName(), intent.getComponent().getClassName());
        final OrderFinishActivity finish = start(OrderFinishActivity.class, intent);
        final RecyclerView faults = finish.findViewById(R.id.faultRecycler);
        // The wait ends either when fault data has arrived or when row 0's head_num reads 无, the
        // case of an order whose fault list stays empty.
        waitFor(() -> !data(faults).isEmpty() || "无".equals(text(row(faults, 0), R.id.head_num)));
        return finish;
    }

    private Activity openChecklist(long orderId) throws Exception {
        OrderFinishActivity finish = openFinished(orderId);
        // The checklist is opened from the detail screen's repairLL block, and its intent must
        // name MaintanceActivity.
        click(finish, R.id.repairLL);
        Intent intent = shadowOf(finish).getNextStartedActivity();
        assertEquals(MaintanceActivity.class.getName(), intent.getComponent().getClassName());
        return start(MaintanceActivity.class, intent);
    }

    /** The caller's closed orders, of a month of closing and an order type (0 for all). */
    private List<Store.Order> closed(String month, int type) {
        List<Store.Order> list = new ArrayList<>();
        // Holds the store's monitor while scanning its order list, so the scan does not interleave
        // with code that synchronizes on the same store.
        synchronized (server.store()) {
            for (Store.Order order : server.store().orders) {
                // takerId 1001 selects the caller's orders; the month is matched as a prefix of
                // endTime, so "2020-01" matches any time in January 2020.
                if (order.takerId == 1001 && order.orderStatus == Store.CLOSED && (month == null || order.endTime.startsWith(month))
                        && (type == 0 || order.orderType == type)) {
                    list.add(order);
                }
            }
        }
        return list;
    }

    private static String mean(List<Store.Order> orders) {
        // No orders give "0", never a division by zero.
        if (orders.isEmpty()) {
            return "0";
        }
        double sum = 0;
        for (Store.Order order : orders) {
            sum += order.systemScore;
        }
        // Rounds to one decimal. Scores 90, 85 and 88 sum to 263; 263/3 = 87.666…, times 10 rounds
        // to 877, giving 87.7.
        double rounded = Math.round(sum / orders.size() * 10) / 10.0;
        // Whole values lose their ".0": scores 90 and 80 give 85.0, printed as "85".
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    private static TreeSet<Long> ids(List<?> orders) {
        TreeSet<Long> ids = new TreeSet<>();
        for (Object order : orders) {
            // Accepts store orders and record beans alike; anything else throws
            // ClassCastException. The sorted set drops row order and duplicates.
            ids.add(order instanceof Store.Order ? ((Store.Order) order).orderId : ((OrderRecordBean) order).orderId);
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    private static List<RecordMonthBean> monthsOf(SortRecordFragment fragment) {
        // The unchecked cast relies on the months list's adapter holding month beans.
        return (List<RecordMonthBean>) data(list(fragment, R.id.recycler));
    }

    @SuppressWarnings("unchecked")
    private static List<OrderRecordBean> ordersOf(SortRecordFragment fragment) {
        return (List<OrderRecordBean>) data(list(fragment, R.id.orderRecycler));
    }

    private static RecyclerView list(SortRecordFragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static List<?> data(RecyclerView list) {
        // Works only for lists whose adapter is a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row at an adapter position, once the list is laid out on a large area. */
    private static View row(RecyclerView list, int position) {
        // A 4000 by 4000 exact size lays out many rows at once; a position outside that area has
        // no view holder, and itemView then throws.
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Same lookup, starting from the activity's window.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
