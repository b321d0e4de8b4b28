/*
 * Drives the app's orders screens under Robolectric against a test server whose store the tests
 * read and edit. A typical test sets a fake device location and logs in to MainActivity. It then
 * waits for the orders tab's card list to fill, taps cards, buttons or map markers, and checks
 * which activity starts next, which order id its extras carry, and how the store changed. Helpers
 * lay out list rows at a fixed size so view holders exist, space card taps beyond
 * OrderFragment.TIME_INTERVAL, and move the device by clicking the locate icon. The @After hook
 * clears the device location and DirConfig.latLng so no position carries into the next test.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.google.android.material.tabs.TabLayout;
import com.obmenix.fatriliftmanitenance.activity.ElevatorAutoCheckAcitvity;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceInsoectionActivity;
import com.obmenix.fatriliftmanitenance.activity.OrderDetailActivity;
import com.obmenix.fatriliftmanitenance.activity.OrderListActivity;
import com.obmenix.fatriliftmanitenance.activity.OrderListSearchActivity;
import com.obmenix.fatriliftmanitenance.activity.PathPlainingActivity;
import com.obmenix.fatriliftmanitenance.activity.ProblemCheckActivity;
import com.obmenix.fatriliftmanitenance.activity.ProblemSolveActivity;
import com.obmenix.fatriliftmanitenance.activity.WarningDetaiActivity;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.fragment.OrderFragment;
import com.obmenix.fatriliftmanitenance.utils.ThirdPartyMapsGuide;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import backend.Store;

/**
 * The orders tab, order centre, order detail and path planning. zhangwei's cards today: 3003 (fix
 * order approved), 3004 (fix order repairing), 3009 (fix order self-check), 3001 (no fix order), 3002.
 */
public class OrdersTest extends AppTestBase {
    /** Elevator 101, where order 3001 is. */
    private static final double LAT = 39.916601, LON = 116.397210;

    /**
     * Set by ordersTab(lat, lon) or directly by a test; next(main, ...) reads the intents this
     * activity started.
     */
    private MainActivity main;
    /**
     * Time in ms of the last tapCard click. It starts at 0, so the first tap does not wait.
     */
    private long lastTap;

    /**
     * Also called at the start of a test to simulate a device with no fix before logging in.
     */
    @After
    public void noPosition() {
        AMapLocationClient.clearDeviceLocation();
        DirConfig.latLng = null;
    }

    /** Logs in at a position; the orders tab's view once its cards are in. */
    private View ordersTab(double lat, double lon) throws Exception {
        // The location is set before the login so the screen opens at this position.
        AMapLocationClient.setDeviceLocation(lat, lon);
        main = openMain();
        return ordersTab(main);
    }

    private View ordersTab(MainActivity main) throws Exception {
        View tab = orders(main).getView();
        // Waits for at least one card, which only appears once the server's reply is bound, so
        // tests using this need a non-empty tab.
        waitFor(() -> count(tab, R.id.order_rv) > 0);
        return tab;
    }

    /**
     * get() throws NoSuchElementException if the activity holds no OrderFragment.
     */
    private static OrderFragment orders(MainActivity main) {
        return (OrderFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment).findFirst().get();
    }

