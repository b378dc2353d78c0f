/*
 * Drives the registration dialog against a local platform server. Each test opens the dialog on a
 * new AppActivity, fills and presses views found by resource name, and checks toasts, saved
 * preferences, the callback and whether the dialog still shows. The register helper lets a second
 * pass before each press so that no press is dropped as a fast tap.
 */
package com.zalbezo.gp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalbezo.gp.TestPlatform;
import com.zalbezo.gp.server.PlatformServer;
import com.zalbezo.gp.utils.MResource;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class RegisterDialogTest {

    /**
     * Elapsed time when the last test ended; static so it survives into the next test's setup.
     */
    private static long lastTestEnd;

    private PlatformServer platform;
    private AppActivity activity;
    private Dialog dialog;
    /**
     * Name, password and token joined by spaces; null until registration succeeds.
     */
    private String registered;
    private boolean back;

    @Before
    public void openDialog() throws Exception {
        // ClickUtil keeps the last tap's time across tests, while each test's clock starts anew.
        ShadowSystemClock.advanceBy(Duration.ofMillis(lastTestEnd + 1000));
        platform = TestPlatform.start(true, true, true, true);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Nothing here calls show, so the constructor must show the dialog for the next line to
        // find it.
        new RegisterDialog(activity, new RegisterDialog.RegisterCallback() {
            @Override
            public void onRegisterSuccess(String userName, String pwd, String token) {
                registered = userName + " " + pwd + " " + token;
            }

            @Override
            public void onBack() {
                back = true;
            }
        });
        dialog = ShadowDialog.getLatestDialog();
    }

    @After
    public void stopPlatform() {
        lastTestEnd = SystemClock.elapsedRealtime();
        platform.stop();
    }

    private <T extends View> T view(String name) {
        // An unknown name gives id 0 and so a null view.
        return dialog.findViewById(MResource.getIdByName(activity, "id", name));
    }

    private String string(String name) {
        return activity.getString(MResource.getIdByName(activity, "string", name));
    }

    /** Presses btn_regist, a while after any earlier press, with the password "secret". */
    private void register(String name, String email) {
        // One second of looper time moves the clock past the 500 ms fast-tap window and runs
        // pending UI tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        this.<TextView>view("edt_reg_username").setText(name);
        this.<TextView>view("edt_reg_psw").setText("secret");
        this.<TextView>view("edt_email").setText(email);
        view("btn_regist").performClick();
    }

    private void pressInLatestAlert(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs what the press posted before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersTheAccount() throws Exception {
        register("player1", "player1@example.com");
        TestPlatform.waitFor(() -> registered != null);

        assertEquals(string("successful_registration"), ShadowToast.getTextOfLatestToast());
        // TreeMap sorts the keys so the text is stable. The token, the third word of registered,
        // must equal the stored user_id, which is 100001 for the first name a freshly started
        // platform sees.
        assertEquals("{flag1=true, flag2=false, platform=Zalbezo, user_id=" + registered.split(" ")[2] + "}",
                new TreeMap<>(activity.getSharedPreferences("zalbezo_gp", 0).getAll()).toString());
        assertTrue(registered.startsWith("player1 secret "));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyEmailAsksFirst() throws Exception {
        register("player2", "");
        pressInLatestAlert(Dialog.BUTTON_NEGATIVE);
        // Cancel closes the alert and registers nothing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing() || registered != null);

        register("player2", "");
        // Confirming goes on with the empty email until registration succeeds.
        pressInLatestAlert(Dialog.BUTTON_POSITIVE);
        TestPlatform.waitFor(() -> registered != null);
    }

    @Test
    public void refusesBadInputAndFailedCalls() throws Exception {
        register("", "a@example.com");
        // This second click comes with no clock movement, so only one toast may show.
        view("btn_regist").performClick();
        assertEquals(string("content_can_not_be_empty"), ShadowToast.getTextOfLatestToast());
        assertEquals("a double tap counts once", 1, ShadowToast.shownToastCount());

        register("player3", "not-an-email");
        assertEquals(string("email_is_error"), ShadowToast.getTextOfLatestToast());

        // The same name three times: first accepted, then refused as taken through the server's
        // "401", then, after stop, no server answers, which must give the network-error toast.
        for (String toast : new String[] {"successful_registration", "username_already_exists", "network_error"}) {
            if (toast.equals("network_error")) {
                platform.stop();
            }
            register("player3", "a@example.com");
            TestPlatform.waitFor(() -> string(toast).equals(ShadowToast.getTextOfLatestToast()));
        }
        // The progress wheel is hidden again after the last, failed call.
        assertEquals(View.GONE, view("progress_wheel").getVisibility());
    }

    @Test
    public void fastRegisterSavesAPictureOfTheAccount() {
        view("btn_registfast").performClick();
        // Fast register fills in a 10-digit name and a 6-digit password.
        assertTrue(this.<TextView>view("edt_reg_username").getText().toString().matches("\\d{10}"));
        assertTrue(this.<TextView>view("edt_reg_psw").getText().toString().matches("\\d{6}"));

        // Confirming the latest alert must leave exactly one PNG in the app's pictures folder.
        pressInLatestAlert(Dialog.BUTTON_POSITIVE);
        File[] pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(pictures.length == 1 && pictures[0].getName().endsWith(".png"));
    }

    @Test
    public void backClosesTheDialog() {
        view("btn_back").performClick();
        assertTrue(back && !dialog.isShowing());
    }

    @Test
    public void checkBoxMasksThePassword() {
        CheckBox check = view("show_password_chk");
        for (boolean checked : new boolean[] {false, true}) {
            check.setChecked(checked);
            // Checked gives a masked password, unchecked gives plain text.
            assertEquals(checked, this.<TextView>view("edt_reg_psw").getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }
}
