/*
 * Plays a scripted session of the app under Robolectric, one step a line, and reports what a
 * person would see after each. The launcher keeps the started activities as a stack of controllers
 * with the top at the head, the intents aimed outside the app until a step answers them, and the
 * network and server address to restore when going back online. Every step ends in settle, which
 * waits for server calls, opens or closes activities as the app asked, and then has show print the
 * windows' texts and new toasts and draw a PNG. start must run before any step that uses the top
 * screen.
 */
package pk.valletia.gov.rashanbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppConstants;
import app.utils.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: runs the app under Robolectric and plays a file of user steps (see the README):
 * mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=FILE [-Dlat=.. -Dlng=..]
 * Steps, one a line: tap ID-OR-TEXT, type ID TEXT, select ID TEXT, back, wait SECONDS, allow, scan TEXT,
 * photo, offline, online, open CLASS TAG [KEY=VALUE ...], start, sleep SECONDS, scroll ID. After each step (and
 * the server calls it made) the screen's visible texts (with the fields' errors) and the toasts shown are
 * printed, and a PNG is saved under target/screens.
 */
@RunWith(AppLauncher.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    /**
     * The native graphics take the system fonts from the first "fonts/" on the class path, which
     * would be the app's own package fonts; this runner points that one lookup at Robolectric's.
     */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Runs the test class like any Robolectric test; only beforeTest differs.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URL fonts = null;
            // Keeps the last hit inside a jar, turned into its folder; hits outside jars leave the
            // choice unchanged, and with none the lookup stays as it was.
            for (URL url : Collections.list(loader.getResources("fonts/fonts.xml"))) {
                fonts = url.getProtocol().equals("jar") ? new URL(url, ".") : fonts;
            }
            // An effectively final copy for the anonymous loader below.
            URL systemFonts = fonts;
            Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
                @Override
                public URL getResource(String name) {
                    // Only the exact name "fonts/" is redirected; every other lookup goes to the
                    // parent loader.
                    return name.equals("fonts/") && systemFonts != null ? systemFonts : super.getResource(name);
                }
            });
            try {
                super.beforeTest(sandbox, method, bootstrappedMethod);
            } finally {
                // The original loader comes back even when setup fails, so the redirect serves
                // only this call.
                Thread.currentThread().setContextClassLoader(loader);
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activity controllers with the top screen at the head: push adds on top and peek reads it.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Filled by settle, emptied by asked as steps answer the intents.
     */
    private final List<Intent> outside = new ArrayList<>();
    /**
     * The network active at start, put back by "online".
     */
    private NetworkInfo network;
    /** The server's address while offline. */
    private String server;
    /**
     * Only play sets this, so PNGs are saved only when the steps come from a file.
     */
    private boolean pictures;
    /**
     * Numbers the printed steps and the PNG files; it advances only when a PNG is written.
     */
    private int step;
    /** The toasts already printed. */
    private int toasts;

    @Test
    public void play() throws Exception {
        pictures = true;
        start();
        // The step file comes from the "steps" system property; each line is played and settled
        // before the next.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            step(line);
        }
    }

    /** Starts the app from its launcher icon on a phone with automatic time, a signing certificate and a location fix. */
    public void start() throws Exception {
        // What a phone has: automatic time, a signing certificate, a location fix.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        // The app's package info gets one signature, from the "certificate" property or its
        // default.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(System.getProperty("certificate", "3082010a0282010100c0ffee"))};
        // The fix uses its defaults unless the lat and lng properties are given.
        moveTo(Double.parseDouble(System.getProperty("lat", "31.5204")), Double.parseDouble(System.getProperty("lng", "74.3587")));

        // A new app process (the tests share one class loader): no click made and no fix kept yet,
        // and the FileProvider's cached roots (the previous test's data folder) forgotten.
        AppConstants.lastUpdateTime = 0;
        AppConstants.lastLocation = null;
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        // A maps app that shows geo: places, as the location buttons ask for.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // Registering the activity with a geo: filter lets the app's view intents for places
        // resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);

        // Saved before any "offline" step can clear it.
        network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The launch goes through the application, so settle picks it up like any other started
        // activity.
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle("start");
    }

    /** Puts the phone at that place: a fresh GPS fix. */
    public void moveTo(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // An accuracy of 5 m, stamped with both the wall clock and the elapsed realtime of now.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow location manager hands this fix out as the current GPS location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Plays one step (see the README), then lets the app settle and shows the screen. */
    public void step(String line) throws Exception {
        // At most three words, so the text of "type" and "select" keeps its spaces.
        String[] words = line.trim().split("\\s+", 3);
        // Blank lines and lines starting with # do nothing, not even a settle.
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        // null before any screen exists; steps that use it then fail.
        Activity activity = screens.isEmpty() ? null : screens.peek().get();
        switch (words[0]) {
            case "start":
                start();
                return;
            case "tap":
                // Everything after "tap " is the target, so a text with spaces works.
                View target = find(line.trim().substring(4).trim());
                if (target.getParent() instanceof AdapterView) {
                    // An item of a list (such as a dialog's choices) is clicked through its list.
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    // The position comes from the list itself, so its item-click listener gets the
                    // item this view shows.
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                } else {
                    // A touch on a text that takes no clicks goes to the clickable row around it.
                    while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                }
                break;
            case "type":
                // Keys typed into a field clear its error, as on a phone.
                TextView field = (TextView) find(words[1]);
                field.setError(null);
                // setText replaces whatever the field held.
                field.setText(words[2]);
                break;
            case "select":
                // A drop-down list (Spinner) shows its choices in a popup; this picks the one with that text.
                AdapterView<?> list = (AdapterView<?>) find(words[1]);
                for (int i = 0; i < list.getCount(); i++) {
                    // Items compare case-insensitively through their string form; with no match
                    // nothing changes, and with several the last one stays selected.
                    if (String.valueOf(list.getItemAtPosition(i)).equalsIgnoreCase(words[2])) {
                        list.setSelection(i);
                    }
                }
                break;
            case "back":
                // The topmost shown dialog takes back first (it closes if it may be cancelled), as on a phone.
                List<Dialog> dialogs = dialogs();
                if (dialogs.isEmpty()) {
                    activity.onBackPressed();
                } else {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                }
                break;
            case "sleep":
                // Real time, for the server's clock (e.g. its tokens' lifetime).
                Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                break;
            case "wait":
                // Advances only the main looper's clock: "wait 2" runs the tasks due in the next
                // 2000 ms without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                break;
            case "scan":
                // The rest of the line after "scan " is the scanned text, handed to the latest
                // scan request.
                answer(asked("com.google.zxing.client.android.SCAN"), new Intent().putExtra("SCAN_RESULT", line.trim().substring(5).trim()));
                break;
            case "photo":
                photo();
                break;
            case "offline":
            case "online":
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .setActiveNetworkInfo(words[0].equals("online") ? network : null);
                // Calls made without a network fail, as on a phone: they go to a closed port.
                if (words[0].equals("offline") == (server == null)) {
                    String before = AppConstants.apiBaseUrlKey;
                    AppConstants.apiBaseUrlKey = server == null ? "http://127.0.0.1:1/" : server;
                    server = server == null ? before : null;
                }
                break;
            case "open":
                // A value's "_" stands for a space.
                String[] open = line.trim().split("\\s+");
                // The fragment class needs a public no-argument constructor.
                Fragment fragment = (Fragment) Class.forName(open[1]).getDeclaredConstructor().newInstance();
                Bundle arguments = new Bundle();
                for (int i = 3; i < open.length; i++) {
                    String[] pair = open[i].split("=", 2);
                    arguments.putString(pair[0], pair[1].replace('_', ' '));
                }
                fragment.setArguments(arguments);
                // The tag goes with the fragment to FragmentNavigator on the top screen.
                FragmentNavigator.replaceFragment(activity, fragment, open[2]);
                break;
            case "scroll":
                // As a finger drags the list up, screen by screen, until its last item shows; its scroll listeners see each move.
                RecyclerView rows = (RecyclerView) find(words[1]);
                while (rows.canScrollVertically(1)) {
                    // At least 1 pixel a move, so a list laid out with no height still moves each
                    // round.
                    rows.scrollBy(0, Math.max(1, rows.getHeight()));
                }
                break;
            case "allow":
                // Answers the latest permission request only.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // Every permission is reported granted, both to the shadow application and to the
                // screen's callback.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // The trimmed line is the title printed for this step.
        settle(line.trim());
    }

    /** The screen on top. */
    public Activity screen() {
        // Fails when no screen has started.
        return screens.peek().get();
    }

    /** The visible texts of the shown dialogs, topmost first, then of the screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            texts(window, texts);
        }
        return texts;
    }

    /** The intents that the app opened outside itself and no step answered, oldest first. */
    public List<Intent> opened() {
        // The live list, not a copy: steps that answer an intent remove it.
        return outside;
    }

    /** The latest intent that the app opened outside itself with one of these actions, which the step answers. */
    private Intent asked(String... actions) {
        // Searches newest first and removes what it finds, so each request is answered once and
        // the latest first.
        for (int i = outside.size() - 1; i >= 0; i--) {
            if (Arrays.asList(actions).contains(outside.get(i).getAction())) {
                return outside.remove(i);
            }
        }
        throw new IllegalStateException("the app opened none of " + Arrays.toString(actions));
    }

    /** Hands the result to the screen that asked, as the other app does when it closes. */
    private void answer(Intent request, Intent result) {
        // Always RESULT_OK; the top screen is taken to be the one that asked.
        shadowOf(screens.peek().get()).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Answers the camera (into its output file) or the gallery (with a picture file) with a small JPEG. */
    private void photo() throws Exception {
        Intent request = asked(MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK);
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's FileProvider serves files/images under "images", so the camera's Uri path is the
        // file's path under files/. Files are written and read directly: the resolver's streams of
        // content Uris fail to close under Robolectric on JDK 17.
        File picture = new File(app.getFilesDir(), output != null ? output.getPath() : "images/gallery.jpg");
        // With an output Uri the picture goes where the camera was told; otherwise a fixed gallery
        // file is written and returned as a file Uri.
        picture.getParentFile().mkdirs();
        // A 64 × 48 picture of one colour, saved as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 60));
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(request, new Intent().setData(output != null ? output : Uri.fromFile(picture)));
    }

    /** Lets the server calls that are under way answer and their callbacks run on the main looper. */
    private static void awaitCalls() throws InterruptedException {
        // Gives up after 30 s even if calls keep running.
        long end = System.currentTimeMillis() + 30000;
        // Ends after three quiet rounds in a row, about 90 ms; a running call sets the count back
        // to 0.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            quiet = callsRunning() ? 0 : quiet + 1;
        }
        // Runs the callbacks posted after the last round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean callsRunning() {
        // A call counts as running while any thread's stack holds a frame of a class whose name
        // ends in RealCall$AsyncCall.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().endsWith("RealCall$AsyncCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs what is due, opens the screens that were started, drops finished ones, then shows the screen. */
    private void settle(String title) throws Exception {
        awaitCalls();
        // Started activities are taken in the order started; opening one may start more, which
        // this loop also takes.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents with no component, and scan requests, belong to other apps: they wait in
            // outside for a step to answer.
            if (next.getComponent() == null || "com.google.zxing.client.android.SCAN".equals(next.getAction())) {
                System.out.println("(the app opens " + next.getAction() + (next.getData() == null ? "" : " " + next.getData()) + ")");
                outside.add(next);
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // A clear-task start finishes every screen; the removal loop below then drops
                // them.
                screens.forEach(screen -> screen.get().finish());
            }
            if (!screens.isEmpty()) {
                // The screen on top pauses before the next one shows, even while it finishes.
                screens.peek().pause();
                // A finishing screen is not stopped here; the removal loop below stops and
                // destroys it, so each lifecycle call happens once.
                if (!screens.peek().get().isFinishing()) {
                    screens.peek().stop();
                }
            }
            // setup creates, starts and resumes the new screen with the intent it was started
            // with.
            screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            // The new screen's own calls may start further activities before the loop reads the
            // next one.
            awaitCalls();
        }
        boolean topGone = false;
        // A copy, since finished screens are removed while iterating.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                // Only the top screen is still resumed, so only it needs a pause first.
                if (screen == screens.peek()) {
                    screen.pause();
                    topGone = true;
                }
                screen.stop().destroy();
                screens.remove(screen);
            }
        }
        if (topGone && !screens.isEmpty()) {
            // The screen uncovered by the top one's finishing restarts and resumes, as on a phone.
            screens.peek().restart().resume();
        }
        show(title);
    }

    /** The screen's shown dialogs, topmost last. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        // Shown dialogs of any screen are listed; only those still showing and owned by the top
        // screen or by none count.
        for (Dialog dialog : screens.isEmpty() ? Collections.<Dialog>emptyList() : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == screens.peek().get())) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The screen's shown dialogs, topmost first, then the screen. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            // Inserting at the front reverses the order, so the topmost dialog comes first and the
            // screen last.
            windows.add(0, dialog.getWindow().getDecorView());
        }
        if (!screens.isEmpty()) {
            windows.add(screens.peek().get().getWindow().getDecorView());
        }
        return windows;
    }

    /** A shown view by id name or by its text, in the topmost window that has one. */
    private View find(String target) {
        // 0 when the app has no id of that name, and then only the text is searched.
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (View window : windows()) {
            View view = id != 0 ? window.findViewById(id) : null;
            // An id found but not shown falls back to a text search in the same window.
            if (view == null || !view.isShown()) {
                view = withText(window, target);
            }
            if (view != null) {
                // The first window, topmost first, with a match wins.
                return view;
            }
        }
        throw new IllegalStateException("nothing shown is " + target);
    }

    private static View withText(View view, String text) {
        // Texts match trimmed and ignoring case; children are searched depth-first in order, and
        // the first match returns.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a person sees, a field's error marked "error: ": not those placed outside their parent (a closed drawer) or under a later, opaque sibling (a screen added on top). */
    private static void texts(View view, List<String> out) {
        // A hidden view hides its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Line breaks become spaces, so each text is one entry.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            out.add("error: " + ((TextView) view).getError());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // A child wholly left of its parent or wholly beyond its width is off screen, like a
            // closed drawer.
            boolean covered = child.getRight() <= 0 || child.getLeft() >= view.getWidth();
            for (int j = i + 1; j < ((ViewGroup) view).getChildCount(); j++) {
                View above = ((ViewGroup) view).getChildAt(j);
                // A later sibling covers the child when it is shown, has a background and its
                // bounds contain the child's; siblings without a background let the text through.
                covered |= above.isShown() && above.getBackground() != null && above.getLeft() <= child.getLeft()
                        && above.getTop() <= child.getTop() && above.getRight() >= child.getRight() && above.getBottom() >= child.getBottom();
            }
            if (!covered) {
                texts(child, out);
            }
        }
    }

    /** Prints the visible texts and draws the screen with its dialogs over it, saved as a PNG when asked. */
    private void show(String title) throws Exception {
        // As a phone draws its frames: what animates on them (the drawer's slide) runs to its end.
        for (int frame = 0; frame < 60 && !screens.isEmpty(); frame++) {
            // Drawing into a throwaway bitmap lets animations advance as on a real frame.
            View decor = screen().getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
            Duration due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            // Stops once nothing is scheduled or the next task is more than 20 ms away; otherwise
            // runs the next 16 ms, for at most 60 frames.
            if (due.isZero() || due.toMillis() > SystemClock.uptimeMillis() + 20) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        List<View> windows = windows();
        // The header reads "== step: title [top screen class]".
        System.out.println("== " + step + ": " + title + (screens.isEmpty() ? "" : " [" + screens.peek().get().getClass().getSimpleName() + "]"));
        for (View window : windows) {
            List<String> texts = new ArrayList<>();
            texts(window, texts);
            System.out.println("   " + texts);
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        // toasts counts those already printed, so each toast is printed once across steps.
        for (; toasts < shown.size(); toasts++) {
            // The toast's text is read from the shadow's private field.
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            System.out.println("   toast: " + text.get(Shadow.extract(shown.get(toasts))));
        }
        if (windows.isEmpty() || !pictures) {
            return;
        }
        // The screen is the last window, and the dialogs are drawn over it.
        View screen = windows.get(windows.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // From the dialog nearest the screen up to the topmost, each dims what lies below with
        // black at alpha 120 and is centred on the screen.
        for (int i = windows.size() - 2; i >= 0; i--) {
            View dialog = windows.get(i);
            canvas.drawARGB(120, 0, 0, 0);
            canvas.save();
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        // Two digits from step, so step 3 saves 03.png, and then step advances.
        File file = new File("target/screens", String.format("%02d.png", step++));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
