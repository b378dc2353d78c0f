/*
 * Shows a full-screen, non-cancellable register dialog, checks the name, password and optional
 * email typed into it, and sends them through AccountRegister with the game id and client secret
 * taken from AppConfig. All button taps come into onClick. Quick-register only fills the name and
 * password fields with random digits and offers to save a screenshot of them. Register validates
 * the input and calls doRegister, in some cases after a confirm dialog. On success the login info
 * is stored, the dialog closes and the callback gets the name, password and new user id; back
 * closes it and calls onBack.
 */
package com.zalbezo.gp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalbezo.gp.core.AppConfig;
import com.zalbezo.gp.core.AccountRegister;
import com.zalbezo.gp.listener.RegisterListener;
import com.zalbezo.gp.ui.dialog.ConfirmDialog;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.PrefsUtil;
import com.zalbezo.gp.utils.UserInfoStore;
import com.zalbezo.gp.utils.ViewUtil;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册
 */
public class RegisterDialog implements View.OnClickListener {



    /**
     * Receives the result; the dialog is dismissed before either method is called.
     */
    public interface RegisterCallback {

        /**
         * token receives the user id that AccountRegister passes to onSuccess.
         */
        void onRegisterSuccess(String userName, String pwd, String token);

        void onBack();
    }

    private EditText usernameEdit;
    private EditText passwordEdit;
    private EditText emailEdit;
    private LinearLayout resultLayout;

    private Button registButton;
    private Button registFastButton;
    private ImageView backButton;
    private Dialog dialog;

    /**
     * Filled from the trimmed edit texts when register is tapped and read later by doRegister. A
     * register started from the blank-email confirm dialog therefore uses the values from that
     * tap, not the current field text.
     */
    private String username;
    private String password;
    private String email;

    private RegisterCallback callback;
    private Activity activity;
    private String gameId;
    private String clientSecret;

    private ProgressWheel progressWheel;

    private CheckBox showPasswordCheck;

    /**
     * With a null callback only a log line is written: activity stays null and no dialog is shown,
     * so the object does nothing.
     */
    public RegisterDialog(Activity activity, RegisterCallback callback) {

        this.callback = callback;
        if (this.callback == null) {
            LogUtil.d("onRegistListener 监听失败");
        } else {
            this.activity = activity;
            showDialog();
            loadGameInfo();
        }

    }

    /**
     * Both values are read once here and sent unchanged on every doRegister call.
     */
    public void loadGameInfo() {
        gameId = AppConfig.getInstance(activity).gameId;
        clientSecret = AppConfig.getInstance(activity).clientSecret;
        LogUtil.d("GAME_ID:" + gameId);
    }

