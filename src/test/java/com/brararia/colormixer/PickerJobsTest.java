/*
 * Drives the colour picker under Robolectric. Each test opens either the picker screen from the
 * main menu or a picker dialog from a mix screen, works one of its five tabs, and reads the result
 * from the selected-colour card. The picker field holds the root view that every lookup searches,
 * and it must be reassigned whenever a new screen, dialog or recreated activity appears. touch
 * builds single- or multi-finger events and settles after each one, so tap and pinch are sequences
 * of touch calls sharing downTime. Some tests read private fields by reflection and draw views
 * into bitmaps to compare drawn pixels with picked colours.
 */
package com.brararia.colormixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brararia.colormixer.camera.CameraOverlay;
import com.brararia.colormixer.ui.CameraPickerFragment;
import com.brararia.colormixer.ui.ColorPickerDialog;
import com.brararia.colormixer.ui.ColorPickerLogic;
import com.brararia.colormixer.ui.ImageColorPickView;
import com.brararia.colormixer.ui.MixParamsFragment;
import com.brararia.colormixer.ui.OutlinedColorButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The colour picker's jobs, each run from the main menu as a user runs it.
 */
public class PickerJobsTest extends AppTest {
    /**
     * SECOND puts pointer index 1 into the action's index bits, so ACTION_POINTER_DOWN | SECOND
     * means the second finger goes down.
     */
    private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE,
            UP = MotionEvent.ACTION_UP, SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    /** The picker on show: the picker screen or a picker dialog. */
    private View picker;
    /**
     * Uptime of the gesture's last DOWN, reused as the down time of every later event in the same
     * gesture.
     */
    private long downTime;

    @Before
    public void firstTabAsInANewProcess() {
        // The session tab is static state; resetting it stops a tab chosen in one test from
        // opening first in the next.
        ColorPickerLogic.setSessionTab(0);
    }

    @Test
    public void pickAColorOpensMixUnmixAndConvertWithThePickedColour() {
        MixerMainActivity activity = openPicker();
        // The picker screen has five tabs: wheel, library, values, image and camera, in the order
        // the tests use them.
        assertEquals(5, ((TabLayout) find(R.id.tabs)).getTabCount());
        // The colour the picker starts with must arrive in slot A of each screen; buttons and
        // titles pair up by index.
        int colour = picked();
        int[] buttons = {R.id.btnLeft, R.id.btnCenter, R.id.btnRight};
        int[] titles = {R.string.mix_pick_title, R.string.unmix_pick_title, R.string.convert_pick_title};
        for (int i = 0; i < 3; i++) {
            click(find(buttons[i]));
            assertTrue(screen() instanceof MixParamsFragment);
            assertEquals(activity.getString(titles[i]), activity.getSupportActionBar().getTitle());
            assertEquals(colour, rgb(((OutlinedColorButton) activity.findViewById(R.id.btnUnmixColor)).getColor()));
            back();
            // picker is read again from the screen after back, so later lookups search the current
            // view.
            picker = screen().requireView();
        }
    }

    @Test
    public void pickerDialogDeliversToTheScreenThatOpenedIt() {
        MixerMainActivity activity = start();
        click(R.id.mix);
        OutlinedColorButton slotA = activity.findViewById(R.id.btnUnmixColor);
        click(slotA.findViewById(R.id.btnColor));
        ColorPickerDialog dialog = dialog();
        // Opened from slot A, the dialog hides its A outline and names the slot on btnCenter.
        assertEquals(View.GONE, find(R.id.outlineColorA).getVisibility());
        assertEquals(activity.getString(R.string.mix_param_btn_title, "A"), ((Button) find(R.id.btnCenter)).getText().toString());
        tab(2);
        type("#204080");
        click(find(R.id.btnCenter));
        // Confirming closes the dialog and writes the typed colour into slot A.
        assertFalse(dialog.isAdded());
        assertEquals(0x204080, rgb(slotA.getColor()));

        back();
        click(R.id.expert);
        RecyclerView rows = activity.findViewById(R.id.resolution);
        // In expert mode the target card (row 0) opens a dialog showing both A and B.
        View target = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.color_box_wrapper);
        tap(target);
        dialog();
        OutlinedColorButton a = find(R.id.outlineColorA), b = find(R.id.outlineColorB);
        assertTrue(a.isShown() && b.isShown());
        click(b.findViewById(R.id.btnColor));
        // Selecting B makes it the picked colour, and codes typed afterwards go straight into B.
        assertTrue(b.isSelected() && !a.isSelected());
        assertEquals(rgb(b.getColor()), picked());
        tab(2);
        type("#805020");
        assertEquals(0x805020, rgb(b.getColor()));
        click(find(R.id.btnCenter));
        // Confirming sends B's colour to the target card's background.
        assertEquals(0x805020, rgb(((CardView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.color_box)).getCardBackgroundColor().getDefaultColor()));

