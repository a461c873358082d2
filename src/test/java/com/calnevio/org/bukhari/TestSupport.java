package com.calnevio.org.bukhari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.org.bukhari.activities.MainActivity;
import com.calnevio.org.bukhari.activities.Splash;
import com.calnevio.org.bukhari.data.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers that drive the app as a user would: start it from Splash, open what a screen starts,
 * and click dialogs, menus and list rows.
 */
final class TestSupport {

    private TestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts Splash, waits for its background work and returns the activity it opens. The
     * IslamOne intro is marked as seen first unless a test wants it.
     */
    static MainActivity startApp(boolean showIntro) throws InterruptedException {
        if (!showIntro) {
            PreferenceUtil.setIslamOneIntroShown(app());
        }
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 1000 && next == null; i++) {
            Thread.sleep(10);
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return (MainActivity) open(next);
    }

    static MainActivity startApp() throws InterruptedException {
        return startApp(false);
    }

    /**
     * Builds and shows the activity that an intent names.
     */
    static Activity open(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStarted(Activity activity, Class<?> expected) {
        Intent intent = started(activity);
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    static void clickMenu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /**
     * Lays the list out on a tall screen and returns the row at this position.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks the item of the latest dialog's list that has this label.
     */
    static void clickItem(String label) {
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    static void clickButton(int which) {
        dialog().getButton(which).performClick();
        idle();
    }

    /**
     * Types into the Go to dialog's number field and presses GO.
     */
    static void goTo(String number) {
        AlertDialog dialog = dialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(number);
        clickButton(AlertDialog.BUTTON_POSITIVE);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
