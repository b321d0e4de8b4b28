/*
 * Drives the app under Robolectric from the orders tab through an order's detail, the elevator
 * self-check screen and the related-orders screen, then reads the backend store to confirm what
 * each step saved. Each test stages store data first, then calls cards() to open the main screen;
 * that call sets the shared main field, which the tests read next-started intents from. Screens
 * started by the app are taken from the previous activity's shadow and built with start or open.
 * poll advances the main looper by virtual time so the check's timed polls run without real
 * waiting.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obmenix.fatriliftmanitenance.activity.ElevatorAutoCheckAcitvity;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceInsoectionActivity;
import com.obmenix.fatriliftmanitenance.activity.OrderDetailActivity;
import com.obmenix.fatriliftmanitenance.activity.RelevanceOrderActivity;
import com.obmenix.fatriliftmanitenance.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import backend.Store;

/**
 * issue 10: the self-check of a lift (6 fault types, polled 6 times 5 s apart) and closing the
 * order with its related ones. Order 3009 (warning, fix order 4004 waiting for the self-check) is on
 * elevator 101 with 3001 (due today) and 3008 (not yet due); 101's seeded faults are days old.
 */
public class SelfCheckTest extends AppTestBase {
    /**
     * Passed to the location stub before the main screen opens, so every fix the app receives
     * reports this position.
     */
    private static final double LAT = 39.916601, LON = 116.397210; // elevator 101

    /**
     * Set by cards() on each call; fromCard and the tests read the activity it started next.
     */
    private MainActivity main;