        // Confirming add_color_box with the starting colour adds exactly one row.
        int count = rows.getAdapter().getItemCount();
        click(R.id.add_color_box);
        dialog();
        click(find(R.id.btnCenter));
        assertEquals(count + 1, rows.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wheelTapAndDragPickHueAndSaturationTheBarLightness() {
        openPicker();
        View wheel = find(R.id.dial_view);
        frame(wheel);
        // cy, the wheel's private centre y, is read by reflection because the dots are laid out
        // around it.
        float w = wheel.getWidth(), h = wheel.getHeight(), cy = (float) field(wheel, "cy");
        // A tap at the bottom middle picks a colour whose largest channel is 0x80.
        tap(wheel, w / 2, h - 1);
        int colour = picked();
        assertEquals(0x80, Math.max(Color.red(colour), Math.max(Color.green(colour), Color.blue(colour))));
        // The outer ring's right dot, as drawn, is the colour that a tap on it picks.
        int dot = frame(wheel).getPixel((int) (w / 2 + 4 * (float) field(wheel, "dotSpace")), (int) cy);
        tap(wheel, w - 1, cy);
        assertEquals(0x800000, picked());
        assertEquals(rgb(dot), picked());
        // Dragging from the right edge through the centre to the left edge ends on the opposite
        // hue, 0x008080.
        touch(wheel, DOWN, w - 1, cy);
        touch(wheel, MOVE, w / 2, cy);
        touch(wheel, MOVE, 0, cy);
        touch(wheel, UP, 0, cy);
        assertEquals(0x008080, picked());
        // The bar's right dot, as drawn, is the lightness that a tap on it picks.
        float barEnd = (w + (float) field(wheel, "bottomBarWidth")) / 2, barY = h - (float) field(wheel, "dotSpace");
        dot = frame(wheel).getPixel((int) barEnd, (int) barY);
        tap(wheel, barEnd, barY);
        assertEquals(rgb(dot), picked());
    }

    @Test
    public void libraryTabLocksPaidLibrariesUnpaidAndKeepsChoiceAndScroll() {
        MixerMainActivity activity = openPicker();
        tab(1);
        Spinner libraries = find(R.id.library_dropdown);
        // Library 2 is locked while unpaid. Selecting it adds the purchase dialog as the second
        // fragment and puts the spinner back on 0.
        libraries.setSelection(2);
        settle();
        Fragment purchase = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(purchase instanceof PurchaseDialog);
        assertEquals(0, libraries.getSelectedItemPosition());
        ((PurchaseDialog) purchase).dismiss();
        libraries.setSelection(1);
        settle();
        RecyclerView grid = find(R.id.palette_recycler_view);
        // Library 1 is open; its first grid cell is a colour button whose description starts with
        // "1000,".
        OutlinedColorButton ral1000 = (OutlinedColorButton) grid.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(ral1000.getContentDescription().toString().startsWith("1000,"));
        click(ral1000.findViewById(R.id.btnColor));
        assertEquals(rgb(ral1000.getColor()), picked());
        // Scrolling two rows down moves the first fully visible item past 0; that position must be
        // restored after the restart.
        grid.scrollBy(0, 2 * ral1000.getHeight());
        settle();
        int top = ((LinearLayoutManager) grid.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        assertTrue(top > 0);

        // Started again, paid: the choice and the scroll are kept and the locked library opens.
        setPaid();
        restart();
        // The activity is already running after restart(), so only the picker is opened.
        openPickerAgain();
        tab(1);
        libraries = find(R.id.library_dropdown);
        assertEquals(1, libraries.getSelectedItemPosition());
        grid = find(R.id.palette_recycler_view);
        assertEquals(top, ((LinearLayoutManager) grid.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        // Now paid, library 2 stays selected, and its first row is a collapsed group header.
        libraries.setSelection(2);
        settle();
        assertEquals(2, libraries.getSelectedItemPosition());
        assertTrue(grid.getChildAt(0).getContentDescription().toString().endsWith(" colors, collapsed"));
    }

    @Test
    public void valueSlidersMoveTogetherAndSearchTakesHexOrName() {
        openPicker();
        tab(2);
        type("#204080");
        assertEquals(0x204080, picked());
        // values() gives RGB, CMYK and HSL, with " | " between groups, here for #204080.
        assertEquals("32 64 128 | 74 49 0 49 | 220 0.75 0.50", values());
        // The first slider in the RGB group is red; dragging it to the right end sets red to 255
        // and leaves green and blue as they were.
        SeekBar red = ((ViewGroup) find(R.id.rgbGroup)).getChildAt(0).findViewById(R.id.slider);
        float y = red.getHeight() / 2f;
        touch(red, DOWN, red.getWidth() / 2f, y);
        touch(red, MOVE, red.getWidth() - 1, y);
        touch(red, UP, red.getWidth() - 1, y);
        assertEquals(0xFF4080, picked());
        assertEquals("255 64 128 | 0 74 49 0 | 339 0.75 1.00", values());

        // A name instead of a code switches to search results and hides the sliders.
        type("olive");
        RecyclerView results = find(R.id.searchRecyclerView);
        assertTrue(results.isShown());
        assertFalse(find(R.id.sliderSection).isShown());
        OutlinedColorButton first = (OutlinedColorButton) results.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.getContentDescription().toString().toLowerCase().contains("olive"));
        click(first.findViewById(R.id.btnColor));
        assertEquals(rgb(first.getColor()), picked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageTabPicksTheColourUnderTheCircle() throws Exception {
        MixerMainActivity activity = openPicker();
        tab(3);
        // The gallery button starts a chooser whose wrapped intent asks for images through
        // GET_CONTENT; the test answers with the striped PNG.
        click(find(R.id.btnPickGallery2));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Intent content = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(stripes())));
        settle();
        // Once an image is loaded, the centre buttons are hidden.
        assertEquals(View.GONE, find(R.id.centerButtons).getVisibility());
        ImageColorPickView image = find(R.id.imageView);
        float w = image.getWidth(), h = image.getHeight();
        // The circle starts on the middle stripe, green. Dragging from half to a quarter of the
        // width slides the image left, bringing blue under the circle.
        frame(image);
        assertEquals(0x00FF00, picked());
        touch(image, DOWN, w / 2, h / 2);
        touch(image, MOVE, w / 4, h / 2);
        touch(image, UP, w / 4, h / 2);
        frame(image);
        assertEquals(0x0000FF, picked());

        // Recreated (e.g. on rotation), the image comes back with the same pan.
        image = recreated();
        assertEquals(0x0000FF, picked());
        // A double tap resets the pan, so green is back under the circle.
        tap(image);
        tap(image);
        frame(image);
        assertEquals(0x00FF00, picked());
        Thread.sleep(250);
        // A pinch about an eighth of the width, spreading 20, 22, then 66 px apart, zooms in about
        // that point and brings red under the circle.
        pinch(image, w / 8, h / 2, 20, 22, 66);
        frame(image);
        assertEquals(0xFF0000, picked());

        // Reset and zoomed far out, the image stays no smaller than the circle.
        Thread.sleep(250);
        tap(image);
        tap(image);
        Thread.sleep(250);
        // Spans 200, 220, then 22: pinching in zooms out, but the image stops at the circle's size
        // and green stays centred.
        pinch(image, w / 2, h / 2, 200, 220, 22);
        frame(image);
        assertEquals(0x00FF00, picked());
        // Recreated (e.g. on rotation), zooming out further still stops there.
        image = recreated();
        pinch(image, w / 2, h / 2, 200, 220, 110);
        frame(image);
        assertEquals(0x00FF00, picked());
        // The next pinch starts from where its own fingers go down.
        Thread.sleep(250);
        // From 110 to 330 px at an eighth of the width, the zoom is anchored where these fingers
        // went down, so red comes under the circle again.
        pinch(image, w / 8, h / 2, 110, 120, 330);
        frame(image);
        assertEquals(0xFF0000, picked());
    }

    @Test
    public void cameraTabAsksPermissionAndDecodesPreviewFrames() throws Exception {
        // The threads alive before the test; any new camera or Timer thread must have ended once
        // the fragment is paused.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MixerMainActivity activity = openPicker();
        tab(4);
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        // Because a rationale should be shown, the denial leads to the app's refusal dialog, and
        // no second request is made.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        controller.pause(); // the system's prompt covers the app, which resumes once it is answered
        answerPermission(PackageManager.PERMISSION_DENIED);
        controller.resume();
        settle();
        assertSame(ask, shadowOf(activity).getLastRequestedPermission());
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        refusal.dismiss();

        // Leaving the tab and coming back asks again; this time the user allows it.
        tab(3);
        tab(4);
        // Coming back to the tab asks again; the shadow application grants the permission before
        // the answer is dispatched.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // Swiped away before the preview shows, and back: the first camera thread still ends.
        tab(3);
        tab(4);
        Camera camera = null;
        try {
            FrameLayout container = find(R.id.camera_container);
            // await polls until the container holds the preview view.
            await(() -> container.getChildCount() > 0);
            SurfaceView preview = (SurfaceView) container.getChildAt(0);
            // The system creates the preview's surface; the camera then sends frames to the app.
            SurfaceHolder holder = preview.getHolder();
            // Calling surfaceCreated on each registered callback plays the system's part; the
            // preview's camera is then read by reflection.
            for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
            }
            camera = (Camera) field(preview, "camera");
            // A 640×480 frame with a 60 px red square. The circle at its starting size sees only
            // red, so green and blue sum to 0.
            byte[] frame = nv21(640, 480, 60);
            shadowOf(camera).invokePreviewCallback(frame);
            await(() -> Color.red(picked()) > 250);
            assertEquals(0, Color.green(picked()) + Color.blue(picked()));

            // A wider circle takes in the black around the red square.
            CameraOverlay overlay = find(R.id.camera_overlay);
            // Spans 20, 22, then 44: doubling the finger spread sets the circle radius to 0.2,
            // which takes in black and brings red below 230.
            pinch(overlay, overlay.getWidth() / 2f, overlay.getHeight() / 2f, 20, 22, 44);
            assertEquals(0.2f, overlay.getCircleRadius(), 1e-6f);
            shadowOf(camera).invokePreviewCallback(frame);
            await(() -> Color.red(picked()) < 230);
        } finally {
            // Pausing must end every new camera and Timer thread within 3 s each, and the camera
            // must end up released.
            controller.pause();
            settle();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && (thread instanceof CameraPickerFragment.CameraThread
                        || thread.getName().startsWith("Timer-"))) {
                    thread.join(3000);
                    assertFalse(thread.isAlive());
                }
            }
        }
        assertTrue(shadowOf(camera).isReleased());
    }

