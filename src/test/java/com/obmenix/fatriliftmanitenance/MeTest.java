/*
 * Exercises the Me tab and the screens its hub opens. openHub logs in, waits for the profile and
 * taps into the hub; follow and opened then move between screens. Moving means clicking, checking
 * the started intent's target, parcelling that intent and starting the target. The fields main and
 * me keep the main screen and Me fragment from the last openHub, for tests that go back to them.
 * Assertions read chart entries, list rows and toasts against the store's data, and some tests
 * change the store or stop the server first.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.obmenix.fatriliftmanitenance.activity.ElevatorListActivity;
import com.obmenix.fatriliftmanitenance.activity.ElevatorNumActivity;
import com.obmenix.fatriliftmanitenance.activity.EmergencyCallActivity;
import com.obmenix.fatriliftmanitenance.activity.LoginActivity;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceScoreActivity;
import com.obmenix.fatriliftmanitenance.activity.MeMoreActivity;
import com.obmenix.fatriliftmanitenance.activity.RestActivity;
import com.obmenix.fatriliftmanitenance.activity.SystemScoreActivity;
import com.obmenix.fatriliftmanitenance.activity.UpdatePassActivity;
import com.obmenix.fatriliftmanitenance.basemvp.MyApplication;
import com.obmenix.fatriliftmanitenance.bean.UserInfoBean;
import com.obmenix.fatriliftmanitenance.fragment.MeFragment;
import com.obmenix.fatriliftmanitenance.network.StatusCodeEnum;
import com.obmenix.fatriliftmanitenance.utils.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

import backend.Backend;
import backend.Store;

/** Issue 13: the Me tab, its hub and the screens the hub opens, against the backend replacement. */
public class MeTest extends AppTestBase {

    /**
     * Set by openHub and reused later, for instance to tap the Me tab again after a change.
     */
    private MainActivity main;
    private MeFragment me;

