package solvira.extendstudy04.free.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.privacyterms.PrivacyAndTerms;

/**
 * Runs the app as a user does: the launcher intent, screens started by the app, taps and pictures.
 */
public class Screens {
    /**
     * Only activities started by launcher() or start() are kept here; for any other, returnResult
     * and stop fail with a NullPointerException. Weak keys let finished activities be collected.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity with the launcher intent and the storage permission granted. */
    public static ExtendStudy launcher() {
        // Granted before the activity is built, so its onCreate already sees the permission.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return setup(Robolectric.buildActivity(ExtendStudy.class, intent));
    }

    /** Starts the launcher activity and accepts the privacy terms by their button if they are asked. */
    public static ExtendStudy launch() {
        ExtendStudy main = launcher();
        if (!PrivacyAndTerms.isAccepted(main)) {
            Activity terms = startNext(main);
            terms.findViewById(R.id.ptAccept).performClick();
            returnResult(main, terms);
        }
        idle();
        return main;
    }

    /** Starts the activity that from started next, as the system would. */
    public static <T extends Activity> T startNext(Activity from) {
        // This only takes the for-result entry off its queue; the intent that is started comes
        // from getNextStartedActivity.
        shadowOf(from).getNextStartedActivityForResult();
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity that intent names, with the intent passed through a Parcel as the system passes it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel so the read starts at the data just written.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            // The intent must name a component whose class is on the test classpath.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = setup(Robolectric.buildActivity(type, intent));
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Activity> T setup(ActivityController<T> controller) {
        T activity = controller.setup().get();
        CONTROLLERS.put(activity, controller);
        return activity;
    }

    /** Returns to the activity that started finished, with finished's result, as the user goes back. */
    public static void returnResult(Activity to, Activity finished) {
        ActivityController<?> controller = CONTROLLERS.get(to);
        // onActivityResult arrives between onPause and onResume, as on a device.
        controller.pause();
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        controller.resume();
        idle();
    }

    /** Stops the activity, as when the user leaves it. */
    public static void stop(Activity activity) {
        CONTROLLERS.get(activity).pause().stop();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until work handed to other threads has come back and done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds; the sleep gives other threads time to
        // post back to the main looper.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Checked once more, so a condition met by the last idle still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The text to speech engine of the app, started with US English. */
    public static ShadowTextToSpeech speech() {
        // Must come before onInit, so US English counts as available when the listener checks it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Takes the most recently created engine, so the app must have created one already.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts);
    }

    /** Draws the activity's window into a PNG file. */
    public static void picture(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