    @Test
    public void selfCheckFromTheOrderDetailFlagsFaultsSinceItsStartThenPassesAndIsSubmitted() throws Exception {
        RecyclerView cards = cards();
        // Card position 2 is order 3009, as the second test asserts after its fromCard(2).
        row(cards, 2).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // The label changes only once the detail has loaded the order, so clicking earlier could
        // act on a screen with no data yet.
        waitFor(() -> "继续工作".equals(text(detail.getWindow().getDecorView(), R.id.order_detailk_start_tv)));
        click(detail, R.id.order_detailk_start_tv);
        ElevatorAutoCheckAcitvity check = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("共6项检测", text(check.getWindow().getDecorView(), R.id.tv_check_number));

        click(check, R.id.btn_start_check);
        // Recorded after the check starts, so the fault's created time lies inside the window the
        // check looks at.
        Store.Fault fault = server.store().recordFault(101, 5); // 门机故障, during the check
        poll(check, R.id.ll_abnormal);
        assertEquals("共6项检测，其中1个异常", text(check.getWindow().getDecorView(), R.id.tv_check_number));
        RecyclerView rows = check.findViewById(R.id.rcv_auto_check);
        // Exactly one row may be abnormal: the one named after the recorded fault type; every
        // other row must pass.
        for (int i = 0; i < 6; i++) {
            boolean door = "门机故障".equals(text(row(rows, i), R.id.tv_check_name));
            assertEquals(door ? "异常" : "通过", text(row(rows, i), R.id.tv_state));
        }
        // The order detail's state and fix status reach the self-check and are handed on.
        click(check, R.id.btn_reedit);
        // Bundle.getShort returns 0 for a missing or non-short key, so a value lost on the way
        // fails these asserts.
        Bundle reedit = shadowOf(check).getNextStartedActivity().getBundleExtra("data");
        assertEquals(10, reedit.getShort("state"));
        assertEquals(3, reedit.getShort("FixOrderStatusCode"));

        LocalDateTime faultAt = Store.parse(fault.createdDtm);
        // createdDtm holds whole seconds, so the clock is cut to seconds and the test waits for a
        // later second; a check begun in the same second could still count the fault.
        waitFor(() -> LocalDateTime.now().withNano(0).isAfter(faultAt)); // a new check starts after it
        click(check, R.id.btn_check_abnormal);
        poll(check, R.id.btn_check_complete);
        assertEquals("共6项检测，全部通过", text(check.getWindow().getDecorView(), R.id.tv_check_number));
        // The same row view is read again after the second run and must now pass.
        assertEquals("通过", text(row(rows, 4), R.id.tv_state));

        click(check, R.id.btn_check_complete);
        // Completion goes through the backend first; peek leaves the intent queued so the next
        // line can take it.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent related = shadowOf(check).getNextStartedActivity();
        assertEquals(RelevanceOrderActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(3009L, related.getLongExtra("orderId", -1));
        // Entries are read as JSON, so a missing result string fails the parse.
        JsonArray result = JsonParser.parseString(server.store().order(3009).detectionResult).getAsJsonArray();
        assertEquals(6, result.size());
        for (JsonElement entry : result) {
            assertEquals(1, entry.getAsJsonObject().get("status").getAsInt());
            // Each entry must hold status 1 and exactly two keys, so any extra field fails.
            assertEquals(2, entry.getAsJsonObject().size()); // faultTypeName and status only
        }
    }

    @Test
    public void relatedOrdersAreListedAndClosedWithTheOrder() throws Exception {
        ElevatorAutoCheckAcitvity check = fromCard(2);
        assertEquals(3009L, check.getIntent().getLongExtra("orderId", -1));
        click(check, R.id.btn_start_check);
        poll(check, R.id.btn_check_complete);
        click(check, R.id.btn_check_complete);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        RelevanceOrderActivity related = start(RelevanceOrderActivity.class, shadowOf(check).getNextStartedActivity());
        RecyclerView orders = related.findViewById(R.id.rcv_order);
        waitFor(() -> orders.getAdapter().getItemCount() > 0);
        // Waiting for a non-zero count and then asserting 1 makes sure the list has loaded before
        // 3008's absence is judged.
        assertEquals(1, orders.getAdapter().getItemCount()); // 3001; 3008 is not due yet
        assertEquals("按时维保", text(row(orders, 0), R.id.tv_type));
        assertEquals(server.store().order(3001).createdDtm, text(row(orders, 0), R.id.tv_time));

        click(related, R.id.btn_close_all);
        // Close-all only opens a confirmation dialog; nothing is closed until its OK button is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_ok).performClick();
        waitFor(() -> shadowOf(related).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(related).getNextStartedActivity().getComponent().getClassName());
        assertTrue(related.isFinishing());
        Store.Order order = server.store().order(3009), sibling = server.store().order(3001);
        assertEquals(Store.CLOSED, order.orderStatus);
        assertEquals(Store.CLOSED, sibling.orderStatus);
        assertEquals(Long.valueOf(3009), sibling.relatedMainOrderId);
        // Minutes are whole and cut down: a start at 10:00:30 and an end at 10:03:10 give 2.
        assertEquals(ChronoUnit.MINUTES.between(Store.parse(order.startTime), Store.parse(order.endTime)), (long) order.consumingTime);
        assertEquals(90, (int) order.systemScore); // a day past its date
        assertEquals(100, (int) sibling.systemScore);
        assertEquals(Store.FIX_CLOSED, server.store().fixOrder(4004).statusCode);
        // The not-yet-due order must be left assigned, not closed with the others.
        assertEquals(Store.ASSIGNED, server.store().order(3008).orderStatus);
    }

    @Test
    public void selfCheckAfterTheChecklistClosesTheOrderAndKeepsItsChecklist() throws Exception {
        // With 3009 closed, completion has no related list to show and goes straight back to the
        // main screen.
        server.store().order(3009).orderStatus = Store.CLOSED; // closed on the platform: nothing related
        // Two categories with one finished item each, which is why the checklist waits for two
        // tabs.
        server.store().order(3001).maintainContent = "{\"maintainItem\":[{\"maintainItemType\":\"机房\",\"itemList\":["
                + "{\"itemName\":\"曳引机检查\",\"isFinish\":true,\"mandatoryPhoto\":false,\"requiredPhotoNum\":0,"
                + "\"remark\":\"正常\",\"photoUrlList\":[]}]},{\"maintainItemType\":\"轿厢\",\"itemList\":["
                + "{\"itemName\":\"轿厢照明与通风\",\"isFinish\":true,\"mandatoryPhoto\":false,\"requiredPhotoNum\":0,"
                + "\"remark\":\"正常\",\"photoUrlList\":[]}]}]}";
        RecyclerView cards = cards();
        // Clicks only the first card whose button shows the start-work label; later matches are
        // not clicked.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            TextView button = row(cards, i).findViewById(R.id.item_order_next_tv);
            if ("开始工作".equals(button.getText().toString())) {
                button.performClick();
                break;
            }
        }
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MaintenanceInsoectionActivity checklist = start(MaintenanceInsoectionActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor(() -> ((TabLayout) checklist.findViewById(R.id.maintenance_inspection_tab)).getTabCount() == 2);
        click(checklist, R.id.maintenance_inspection_next_tv); // to the second page
        waitFor(() -> "检查完成".equals(text(checklist.getWindow().getDecorView(), R.id.maintenance_inspection_next_tv)));
        // Puts more than TIME_INTERVAL milliseconds between this tap and the previous one on the
        // same button.
        Thread.sleep(MaintenanceInsoectionActivity.TIME_INTERVAL + 1);
        click(checklist, R.id.maintenance_inspection_next_tv);
        // The dialog must be showing and hold the cancel button; a different dialog would not pass
        // this check.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_cancle) != null);
        // Taken while the dialog is up, so the last assert proves the self-check completion leaves
        // the submitted checklist unchanged.
        String submitted = server.store().order(3001).maintainContent;
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_cancle).performClick();
        // Cancelling the dialog must lead to the self-check screen; open asserts the target class.
        ElevatorAutoCheckAcitvity check = open(shadowOf(checklist).getNextStartedActivity());

        click(check, R.id.btn_start_check);
        poll(check, R.id.btn_check_complete);
        click(check, R.id.btn_check_complete);
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        Store.Order order = server.store().order(3001);
        assertEquals(Store.CLOSED, order.orderStatus);
        assertEquals(submitted, order.maintainContent);
        // A checklist with every item finished gives a maintenance score of 100.
        assertEquals(100, (int) order.maintainScore);
        assertEquals(6, JsonParser.parseString(order.detectionResult).getAsJsonArray().size());
    }