    /** Logs in, opens the main screen, waits for the Me tab's profile and opens the hub from it. */
    private MeMoreActivity openHub() throws Exception {
        main = openMain();
        // Every fragment is scanned and the last MeFragment found wins; me keeps its old value if
        // there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                me = (MeFragment) fragment;
            }
        }
        // The profile loads asynchronously, so the name appears only after the user-info request
        // returns.
        waitFor(() -> "张伟".equals(text(me.getView(), R.id.me_user_name_tv)));
        me.getView().findViewById(R.id.me_more_im).performClick();
        return opened(main, MeMoreActivity.class);
    }

    /** Opens the screen an activity started, with its extras copied through a Parcel as Android does. */
    private <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the entry, and the target class is checked before the
        // screen is started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Round-trips the intent through a Parcel and rewinds to 0 before reading, so the screen
        // gets a copy built the way a device would deliver it.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return start(type, copy);
    }

    /**
     * Clicks a view and opens the screen that the click started, which must be of the given type.
     */
    private <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        click(from, id);
        return opened(from, type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window from the decor view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays every row of a list out, as a tall screen would, and returns row i. */
    private static View row(RecyclerView list, int i) {
        // A 20000-pixel height lets every row of these short lists be bound.
        // findViewHolderForAdapterPosition returns null for a row that is still not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Chart value of data set s at x index i. */
    private static float y(Chart<?> chart, int s, int i) {
        // Entries are read by their position in the data set, not by x value.
        return chart.getData().getDataSetByIndex(s).getEntryForIndex(i).getY();
    }

    @Test
    public void meTabShowsTheProfileAndTheHubCarriesIt() throws Exception {
        MeMoreActivity hub = openHub();
        // The phone number is masked in the middle, and the hub shows the same name and score as
        // the tab.
        assertEquals("138****1001", text(me.getView(), R.id.me_user_number_tv));
        assertEquals("张伟", text(hub, R.id.me_more_user_name_tv));
        assertEquals("4部", text(hub, R.id.me_more_elevator_num_tv));
        assertEquals(text(me.getView(), R.id.me_user_fraction_tv), text(hub, R.id.me_more_fraction_tv));
    }

    @Test
    public void versionCheckOffersOnlyANewerRelease() throws Exception {
        MeMoreActivity hub = openHub();
        // Cleared so that the latest dialog can only be the one this tap produces.
        ShadowDialog.reset();
        click(hub, R.id.me_more_upgrade_view);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        // The offer names the newer release, 4.0.0.
        assertEquals("4.0.0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));

        // the app (version code 39) is the newest once 40 is gone: no offer
        server.store().appVersions.removeIf(version -> version.versionCode > 39);
        // Cleared again so that a null latest dialog proves this tap showed none.
        ShadowDialog.reset();
        click(hub, R.id.me_more_upgrade_view);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        MeMoreActivity hub = openHub();
        click(hub, R.id.logout);
        waitFor(() -> "".equals(token()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1L, SharedPreferencesUtils.getParam(MyApplication.getmContext(), "userId", 0L));
        // The first push-device record still belongs to user 1001 after logout.
        assertEquals(Long.valueOf(1001), server.store().pushDevices.get(0).userId);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void elevatorsByCommunityArePagedIn() throws Exception {
        // 21 elevators are added to community 2, which already has 2, for 23 in all: one full page
        // of 20 and a second page of 3.
        for (int i = 0; i < 21; i++) {
            Store.Elevator elevator = new Store.Elevator();
            elevator.elevatorId = 900 + i;
            elevator.communityId = 2;
            elevator.maintainerId = 1001;
            elevator.buildingName = "B座";
            elevator.elevatorName = (i + 1) + "号梯";
            server.store().elevators.add(elevator);
        }
        ElevatorNumActivity communities = follow(openHub(), R.id.me_more_elevator_num_view, ElevatorNumActivity.class);
        RecyclerView list = communities.findViewById(R.id.community_list_rv);
        // The two communities arrive asynchronously; the one at row 1 is opened.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("锦绣大厦", text(row(list, 1), R.id.community_name_tv));
        row(list, 1).performClick();

        ElevatorListActivity elevators = opened(communities, ElevatorListActivity.class);
        RecyclerView rows = elevators.findViewById(R.id.elevator_list_rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals("共23部电梯", text(elevators, R.id.community_num_tv));
        assertEquals("A座客梯1", text(row(rows, 0), R.id.elevator_name_tv));
        SmartRefreshLayout pull = elevators.findViewById(R.id.elevator_rlist_efresh);
        pull.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 23);
        assertEquals("B座21号梯", text(row(rows, 22), R.id.elevator_name_tv));
        // With all 23 rows loaded, a further load-more is not started.
        assertFalse(pull.autoLoadMore());

        pull.autoRefresh();
        // A refresh starts over from the first page of 20, after which load-more works again and
        // brings back the same 23.
        waitFor(() -> !pull.isRefreshing() && rows.getAdapter().getItemCount() == 20);
        assertTrue(pull.autoLoadMore());
        waitFor(() -> rows.getAdapter().getItemCount() == 23);
        assertEquals("B座21号梯", text(row(rows, 22), R.id.elevator_name_tv));
    }

    @Test
    public void emergencyCallsAndRescueTimesOfTheLastWeek() throws Exception {
        EmergencyCallActivity screen = follow(openHub(), R.id.me_more_connect_view, EmergencyCallActivity.class);
        Chart<?> bars = screen.findViewById(R.id.barChart);
        Chart<?> line = screen.findViewById(R.id.lineChart);
        // Both charts are filled by separate requests, so the test waits for both.
        waitFor(() -> bars.getData() != null && line.getData() != null);
        // index i is the day today-7+i: calls 8001/8002 yesterday (one answered), 8003 on today-3
        assertEquals(2f, y(bars, 0, 6), 0);
        assertEquals(1f, y(bars, 1, 6), 0);
        assertEquals(1f, y(bars, 1, 4), 0);
        // rescue 3111 on today-4 took 17:30 -> 18:15
        assertEquals(45f, y(line, 0, 3), 0);
        // Yesterday, index 6, had no rescue, so its value is 0.
        assertEquals(0f, y(line, 0, 6), 0);
    }

    @Test
    public void maintenanceCountsScoresAndRefusals() throws Exception {
        MaintenanceScoreActivity screen = follow(openHub(), R.id.me_more_fraction_view, MaintenanceScoreActivity.class);
        Chart<?> week = screen.findViewById(R.id.weekChart);
        Chart<?> scores = screen.findViewById(R.id.scoreChart);
        // The refusal counts show a "- -" placeholder until their request returns.
        waitFor(() -> week.getData() != null && scores.getData() != null
                && !text(screen, R.id.fixTv).contains("- -"));
        assertEquals(1f, y(week, 0, 3), 0); // emergency 3111 on today-4
        assertEquals(1f, y(week, 1, 1), 0); // warning 3112 on today-6
        assertEquals(75f, y(scores, 0, 5), 0); // 3110: 3 of 4 items done
        assertEquals(100f, y(scores, 0, 6), 0); // 3113: all done
        assertEquals("被拒绝1次", text(screen, R.id.fixTv));
        assertEquals("被拒绝2次", text(screen, R.id.repairTv));
    }

    @Test
    public void systemScoresAndCountsOfTheLastWeek() throws Exception {
        SystemScoreActivity screen = follow(openHub(), R.id.me_more_seet_fraction_view, SystemScoreActivity.class);
        Chart<?> chart = screen.findViewById(R.id.lineChart);
        waitFor(() -> chart.getData() != null);
        // set 0 the score line, set 1 the count bars; 3110 planned today-3, closed today-2: a day late costs 10
        assertEquals(90f, y(chart, 0, 5), 0);
        assertEquals(100f, y(chart, 0, 3), 0);
        // Set 1 counts one order on today-2 and none on today-7, at index 0.
        assertEquals(1f, y(chart, 1, 5), 0);
        assertEquals(0f, y(chart, 1, 0), 0);
    }

    /** A second tap on a ButterKnife-bound view counts once the first one's frame has passed. */
    private static void press(Activity activity, int id) {
        // Idling runs pending main-thread work before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * From the 25th on, the rest screen refuses changes, so the rest tests branch on today's date.
     */
    private static boolean lateInMonth() {
        return LocalDate.now().getDayOfMonth() >= 25;
    }

    private static void tap(RecyclerView days, int row) {
        CheckBox box = row(days, row).findViewById(R.id.item_rest_cb);
        // The box is held pressed for the click, as a finger would hold it.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    @Test
    public void restDaysAreReadAndChangedAndTheMeTabHearsIt() throws Exception {
        // Formats as year-month, for example 2024-07, the key the store uses for the month being
        // planned.
        String next = YearMonth.now().plusMonths(1).toString();
        RestActivity rest = follow(openHub(), R.id.me_more_rest_view, RestActivity.class);
        RecyclerView days = rest.findViewById(R.id.rest_data_rv);
        // The pending request for next month loads first; rows 5 and 6 are days 6 and 7.
        waitFor(() -> "审批中".equals(text(rest, R.id.rest_sure_tv)));
        assertTrue(((CheckBox) row(days, 5).findViewById(R.id.item_rest_cb)).isChecked()); // 6th and 7th asked for
        assertTrue(((CheckBox) row(days, 6).findViewById(R.id.item_rest_cb)).isChecked());

        press(rest, R.id.holiday); // 取消预约: choose again
        // Tapping rows 0 to 3 selects days 1 to 3, and the fourth tap is refused because at most 3
        // days may be chosen.
        for (int row = 0; row < 4; row++) {
            tap(days, row);
        }
        assertEquals("最多选择3天", ShadowToast.getTextOfLatestToast());
        press(rest, R.id.rest_sure_tv);
        Store.Holiday stored = server.store().holidayOf(1001, next);
        if (lateInMonth()) {
            assertEquals("25号后不能修改", ShadowToast.getTextOfLatestToast());
            return;
        }
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store keeps the chosen days as comma-joined dates, with status code 0.
        assertEquals(next + "-01," + next + "-02," + next + "-03", stored.holidays);
        assertEquals(0, stored.statusCode);

        // MeFragment took the "reset" broadcast: the hub opened again carries the new count
        me.getView().findViewById(R.id.me_more_im).performClick();
        // The extra is read directly from the started intent, with no Parcel round trip.
        UserInfoBean carried = shadowOf(main).getNextStartedActivity().getParcelableExtra("userInfo");
        assertEquals(3, carried.getHolidayCount());
    }

    @Test
    public void restDaysAreAddedWhenNoneWereAskedFor() throws Exception {
        String next = YearMonth.now().plusMonths(1).toString();
        // Removing next month's request leaves nothing to load, so the screen starts empty.
        server.store().holidays.removeIf(holiday -> holiday.maintainerId == 1001 && next.equals(holiday.currentMonth));
        RestActivity rest = follow(openHub(), R.id.me_more_rest_view, RestActivity.class);
        RecyclerView days = rest.findViewById(R.id.rest_data_rv);
        press(rest, R.id.rest_sure_tv);
        // With nothing chosen, the refusal depends on the date: the late-month message always wins
        // over the ask to pick a day.
        assertEquals(lateInMonth() ? "25号后不能修改" : "请选择时间", ShadowToast.getTextOfLatestToast());
        // Rows 9 and 11 are days 10 and 12.
        tap(days, 9);
        tap(days, 11);
        press(rest, R.id.rest_sure_tv);
        if (lateInMonth()) {
            // Late in the month the second tap is refused as well, so nothing is stored.
            assertNull(server.store().holidayOf(1001, next));
            return;
        }
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Holiday stored = server.store().holidayOf(1001, next);
        assertEquals(next + "-10," + next + "-12", stored.holidays);
        assertEquals(0, stored.statusCode);
        assertEquals("审批中", text(rest, R.id.rest_sure_tv));
    }

    /**
     * Fills in the old, new and confirmation passwords, submits, and returns the screen for
     * further edits.
     */
    private UpdatePassActivity passwordScreen(String old, String fresh, String confirm) throws Exception {
        UpdatePassActivity screen = follow(openHub(), R.id.me_more_pwd_view, UpdatePassActivity.class);
        ((EditText) screen.findViewById(R.id.register_original_password_et)).setText(old);
        ((EditText) screen.findViewById(R.id.register_new_password_et)).setText(fresh);
        ((EditText) screen.findViewById(R.id.register_confirm_new_password_et)).setText(confirm);
        click(screen, R.id.head_complete_tv);
        return screen;
    }

    @Test
    public void passwordChangeEndsTheSession() throws Exception {
        passwordScreen(PASSWORD, "abc12345", "abc12345");
        // The token is read right after the tap, before the session ends, so it can be checked as
        // revoked afterwards.
        String old = token();
        waitFor(() -> "".equals(token()));
        assertEquals("abc12345", server.store().user(1001).password);
        assertNull(server.store().userForToken(old));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordOrMismatchIsRefused() throws Exception {
        UpdatePassActivity screen = passwordScreen("999999", "abc12345", "abc12345");
        // The server rejects the wrong old password with its status-code message.
        waitFor(() -> StatusCodeEnum.OLD_PASSWORD_INCORRECT.getTipMsg().equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.register_original_password_et)).setText(PASSWORD);
        ((EditText) screen.findViewById(R.id.register_confirm_new_password_et)).setText("abc12399");
        click(screen, R.id.head_complete_tv);
        // A confirmation that differs from the new password shows the inline tip. The password and
        // the session stay unchanged.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tips_tv).getVisibility());
        assertEquals(PASSWORD, server.store().user(1001).password);
        assertFalse(token().isEmpty());
    }

    @Test
    public void communitiesAreListedOnceWhenTheNetworkReturns() throws Exception {
        ElevatorNumActivity communities = follow(openHub(), R.id.me_more_elevator_num_view, ElevatorNumActivity.class);
        RecyclerView list = communities.findViewById(R.id.community_list_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Elevator 105 is reassigned to this user, which adds a third community.
        server.store().elevator(105).maintainerId = 1001; // 滨江小区 is his now too
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The connectivity broadcast triggers a reload. The count must then be exactly 3, not the
        // earlier 2 rows plus the new list.
        waitFor(() -> list.getAdapter().getItemCount() != 2);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreAsksForItsPageAgainAndAFailedRefreshLeavesNoStaleRows() throws Exception {
        // The same 21 extra elevators as the paging test, without names, giving 23 in community 2.
        for (int i = 0; i < 21; i++) {
            Store.Elevator elevator = new Store.Elevator();
            elevator.elevatorId = 900 + i;
            elevator.communityId = 2;
            elevator.maintainerId = 1001;
            server.store().elevators.add(elevator);
        }
        ElevatorNumActivity communities = follow(openHub(), R.id.me_more_elevator_num_view, ElevatorNumActivity.class);
        RecyclerView list = communities.findViewById(R.id.community_list_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        ElevatorListActivity elevators = opened(communities, ElevatorListActivity.class);
        RecyclerView rows = elevators.findViewById(R.id.elevator_list_rv);
        SmartRefreshLayout pull = elevators.findViewById(R.id.elevator_rlist_efresh);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);

        int port = server.port();
        // The server is stopped, but its port and store are kept so it can be restarted as the
        // same backend.
        server.stop(); // out of reach for a while
        pull.autoLoadMore();
        waitFor(() -> !pull.isLoading());
        server = Backend.start(port, server.store());
        pull.autoLoadMore();
        // After the failed attempt, load-more must ask for page 2 again, so all 23 rows arrive
        // rather than a skipped page.
        waitFor(() -> !pull.isLoading());
        assertEquals(23, rows.getAdapter().getItemCount());

        server.stop();
        // A refresh that fails while the server is down must not leave the old rows: after
        // scrolling, no child views are laid out.
        pull.autoRefresh();
        waitFor(() -> !pull.isRefreshing());
        server = Backend.start(port, server.store());
        rows.scrollBy(0, 3000);
        assertEquals(0, rows.getChildCount());
    }
}
