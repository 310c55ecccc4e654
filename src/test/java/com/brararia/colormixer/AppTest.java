package com.brararia.colormixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brararia.colormixer.model.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import billing.BillingManager;
import billing.ProductState;

/**
 * Starts the app as its users do and runs its background tasks when the test lets them, so each
 * step ends with the app settled. Each test gets a new database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final PausedExecutorService background = new PausedExecutorService();
    protected ActivityController<MixerMainActivity> controller;

    @Before
    public void runBackgroundTasksOnDemand() {
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void closeApp() throws Exception {
        settle();
        background.shutdown();
        BillingUtil.setInstance(null);
        Field field = AppDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
    }

    /**
     * Runs background tasks and main-thread messages until neither has work left.
     */
    protected void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches the app's activity, which opens the main menu.
     */
    protected MixerMainActivity start() {
        controller = Robolectric.buildActivity(MixerMainActivity.class).setup();
        settle();
        return controller.get();
    }

    /**
     * Closes the app and starts it again, as a user does: only what it stored remains.
     */
    protected MixerMainActivity restart() {
        controller.pause().stop().destroy();
        settle();
        return start();
    }

    /**
     * The fragment that the activity's container shows.
     */
    protected Fragment screen() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void back() {
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        settle();
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    protected void click(int id) {
        click(controller.get().findViewById(id));
    }

    /**
     * Test code only: billing answers paid for the activities started after this call.
     */
    protected static void setPaid() {
        BillingUtil.setInstance(new BillingUtil() {
            @Override
            public ProductState setupBilling(Activity activity, BillingManager.PurchaseListener listener) {
                ProductState state = super.setupBilling(activity, listener);
                state.purchased = true;
                return state;
            }
        });
    }
}
