/*
 * Drives the maintenance checklist end to end under Robolectric. Each test starts today's order
 * from the orders tab, opens item screens, feeds them camera and album pictures, and then checks
 * what the backend store received. Screens are not chained automatically, so every hop follows the
 * same order. A tap is followed by reading the started request with lastStarted, copying it
 * through handedOver and starting the target. Later the result is delivered with receiveResult and
 * the main looper is idled. Taps are preceded by sleeping past a TIME_INTERVAL, because the
 * screens ignore a second tap that comes too soon.
 */
package com.obmenix.fatriliftmanitenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.cjt2325.cameralibrary.JCameraView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmenix.fatriliftmanitenance.activity.BigPicturPreviewActivity;
import com.obmenix.fatriliftmanitenance.activity.CameraActivity;
import com.obmenix.fatriliftmanitenance.activity.ElevatorAutoCheckAcitvity;
import com.obmenix.fatriliftmanitenance.activity.MainActivity;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceCheckDetailActivity;
import com.obmenix.fatriliftmanitenance.activity.MaintenanceInsoectionActivity;
import com.obmenix.fatriliftmanitenance.bean.MaintainContentBean;
import com.obmenix.fatriliftmanitenance.fragment.CheckItemFragment;
import com.obmenix.fatriliftmanitenance.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Store;

/** issue 9: the maintenance checklist with photos, from a started order to the dialog after submitting. */
public class ChecklistTest extends AppTestBase {
    /**
     * The requests that opened the current item screen and camera screen; saveItem and returnTo
     * answer them. Each openItem or openCamera overwrites its field, so a screen's result must be
     * handed back before the next one of that kind is opened.
     */
    private Intent itemRequest, cameraRequest;
    /**
     * Added to one bitmap dimension by takePicture and pickFromAlbum and then incremented, so no
     * two generated pictures in a test have the same size.
     */
    private int pictures;

    @Test
    public void checklistWithPhotosIsUploadedAndStored() throws Exception {
        MaintenanceInsoectionActivity check = startTodaysOrder();
        // The seeded order has three item groups, one tab each. The project-count label is found
        // from the parent of page 0's list, not inside the list.
        assertEquals(3, ((TabLayout) check.findViewById(R.id.maintenance_inspection_tab)).getTabCount());
        assertEquals("共3个项目", ((TextView) ((View) list(check, 0).getParent()).findViewById(R.id.maintenance_insoection_num_tv)).getText());

        // 控制柜检查 (mandatory): one picture taken, two from the album, previewed, a remark.
        MaintenanceCheckDetailActivity detail = openItem(check, 0, 0);
        // The first picture comes from the camera itself: capture gives it a 40x30 bitmap, and
        // returnTo passes the camera's result back to the item screen.
        CameraActivity camera = openCamera(detail);
        ((JCameraView) camera.findViewById(R.id.jcameraview)).capture(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        returnTo(detail, camera);
        // The next openCamera taps the add tile again, so the item screen's quick-repeat interval
        // must pass first.
        Thread.sleep(MaintenanceCheckDetailActivity.TIME_INTERVAL + 1);
        pickFromAlbum(openCamera(detail), detail, 2);
        // Row 1 of the photo strip is the second picture. Tapping its image opens the preview,
        // which pages through all 3 pictures: 1 captured plus 2 picked.
        row(detail.findViewById(R.id.popu_rv), 1).findViewById(R.id.popu_add_im).performClick();
        Intent preview = lastStarted(detail).intent;
        assertEquals(BigPicturPreviewActivity.class.getName(), preview.getComponent().getClassName());
        BigPicturPreviewActivity big = start(BigPicturPreviewActivity.class, preview);
        assertEquals(3, ((ViewPager) big.findViewById(R.id.preview_vp)).getAdapter().getCount());
        ((EditText) detail.findViewById(R.id.popu_edit_describle_et)).setText("接线紧固");
        saveItem(check, detail);
        // Three pictures give four cells in the row's photo grid. That is one more than the photo
        // count, just as two stored photos give three cells in the next test.
        assertEquals(4, ((RecyclerView) row(list(check, 0), 0).findViewById(R.id.item_photo_im)).getAdapter().getItemCount());

        clickNext(check);
        // The mandatory item now has 3 pictures, inside the allowed 3 to 6 range, so the tap moves
        // on to page 1.
        assertEquals(1, ((ViewPager) check.findViewById(R.id.maintenance_inspection_vp)).getCurrentItem());
        // 紧急报警装置 (mandatory): three from the album.
        detail = openItem(check, 1, 1);
        pickFromAlbum(openCamera(detail), detail, 3);
        saveItem(check, detail);
        clickNext(check);
        // Page 1 of 3 is done and the button now reads as the finishing one, because page 2 is the
        // last page.
        assertEquals("检查完成", ((TextView) check.findViewById(R.id.maintenance_inspection_next_tv)).getText().toString());

        // On the last page this tap uploads and submits. The close button inside the dialog only
        // exists once the submit has finished.
        clickNext(check);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_cancle) != null);