    public void showDialog() {
        // Style, layout and view ids are resolved by resource name through MResource; only
        // progressWheel is null-checked later, the other views are used directly.
        dialog = new Dialog(activity, MResource.getIdByName(activity, "style", "Dialog_Fullscreen"));
        dialog.getWindow().getAttributes().windowAnimations = MResource.getIdByName(activity, "style", "dialogAnim");
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 键盘遮挡问题。
        // requestWindowFeature must run before setContentView, because Android refuses feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(MResource.getIdByName(activity, "layout", "dialog_register"));
        // Not cancellable, so the back key and outside taps don't close it; only btn_back and a
        // successful register dismiss it.
        dialog.setCancelable(false);
        progressWheel = dialog.findViewById(MResource.getIdByName(activity, "id", "progress_wheel"));
        registFastButton = dialog.findViewById(MResource.getIdByName(activity, "id", "btn_registfast"));//快速注册
        registButton = dialog.findViewById(MResource.getIdByName(activity, "id", "btn_regist"));//注册
        backButton = dialog.findViewById(MResource.getIdByName(activity, "id", "btn_back"));
        usernameEdit = dialog.findViewById(MResource.getIdByName(activity, "id", "edt_reg_username"));
        passwordEdit = dialog.findViewById(MResource.getIdByName(activity, "id", "edt_reg_psw"));
        emailEdit = dialog.findViewById(MResource.getIdByName(activity, "id", "edt_email"));
        resultLayout = dialog.findViewById(MResource.getIdByName(activity, "id", "layout_res"));
        showPasswordCheck = dialog.findViewById(MResource.getIdByName(activity, "id", "show_password_chk"));
        backButton.setOnClickListener(this);
        registFastButton.setOnClickListener(this);
        registButton.setOnClickListener(this);
        showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by comparing against ids resolved by name on each click.
        if (v.getId() == MResource.getIdByName(activity, "id", "btn_registfast")) {//快速注册
            // Proceeds only when ClickUtil.isFastClick reports false for this view id, so taps it
            // flags are dropped.
            if (!ClickUtil.isFastClick(v.getId())) {

                // Each gives an int from 10000 to 99999.
                int nameStart = (int) ((Math.random() * 9 + 1) * 10000);
                int nameEnd = (int) ((Math.random() * 9 + 1) * 10000);
                // Ranges from 100000 to 999999; e.g. nextDouble 0.5 gives (4.5 + 1) * 100000 =
                // 550000.
                int passwordNumber = (int) ((new SecureRandom().nextDouble() * 9 + 1) * 100000);
                // The leading "" makes this string concatenation, not addition: 12345 and 67890
                // give the ten-digit name "1234567890".
                usernameEdit.setText("" + nameStart + nameEnd);
                passwordEdit.setText("" + passwordNumber);
                // No account is created here; the fields are only filled, and registration still
                // needs the register button.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!ClickUtil.isFastDoubleClick()) {
                            // save a screenshot of the generated account
                            Bitmap bmp = ViewUtil.captureView(resultLayout);
                            ViewUtil.saveBitmap(activity, bmp);
                            // dismiss sits inside the guard, so a tap flagged by isFastDoubleClick
                            // neither saves nor closes.
                            dialog.dismiss();
                        }
                    }
                });
                confirmDialog.create().show();
            }
        } else if (v.getId() == MResource.getIdByName(activity, "id", "btn_regist")) {//注册
            if (!ClickUtil.isFastClick(v.getId())) {
                username = usernameEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();
                // Username and password are required; email is optional but, if given, must pass
                // isValidEmail.
                if (ViewUtil.isEmpty(username)
                        || ViewUtil.isEmpty(password)) {

                    Toast.makeText(activity, MResource.getIdByName(activity, "string", "content_can_not_be_empty"), Toast.LENGTH_SHORT).show();
                } else if (ViewUtil.isEmpty(email)) {

                    // Blank email: the positive button goes on to doRegister without one, and the
                    // negative button only dismisses so the user can edit.
                    MessageDialogs.Builder builder = new MessageDialogs.Builder(activity);
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            doRegister();
                        }
                    });
                    builder.setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    if (!isValidEmail(email)) {
                        Toast.makeText(activity, MResource.getIdByName(activity, "string", "email_is_error"), Toast.LENGTH_SHORT).show();
                    } else {
                        doRegister();
                    }

                }
            }
        } else if (v.getId() == MResource.getIdByName(activity, "id", "btn_back")) {
            // The dialog is dismissed before onBack runs.
            dialog.dismiss();
            callback.onBack();
        }
    }

    /**
     * progressWheel may be missing from the layout, so it is spun and stopped only when it exists.
     */
    private void showProgress() {
        if (progressWheel != null) {
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.spin();
        }
    }

    /**
     * Called only on failure; on success the dialog is dismissed instead, with the wheel still
     * spinning inside it.
     */
    private void hideProgress() {
        if (progressWheel != null) {
            progressWheel.stopSpinning();
            progressWheel.setVisibility(View.GONE);
        }
    }

    public boolean isValidEmail(String email) {
        boolean isValid = false;
        String expression = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Starts the wheel and passes the stored fields to AccountRegister. Success closes the dialog;
     * failure hides the wheel and leaves the dialog open for another try.
     */
    public void doRegister() {
        showProgress();
        AccountRegister.getInstance().register(activity, gameId, clientSecret, username, password, email, new RegisterListener() {

            @Override
            public void onSuccess(String userId) {
                Toast.makeText(activity, MResource.getIdByName(activity, "string", "successful_registration"), Toast.LENGTH_SHORT).show();
                PrefsUtil.put(activity, "flag1", true);
                PrefsUtil.put(activity, "flag2", false);
                // The login record is saved under the returned user id with a fixed second
                // argument.
                UserInfoStore.getInstance().saveLoginInfo(activity, userId, "Zalbezo");
                dialog.dismiss();
                callback.onRegisterSuccess(username, password, userId);
            }

            @Override
            public void onFailure(String errNum) {
                hideProgress();
                // Server codes map to messages: 101 username check, 102 program error, 103
                // password check, 401 name already taken; any other code shows the network error
                // text.
                switch (errNum) {
                    case "101":
                        Toast.makeText(activity, MResource.getIdByName(activity, "string", "username_verification_failure"), Toast.LENGTH_SHORT).show();
                        break;
                    case "102":
                        Toast.makeText(activity, MResource.getIdByName(activity, "string", "program_error"), Toast.LENGTH_SHORT).show();
                        break;
                    case "103":
                        Toast.makeText(activity, MResource.getIdByName(activity, "string", "password_verification_failure"), Toast.LENGTH_SHORT).show();
                        break;
                    case "401":
                        Toast.makeText(activity, MResource.getIdByName(activity, "string", "username_already_exists"), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity, MResource.getIdByName(activity, "string", "network_error"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }
}
