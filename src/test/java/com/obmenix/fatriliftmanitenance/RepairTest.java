/*
 * Exercises the repair screens against the test server's store: applying for accessories to be
 * repaired or renewed, an order's applications and their states, starting the work, and finishing
 * it with photos and a part's new life. Screens are started either from hand-built intents
 * (newApplication, or SubjectActivity extras) or as a user reaches them: tapCard puts the device
 * at a lift and taps the matching order card. The intent the main screen fires is then started.
 * Photos go through takePhotoClick, which waits past the grid's 1 s tap guard, and then shoot,
 * which feeds a bitmap to the camera screen and returns its result to the caller. Each check reads
 * the store after the screen has talked to the server.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.cjt2325.cameralibrary.JCameraView;
import com.obmenix.fatriliftmanitenance.activity.CameraActivity;
import com.obmenix.fatriliftmanitenance.activity.DeviceLifeActivity;
import com.obmenix.fatriliftmanitenance.activity.ElevatorAutoCheckAcitvity;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.activity.ProblemCheckActivity;
import com.obmenix.fatriliftmanitenance.activity.ProblemSolveActivity;
import com.obmenix.fatriliftmanitenance.activity.SelectDeviceActivity;
import com.obmenix.fatriliftmanitenance.activity.SubjectActivity;
import com.obmenix.fatriliftmanitenance.config.DirConfig;
import com.obmenix.fatriliftmanitenance.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Store;

public class RepairTest extends AppTestBase {

    /** A new application (as the checklist dialog opens it): accessories, photo, fee, hours, type. */
    @Test
    public void newApplicationCreatesTheFixOrder() throws Exception {
        logIn(USER, PASSWORD);
        // Camera and audio permissions are granted up front, so the photo step below goes straight
        // to the camera screen without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ProblemCheckActivity check = start(ProblemCheckActivity.class, newApplication(3001, 101));
        RecyclerView accessories = check.findViewById(R.id.rcv_device);
        RecyclerView applies = check.findViewById(R.id.recycler);
        // Elevator 101 offers four accessories once its list has loaded.
        waitFor(() -> accessories.getAdapter().getItemCount() == 4);
        assertEquals("曳引机主机", text(row(accessories, 0), R.id.tv_device_name));
        row(accessories, 0).performClick();
        // A second tap on the same accessory is refused with a toast and adds nothing.
        row(accessories, 0).performClick();
        assertEquals("不能重复添加配件", ShadowToast.getTextOfLatestToast());
        // One accepted accessory plus the row holding the add_item button make two rows.
        assertEquals(2, applies.getAdapter().getItemCount());

        row(applies, 1).findViewById(R.id.add_item).performClick();
        // The add button starts the device picker for a result; the request intent is kept so the
        // result can be matched to it.
        Intent pick = shadowOf(check).getNextStartedActivityForResult().intent;
        SelectDeviceActivity select = start(SelectDeviceActivity.class, pick);
        RecyclerView devices = select.findViewById(R.id.recyclerView);
        waitFor(() -> devices.getAdapter().getItemCount() == 5);
        assertEquals("门机", text(row(devices, 1), R.id.headTv));
        row(devices, 1).performClick();
        // Tapping 门机 adds one row, and the row at position 2 is then tapped as the entry under it.
        waitFor(() -> devices.getAdapter().getItemCount() == 6);
        row(devices, 2).performClick();
        // The picker returns result code 100, and its intent is handed back to the check screen.
        assertEquals(100, shadowOf(select).getResultCode());
        shadowOf(check).receiveResult(pick, 100, shadowOf(select).getResultIntent());

        View door = row(applies, 1);
        assertEquals("门机控制器", text(door, R.id.tv_check_name));
        // Choosing renewal saves this application with applyFixType 1, while the first keeps 0.
        door.findViewById(R.id.rdoBtn_change).performClick();
        type(door, R.id.edt_cost, "1800");
        type(door, R.id.edt_work_hours, "3");
        // The first accessory gets a live photo, uploaded when the application is sent.
        takePhoto(check, row(applies, 0), R.id.rcv_check_photo);

        click(check, R.id.bt_start);
        // The button turns to 重新申请 once the submission has gone through, so the store is read only
        // after that.
        waitFor(() -> "重新申请".equals(text(check, R.id.bt_start)));
        assertEquals("主体审批", text(check, R.id.tv_title));
        Store.FixOrder fixOrder = server.store().fixOrderOf(server.store().order(3001));
        List<Store.Application> applications = server.store().applicationsOf(fixOrder.fixOrderId);
        assertEquals(2, applications.size());
        assertEquals(501, applications.get(0).accessoryId);
        assertEquals(0, applications.get(0).applyFixType);
        // The message argument is the value itself, so a failure shows what was stored; photos are
        // kept as a JSON array of URLs.
        assertTrue(applications.get(0).livePicture, applications.get(0).livePicture.startsWith("[\"http://"));
        // The upload must carry the logged-in token in a "bearer " authorization header.
        assertEquals("bearer " + token(), server.store().files.get(0).authorization);
        assertEquals(502, applications.get(1).accessoryId);
        assertEquals(1, applications.get(1).applyFixType);
        assertEquals("1800", applications.get(1).fee);
        assertEquals("3", applications.get(1).manhour);
    }

    /** The screen refuses an empty application; the server's refusal is shown. */
    @Test
    public void emptyApplicationAndServerRefusalAreShown() throws Exception {
        logIn(USER, PASSWORD);
        ProblemCheckActivity check = start(ProblemCheckActivity.class, newApplication(3002, 103));
        RecyclerView accessories = check.findViewById(R.id.rcv_device);
        click(check, R.id.bt_start);
        // Submitting with no accessory is refused locally, before the accessory list has even
        // loaded.
        assertEquals("申请配件列表不能为空!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> accessories.getAdapter().getItemCount() == 3);
        row(accessories, 0).performClick();
        click(check, R.id.bt_start);
        // With an accessory chosen the request reaches the server, whose refusal text appears as a
        // toast.
        waitFor(() -> "该工单已有维修单".equals(ShadowToast.getTextOfLatestToast()));
        // Fix order 4002 still has its three applications, so the refusal added none.
        assertEquals(3, server.store().applicationsOf(4002).size());
    }

    /** The managers to contact are listed; a tap dials one. */
    @Test
    public void contactListsTheManagersAndDials() throws Exception {
        logIn(USER, PASSWORD);
        ProblemCheckActivity check = start(ProblemCheckActivity.class, newApplication(3001, 101));
        click(check, R.id.tv_title_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView managers = dialog.findViewById(R.id.recycler);
        // The contact dialog fills with two managers from the server.
        waitFor(() -> managers.getAdapter().getItemCount() == 2);
        assertEquals("赵敏", text(row(managers, 1), R.id.tv_manager_name));
        row(managers, 0).performClick();
        // Tapping a manager starts a dial intent with a tel: URI and closes the dialog.
        assertEquals("tel:13900002001", shadowOf(check).getNextStartedActivity().getDataString());
        assertTrue(!dialog.isShowing());
    }

    /** An order's applications and their states; from the order card, re-applying and deleting a pending one. */
    @Test
    public void subjectShowsStatesAndReApplies() throws Exception {
        logIn(USER, PASSWORD);
        SubjectActivity subject = start(SubjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class)
                .putExtra("time", "2020-01-02").putExtra("address", "锦绣大厦/A座/客梯1")
                .putExtra("maintainId", 3002L).putExtra("elevatorId", 103L));
        RecyclerView list = subject.findViewById(R.id.recycler);
        // Order 3002 has three applications; the third shows the no_clean state and the button
        // offers re_edit.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("层门门锁", text(row(list, 1), R.id.tv_problem_name));
        assertEquals(subject.getString(R.string.no_clean), text(row(list, 2), R.id.tv_agree_change));
        assertEquals(subject.getString(R.string.re_edit), text(subject, R.id.bt_start));

        // The card of the lift at these coordinates opens the check screen with its existing
        // applications, three of them plus the add row.
        ProblemCheckActivity check = start(ProblemCheckActivity.class, tapCard("锦绣大厦/A座/客梯1", 39.92204, 116.41095));
        RecyclerView applies = check.findViewById(R.id.recycler);
        waitFor(() -> applies.getAdapter().getItemCount() == 4);
        assertEquals("重新申请", text(check, R.id.bt_start));
        row(applies, 0).findViewById(R.id.iv_remove).performClick();
        // Cancelling the delete dialog must leave the application in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        click(check, R.id.bt_start);
        // Re-applying resets 6004 and 6005 to approval status 0, pending, while 6003 stays
        // undeleted.
        waitFor(() -> server.store().application(6005).approvalStatus == 0);
        assertEquals(0, server.store().application(6003).deleteFlag);
        assertEquals(0, server.store().application(6004).approvalStatus);

        // The list reloads after the re-application, so the test waits until its rows and their
        // remove buttons are back; row returns null until then.
        waitFor(() -> row(applies, 2) != null && row(applies, 2).findViewById(R.id.iv_remove) != null);
        row(applies, 0).findViewById(R.id.iv_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Confirming deletes 6003 on the server, and the list drops to three rows.
        waitFor(() -> server.store().application(6003).deleteFlag == 1);
        assertEquals(3, applies.getAdapter().getItemCount());
    }

    /** Approved applications: the work starts from the order card and leads to the repair screen. */
    @Test
    public void approvedApplicationsStartTheWork() throws Exception {
        ProblemCheckActivity check = start(ProblemCheckActivity.class, tapCard("锦绣大厦/A座/货梯", 39.92187, 116.41112));
        // The card of the freight lift has approved applications, so the button offers 开始工作 once
        // they load.
        waitFor(() -> "开始工作".equals(text(check, R.id.bt_start)));
        RecyclerView applies = check.findViewById(R.id.recycler);
        assertEquals(check.getString(R.string.agree_repair), text(row(applies, 0), R.id.tv_agree_change));
        click(check, R.id.bt_start);
        // Starting the work closes the check screen, marks fix order 4003 repairing and opens the
        // repair screen with that fix order id.
        waitFor(check::isFinishing);
        assertEquals(Store.FIX_REPAIRING, server.store().fixOrder(4003).statusCode);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(ProblemSolveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4003L, next.getLongExtra("fixOrderId", -1));
    }

    /** Photos of the work (the first after the permission grant), the renewed part's life, finishing. */
    @Test
    public void repairIsFinishedWithPhotosAndTheNewLife() throws Exception {
        ProblemSolveActivity solve = start(ProblemSolveActivity.class, tapCard("阳光花园/2号楼/2号梯", 39.916911, 116.397702));
        RecyclerView list = solve.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(solve, R.id.finish_bt);
        // Finishing without after-repair photos is refused with a toast.
        assertEquals("维修后图片不能为空", ShadowToast.getTextOfLatestToast());

        takePhotoClick(row(list, 1), R.id.recyclerView);
        String[] asked = shadowOf(solve).getLastRequestedPermission().requestedPermissions;
        // The permissions asked for are granted in the shadow and then reported back through
        // onRequestPermissionsResult, as the system would after the user agrees.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        solve.onRequestPermissionsResult(0, asked, granted);
        // After the grant the camera opens for the tapped row, whose position 1 travels as
        // "index".
        assertEquals(1, shoot(solve).getIntExtra("index", -1));
        // With permissions now granted, the photo for row 0 goes straight to the camera.
        takePhoto(solve, row(list, 0), R.id.recyclerView);

        row(list, 1).findViewById(R.id.life_ll).performClick();
        Intent lifeIntent = shadowOf(solve).getNextStartedActivityForResult().intent;
        DeviceLifeActivity life = start(DeviceLifeActivity.class, lifeIntent);
        // The life screen starts with the accessory's current life, 144.0.
        assertEquals("144.0", ((EditText) life.findViewById(R.id.device_life_et)).getText().toString());
        ((EditText) life.findViewById(R.id.device_life_et)).setText("15");
        click(life, R.id.device_life_sure_bt);
        waitFor(life::isFinishing);
        // Saving writes the new life of accessory 506 to the server before the screen closes.
        assertEquals(15f, server.store().accessory(506).life, 0f);
        shadowOf(solve).receiveResult(lifeIntent, shadowOf(life).getResultCode(), shadowOf(life).getResultIntent());
        // With the result handed back, the row shows the new life as a float with the 年 unit.
        assertEquals("15.0年", text(row(list, 1), R.id.lifeTv));

        click(solve, R.id.finish_bt);
        waitFor(solve::isFinishing);
        assertEquals(ElevatorAutoCheckAcitvity.class.getName(), shadowOf(solve).getNextStartedActivity().getComponent().getClassName());
        // Finishing marks fix order 4001 repaired, stores after-repair photo URLs for both
        // applications and opens the automatic check screen.
        assertEquals(Store.FIX_REPAIRED, server.store().fixOrder(4001).statusCode);
        assertTrue(server.store().application(6001).processedPicture.startsWith("[\"http://"));
        assertTrue(server.store().application(6002).processedPicture.startsWith("[\"http://"));
    }

    /** Camera permissions refused for good are not asked for again from their own result; a dialog leads to the settings. */
    @Test
    public void refusedPermissionsLeadToTheSettingsInsteadOfAskingAgain() throws Exception {
        ProblemSolveActivity solve = start(ProblemSolveActivity.class, tapCard("阳光花园/2号楼/2号梯", 39.916911, 116.397702));
        RecyclerView list = solve.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        takePhotoClick(row(list, 1), R.id.recyclerView);
        PermissionsRequest asked = shadowOf(solve).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The request's own code and permissions are answered with denials for each of them.
        solve.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The same request object is still the last one, so no new request was made from the
        // denial; a dialog is shown instead.
        assertSame(asked, shadowOf(solve).getLastRequestedPermission());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A repair whose parts were none approved is finished; a refresh after it that carries no data is borne. */
    @Test
    public void aRepairWithNoApprovedPartIsFinished() throws Exception {
        // Status 4 on both applications leaves no approved part, and the log line 数量：0 marks that
        // the list was loaded and filtered.
        server.store().application(6001).approvalStatus = 4;
        server.store().application(6002).approvalStatus = 4;
        ProblemSolveActivity solve = start(ProblemSolveActivity.class, tapCard("阳光花园/2号楼/2号梯", 39.916911, 116.397702));
        waitFor(() -> ShadowLog.getLogsForTag("KLog").stream().anyMatch(log -> log.msg.equals("数量：0"))); // loaded and filtered
        String detail = "/obmenix-ele-api/obmenixFixOrder/getDetail";
        // The detail path is listed in server.noData, so the next detail request gets a reply with
        // no data.
        server.noData.add(detail);
        click(solve, R.id.finish_bt);
        waitFor(solve::isFinishing);
        assertEquals(Store.FIX_REPAIRED, server.store().fixOrder(4001).statusCode);
        // Waits for the path to be gone from server.noData, then lets the reply arrive and runs
        // the main looper; the test passes if nothing throws.
        waitFor(() -> !server.noData.contains(detail));
        Thread.sleep(300); // the reply on its way back
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras MaintenanceInsoectionActivity's dialog puts for a new application. */
    private static Intent newApplication(long orderId, long elevatorId) {
        // The order id serves as both maintainId and orderId; the (Long) cast binds the last
        // putExtra to the Serializable overload, so a null value is put rather than unboxed.
        return new Intent(RuntimeEnvironment.getApplication(), ProblemCheckActivity.class)
                .putExtra("createTime", Store.now()).putExtra("address", "小区/楼/梯").putExtra("maintainId", orderId)
                .putExtra("elevatorId", elevatorId).putExtra("orderId", orderId).putExtra("fixOrderId", (Long) null);
    }

    /** Opens the orders tab standing at the lift, as the user does, and taps the card's button. */
    private Intent tapCard(String address, double latitude, double longitude) throws Exception {
        // Both the location client and DirConfig get the lift's position, so the card's button
        // acts as if the user stood there.
        AMapLocationClient.setDeviceLocation(latitude, longitude);
        DirConfig.latLng = new LatLng(latitude, longitude);
        MainActivity main = openMain();
        OrderFragment orders = null;
        // If several OrderFragments exist, the last one in the manager's list is used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderFragment) {
                orders = (OrderFragment) fragment;
            }
        }
        RecyclerView cards = orders.getView().findViewById(R.id.order_rv);
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        // Every card whose name matches the address gets its button tapped; the intent the main
        // screen started is returned.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            View card = row(cards, i);
            if (text(card, R.id.item_order_name_tv).equals(address)) {
                card.findViewById(R.id.item_order_next_tv).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the add tile of the row's photo grid (it ignores a tap within 1 s of the last). */
    private static void takePhotoClick(View row, int gridId) throws InterruptedException {
        // Waits just past one second, so the tap is not ignored as a repeat of an earlier one.
        Thread.sleep(1001);
        RecyclerView grid = row.findViewById(gridId);
        // The add tile is the grid's last item.
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.item_popu_add).performClick();
    }

    private void takePhoto(Activity screen, View row, int gridId) throws InterruptedException {
        takePhotoClick(row, gridId);
        shoot(screen);
    }

    /** Takes a picture on the camera screen opened by the screen and hands the result back. */
    private Intent shoot(Activity screen) {
        // The screen must have started the camera for a result; its request intent is what the
        // result is matched to.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        CameraActivity shot = start(CameraActivity.class, camera);
        ((JCameraView) shot.findViewById(R.id.jcameraview)).capture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        return camera;
    }

    private static void type(View row, int id, String value) {
        EditText field = row.findViewById(id);
        // Focusing before and clearing focus after the edit lets code that reacts to focus loss
        // see the new value, as after a user's typing.
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls to the position first, then lays the list out on 1080 by 6000;
        // findViewByPosition returns null when the position is not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window from the decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A row that showed a sent-back (1) application, re-used for a refused (5) one, shows the refusal. */
    @Test
    public void aReusedRowShowsTheRefusal() throws Exception {
        logIn(USER, PASSWORD);
        SubjectActivity subject = start(SubjectActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class)
                .putExtra("maintainId", 3002L).putExtra("elevatorId", 103L));
        RecyclerView list = subject.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 is a sent-back application and row 2 a refused one; the refused row must show the
        // suggestion block and the no_clean text after rebinding.
        View refused = reused(list, 1, 2);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.rl_suggestion).getVisibility());
        assertEquals(subject.getString(R.string.no_clean), text(refused, R.id.tv_agree_change));
    }

    /** Shows the row at from alone, then the row at to, which re-uses from's row. */
    static View reused(RecyclerView list, int from, int to) {
        // No item view cache, so a view scrolled out goes to the recycled pool and is bound again
        // when re-used.
        list.setItemViewCacheSize(0);
        // Height 1 lays out only from's row, height 0 lays out none and recycles it, and height 1
        // at to rebinds that recycled view for to.
        for (int[] step : new int[][] {{from, 1}, {from, 0}, {to, 1}}) { // position, height
            list.scrollToPosition(step[0]);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(step[1], View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, step[1]);
        }
        // Returns to's view, which should be the view that showed from.
        return list.getLayoutManager().findViewByPosition(to);
    }
}
