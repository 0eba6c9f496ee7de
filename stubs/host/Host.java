/*
 * Drives the app under Robolectric the way a device's system would. The constructor grants
 * permissions, prepares one service object per declared service and installs Play services. pump()
 * then idles the main looper and turns the start, bind and stop requests that Robolectric recorded
 * into lifecycle calls, round after round, until a round changes nothing. Activities sit in a list
 * with the top one last, and the paused and stopped sets keep each lifecycle call from running
 * twice. Services move from the prepared map into the created set and the bound-by map, and a
 * destroyed service is prepared anew. Taps, typing and snapshots act on the top dialog first, then
 * on the screen, and pump afterwards.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;


/**
 * STAND-IN for the host's part of Android, not the app's code: Robolectric starts no activity or
 * service by itself, so this plays the activity manager and the device. It grants the app's
 * permissions, has Play services installed and the GPS on, builds the activities and services that
 * the app asks Android to start, bind or stop, in a device's order (the old screen pauses, the new
 * one resumes, then the old one stops; a bound service is created, then hands its binder), lists
 * the running services, hands a receiver that a component holds that component as its context (see
 * {@link ComponentReceiver}), lets the main looper's clock run with real time, taps only what is
 * shown and enabled, and draws each screen (with its dialogs) to a PNG with the texts shown.
 */
public final class Host implements AutoCloseable {
    public final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    /** The task's activities, the top one last. */
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents the app sent to other apps (settings, maps...), which this host does not run. */
    public final List<Intent> outside = new ArrayList<>();
    private final Map<ComponentName, Set<Activity>> boundBy = new HashMap<>();
    private final Set<ComponentName> stopRequested = new HashSet<>();
    private final Set<ComponentName> created = new HashSet<>();
    /** Running services that have handed their binder to the first bind. */
    private final Set<ComponentName> binderGiven = new HashSet<>();
    /** Each running service's last start id. */
    private final Map<ComponentName, Integer> lastStartId = new HashMap<>();
    /** The host of this process (one a test). */
    static Host current;
    /** How many times the host has run the app's main thread with its starts and stops ({@link #pump}). */
    public static volatile long pumps;
    private int startId;
    private int toastsSeen;
    private long clock = System.currentTimeMillis();

    public Host() {
        try {
            PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_SERVICES);
            // Every requested permission is granted up front, runtime ones included, so no
            // permission prompt ever appears, whereas Android asks the user for each dangerous
            // permission.
            shadowApp.grantPermissions(own.requestedPermissions);
            for (ServiceInfo service : own.services) prepare(new ComponentName(service.packageName, service.name));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        installPlayServices();
        setGps(true);
        current = this;
    }

    /** The process ends: its activities and services go, as when the system kills it. */
    @Override
    public void close() {
        // Each activity and service still gets its stop and destroy callbacks here, whereas a
        // process that the system kills gets none.
        for (int i = activities.size() - 1; i >= 0; i--) close(activities.get(i));
        for (ComponentName name : new ArrayList<>(created)) destroy(name);
        pump();
    }

    /** The Play services and Play Store packages, signed with the key that Play services' own library trusts. */
    private void installPlayServices() {
        Signature google;
        try {
            Object[] keys = (Object[]) field(Class.forName("com.google.android.gms.common.zzh"), "zzx");
            Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
            bytes.setAccessible(true);
            google = new Signature((byte[]) bytes.invoke(Array.get(keys, 0)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Play services' key list not found", e);
        }
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 99_999_999;
            info.signatures = new Signature[]{google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    private static Object field(Class<?> type, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    public void setGps(boolean on) {
        LocationManager locations = app.getSystemService(LocationManager.class);
        // One switch turns both GPS and network location on or off, whereas a device can set each
        // provider on its own.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** Starts the app as the launcher does and runs until it settles. */
    public Activity launch() {
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        pump();
        return top();
    }

    /** The resumed activity on top of the task, or null. */
    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) throw new AssertionError("on top: " + top + ", not " + type.getSimpleName());
        return (T) top;
    }

    /** Runs the main looper, then the starts, binds and stops that it asked for, until nothing is left. */
    public void pump() {
        try {
            // After 100 rounds that each changed something, it returns without an error, so work
            // still queued at that point runs only at the next pump.
            for (int rounds = 0; rounds < 100; rounds++) {
                shadowOf(Looper.getMainLooper()).idle();
                boolean changed = startServices() | stopServices() | startActivities() | finishActivities();
                if (!changed) return;
            }
        } finally {
            pumps++;
        }
    }

    /** Lets real time pass on the app's clock too (its timers run), until the condition holds. */
    public void runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            pump();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; shown:\n" + texts());
            sleep(15);
            tick();
        }
    }

    public void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() >= end, millis + 1000);
    }

