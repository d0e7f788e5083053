package com.telveto.salesman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a device would in tests: runs the main looper while the io pool works, and
 * starts each activity the app asks for with the intent the app built.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (or 10 s pass); returns whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    public static <T> TestObserver<T> await(TestObserver<T> observer) throws InterruptedException {
        idleUntil(() -> observer.valueCount() > 0 || observer.errorCount() > 0 || observer.isTerminated());
        return observer;
    }

    /** The next activity the app started, created and resumed with the app's own intent; null if none comes. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (found[0] == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found[0].getComponent().getClassName());
        A activity = (A) Robolectric.buildActivity(type, found[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Each test stands for a new run of the app: Robolectric renews the Android singletons (the
     * WebView CookieManager among them) for every test, so the process-wide state the app keeps
     * beside them (the default cookie handler bound to the old CookieManager, the services built
     * on it, the cache, the event bus that earlier tests' screens still listen on) is dropped too,
     * as a new process would start without it.
     */
    public static void freshProcess() throws Exception {
        java.net.CookieHandler.setDefault(null);
        java.lang.reflect.Field services = app.net.api.ServiceFactory.class.getDeclaredField("instance");
        services.setAccessible(true);
        services.set(null, null);
        com.telveto.salesman.app.SalesApplication.clearCache();
        java.lang.reflect.Field bus = app.helper.RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(app.helper.RxBus.getInstance(), io.reactivex.subjects.PublishSubject.create().toSerialized());
    }

    /**
     * The app's start as a returning salesman: the server stand-in up, the account stored as an
     * earlier login left it, the permissions allowed, then the launcher intent followed (splash,
     * auto-login) to the homepage, which is returned.
     */
    public static Activity startLoggedIn(String loginName, String password) throws Exception {
        stub.server.SalesServer.start();
        freshProcess();
        app.helper.Preferences.getInstance().putString("login_name", loginName, true);
        app.helper.Preferences.getInstance().putString("password", password, true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.telveto.salesman.module.homepage.view.EnterActivity");
        Robolectric.buildActivity(com.telveto.salesman.module.homepage.view.EnterActivity.class, launcher).setup();
        Activity screen;
        while ((screen = next()) != null) {
            if (screen.getClass().getSimpleName().equals("HomepageActivity")) {
                return screen;
            }
        }
        throw new AssertionError("the start did not reach the homepage");
    }

    /** The salesman account of the seed data. */
    public static Activity startLoggedIn() throws Exception {
        return startLoggedIn("zhangwei", "Zw#2024sale");
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Taps the visible text view showing exactly the text, through the nearest view that handles a
     * tap (the text view itself or a row around it); fails when no such text is shown (after
     * waiting for it as idleUntil does).
     */
    public static void click(View root, String text) {
        try {
            idleUntil(() -> withText(root, text) != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Taps the view as a user does; fails when it is not shown, is disabled or has no size. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view == null || !view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a user can't tap " + view + (view == null ? "" : " (shown " + view.isShown()
                    + ", enabled " + view.isEnabled() + ", " + view.getWidth() + "x" + view.getHeight() + ")"));
        }
        view.performClick();
    }

    /** The shown text view showing exactly the text, or null. */
    public static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's position fix (the location stand-in reports the last known GPS fix). */
    public static void standAt(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        android.location.LocationManager manager = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /** The device has a camera app (the app checks one resolves before it asks for a photo). */
    public static void installCamera() {
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The camera app answers the screen's capture intent: a small JPEG written where it was asked, then OK; returns where. */
    public static android.net.Uri takePhoto(Activity screen) throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        if (started[0] == null || !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started[0].getAction())) {
            throw new AssertionError("no photo was asked for: " + started[0]);
        }
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        android.net.Uri out = started[0].getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(screen).receiveResult(started[0], Activity.RESULT_OK, null);
        return out;
    }

    /** The scan screen's camera comes up (its surface created) and its decoder reads the code. */
    public static void scan(com.telveto.salesman.app.BaseCaptureActivity screen, String code) {
        if (screen.getCaptureHandler() == null) {
            org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
            for (android.view.SurfaceHolder.Callback c : shadowOf(screen.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
                c.surfaceCreated(screen.getSurfaceView().getHolder());
            }
        }
        android.os.Message.obtain(screen.getCaptureHandler(), R.id.decode_succeeded, code).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker the caller started for a result has finished: its result goes back to the caller. */
    public static void returnResult(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the latest toast (the app's toasts carry their own view); empty if none. */
    public static List<String> toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        List<String> out = new ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        if (t != null && t.getView() != null) views.add(t.getView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /** Saves what the activity shows as a PNG (needs Robolectric's native graphics mode). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