        Store.Order order = server.store().order(3001);
        JsonObject content = JsonParser.parseString(order.maintainContent).getAsJsonObject();
        // Seven items exist over the three groups, and only the two handled above count as
        // finished.
        assertEquals(7, content.get("totalNum").getAsInt());
        assertEquals(2, content.get("finishNum").getAsInt());
        JsonObject cabinet = content.getAsJsonArray("maintainItem").get(0).getAsJsonObject()
                .getAsJsonArray("itemList").get(0).getAsJsonObject();
        assertEquals("接线紧固", cabinet.get("remark").getAsString());
        JsonArray sent = cabinet.getAsJsonArray("photoUrlList");
        // The cabinet item sent 3 URLs, and the store holds 6 files: 3 for the cabinet plus 3 for
        // the alarm item. Every upload carried the session's bearer token and elevator number 101.
        assertEquals(3, sent.size());
        assertEquals(6, server.store().files.size());
        for (Store.StoredFile file : server.store().files) {
            assertEquals("bearer " + token(), file.authorization);
            assertEquals("101", file.dvcNo);
        }
        // Every URL written into the checklist must name a file the store actually received.
        for (JsonElement photo : sent) {
            String url = photo.getAsJsonObject().get("fileUrl").getAsString();
            assertTrue(server.store().files.stream().anyMatch(file -> file.url.equals(url)));
        }