    private void tick() {
        long now = System.currentTimeMillis();
        // The looper's clock moves only between pumps, in steps of at least the 15 ms sleep, so a
        // timer can fire later than it would on a device.
        if (now > clock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
        clock = now;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- services

    private boolean startServices() {
        List<Intent> intents = requested();
        boolean changed = !intents.isEmpty();
        start(intents);
        for (Map.Entry<ComponentName, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (created.contains(e.getKey()) && stoppedBySelf(e.getKey(), e.getValue().get())) {
                stopRequested.add(e.getKey());
                changed |= destroyIfUnbound(e.getKey());
            }
        }
        return changed;
    }

    /** The services the app asked to start or bind since the last call. */
    private List<Intent> requested() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) intents.add(intent);
        return intents;
    }

    private void start(List<Intent> intents) {
        for (Intent intent : intents) {
            ServiceController<? extends Service> service = ours(intent);
            if (service != null) {
                stopRequested.remove(intent.getComponent());
                lastStartId.put(intent.getComponent(), ++startId);
                // Start ids count across all services here, whereas Android numbers each service's
                // starts on its own; the flags are always 0.
                service.withIntent(intent).startCommand(0, startId);
            }
        }
    }

    /** stopSelf() stops a service; stopSelf(startId) only when no start came after that one (an IntentService's queue). */
    private boolean stoppedBySelf(ComponentName name, Service service) {
        if (!shadowOf(service).isStoppedBySelf()) return false;
        try {
            Field id = org.robolectric.shadows.ShadowService.class.getDeclaredField("stopSelfId");
            id.setAccessible(true);
            int stopSelfId = (int) id.get(shadowOf(service));
            return stopSelfId == 0 || stopSelfId == lastStartId.getOrDefault(name, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's service for this intent, created now if it is not running; null for other apps. */
    private ServiceController<? extends Service> ours(Intent intent) {
        ComponentName name = intent.getComponent();
        if (name == null || !services.containsKey(name)) {
            outside.add(intent);
            return null;
        }
        if (created.add(name)) {
            // onCreate itself: ServiceController.create() would run the looper, and with it a bind's
            // connection, before the service has handed its binder
            services.get(name).get().onCreate();
            listRunning();
        }
        return services.get(name);
    }

    private void destroy(ComponentName name) {
        created.remove(name);
        binderGiven.remove(name);
        services.get(name).destroy();
        listRunning();
    }

    /** ActivityManager's running services: the app's that are created. */
    private void listRunning() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ComponentName name : created) {
            // Only the service and process are filled in; started, foreground, pid and the other
            // fields keep their defaults, whereas ActivityManager fills them in.
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            info.process = app.getPackageName();
            running.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running);
    }

    /** A service object ready for its first start or bind (its binder comes once it is created). */
    @SuppressWarnings("unchecked")
    private void prepare(ComponentName name) {
        ServiceController<? extends Service> service;
        try {
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()),
                    new Intent().setComponent(name));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        services.put(name, service);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, null);
    }

    /**
     * Binds made by an activity's onStart: the service is created if needed, its first bind takes its
     * binder (onBind) before the connections hear of it (the looper runs next), and it stays while bound.
     */
    private void bind(Activity activity, List<Intent> intents) {
        for (Intent intent : intents) {
            ServiceController<? extends Service> service = ours(intent);
            if (service != null) {
                boundBy.computeIfAbsent(intent.getComponent(), k -> new HashSet<>()).add(activity);
                // onBind runs once per service until that service is destroyed, whatever the
                // intent, whereas Android calls it again for a bind whose intent is not
                // filterEquals to an earlier one.
                if (binderGiven.add(intent.getComponent())) handBinder(intent, service.get().onBind(intent));
            }
        }
    }

    /** Puts the binder in the connection data that Robolectric's bindService took for this intent. */
    private static void handBinder(Intent intent, IBinder binder) {
        try {
            Object instrumentation = shadowOf(ShadowInstrumentation.getInstrumentation());
            Method data = ShadowInstrumentation.class.getDeclaredMethod("getServiceConnectionDataWrapper", Intent.class);
            data.setAccessible(true);
            Object wrapper = data.invoke(instrumentation, intent);
            Field field = wrapper.getClass().getDeclaredField("binderForBindService");
            field.setAccessible(true);
            field.set(wrapper, binder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's running service or live activity that holds this receiver in a field, or null. */
    static Context owner(BroadcastReceiver receiver) {
        if (current == null) return null;
        List<Context> components = new ArrayList<>();
        for (ComponentName name : current.created) components.add(current.services.get(name).get());
        for (ActivityController<? extends Activity> a : current.activities) components.add(a.get());
        for (Context component : components) {
            for (Class<?> type = component.getClass(); !type.getName().startsWith("android"); type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                    try {
                        field.setAccessible(true);
                        if (field.get(component) == receiver) return component;
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // a field that the module system keeps closed holds no receiver of the app
                    }
                }
            }
        }
        return null;
    }

    private void unbind(Activity activity) {
        for (ComponentName name : new ArrayList<>(boundBy.keySet())) {
            if (boundBy.get(name).remove(activity)) destroyIfUnbound(name);
        }
    }

    private boolean stopServices() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            changed = true;
            stopRequested.add(intent.getComponent());
            destroyIfUnbound(intent.getComponent());
        }
        return changed;
    }

    private boolean destroyIfUnbound(ComponentName name) {
        Set<Activity> bound = boundBy.get(name);
        if (!stopRequested.contains(name) || (bound != null && !bound.isEmpty())) {
            return false;
        }
        stopRequested.remove(name);
        if (created.contains(name)) destroy(name);
        prepare(name);
        return true;
    }

    // ---- activities

    private boolean startActivities() {
        // Robolectric hands the last start first: the system takes them in the order they came
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowApp.getNextStartedActivity()) != null) intents.add(0, next);
        for (Intent intent : intents) {
            ComponentName name = intent.getComponent();
            if (name == null) {
                android.content.pm.ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
                if (resolved != null && app.getPackageName().equals(resolved.activityInfo.packageName)) {
                    name = new ComponentName(app, resolved.activityInfo.name);
                }
            }
            if (name == null || !app.getPackageName().equals(name.getPackageName())) {
                outside.add(intent);
                continue;
            }
            open(name, intent);
        }
        return !intents.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private void open(ComponentName name, Intent intent) {
        List<ActivityController<? extends Activity>> below = new ArrayList<>(activities);
        // Of the launch flags, only FLAG_ACTIVITY_CLEAR_TASK is read; every other start, including
        // single-top or clear-top, builds a new instance on top, unlike Android.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> a : below) a.get().finish();
        }
        ActivityController<? extends Activity> previous = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (previous != null) pause(previous);
        ActivityController<? extends Activity> next;
        try {
            next = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name.getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        activities.add(next);
        next.create();
        List<Intent> started = requested();
        if (next.get().isFinishing()) {
            // finish() in onCreate: the system goes straight to onDestroy
            start(started);
            next.destroy();
            activities.remove(next);
        } else {
            next.start();
            List<Intent> bound = requested();
            next.postCreate(null).resume();
            // The system creates the services that the activity bound or started once it has
            // resumed (a bind's onBind before a start's onStartCommand), and only then do its
            // connections hear of them (visible() runs the looper)
            bind(next.get(), bound);
            start(started);
            next.visible().topActivityResumed(true);
        }
        for (ActivityController<? extends Activity> a : below) {
            if (a.get().isFinishing()) {
                close(a);
            } else if (!stopped.contains(a)) {
                stop(a);
            }
        }
        if (next.get().isFinishing() && activities.contains(next)) close(next);
    }

    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();

    private void pause(ActivityController<? extends Activity> a) {
        if (paused.add(a)) a.pause();
    }

    private void stop(ActivityController<? extends Activity> a) {
        pause(a);
        if (stopped.add(a)) {
            a.stop();
            // A stopped activity counts as unbound here whether or not it called unbindService,
            // whereas Android keeps the binding until the activity unbinds or is destroyed.
            unbind(a.get());
        }
    }

    private void close(ActivityController<? extends Activity> a) {
        stop(a);
        a.destroy();
        activities.remove(a);
        paused.remove(a);
        stopped.remove(a);
    }

    /** Activities that finished without starting another: they go, and the one below comes back. */
    private boolean finishActivities() {
        boolean changed = false;
        for (ActivityController<? extends Activity> a : new ArrayList<>(activities)) {
            if (a.get().isFinishing()) {
                close(a);
                changed = true;
            }
        }
        if (changed && !activities.isEmpty()) {
            ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
            List<Intent> bound = new ArrayList<>();
            boolean restarted = stopped.remove(top);
            if (restarted) {
                top.restart();
                bound = requested();
            }
            if (paused.remove(top)) top.resume().topActivityResumed(true);
            bind(top.get(), bound);
        }
        return changed;
    }

    // ---- the driver's hands

    /** Taps the view with this id on the top dialog, or else on the screen. */
    public void click(int id) {
        View view = null;
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0 && view == null; i--) view = shown.get(i).findViewById(id);
        if (view == null) view = top().findViewById(id);
        if (view == null) throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " shown");
        tap(view, app.getResources().getResourceEntryName(id));
    }

    /** A tap does something only on a view that is shown and enabled: anything else fails the step. */
    private void tap(View view, String what) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError(what + (view.isShown() ? " is disabled" : " is not shown") + ":\n" + texts());
        }
        view.performClick();
        pump();
    }

    /** Taps the shown text (on the top dialog first), or the row that holds it. */
    public void clickText(String text) {
        View view = find(text);
        // not in sight: scrolled into view, as the driver scrolls a list down to it
        List<View> windows = new ArrayList<>();
        for (Dialog d : dialogs()) windows.add(d.getWindow().getDecorView());
        windows.add(top().getWindow().getDecorView());
        for (View window : windows) {
            List<android.widget.AbsListView> lists = new ArrayList<>();
            lists(window, lists);
            for (android.widget.AbsListView list : lists) {
                for (int position = 0; view == null && position < list.getCount(); position++) {
                    list.setSelection(position);
                    pump();
                    view = find(text);
                }
            }
        }
        if (view == null) throw new AssertionError("no " + text + " shown:\n" + texts());
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                // a list's row: the list hears of the tap
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                if (!list.isEnabled() || !view.isEnabled()) throw new AssertionError(text + " is disabled:\n" + texts());
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                pump();
                return;
            }
            view = (View) view.getParent();
        }
        tap(view, text);
    }

    private View find(String text) {
        View view = null;
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0 && view == null; i--) view = withText(shown.get(i).getWindow().getDecorView(), text);
        return view != null ? view : withText(top().getWindow().getDecorView(), text);
    }

    private static void lists(View view, List<android.widget.AbsListView> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.AbsListView) found.add((android.widget.AbsListView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types into the n-th text field shown (dialogs first). */
    public void type(int n, String text) {
        List<EditText> fields = new ArrayList<>();
        for (Dialog d : dialogs()) fields(d.getWindow().getDecorView(), fields);
        fields(top().getWindow().getDecorView(), fields);
        fields.get(n).setText(text);
        pump();
    }

    private static void fields(View view, List<EditText> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) fields(group.getChildAt(i), found);
        }
    }

    // ---- what the screen shows

    /** The dialogs showing now, in the order they were shown; a destroyed activity's windows are gone. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && !(c instanceof Activity && ((Activity) c).isDestroyed())) shown.add(d);
        }
        return shown;
    }

    /** Every text on the top screen and its dialogs, one per line, visible views only. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        if (top != null) {
            out.append("[").append(top.getClass().getSimpleName()).append("] ").append(top.getTitle()).append('\n');
            texts(top.getWindow().getDecorView(), out);
        }
        for (Dialog d : dialogs()) {
            out.append("[dialog ").append(d.getClass().getSimpleName()).append("]\n");
            texts(d.getWindow().getDecorView(), out);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(view instanceof android.widget.Button ? "(button) " : "").append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append("(hint) ").append(hint).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** Writes NAME.png (the top screen with its dialogs drawn over it) and NAME.txt (its texts) to the folder. */
    public void snapshot(File folder, String name) throws IOException {
        folder.mkdirs();
        View screen = top().getWindow().getDecorView();
        int width = Math.max(1, screen.getWidth());
        int height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog d : dialogs()) {
            View window = d.getWindow().getDecorView();
            canvas.drawARGB(0x66, 0, 0, 0);
            int save = canvas.save();
            // Each dialog is centred over a fixed shade, whatever its window's gravity or dim
            // amount, whereas Android places and dims it by its window attributes.
            canvas.translate((width - window.getWidth()) / 2f, Math.max(0, (height - window.getHeight()) / 2f));
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream png = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(folder, name + ".txt").toPath(), texts().getBytes(StandardCharsets.UTF_8));
    }
}