    /**
     * Counts adapter items, not laid-out rows, so off-screen cards are included.
     */
    private static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The row at a position of a list, laid out. */
    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // scrollToPosition only records the request. Measuring and laying out at 1080x1800 makes
        // the list bind holders, without which findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The card's action button. Its text, enabled state and target depend on the order's date and
     * fix-order status.
     */
    private static View button(View tab, int position) {
        return row(tab, R.id.order_rv, position).findViewById(R.id.item_order_next_tv);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The card list drops a tap that comes within OrderFragment.TIME_INTERVAL of the one before. */
    private void tapCard(View view) throws Exception {
        // Waits until more than TIME_INTERVAL ms have passed since the last tap; a quicker tap
        // would be dropped by the list.
        waitFor(() -> System.currentTimeMillis() - lastTap > OrderFragment.TIME_INTERVAL);
        view.performClick();
        // Recorded after the click, so the gap is measured from when the tap was delivered.
        lastTap = System.currentTimeMillis();
    }

    /** The device moves; the locate icon takes a fix. */
    private static void moveTo(View tab, double lat, double lon) {
        AMapLocationClient.setDeviceLocation(lat, lon);
        tab.findViewById(R.id.order_location_im).performClick();
        // Runs the main-looper tasks the locate click posted, so the new fix is in effect before
        // the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue. A second call for the same
        // start returns the following intent, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static long orderIdIn(Intent intent) {
        // Cards put the order id inside a "data" bundle. A missing key reads as 0, by
        // Bundle.getLong's default.
        return intent.getBundleExtra("data").getLong("orderId");
    }

    private static void selectTab(View root, int id, int position) {
        ((TabLayout) root.findViewById(id)).getTabAt(position).select();
    }

    @Test
    public void ordersTabShowsTodayTomorrowAndThisMonthAsCardsAndMarkers() throws Exception {
        View tab = ordersTab(LAT, LON);
        AMap map = ((TextureMapView) tab.findViewById(R.id.order_map_view)).getMap();
        // Three cards for today, taken in order: 3003, 3004, 3009, 3001, 3002. Index 3 is
        // therefore 3001 on elevator 101, and index 0 is 3003 on elevator 104.
        assertEquals(5, count(tab, R.id.order_rv));
        // Five cards share four elevators, so there are fewer markers than cards.
        assertEquals(4, map.getMapScreenMarkers().size()); // one per elevator
        waitFor(() -> "订单中心（9个)".equals(text(tab, R.id.order_number_tv)));
        View card = row(tab, R.id.order_rv, 3);
        Store.Order last = server.store().order(3101);
        Store.Elevator lift = server.store().elevator(101);
        assertEquals("阳光花园/1号楼/1号梯", text(card, R.id.item_order_name_tv));
        // Runs since the last maintenance are the lift's totals minus those at the end of order
        // 3101. For example, 1500 runs now and 1200 then give "300次".
        assertEquals((lift.runTotal - last.runTotalAtEnd) + "次、" + (lift.runDistance - last.runDistanceAtEnd) + "米",
                text(card, R.id.item_order_run_info_tv));
        assertEquals("开始工作", text(card, R.id.item_order_next_tv));

        // Tab 1 lists tomorrow's orders. Their button shows the due date followed by 开始 and is
        // disabled.
        selectTab(tab, R.id.order_table, 1);
        waitFor(() -> count(tab, R.id.order_rv) == 2);
        assertEquals(LocalDate.now().plusDays(1) + "开始", ((TextView) button(tab, 0)).getText().toString());
        assertFalse(button(tab, 0).isEnabled());
        assertEquals(2, map.getMapScreenMarkers().size());

        // This month's count covers taker 1001's orders that are not closed and whose maintainDate
        // starts with the current year and month, the first seven characters of the ISO date.
        long thisMonth = server.store().orders.stream().filter(o -> o.takerId == 1001 && o.orderStatus != Store.CLOSED
                && o.maintainDate.startsWith(LocalDate.now().toString().substring(0, 7))).count();
        selectTab(tab, R.id.order_table, 2);
        waitFor(() -> count(tab, R.id.order_rv) == thisMonth);
    }

    @Test
    public void startButtonStartsTheMaintenanceAndOpensTheChecklist() throws Exception {
        // Card 3 is order 3001. Started at the lift's own position, the server marks it STARTED
        // and gives it a start time.
        button(ordersTab(LAT, LON), 3).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(3001L, orderIdIn(next(main, MaintenanceInsoectionActivity.class)));
        assertEquals(Store.STARTED, server.store().order(3001).orderStatus);
        assertNotNull(server.store().order(3001).startTime);
    }

    @Test
    public void startIsRefusedFarFromTheLiftAndTheServersRefusalIsShown() throws Exception {
        // 0.01 degrees of latitude is about 1.1 km, past the 500 m limit, so the app refuses
        // before asking the server.
        View tab = ordersTab(LAT + 0.01, LON); // about 1.1 km away
        tapCard(button(tab, 3));
        assertEquals("距电梯小于500米才能操作", ShadowToast.getTextOfLatestToast());

        moveTo(tab, LAT, LON);
        // The store changes after the cards loaded, so the local distance check now passes and the
        // server's refusal is what the toast shows.
        server.store().order(3001).orderStatus = Store.CLOSED; // closed meanwhile on the platform
        tapCard(button(tab, 3));
        waitFor(() -> "工单已完成".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the checklist nor a start time follows the refusal.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(server.store().order(3001).startTime);
    }

    @Test
    public void withNoPositionFixWorkDoesNotStartAndTheRouteOpensWithoutAStart() throws Exception {
        // Clears the position before login, so the tab has no fix at all.
        noPosition(); // the device has no fix yet
        main = openMain();
        View tab = ordersTab(main);
        tapCard(button(tab, 3));
        assertEquals("距电梯小于500米才能操作", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tapCard(row(tab, R.id.order_rv, 3));
        // The detail screen's start button applies the same distance rule as the card.
        start(OrderDetailActivity.class, next(main, OrderDetailActivity.class)).findViewById(R.id.order_detailk_start_tv).performClick();
        assertEquals("距电梯小于500米才能操作", ShadowToast.getTextOfLatestToast());
        tab.findViewById(R.id.order_route_navi).performClick();
        // Without a fix the route intent carries no "startpoint" extra.
        assertNull(next(main, PathPlainingActivity.class).getParcelableExtra("startpoint"));
    }

    @Test
    public void cardsAndMarkersOpenTheFixScreensByStatusAndTheDetail() throws Exception {
        // Making 3006 due today gives elevator 104 two orders today. Row 1 of the marker's info
        // window is then 3006.
        server.store().order(3006).maintainDate = LocalDate.now().toString(); // 3003 and 3006 due on elevator 104
        View tab = ordersTab(LAT, LON);
        // the first card's marker is highlighted; its info window lists the lift's orders
        row(tab.findViewById(R.id.order_map_view), R.id.inforwindow_rv, 1).performClick();
        assertEquals(3006L, orderIdIn(next(main, OrderDetailActivity.class)));
        // Card 1 is 3004, whose fix order is repairing, so it opens ProblemSolveActivity.
        tapCard(button(tab, 1));
        assertEquals(4001L, next(main, ProblemSolveActivity.class).getLongExtra("fixOrderId", -1));
        // Card 2 is 3009, whose fix order is in self-check, so it opens ElevatorAutoCheckAcitvity.
        tapCard(button(tab, 2));
        assertEquals(4004L, next(main, ElevatorAutoCheckAcitvity.class).getLongExtra("fixOrderId", -1));
        // Tapping the card body rather than its button opens the order detail.
        tapCard(row(tab, R.id.order_rv, 3));
        assertEquals(3001L, orderIdIn(next(main, OrderDetailActivity.class)));

        Store.Elevator lift = server.store().elevator(104);
        // Coordinates are stored as strings. Card 0's approved fix order needs the device at
        // elevator 104 before it opens ProblemCheckActivity.
        moveTo(tab, Double.valueOf(lift.latitude), Double.valueOf(lift.longitude));
        tapCard(button(tab, 0));
        assertEquals(4003L, next(main, ProblemCheckActivity.class).getLongExtra("fixOrderId", -1));
    }

    @Test
    public void aFixOrderWithNoStatusYetOpensTheFaultCheck() throws Exception {
        // A fix order id with no status on the server falls through to the fault check.
        server.store().order(3001).fixOrderId = 4010L; // named, but the platform holds no status for it yet
        tapCard(button(ordersTab(LAT, LON), 3));
        assertEquals(4010L, next(main, ProblemCheckActivity.class).getLongExtra("fixOrderId", -1));
    }

    @Test
    public void anOrderWithNoTypeAndALiftWithUnreadableCoordinatesAreStillListedAndMarked() throws Exception {
        server.store().order(3002).orderType = 0; // sent without a type
        // An unparseable latitude on card 0's lift must still leave all four markers placed.
        server.store().elevator(104).latitude = "39°54′55″"; // the first card's lift, in degrees and minutes
        View tab = ordersTab(LAT, LON);
        assertEquals(5, count(tab, R.id.order_rv));
        assertEquals(4, ((TextureMapView) tab.findViewById(R.id.order_map_view)).getMap().getMapScreenMarkers().size());
    }

    @Test
    public void aLoadingDialogShowingWhenTheScreenClosesIsDismissed() throws Exception {
        // Built through a controller rather than openMain so the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, logIn(USER, PASSWORD)).setup();
        orders(screen.get()).showLoading("加载中"); // as a request shows it; closing the screen cancels the request
        screen.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderDetailShowsTheLastMaintenanceRunsAndFaultPoints() throws Exception {
        row(ordersTab(LAT, LON), R.id.order_rv, 3).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, next(main, OrderDetailActivity.class));
        View screen = screen(detail);
        // "- -" is the placeholder until the detail request's reply fills the field.
        waitFor(() -> !"- -".equals(text(screen, R.id.order_detail_pre_maintaintime_tv)));
        Store.Order last = server.store().order(3101);
        assertEquals("阳光花园/1号楼/1号梯", text(screen, R.id.order_detail_name_tv));
        assertEquals("接单中", text(screen, R.id.order_derail_state_tv));
        // The last maintenance time shown is the first 16 characters of order 3101's endTime.
        assertEquals(last.endTime.substring(0, 16), text(screen, R.id.order_detail_pre_maintaintime_tv));
        assertEquals(LocalDate.now().toString(), text(screen, R.id.order_detail_net_maintaintime_tv));
        assertEquals((server.store().elevator(101).runTotal - last.runTotalAtEnd) + "次",
                text(screen, R.id.order_detail_running_num_tv));
        // Faults are grouped by type, so three faults give two rows, the first counting two.
        assertEquals(2, count(screen, R.id.order_detail_rv)); // faults 1 and 2 of one type, fault 3 of another
        View fault = row(screen, R.id.order_detail_rv, 0);
        assertEquals("门锁回路断开", text(fault, R.id.item_order_detail_recycle_warning_type_tv));
        assertEquals("2次", text(fault, R.id.item_order_detail_recycle_warning_num_tv));

        fault.performClick();
        View warnings = screen(start(WarningDetaiActivity.class, next(detail, WarningDetaiActivity.class)));
        waitFor(() -> count(warnings, R.id.warning_detail_rv) == 2);
        assertEquals("预警次数:2次", text(warnings, R.id.warning_detail_num_tv));
        assertEquals("一级故障", text(row(warnings, R.id.warning_detail_rv, 0), R.id.item_warning_list_faultlevel_tv));

        detail.findViewById(R.id.order_detailk_start_tv).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(3001L, orderIdIn(next(detail, MaintenanceInsoectionActivity.class)));
        assertEquals(Store.STARTED, server.store().order(3001).orderStatus);
    }

    @Test
    public void orderCentreListsByCategoryAndSearches() throws Exception {
        ordersTab(LAT, LON).findViewById(R.id.order_list_im).performClick();
        OrderListActivity centre = start(OrderListActivity.class, next(main, OrderListActivity.class));
        waitFor(() -> count(screen(centre), R.id.order_list_rv) == 9);
        assertEquals("订单列表(9个)", text(screen(centre), R.id.order_list_order_num_tv));
        // Tab index 3 filters to the 预警 category.
        selectTab(screen(centre), R.id.order_list_tab, 3); // 预警: 3004 and 3009
        waitFor(() -> count(screen(centre), R.id.order_list_rv) == 2);
        row(screen(centre), R.id.order_list_rv, 0).performClick();
        assertEquals(3004L, orderIdIn(next(centre, OrderDetailActivity.class)));

        centre.findViewById(R.id.order_list_search_icon_im).performClick();
        OrderListSearchActivity search = start(OrderListSearchActivity.class, next(centre, OrderListSearchActivity.class));
        ((EditText) search.findViewById(R.id.order_list_edit)).setText("货梯"); // elevator 104: 3003 and 3006
        // Advances the main looper's clock by 500 ms, so work delayed after typing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> count(screen(search), R.id.order_list_rv) == 2);
        row(screen(search), R.id.order_list_rv, 0).performClick();
        assertEquals(3003L, orderIdIn(next(search, OrderDetailActivity.class)));
        // The search screen finishes itself once it opens a detail.
        assertTrue(search.isFinishing());
    }

    @Test
    public void pathPlanningRoutesStartsOffAndHandsOverToANavigationApp() throws Exception {
        ordersTab(LAT, LON).findViewById(R.id.order_route_navi).performClick();
        // The route button passes the first card's order id as a plain long extra, not inside the
        // "data" bundle.
        Intent route = next(main, PathPlainingActivity.class); // the first card: 3003 on elevator 104
        assertEquals(3003L, route.getLongExtra("orderId", -1));
        PathPlainingActivity path = start(PathPlainingActivity.class, route);
        // The distance ends with 公里 only once the route result has been shown.
        waitFor(() -> text(screen(path), R.id.path_plain_distance_tv).endsWith("公里"));
        assertEquals("锦绣大厦/A座/货梯", text(screen(path), R.id.path_plain_address_tv));

        path.findViewById(R.id.path_plian_start_tv).performClick();
        // Tapping start records the start-off time on the server and pops up the choice of
        // navigation app.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        assertNotNull(server.store().order(3003).startOffTime);

        PackageInfo tencent = new PackageInfo();
        tencent.packageName = ThirdPartyMapsGuide.PN_TENCENT_MAP;
        // Installs a package under the Tencent map name, so choosing it leads to an intent for
        // that app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tencent);
        choice.getContentView().findViewById(R.id.tengxun_map_tv).performClick();
        Intent navigation = shadowOf(path).getNextStartedActivity();
        assertEquals(ThirdPartyMapsGuide.PN_TENCENT_MAP, navigation.getPackage());
        Store.Elevator lift = server.store().elevator(104);
        assertEquals("锦绣大厦/A座/货梯", navigation.getData().getQueryParameter("to"));
        // Double.valueOf turns the stored strings into the plain decimal form that tocoord
        // carries, as "lat,lon".
        assertEquals(Double.valueOf(lift.latitude) + "," + Double.valueOf(lift.longitude),
                navigation.getData().getQueryParameter("tocoord"));
        assertFalse(choice.isShowing());
    }

    @Test
    public void anOrderNotYetDueCannotStartOff() throws Exception {
        View tab = ordersTab(LAT, LON);
        // Tomorrow's tab puts 3005 first, which is not yet due, so starting off is refused.
        selectTab(tab, R.id.order_table, 1); // tomorrow: 3005 first
        waitFor(() -> count(tab, R.id.order_rv) == 2);
        tab.findViewById(R.id.order_route_navi).performClick();
        PathPlainingActivity path = start(PathPlainingActivity.class, next(main, PathPlainingActivity.class));
        path.findViewById(R.id.path_plian_start_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单还未到维保日期，无法开始出发!", ShadowToast.getTextOfLatestToast());
        // The refusal shows no app choice and records no start-off time.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(server.store().order(3005).startOffTime);
    }

    @Test
    public void aFaultOfNoKnownLevelDoesNotShowTheLevelOfTheRowBefore() throws Exception {
        // Fault 1 is given level 0, like fault 3, a level with no known name.
        server.store().faults.stream().filter(f -> f.faultId == 1).findFirst().get().faultLevel = 0; // as fault 3
        row(ordersTab(LAT, LON), R.id.order_rv, 3).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, next(main, OrderDetailActivity.class));
        waitFor(() -> count(screen(detail), R.id.order_detail_rv) == 2);
        row(screen(detail), R.id.order_detail_rv, 0).performClick();
        View warnings = screen(start(WarningDetaiActivity.class, next(detail, WarningDetaiActivity.class)));
        waitFor(() -> count(warnings, R.id.warning_detail_rv) == 2);
        // The row is bound first for one fault and then re-bound for the other. Its level must be
        // reset to "- -", not kept from the earlier binding.
        View older = RepairTest.reused(warnings.findViewById(R.id.warning_detail_rv), 0, 1); // fault 1 re-uses fault 2's row
        assertEquals("- -", text(older, R.id.item_warning_list_faultlevel_tv));
    }

    /** An order handed over without its type, or without its lift, still opens and starts work. */
    @Test
    public void anOrderWithoutItsTypeOrLiftOpensAndStartsWork() throws Exception {
        row(ordersTab(LAT, LON), R.id.order_rv, 3).performClick();
        Intent intent = next(main, OrderDetailActivity.class);
        Bundle data = intent.getBundleExtra("data");
        // The type travels as a serialized Short, so it is read back and restored with putShort.
        Short type = (Short) data.getSerializable("type");
        data.remove("type");
        // The same intent is started twice: first without its type, then with the type back but
        // without elevatorId.
        OrderDetailActivity untyped = start(OrderDetailActivity.class, intent);
        assertEquals("阳光花园/1号楼/1号梯", text(screen(untyped), R.id.order_detail_name_tv));

        data.putShort("type", type);
        data.remove("elevatorId");
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        detail.findViewById(R.id.order_detailk_start_tv).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(3001L, orderIdIn(next(detail, MaintenanceInsoectionActivity.class)));
    }

    /** The order list read on resume comes without data; a fix order handed over without its status opens the application. */
    @Test
    public void aListWithoutDataAndAFixOrderWithoutItsStatus() throws Exception {
        // Card 2 is 3009, with fix order 4004.
        row(ordersTab(LAT, LON), R.id.order_rv, 2).performClick(); // 3009, fix order 4004
        Intent intent = next(main, OrderDetailActivity.class);
        intent.getBundleExtra("data").remove("FixOrderStatusCode");
        String list = "/obmenix-ele-api/obmenixOrder/category/list";
        // The path is added to server.noData so the order list read on resume comes back without
        // data. The wait below ends once the entry is gone.
        server.noData.add(list);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        waitFor(() -> !server.noData.contains(list));
        // The sleep lets the reply reach the app, and idle() then runs the callbacks it posted to
        // the main looper.
        Thread.sleep(300); // the reply on its way back
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.order_detailk_start_tv).performClick();
        // With its status key removed, the fix order opens the fault check instead of the
        // self-check.
        assertEquals(4004L, next(detail, ProblemCheckActivity.class).getLongExtra("fixOrderId", -1));
    }
}