    /** Answers the last permission request as the system does. */
    private void answerPermission(int result) {
        // Builds the result intent the system sends back for a permission request, with the names
        // and results as extras, and dispatches it under the request's code.
        ShadowActivity.PermissionsRequest ask = shadowOf(controller.get()).getLastRequestedPermission();
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", ask.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(controller.get()).internalCallDispatchActivityResult("@android:requestPermissions:",
                ask.requestCode, Activity.RESULT_OK, answer);
        settle();
    }

    /**
     * start() runs first, so this is only for a fresh test; openPickerAgain serves after
     * restart().
     */
    private MixerMainActivity openPicker() {
        MixerMainActivity activity = start();
        openPickerAgain();
        return activity;
    }

    private void openPickerAgain() {
        click(R.id.color_picker);
        picker = screen().requireView();
    }

    /**
     * Fails unless the dialog is showing, and points picker at the dialog's view so find searches
     * inside it.
     */
    private ColorPickerDialog dialog() {
        ColorPickerDialog dialog = (ColorPickerDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ColorPickerDialog.tag);
        assertTrue(dialog.getDialog().isShowing());
        picker = dialog.requireView();
        return dialog;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // The cast is unchecked; a wrong type fails with ClassCastException where the result is
        // assigned.
        return (T) picker.findViewById(id);
    }

    private void tab(int index) {
        ((TabLayout) find(R.id.tabs)).getTabAt(index).select();
        settle();
    }

    private void type(String text) {
        ((SearchView) find(R.id.searchView)).setQuery(text, false);
        settle();
    }

    /** The picked colour, as the selected-colour card shows it. */
    private int picked() {
        // The card's colour, with alpha dropped by rgb.
        return rgb(((CardView) find(R.id.selected_color_card)).getCardBackgroundColor().getDefaultColor());
    }

    private static int rgb(int color) {
        // Masks off alpha: 0xFF204080 becomes 0x204080.
        return color & 0xFFFFFF;
    }

    /** The values the RGB, CMYK and HSL sliders show. */
    private String values() {
        StringBuilder text = new StringBuilder();
        for (int group : new int[]{R.id.rgbGroup, R.id.cmykGroup, R.id.hslGroup}) {
            ViewGroup sliders = find(group);
            for (int i = 0; i < sliders.getChildCount(); i++) {
                // Nothing goes before the very first value, " | " before each later group's first
                // value, and a space between values within a group.
                text.append(i > 0 ? " " : text.length() > 0 ? " | " : "")
                        .append(((TextView) sliders.getChildAt(i).findViewById(R.id.value)).getText());
            }
        }
        return text.toString();
    }

    /** Recreates the activity (e.g. on rotation) and returns the image tab's view, drawn once. */
    private ImageColorPickView recreated() {
        // After recreation, picker is read from the new screen and the image is drawn once, since
        // tests read picks only after a frame.
        controller.recreate();
        settle();
        picker = screen().requireView();
        ImageColorPickView image = find(R.id.imageView);
        frame(image);
        return image;
    }

    /** Draws the view once, as the screen does for each frame; returns what it drew. */
    private Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Tests call picked() right after frame(), so the draw is followed by settle().
        settle();
        return bitmap;
    }

    private void touch(View view, int action, float... xy) {
        // xy holds one x, y pair per finger; pointer ids 0, 1, … follow that order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Event times come from uptime; a DOWN starts a new gesture with its own down time.
        long now = SystemClock.uptimeMillis();
        if (action == DOWN) downTime = now;
        // Meta state and buttons are 0, precision is 1 and 1, device and edge flags are 0, and the
        // source is the touchscreen.
        MotionEvent event = MotionEvent.obtain(downTime, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        settle();
    }

    private void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private void tap(View view, float x, float y) {
        touch(view, DOWN, x, y);
        touch(view, UP, x, y);
    }

    /** Two fingers side by side around (x, y), moving to each of the given distances apart. */
    private void pinch(View view, float x, float y, float... spans) {
        // The first finger goes down at x − s, then the second at x + s. Both move through each
        // span, then the second lifts and the first. Spans 20, 22, 66 about x = 100 end with the
        // fingers at 67 and 133.
        float s = spans[0] / 2;
        touch(view, DOWN, x - s, y);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | SECOND, x - s, y, x + s, y);
        for (float span : spans) {
            s = span / 2;
            touch(view, MOVE, x - s, y, x + s, y);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP | SECOND, x - s, y, x + s, y);
        touch(view, UP, x - s, y);
    }

    /** Waits for the app's own threads, settling the main thread meanwhile. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline. Each 20 ms sleep lets the app's threads run, and settling lets the
        // main thread handle what they posted.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            settle();
        }
    }

    private static Object field(Object object, String name) {
        // Walks up the class chain so that fields declared in a superclass are found; the first
        // match wins, and no match fails with the field's name.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        throw new AssertionError(name);
    }

    /** A 300x100 PNG: red, green and blue stripes from left to right. */
    private static File stripes() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        for (int x = 0; x < 300; x++) {
            // x / 100 chooses the stripe: 0–99 red, 100–199 green, 200–299 blue.
            for (int y = 0; y < 100; y++) bitmap.setPixel(x, y, colours[x / 100]);
        }
        File file = File.createTempFile("stripes", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A w×h NV21 frame: black with a centred red square of side s (BT.601: Y 81, U 90, V 240). */
    private static byte[] nv21(int w, int h, int s) {
        // w·h luma bytes followed by w·h/2 interleaved chroma bytes: 640×480 gives 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The strict < makes the square 59 px wide for s = 60 (x from 291 to 349 when w is
                // 640).
                boolean red = Math.abs(x - w / 2) < s / 2 && Math.abs(y - h / 2) < s / 2;
                // Each 2×2 block shares one chroma pair, at row y/2 of the chroma plane and even
                // column x & ~1; in NV21 V comes before U.
                int uv = w * h + (y / 2) * w + (x & ~1);
                frame[y * w + x] = (byte) (red ? 81 : 16);
                frame[uv] = (byte) (red ? 240 : 128);
                frame[uv + 1] = (byte) (red ? 90 : 128);
            }
        }
        return frame;
    }
}
