package cn.com.belvotra.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.com.belvotra.library.http.RetrofitManager;
import cn.com.belvotra.library.user.AppInfo;
import cn.com.belvotra.library.user.UserInfo;
import cn.com.belvotra.library.user.UserManagerUtils;
import stub.server.StubServer;
import stub.server.area.UserArea;

/**
 * Runs the app as the host does: the backend replacement in-process, every request of the app
 * sent to it, screens started from the intents the app itself sends.
 */
public final class AppRun {
    public final StubServer server;

    private AppRun(StubServer server) {
        this.server = server;
    }

    /** Starts the server and points the app at it; the session left by an earlier test is dropped. */
    public static AppRun start() throws java.io.IOException {
        resetRouter();
        forgetPreferences();
        // the app's 600 ms guard against a repeated tap is a static stamp; a new app starts without one
        cn.com.belvotra.library.extension.NavigationExtensionKt.setOlderClick(1L);
        StubServer server = StubServer.start(0);
        System.setProperty(RetrofitManager.SERVER_PROPERTY, server.url());
        UserManagerUtils.getInstance().clear();
        return new AppRun(server);
    }

    /**
     * ARouter keeps its context in static fields from its first init; each test has a new
     * Application, so the router is initialised again with it.
     */
    private static void resetRouter() {
        try {
            for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = type.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(app());
    }

    /**
     * utilcode's SPUtils keeps each SharedPreferences it opened in a static map, so a later test
     * would read the files of an earlier test's Application.
     */
    private static void forgetPreferences() {
        try {
            Field cache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app logged in as a seeded user, with a session the server knows. */
    public void loginAs(String mobile) {
        AppInfo session = new AppInfo();
        session.token = server.loginToken(mobile);
        session.userData = new UserInfo();
        session.userData.mobile = mobile;
        synchronized (server.store()) {
            session.userData.id = server.store().userByMobile(mobile).get("userId").getAsString();
        }
        UserManagerUtils.getInstance().setAppInfo(session);
    }

    public void stop() {
        server.stop();
        System.clearProperty(RetrofitManager.SERVER_PROPERTY);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper run, with its delayed messages, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next screen the app starts and returns its intent (a permission request is no screen). */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor("a started activity", () -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(found[0].getAction()));
        return found[0];
    }

    /** Waits for the app to start the given screen, and creates it from that intent. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but the app started " + intent.getComponent());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    /**
     * Picks the wallet in the pay-tool sheet the screen shows and waits for the password keypad;
     * the keypad ignores an answer within 2 s of the clock's start, so that much time passes.
     */
    public static void payByWallet(androidx.fragment.app.FragmentActivity screen) {
        androidx.fragment.app.DialogFragment[] sheet = new androidx.fragment.app.DialogFragment[1];
        waitFor("the wallet among the pay tools", () -> (sheet[0] = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("PayToolFragment")) != null && sheet[0].getView() != null
                && sheet[0].getView().findViewById(cn.com.belvotra.library.R.id.rb_my_wallet).getVisibility() == View.VISIBLE);
        sheet[0].getView().findViewById(cn.com.belvotra.library.R.id.tv_commit_pay).performClick();
        waitFor("the password keypad", () -> screen.findViewById(cn.com.belvotra.library.R.id.fl_SafePW).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Types 13800000001's wallet password on the open keypad and, once the SMS code panel opens, the code the server sent. */
    public void walletPasswordAndSmsCode(Activity screen) {
        type(screen, cn.com.belvotra.library.R.id.et_SafePW, "135790");
        waitFor("the SMS code panel", () -> screen.findViewById(cn.com.belvotra.library.R.id.fl_VerifyACCPCode).getVisibility() == View.VISIBLE);
        type(screen, cn.com.belvotra.library.R.id.et_VerifyACCPCode, server.lastSmsCode("13800000001"));
    }

    /** Measures and lays out the screen at a phone's size, as a frame would. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Taps the first row of the screen's list once the server's rows are shown. */
    public static void tapFirstRow(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        waitFor("the list's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(screen);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the last toast, shown through Android's Toast or utilcode's ToastUtils. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            text = textIn(toast.getView());
        }
        return text;
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows the text, then taps it (or the nearest parent that takes taps: its row). */
    public static void clickText(Activity activity, String text) {
        View[] found = new View[1];
        waitFor("a view showing " + text, () -> {
            layout(activity);
            return (found[0] = withText(activity.getWindow().getDecorView(), text)) != null;
        });
        View view = found[0];
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the laid-out screen shows the text. */
    public static boolean shows(Activity activity, String text) {
        layout(activity);
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The view is laid out, with some height, within a 1920 px phone screen. */
    public static void onScreen(Activity screen, int id) {
        layout(screen);
        View view = screen.findViewById(id);
        int bottom = view.getHeight();
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            bottom += v.getTop();
        }
        org.junit.Assert.assertTrue(view.getHeight() > 0 && bottom < 1920);
    }

    /** Each photo slot, before any upload, shows its art with a size on the laid-out screen and takes taps. */
    public static void photoSlots(Activity screen, int... slots) {
        layout(screen);
        for (int id : slots) {
            android.widget.ImageView slot = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            org.junit.Assert.assertNotNull(name + " has no art", slot.getDrawable());
            org.junit.Assert.assertTrue(name + " is " + slot.getMeasuredWidth() + "x" + slot.getMeasuredHeight(),
                    slot.isShown() && slot.getMeasuredWidth() > 0 && slot.getMeasuredHeight() > 0 && slot.hasOnClickListeners());
        }
    }

    /** Each field shows nothing typed, and its label as the hint. */
    public static void emptyWithHints(Activity form, int[] ids, String... hints) {
        for (int i = 0; i < ids.length; i++) {
            TextView field = form.findViewById(ids[i]);
            org.junit.Assert.assertEquals("", field.getText().toString());
            org.junit.Assert.assertEquals(hints[i], String.valueOf(field.getHint()));
        }
    }

    /** The shown view under root whose text is the given text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The open picker's confirm button: the last shown "确定" under root. */
    public static TextView pickerConfirm(View root) {
        TextView found = null;
        if (root instanceof TextView && "确定".contentEquals(((TextView) root).getText()) && root.isShown()) {
            found = (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView inChild = pickerConfirm(((ViewGroup) root).getChildAt(i));
                if (inChild != null) {
                    found = inChild;
                }
            }
        }
        return found;
    }

    /** What the screen keeps in its own field of that name (an upload's answer, say). */
    public static Object field(Activity screen, String name) {
        try {
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps a photo slot, answers the picker the screen opened with a picture and waits until the
     * screen keeps the upload in its field of the name result; returns the picker's intent.
     */
    public static Intent photo(Activity screen, int slot, String result) throws Exception {
        Thread.sleep(850); // the picker ignores an opening within 0.8 s of the last one
        click(screen, slot);
        Intent picker = nextStarted();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
        waitFor(result, () -> field(screen, result) != null);
        return picker;
    }

    /** The user's pull up on a refresh layout whose list is scrolled to its end: down, 600 px up, release. */
    public static void pullUp(View layout) {
        long start = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y - 100, y - 600, y - 600};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(start, start + 20L * i, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As loginAs, with the whole AppInfo the server answers at login (home banners, menus, recommended cars). */
    public void loginWithHomeAs(String mobile) {
        String token = server.loginToken(mobile);
        String appInfo;
        synchronized (server.store()) {
            appInfo = UserArea.appInfo(server.store(), server.store().userByMobile(mobile), token).toString();
        }
        UserManagerUtils.getInstance().setAppInfo(GsonUtils.fromJson(appInfo, AppInfo.class));
    }

    /** The picture picker's answer (an outside screen): one picked picture, a small PNG file. */
    public static Intent pickedPicture() throws java.io.IOException {
        java.io.File picture = java.io.File.createTempFile("picked", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        return com.luck.picture.lib.PictureSelector.putIntentResult(
                new java.util.ArrayList<>(java.util.Collections.singletonList(media)));
    }

    /** Taps the positive button of the alert dialog shown last (AlertDialogUtils.showDialog and the like). */
    public static void confirmDialog() {
        waitFor("a dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the VFS stock-check system logged in as a seeded VFS user: its session cookie and its user. */
    public void vfsLoginAs(String username) {
        String host = okhttp3.HttpUrl.get(server.url()).host();
        java.util.concurrent.ConcurrentHashMap<String, java.util.List<okhttp3.Cookie>> jar = new java.util.concurrent.ConcurrentHashMap<>();
        synchronized (server.store()) {
            String sid = stub.server.area.InventoryArea.session(server.store(), username);
            jar.put(host, java.util.Collections.singletonList(new okhttp3.Cookie.Builder()
                    .name(stub.server.area.InventoryArea.COOKIE).value(sid).domain(host).build()));
            for (com.google.gson.JsonObject u : server.store().table("vfsUser").values()) {
                if (username.equals(u.get("username").getAsString())) {
                    UserManagerUtils.getInstance().setVFSUserInfo(GsonUtils.fromJson(u.toString(),
                            cn.com.belvotra.library.bean.inventory.VFSUserInfo.class));
                }
            }
        }
        UserManagerUtils.getInstance().setVfsSession(jar);
    }
}