    @Test
    public void aRefusedCompletionIsShownAndClosesNothing() throws Exception {
        ElevatorAutoCheckAcitvity check = fromCard(2);
        click(check, R.id.btn_start_check);
        poll(check, R.id.btn_check_complete);
        // The order is closed after the polls finish but before completion is sent, so the backend
        // refuses it.
        server.store().order(3009).orderStatus = Store.CLOSED; // meanwhile on the platform
        click(check, R.id.btn_check_complete);
        waitFor(() -> "工单已完成".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal, no screen is started, no detection result is stored and the sibling
        // order stays open.
        assertNull(shadowOf(check).getNextStartedActivity());
        assertNull(server.store().order(3009).detectionResult);
        assertEquals(Store.ASSIGNED, server.store().order(3001).orderStatus);
    }

    /** Logs in at elevator 101 and returns the orders tab's cards, loaded. */
    private RecyclerView cards() throws Exception {
        AMapLocationClient.setDeviceLocation(LAT, LON);
        main = openMain();
        OrderFragment tab = null;
        // Keeps the last OrderFragment found among the main screen's fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                tab = (OrderFragment) fragment;
            }
        }
        RecyclerView cards = tab.getView().findViewById(R.id.order_rv);
        // The list fills from a backend request, so the caller gets cards only once at least one
        // is present.
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        return cards;
    }

    /** Taps the button of an order card and opens the self-check it leads to. */
    private ElevatorAutoCheckAcitvity fromCard(int position) throws Exception {
        row(cards(), position).findViewById(R.id.item_order_next_tv).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private ElevatorAutoCheckAcitvity open(Intent intent) throws Exception {
        // Fails at once if the intent targets any other screen.
        assertEquals(ElevatorAutoCheckAcitvity.class.getName(), intent.getComponent().getClassName());
        ElevatorAutoCheckAcitvity check = start(ElevatorAutoCheckAcitvity.class, intent);
        RecyclerView rows = check.findViewById(R.id.rcv_auto_check);
        // Returns only after all six check rows are in the list, so callers can start the check.
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        return check;
    }

    /** Lets the six polls of a started check go out and waits for the verdict's button. */
    private void poll(Activity check, int verdict) throws Exception {
        // Thirty seconds of looper time covers six polls five seconds apart; delayed posts run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Which button shows tells the verdict: the abnormal group when a row fails, the complete
        // button when all pass.
        waitFor(() -> check.findViewById(verdict).getVisibility() == View.VISIBLE);
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 1080 by 1920 measure and layout makes the layout manager bind rows;
        // findViewByPosition returns null for any row not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        // Throws if the id is absent from root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCheckClosedWhilePollingPollsNoMore() throws Exception {
        row(cards(), 2).findViewById(R.id.item_order_next_tv).performClick();
        ActivityController<ElevatorAutoCheckAcitvity> screen =
                Robolectric.buildActivity(ElevatorAutoCheckAcitvity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView rows = screen.get().findViewById(R.id.rcv_auto_check);
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        click(screen.get(), R.id.btn_start_check);
        // Destroys the screen right after the check starts, before any poll has run.
        screen.pause().stop().destroy();
        // Any poll still scheduled would run within this time and write a log entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(ShadowLog.getLogsForTag("fyy").isEmpty()); // each poll logs under this tag
    }
}