        // "不需要" leads on to the self-check of the same order and closes the checklist.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_cancle).performClick();
        Intent autoCheck = lastStarted(check).intent;
        assertEquals(ElevatorAutoCheckAcitvity.class.getName(), autoCheck.getComponent().getClassName());
        // The extras carry the same order id, 3001, and a true "insoection" flag.
        assertEquals(3001L, autoCheck.getLongExtra("orderId", -1));
        assertTrue(autoCheck.getBooleanExtra("insoection", false));
        assertTrue(check.isFinishing());
    }

    @Test
    public void savedChecklistIsLoadedAndAMandatoryItemWithoutItsPhotosIsRefused() throws Exception {
        // This seed has one finished mandatory item that needs 3 photos but has only 2, plus an
        // empty second group. That gives 2 tabs and a photo grid of 2 + 1 = 3 cells.
        server.store().order(3001).maintainContent = "{\"maintainItem\":[{\"maintainItemType\":\"机房\",\"itemList\":["
                + "{\"itemName\":\"控制柜检查\",\"isFinish\":true,\"mandatoryPhoto\":true,\"requiredPhotoNum\":3,"
                + "\"photoUrlList\":[" + photo(server.baseUrl() + "/files/1.jpg") + "," + photo(server.baseUrl() + "/files/2.jpg") + "]}]},"
                + "{\"maintainItemType\":\"轿厢\",\"itemList\":[]}]}";
        MaintenanceInsoectionActivity check = startTodaysOrder();
        assertEquals(2, ((TabLayout) check.findViewById(R.id.maintenance_inspection_tab)).getTabCount());
        assertEquals(3, ((RecyclerView) row(list(check, 0), 0).findViewById(R.id.item_photo_im)).getAdapter().getItemCount());

        clickNext(check);
        // Two photos are below the required 3, so the tap is refused with the range message and
        // the pager stays on page 0.
        assertEquals("必选项必须上传3至6张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) check.findViewById(R.id.maintenance_inspection_vp)).getCurrentItem());
    }

    @Test
    public void refusedSubmitAndFailedUploadShowTheirMessagesAndStoreNothing() throws Exception {
        // Group 0 is empty, so the first tap simply pages on. Group 1 holds one optional,
        // unfinished item that takePicture fills.
        String saved = "{\"maintainItem\":[{\"maintainItemType\":\"机房\",\"itemList\":[]},{\"maintainItemType\":\"轿厢\",\"itemList\":["
                + "{\"itemName\":\"轿厢照明与通风\",\"isFinish\":false,\"mandatoryPhoto\":false,\"requiredPhotoNum\":0,\"photoUrlList\":[]}]}]}";
        server.store().order(3001).maintainContent = saved;
        MaintenanceInsoectionActivity check = startTodaysOrder();
        clickNext(check);
        takePicture(check, 1, 0);

        // The order was closed meanwhile: the picture goes up, the server's refusal is shown.
        server.store().order(3001).orderStatus = Store.CLOSED;
        // This is the last of 2 pages, so the tap submits. The picture upload still succeeds,
        // giving 1 stored file, but the submit is refused and the stored checklist is unchanged.
        clickNext(check);
        waitFor(() -> "工单已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().files.size());
        assertEquals(saved, server.store().order(3001).maintainContent);

        // Another picture, refused by the server (the sign-in ran out): nothing is submitted.
        takePicture(check, 1, 0);
        // The order is reopened so the only failure left is the expired token. The upload itself
        // fails, so the file count stays 1 and no submit happens.
        server.store().order(3001).orderStatus = Store.STARTED;
        server.store().expireToken(token());
        clickNext(check);
        waitFor(() -> "维保文件上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().files.size());
        assertEquals(saved, server.store().order(3001).maintainContent);
    }

    /** A checklist of one item group is one page: its button submits, once the network is back. */
    @Test
    public void aOnePageChecklistIsSubmittedOnceTheNetworkIsBack() throws Exception {
        server.store().order(3001).maintainContent = "{\"maintainItem\":[{\"maintainItemType\":\"轿厢\",\"itemList\":["
                + "{\"itemName\":\"轿厢照明与通风\",\"isFinish\":true,\"mandatoryPhoto\":false,\"requiredPhotoNum\":0,\"photoUrlList\":[]}]}]}";
        MaintenanceInsoectionActivity check = startTodaysOrder();
        assertEquals("检查完成", ((TextView) check.findViewById(R.id.maintenance_inspection_next_tv)).getText().toString());

        // The active network info is saved first so it can be restored later. Setting it to null
        // makes the app see no connection.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        clickNext(check);
        assertEquals("网络异常,请检查网络设备", ShadowToast.getTextOfLatestToast());
        // The offline tap shows only the network toast; the latest dialog is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        network.setActiveNetworkInfo(connected);
        clickNext(check);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_cancle) != null);
        // The single seeded item was already finished, so exactly 1 finished item is submitted.
        assertEquals(1, JsonParser.parseString(server.store().order(3001).maintainContent).getAsJsonObject().get("finishNum").getAsInt());
    }

    /** Saving: a ticked item that needs no photo stays done; one that needs photos is not done without them. */
    @Test
    public void aTickedOptionalItemStaysDoneAndAMandatoryOneWithoutPhotosIsNot() throws Exception {
        MaintenanceInsoectionActivity check = startTodaysOrder();
        // Item 1 on page 0 is ticked by hand and saved.
        MaintenanceCheckDetailActivity detail = openItem(check, 0, 1); // 曳引机检查
        ((CheckBox) detail.findViewById(R.id.popu_finsh_cb)).setChecked(true);
        saveItem(check, detail);
        // openItem taps the checklist list again, so the list's own tap interval must pass.
        Thread.sleep(CheckItemFragment.TIME_INTERVAL + 1);
        saveItem(check, openItem(check, 0, 0)); // 控制柜检查, ticked from the start
        // The result is read straight from the activity's static content bean, not from the
        // backend.
        List<MaintainContentBean.ItemList> items = MaintenanceInsoectionActivity.maintanceContentBean.getMaintainItem().get(0).getItemList();
        assertTrue(items.get(1).isFinish());
        // Item 0 arrived ticked but has no photos and needs them, so saving it leaves it
        // unfinished.
        assertFalse(items.get(0).isFinish());
    }

    /** The checklist closed while its upload runs: the upload's report then submits nothing. */
    @Test
    public void aChecklistClosedWhileItsUploadRunsSubmitsNothing() throws Exception {
        String saved = "{\"maintainItem\":[{\"maintainItemType\":\"机房\",\"itemList\":[]},{\"maintainItemType\":\"轿厢\",\"itemList\":["
                + "{\"itemName\":\"轿厢照明与通风\",\"isFinish\":true,\"mandatoryPhoto\":false,\"requiredPhotoNum\":0,\"photoUrlList\":[]}]}]}";
        server.store().order(3001).maintainContent = saved;
        MaintenanceInsoectionActivity check = startTodaysOrder();
        // The first tap only pages past the empty group. The second tap, made without idling,
        // starts the submit on the last page.
        clickNext(check);
        Thread.sleep(MaintenanceInsoectionActivity.TIME_INTERVAL + 1);
        click(check, R.id.maintenance_inspection_next_tv);
        Thread.sleep(300); // nothing to send: the upload reports at once
        // The screen is destroyed before the main looper runs whatever the upload posted. The
        // report therefore arrives after destroy and must leave the stored checklist as seeded.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(check);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved, server.store().order(3001).maintainContent);
    }

    /**
     * Builds one photoUrlList entry with the same URL for the file and its thumbnail, and fileType
     * 1. The URL is pasted in unescaped, so it must not contain quotes or backslashes.
     */
    private static String photo(String url) {
        return "{\"fileUrl\":\"" + url + "\",\"fileType\":1,\"fileThumbnailUrl\":\"" + url + "\"}";
    }

    /** Logs in and taps "开始工作" on today's open order in the orders tab; returns the checklist it opens, loaded. */
    private MaintenanceInsoectionActivity startTodaysOrder() throws Exception {
        AMapLocationClient.setDeviceLocation(39.916601, 116.397210); // at elevator 101, where order 3001 is
        MainActivity main = openMain();
        // Only the first OrderFragment is used; get() throws if the main screen holds none.
        RecyclerView cards = main.getSupportFragmentManager().getFragments().stream().filter(fragment -> fragment instanceof OrderFragment)
                .findFirst().get().getView().findViewById(R.id.order_rv);
        // Order cards arrive asynchronously, so the list is empty until the first load.
        waitFor(() -> cards.getAdapter().getItemCount() > 0);
        // The first card whose button reads "开始工作" is tapped. If no card matches, nothing is
        // tapped and the wait below never succeeds.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            TextView start = row(cards, i).findViewById(R.id.item_order_next_tv);
            if (start.getText().toString().equals("开始工作")) {
                start.performClick();
                break;
            }
        }
        // The tap may start the checklist only after asynchronous work, so the test waits for the
        // start request.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MaintenanceInsoectionActivity check = start(MaintenanceInsoectionActivity.class, lastStarted(main).intent);
        TabLayout tabs = check.findViewById(R.id.maintenance_inspection_tab);
        // Tabs appear only once the checklist content has been loaded and split into item groups.
        waitFor(() -> tabs.getTabCount() > 0);
        return check;
    }

    /** Taps the next button, once its guard against quick second taps has passed. */
    private void clickNext(MaintenanceInsoectionActivity check) throws Exception {
        Thread.sleep(MaintenanceInsoectionActivity.TIME_INTERVAL + 1);
        click(check, R.id.maintenance_inspection_next_tv);
        // Idling runs the work the tap posted to the main thread, so the caller's assertions see
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The item list of a page (one CheckItemFragment per item group). */
    private static RecyclerView list(MaintenanceInsoectionActivity check, int index) {
        // Matches the CheckItemFragment whose "index" argument equals the page number. get()
        // throws if that page's fragment does not exist.
        return check.getSupportFragmentManager().getFragments().stream().filter(fragment -> fragment instanceof CheckItemFragment
                && fragment.getArguments().getInt("index") == index).findFirst().get().getView().findViewById(R.id.environment_rv);
    }

    /** The row at a position, after laying the list out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // Robolectric does not lay the list out on its own. Scrolling, then measuring and laying
        // out at 1080x1920, makes the layout manager bind the row. findViewByPosition returns null
        // for a row that is still not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps an item's photo strip on a page; returns the item screen it opens. */
    private MaintenanceCheckDetailActivity openItem(MaintenanceInsoectionActivity check, int page, int item) {
        RecyclerView grid = row(list(check, page), item).findViewById(R.id.item_photo_im);
        // Cell 0 of the item's photo grid is what opens the item screen.
        grid.getLayoutManager().findViewByPosition(0).performClick();
        itemRequest = lastStarted(check).intent;
        // The item screen is started with a parcelled copy, so its extras arrive the way they
        // would across processes.
        return start(MaintenanceCheckDetailActivity.class, handedOver(itemRequest));
    }

    /** Opens an item, takes one picture with the camera and saves the item. */
    private void takePicture(MaintenanceInsoectionActivity check, int page, int item) throws Exception {
        MaintenanceCheckDetailActivity detail = openItem(check, page, item);
        CameraActivity camera = openCamera(detail);
        ((JCameraView) camera.findViewById(R.id.jcameraview)).capture(Bitmap.createBitmap(40, 30 + pictures++, Bitmap.Config.ARGB_8888));
        returnTo(detail, camera);
        saveItem(check, detail);
    }

    /** Saves the item screen and hands its result back to the checklist, as Android does. */
    private void saveItem(MaintenanceInsoectionActivity check, MaintenanceCheckDetailActivity detail) throws Exception {
        click(detail, R.id.head_title_save);
        // Tapping save must finish the item screen; its result code and intent are then read from
        // the shadow.
        assertTrue(detail.isFinishing());
        // The result goes through a Parcel before the checklist receives it, answering the request
        // recorded by openItem.
        shadowOf(check).receiveResult(itemRequest, shadowOf(detail).getResultCode(), handedOver(shadowOf(detail).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add tile on the item screen (camera permissions granted); returns the camera screen. */
    private CameraActivity openCamera(MaintenanceCheckDetailActivity detail) {
        // Permissions are granted on every call, before the tap, so the camera screen opens
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = detail.findViewById(R.id.popu_rv);
        // The last cell of the photo strip is the add tile, so its position moves as pictures are
        // added.
        row(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.item_popu_add).performClick();
        cameraRequest = lastStarted(detail).intent;
        return start(CameraActivity.class, cameraRequest);
    }

    /** In the camera screen, picks pictures from the album, and hands the result to the item screen. */
    private void pickFromAlbum(CameraActivity camera, MaintenanceCheckDetailActivity detail, int count) throws Exception {
        ((JCameraView) camera.findViewById(R.id.jcameraview)).clickRight();
        IntentForResult album = lastStarted(camera);
        ClipData chosen = null;
        for (int i = 0; i < count; i++) {
            File picture = File.createTempFile("album", ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // Each album file is a real JPEG of (20 + pictures) x 20 pixels written to a temp
                // file.
                Bitmap.createBitmap(20 + pictures++, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The first file creates the ClipData with an empty label, and later files are
            // appended. With count 0 the clip stays null.
            if (chosen == null) {
                chosen = ClipData.newRawUri("", Uri.fromFile(picture));
            } else {
                chosen.addItem(new ClipData.Item(Uri.fromFile(picture)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(chosen);
        // The album answers the camera screen with RESULT_OK; the camera's own result is then
        // handed on by returnTo.
        shadowOf(camera).receiveResult(album.intent, Activity.RESULT_OK, picked);
        returnTo(detail, camera);
    }

    private void returnTo(MaintenanceCheckDetailActivity detail, CameraActivity camera) throws Exception {
        // The camera screen must have finished itself after its picture; its result answers
        // cameraRequest on the item screen.
        assertTrue(camera.isFinishing());
        shadowOf(detail).receiveResult(cameraRequest, shadowOf(camera).getResultCode(), handedOver(shadowOf(camera).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the last tap started (Robolectric hands out the newest first). */
    private static IntentForResult lastStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The intent as the other screen gets it: through a Parcel, as Android hands it over. */
    private static Intent handedOver(Intent intent) {
        // Writing, rewinding to 0 and reading back gives an independent copy, as a device would
        // deliver it.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Lets custom Parcelable extras in the copy be read using the test's class loader, which
        // can see the app's classes.
        copy.setExtrasClassLoader(ChecklistTest.class.getClassLoader());
        return copy;
    }
}
