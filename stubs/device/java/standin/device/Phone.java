// Stand-in for the phone and its user, run by Device: the system's part (activities, results, looper, windows) and a script of taps.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Not a test: Device runs it through JUnitCore so that Robolectric hosts the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    private static final long STEP_MS = 16;
    private static final long QUIET_MS = 100;
    private static final long ANIMATION_MS = 1000;
    private static final long SETTLE_LIMIT_MS = 15000;

    /** One activity on the back stack, with the request that started it. */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity caller;
        int requestCode;
        boolean resumed;
    }

    /** A script line that could not be carried out; the script goes on. */
    private static final class ActionException extends Exception {
        ActionException(String message) {
            super(message);
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private Bitmap display;
    private int toastsSeen;
    private int downloadsSeen;
    private int failures;

    @Test
    public void play() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("[app] " + app.getClass().getName());
        // the system's download provider and mounted shared storage, which an update download needs
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(app.getPackageManager()).installPackage(downloads);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a photo in the shared Pictures folder, for the image picker
        File photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        photos.mkdirs();
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff4a90d9);
        try (OutputStream out = new FileOutputStream(new File(photos, "IMG_0001.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new AssertionError("the manifest names no LAUNCHER activity");
        }
        launch(launcher, null, -1);
        system();
        print();

        String path = System.getProperty("start.script");
        InputStream source = path == null || path.isEmpty() ? System.in : new FileInputStream(path);
        BufferedReader in = new BufferedReader(new InputStreamReader(source, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println();
            System.out.println("> " + line);
            try {
                act(line);
            } catch (ActionException | NumberFormatException | java.net.URISyntaxException e) {
                failures++;
                System.out.println("! " + e.getMessage());
            }
            system();
            print();
        }
        System.out.flush();
        if (failures > 0) {
            throw new AssertionError(failures + " script action(s) could not be carried out");
        }
    }

    // ---- the user's part ----

    private void act(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1].trim() : "";
        switch (parts[0]) {
            case "tap":
                click(findTarget(rest));
                break;
            case "type": {
                String[] args = rest.split("\\s+", 2);
                View view = findById(args[0]);
                if (!(view instanceof TextView)) {
                    throw new ActionException("no text field " + args[0]);
                }
                TextView field = (TextView) view;
                field.requestFocus();
                field.setText(unquote(args.length > 1 ? args[1] : ""));
                if (field instanceof EditText) {
                    ((EditText) field).setSelection(field.getText().length());
                }
                break;
            }
            case "pick": {
                String[] args = rest.split("\\s+");
                if (args.length != 2) {
                    throw new ActionException("usage: pick <idName> <N>");
                }
                pick(findById(args[0]), Integer.parseInt(args[1]));
                break;
            }
            case "dialog":
                dialogButton(unquote(rest));
                break;
            case "back":
                back();
                break;
            case "wait": {
                long ms = (long) (Double.parseDouble(rest) * 1000);
                run(ms, ms + SETTLE_LIMIT_MS);
                break;
            }
            case "web":
                web(unquote(rest));
                break;
            case "intent":
                launch(Intent.parseUri(unquote(rest), Intent.URI_INTENT_SCHEME), null, -1);
                break;
            case "shot":
                shot(unquote(rest));
                break;
            case "print":
                break;
            default:
                throw new ActionException("unknown action " + parts[0]);
        }
    }

    private View findTarget(String arg) throws ActionException {
        if (arg.startsWith("\"")) {
            return findByText(unquote(arg));
        }
        return idOf(arg) != 0 ? findById(arg) : findByText(arg);
    }

    private void click(View view) throws ActionException {
        View target = view;
        while (target != null && !target.isClickable()) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new ActionException("nothing to tap at " + describe(view));
        }
        target.performClick();
    }

    private void pick(View view, int n) throws Exception {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(n);
            run(0, SETTLE_LIMIT_MS);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new ActionException("list " + describe(view) + " has no item " + n);
            }
            View item = holder.itemView.isClickable() ? holder.itemView : firstClickable(holder.itemView);
            click(item == null ? holder.itemView : item);
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(n);
        } else if (view instanceof TabLayout) {
            TabLayout.Tab tab = ((TabLayout) view).getTabAt(n);
            if (tab == null) {
                throw new ActionException("tabs " + describe(view) + " have no tab " + n);
            }
            View custom = tab.getCustomView();
            if (custom != null && custom.hasOnClickListeners()) {
                custom.performClick();
            } else {
                tab.select();
            }
        } else {
            throw new ActionException("cannot pick item " + n + " of " + describe(view));
        }
    }

    private static View firstClickable(View view) {
        if (view.isClickable() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstClickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void dialogButton(String text) throws ActionException {
        Activity top = topActivity();
        for (View root : roots()) {
            if (top != null && root == top.getWindow().getDecorView()) {
                continue;
            }
            View button = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
            if (button != null) {
                click(button);
                return;
            }
        }
        throw new ActionException("no open dialog has a button \"" + text + "\"");
    }

    private void back() throws ActionException {
        Activity top = topActivity();
        if (top == null) {
            throw new ActionException("no activity");
        }
        View root = roots().get(0);
        if (root == top.getWindow().getDecorView()) {
            top.onBackPressed();
            return;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView() == root) {
                dialog.onBackPressed();
                return;
            }
        }
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The web engine's part: the page at url (or the one the app asked for) has loaded. */
    private void web(String url) throws ActionException {
        View found = findIn(v -> v instanceof WebView);
        if (found == null) {
            throw new ActionException("no web view on screen");
        }
        WebView view = (WebView) found;
        WebViewClient client = view.getWebViewClient();
        WebChromeClient chrome = view.getWebChromeClient();
        if (url.isEmpty()) {
            url = view.getUrl();
        } else {
            if (client != null && client.shouldOverrideUrlLoading(view, url)) {
                return;
            }
            view.loadUrl(url);
        }
        shadowOf(view).pushEntryToHistory(url);
        System.out.println("[web] " + url);
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    private void shot(String path) throws Exception {
        Activity top = topActivity();
        if (top == null) {
            throw new ActionException("no activity to take a picture of");
        }
        View decor = top.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = top.getResources().getDisplayMetrics().widthPixels;
            height = top.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> windows = roots();
        // In this stub, windows above the activity are composed by hand. A dim-behind flag becomes
        // a black fill with alpha dimAmount × 255, so 0.6 gives 153. Each window is centred
        // horizontally and placed top, bottom or middle by vertical gravity alone. The Android
        // window manager would also apply the window's x and y offsets and its horizontal gravity.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            if (root == decor || root.getWidth() == 0) {
                continue;
            }
            int gravity = Gravity.CENTER;
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(((int) (params.dimAmount * 255) & 0xff) << 24);
                }
                gravity = params.gravity;
            }
            int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? height - root.getHeight()
                    : (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? 0 : (height - root.getHeight()) / 2;
            canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, y);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(path);
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[shot] " + file.getPath() + " " + width + "x" + height);
    }

    // ---- the system's part ----

    /** Starts what the app asked for and drops what it finished, until nothing changes. */
    private void system() throws Exception {
        ShadowApplication shadowApp = shadowOf(app);
        // In this stub, starts and finishes are settled in at most 50 rounds, after which control
        // goes back to the script even if the app is still starting activities; the Android system
        // has no such bound.
        for (int round = 0; round < 50; round++) {
            run(0, SETTLE_LIMIT_MS);
            List<IntentForResult> started = new ArrayList<>();
            IntentForResult next;
            while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
                started.add(0, next);
            }
            while (shadowApp.getNextStartedActivity() != null) {
                // the same starts, already taken with their request codes
            }
            Activity caller = topActivity();
            for (IntentForResult start : started) {
                launch(start.intent, caller, start.requestCode);
            }
            if (!dropFinished() && started.isEmpty()) {
                return;
            }
        }
    }

    private void launch(Intent intent, Activity caller, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && info.activityInfo != null
                    && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        Class<? extends Activity> type = null;
        if (component != null) {
            try {
                type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                type = null;
            }
        }
        if (type == null) {
            // In this stub, an intent with no activity in the app's own package is only logged,
            // and a caller waiting for a result gets RESULT_CANCELED with no data at once. On
            // Android, another app's matching activity would open instead. A start with no match
            // at all would throw ActivityNotFoundException in the caller.
            System.out.println("[outside the app] " + intent.toUri(0));
            if (caller != null && requestCode >= 0) {
                shadowOf(caller).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        Intent resolved = new Intent(intent).setComponent(component);
        System.out.println("[start] " + type.getName() + extras(resolved));
        Screen previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && previous.resumed) {
            previous.controller.pause();
        }
        Screen screen = new Screen();
        screen.caller = caller;
        screen.requestCode = requestCode;
        screen.controller = Robolectric.buildActivity(type, resolved);
        screen.activity = screen.controller.get();
        stack.add(screen);
        screen.controller.setup();
        screen.resumed = true;
        if (previous != null && previous.resumed) {
            previous.controller.stop();
            previous.resumed = false;
        }
    }

    private boolean dropFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity.isFinishing()) {
                continue;
            }
            if (screen.resumed) {
                screen.controller.pause();
                screen.controller.stop();
                screen.resumed = false;
            }
            screen.controller.destroy();
            stack.remove(i);
            changed = true;
            System.out.println("[finish] " + screen.activity.getClass().getName());
            if (screen.requestCode >= 0 && screen.caller != null && !screen.caller.isFinishing()) {
                shadowOf(screen.caller).callOnActivityResult(screen.requestCode,
                        shadowOf(screen.activity).getResultCode(), shadowOf(screen.activity).getResultIntent());
            }
        }
        if (!stack.isEmpty()) {
            Screen top = stack.get(stack.size() - 1);
            if (!top.resumed) {
                top.controller.restart();
                top.controller.resume();
                top.resumed = true;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Runs the main looper, app time keeping pace with real time, for at least minMs; then until
     * the looper and the app's worker threads (Rx, OkHttp, Glide, AsyncTask) have been idle for a
     * while and the screen has stopped changing (an endless animation counts for ANIMATION_MS), or maxMs.
     */
    private void run(long minMs, long maxMs) throws InterruptedException {
        long start = System.nanoTime();
        long lastBusy = 0;
        long lastDrawn = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            boolean drawn = frame();
            long elapsed = (System.nanoTime() - start) / 1_000_000;
            if (!shadowOf(Looper.getMainLooper()).isIdle() || workersBusy()) {
                lastBusy = elapsed;
            }
            if (drawn) {
                lastDrawn = elapsed;
            }
            boolean settled = elapsed - lastBusy >= QUIET_MS
                    && (elapsed - lastDrawn >= QUIET_MS || elapsed - lastBusy >= ANIMATION_MS);
            if (elapsed >= minMs && settled) {
                return;
            }
            if (elapsed >= maxMs) {
                System.out.println("[still working after " + elapsed + " ms]");
                return;
            }
            Thread.sleep(STEP_MS);
        }
    }

    /** The display's part: draws each window that has changed, which also runs scrolls and animations. */
    private boolean frame() {
        boolean drawn = false;
        for (View root : roots()) {
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (display == null || display.getWidth() < root.getWidth() || display.getHeight() < root.getHeight()) {
                    display = Bitmap.createBitmap(Math.max(root.getWidth(), display == null ? 0 : display.getWidth()),
                            Math.max(root.getHeight(), display == null ? 0 : display.getHeight()), Bitmap.Config.ARGB_8888);
                }
                // In this stub every dirty window is drawn into one shared off-screen bitmap that
                // is never shown, which is what runs scroll and animation work; a real display
                // composes each window on screen.
                root.draw(new Canvas(display));
                drawn = true;
            }
        }
        return drawn;
    }

    private static boolean workersBusy() {
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        while (group.getParent() != null) {
            group = group.getParent();
        }
        Thread[] threads = new Thread[group.activeCount() * 2 + 16];
        int count = group.enumerate(threads, true);
        for (int i = 0; i < count; i++) {
            String name = threads[i].getName();
            if ((name.startsWith("Rx") || name.startsWith("OkHttp") || name.startsWith("glide-")
                    || name.startsWith("AsyncTask")) && !waitingForWork(threads[i])) {
                return true;
            }
        }
        return false;
    }

    /** A pool thread waiting for its next task, or a library's housekeeping thread. */
    private static boolean waitingForWork(Thread thread) {
        String name = thread.getName();
        if (name.equals("OkHttp ConnectionPool") || name.equals("glide-active-resources")) {
            return true;
        }
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getMethodName().equals("getTask")
                    && frame.getClassName().equals("java.util.concurrent.ThreadPoolExecutor")) {
                return true;
            }
        }
        return thread.getState() == Thread.State.TERMINATED;
    }

    // ---- the screen ----

    private Activity topActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** The foreground activity's windows, topmost first, its own window last. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity top = topActivity();
        if (top == null) {
            return roots;
        }
        View decor = top.getWindow().getDecorView();
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = all.size() - 1; i >= 0; i--) {
            View root = all.get(i);
            // Only windows whose context leads back to the top activity are kept, so a window
            // built on the application context, such as a toast's, is left out here, though on a
            // device it can lie above the activity.
            if (root != decor && root.isShown() && activityOf(root) == top) {
                roots.add(root);
            }
        }
        roots.add(decor);
        return roots;
    }

    private static Activity activityOf(View view) {
        android.content.Context context = view.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void print() {
        Activity top = topActivity();
        if (top == null) {
            System.out.println("[screen] no activity: the app is closed");
        } else {
            System.out.println("[screen] " + top.getClass().getName());
            List<View> windows = roots();
            for (int i = windows.size() - 1; i >= 0; i--) {
                View root = windows.get(i);
                if (root != top.getWindow().getDecorView()) {
                    System.out.println("[" + windowKind(root) + "]");
                }
                texts(root);
                if (root != top.getWindow().getDecorView()) {
                    List<String> buttons = new ArrayList<>();
                    buttons(root, buttons);
                    if (!buttons.isEmpty()) {
                        System.out.println("  buttons: " + String.join(" | ", buttons));
                    }
                }
            }
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            System.out.println("[toast] " + toastText(toasts.get(i)));
        }
        toastsSeen = toasts.size();
        DownloadManager downloader = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        for (; downloadsSeen < shadowOf(downloader).getRequestCount(); downloadsSeen++) {
            DownloadManager.Request request = shadowOf(downloader).getRequest(downloadsSeen);
            System.out.println("[download] " + shadowOf(request).getTitle() + " " + shadowOf(request).getUri());
        }
        System.out.flush();
    }

    private static String windowKind(View root) {
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            if (type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                return "dialog";
            }
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                return "popup";
            }
        }
        return "window";
    }

    private void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && onScreen(view)) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println("  " + idName(view) + ": " + shown.replace("\n", "\\n"));
            }
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }

    private void buttons(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button && ((Button) view).getText().length() > 0) {
            out.add(((Button) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                buttons(group.getChildAt(i), out);
            }
        }
    }

    private static String toastText(Toast toast) {
        Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
        if (text == null && toast.getView() != null) {
            View view = find(toast.getView(), v -> v instanceof TextView);
            text = view == null ? null : ((TextView) view).getText();
        }
        return String.valueOf(text);
    }

    /** Shown, and (once laid out) at least partly inside its window. */
    private static boolean onScreen(View view) {
        if (!view.isShown()) {
            return false;
        }
        return view.getRootView().getWidth() == 0 || view.getGlobalVisibleRect(new Rect());
    }

    private String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return "-";
        }
        try {
            Resources res = view.getResources();
            String name = res.getResourceEntryName(id);
            return "android".equals(res.getResourcePackageName(id)) ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(id);
        }
    }

    private String describe(View view) {
        return view.getClass().getSimpleName() + " " + idName(view);
    }

    private static String extras(Intent intent) {
        StringBuilder out = new StringBuilder();
        if (intent.getData() != null) {
            out.append(" data=").append(intent.getData());
        }
        if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            out.append(" extras=").append(new java.util.TreeSet<>(intent.getExtras().keySet()));
        }
        return out.toString();
    }

    // ---- finding views ----

    private interface Match {
        boolean test(View view);
    }

    private static View find(View view, Match match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View findIn(Match match) {
        for (View root : roots()) {
            View found = find(root, v -> match.test(v) && onScreen(v));
            if (found != null) {
                return found;
            }
        }
        for (View root : roots()) {
            View found = find(root, v -> match.test(v) && v.isShown());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int idOf(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    private View findById(String name) throws ActionException {
        int id = idOf(name);
        View view = id == 0 ? null : findIn(v -> v.getId() == id);
        if (view == null) {
            throw new ActionException("no view " + name + " on screen");
        }
        return view;
    }

    private View findByText(String text) throws ActionException {
        View view = findIn(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        if (view == null) {
            view = findIn(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
        }
        if (view == null) {
            throw new ActionException("no text \"" + text + "\" on screen");
        }
        return view;
    }

    private static String unquote(String text) {
        String t = text.trim();
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
            return t.substring(1, t.length() - 1);
        }
        return t;
    }
}
