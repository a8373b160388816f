/*
 * Static helpers shared by the app's screens: starting activities with fixed transition
 * animations, styling views with GradientDrawables built at run time and sized by dp-to-pixel
 * conversion, parsing and comparing time strings with US-locale SimpleDateFormat, and sending
 * analytics events to SendBird, Firebase, Segment, Facebook, AppsFlyer and Apptentive. Every
 * network-backed helper runs its steps in the same order. It calls isNetworkAvailable first, then
 * checkTokenValidity, which may refresh the stored token, then one NetworkRequest call, then
 * updates the UI from the response code. State shared between calls is kept in the
 * SharedPreference singleton, such as the user id, the token expiry string and various flags.
 * Screens are notified through LocalMessageManager broadcasts.
 */
package com.company.myonlinetherapy.client.utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.apptentive.android.sdk.Apptentive;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.camera.PhotoIntent;
import com.company.myonlinetherapy.client.font.Font;
import com.company.myonlinetherapy.client.messages.ConnectionManager;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.Plan;
import com.company.myonlinetherapy.client.model.paymentModel.PaymentTypeModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.model.session.EventModel;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.networks.NetworkRequestCallback;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.company.myonlinetherapy.client.web.WebActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jaychang.st.SimpleText;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.koushikdutta.ion.Response;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.GroupChannelListQuery;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;

import eu.inloop.localmessagemanager.LocalMessageManager;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * All members are static and the class has no fields, so anything one call leaves for a later call
 * is written to SharedPreference or broadcast through LocalMessageManager.
 */
public class Utilities {

    /**
     * Pushes className on top of the current task, sliding the new screen in from the right and
     * the old one out to the left; Back returns to the caller.
     */
    public static void switchActivity(Activity activity, Class className) {
        Intent intent = new Intent(activity, className);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * CLEAR_TASK together with NEW_TASK makes the new activity the only entry in a fresh task, so
     * Back leaves the app instead of reaching earlier screens. It uses the same forward slide as
     * switchActivity.
     */
    public static void switchActivityClear(Activity activity, Class className) {
        Intent intent = new Intent(activity, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Clears the task like switchActivityClear but cross-fades between the two screens instead of
     * sliding.
     */
    public static void switchActivityFadeClear(Activity activity, Class className) {
        Intent intent = new Intent(activity, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in_screen, R.anim.fade_out_screen);
    }

    /**
     * Clears the task but uses the left-to-right slide pair, so the transition looks like moving
     * back even though the stack is rebuilt.
     */
    public static void switchActivityClearBack(Activity activity, Class className) {
        Intent intent = new Intent(activity, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Blanks four stored preferences, the auth value among them, before opening the login screen
     * on a cleared task, so no signed-in screen stays reachable with Back. message must not be
     * null because equalsIgnoreCase is called on it.
     */
    public static void logoutActivity(Activity activity, String message) {

        SharedPreference.getInstance(activity.getApplicationContext()).setUserToDashboard("");
        SharedPreference.getInstance(activity.getApplicationContext()).setAuth("");
        SharedPreference.getInstance(activity.getApplicationContext()).setButtonSelectName("");
        SharedPreference.getInstance(activity.getApplicationContext()).setScreenType("");
        Intent intent = new Intent(activity, SocialLoginActivity.class);
        // Extra read by SocialLoginActivity on arrival.
        intent.putExtra("isSign", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        // An empty message falls back to the fixed session-expired text, which is why
        // checkTokenValidity passes "" when the server gives no message.
        if (message.equalsIgnoreCase("")) {
            Toast.makeText(activity.getApplicationContext(), "Sorry! Your session is expired. Please log in again.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lets content draw under a transparent status bar. On API 19–20, where setStatusBarColor does
     * not exist, the translucent flag is used instead. From Lollipop the flag is cleared again
     * because it would keep the system's translucent background over the transparent colour.
     */
    public static void statusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        // LAYOUT_FULLSCREEN places content behind the status bar; LAYOUT_STABLE keeps the reported
        // insets the same when system bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Turns the given bits on or off in the window's attribute flags. The edited LayoutParams take
     * effect only once they are passed back through setAttributes, which is why the write-back
     * comes last.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        final Window win = activity.getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Applies the background through gradientButtonColor, fixes the text at 14sp, and picks a dim
     * fixed ARGB text colour for colorInActive and colorVitalityButton, white for every other
     * colour. Colours are compared as resolved ARGB ints, so any colour with the same value
     * matches.
     */
    public static void setButtonColor(Activity activity, Button btnWelcome, int color, String className) {
        gradientButtonColor(activity, className, btnWelcome, color);
        btnWelcome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (color == activity.getResources().getColor(R.color.colorInActive) || color == activity.getResources().getColor(R.color.colorVitalityButton)) {
            btnWelcome.setTextColor(Color.parseColor("#4D0F0F0F"));
        } else {
            btnWelcome.setTextColor(activity.getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * colorPrimary gets the button_bg drawable resource. Any other colour gets a solid rounded
     * rectangle with a 23dp radius and 45dp height. className must be "FrameLayout" (any case)
     * when the parent is a FrameLayout; any other value takes the LinearLayout cast, which throws
     * ClassCastException under a different parent.
     */
    private static void gradientButtonColor(Activity activity, String className, Button btnWelcome, int color) {
        if (color == activity.getResources().getColor(R.color.colorPrimary)) {
            btnWelcome.setBackgroundResource(R.drawable.button_bg);
        } else {
            if (className.equalsIgnoreCase("FrameLayout")) {
                setButtonStyleFrame(activity, btnWelcome, "23", "45", color);
            } else {
                setButtonStyle(activity, btnWelcome, "23", "45", color);
            }
        }
    }

    /**
     * Same background rule as gradientButtonColor but with a caller-chosen height string in dp.
     * The dim text colour is used only for colorBtnRating, every other colour gets white.
     */
    public static void btnSelfHelpColor(Activity activity, Button btnWelcome, int color, String btnHeight, String className) {
        if (color == activity.getResources().getColor(R.color.colorPrimary)) {
            btnWelcome.setBackgroundResource(R.drawable.button_bg);
        } else {
            if (className.equalsIgnoreCase("FrameLayout")) {
                setButtonStyleFrame(activity, btnWelcome, "23", btnHeight, color);
            } else {
                setButtonStyle(activity, btnWelcome, "23", btnHeight, color);
            }
        }
        btnWelcome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (color == activity.getResources().getColor(R.color.colorBtnRating)) {
            btnWelcome.setTextColor(Color.parseColor("#4D0F0F0F"));
        } else {
            btnWelcome.setTextColor(activity.getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Unlike the four-argument overload there is no colorPrimary shortcut: a gradient shape is
     * always built, with the caller's radius and a fixed 45dp height. Only colorInActive gets the
     * dim text colour.
     */
    public static void setButtonColor(Activity activity, Button btnWelcome, String radius, int color, String className) {

        if (className.equalsIgnoreCase("FrameLayout")) {
            setButtonStyleFrame(activity, btnWelcome, radius, "45", color);
        } else {
            setButtonStyle(activity, btnWelcome, radius, "45", color);
        }

        btnWelcome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (color == activity.getResources().getColor(R.color.colorInActive)) {
            btnWelcome.setTextColor(Color.parseColor("#4D0F0F0F"));
        } else {
            btnWelcome.setTextColor(activity.getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Requires the button's parent to be a LinearLayout; both radius and height arrive as strings
     * and throw NumberFormatException if they are not numeric.
     */
    public static void setButtonStyle(Activity activity, Button btnWelcome, String radius, String btnHeight, int color) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnWelcome.getLayoutParams();
        // The height is read as dp and turned into pixels: "45" at density 2.75 gives 123.75,
        // truncated to 123. The cast requires a LinearLayout parent; FrameLayout parents go
        // through setButtonStyleFrame.
        layoutParams.height = dpToPxTruncated(activity, Float.parseFloat(btnHeight));
        btnWelcome.setLayoutParams(layoutParams);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The 1-pixel stroke uses the fill colour, so the edge matches the body; the stroke width
        // is raw pixels, not dp.
        shape.setStroke(1, color);
        shape.setColor(color);
        // The radius goes through Integer.parseInt, so "23" works but "23.5" throws. It is then
        // rounded by dpToPx, while the height is truncated, so the two conversions can differ by
        // one pixel at the same density.
        shape.setCornerRadius(dpToPx(activity, Integer.parseInt(radius)));
        btnWelcome.setBackground(shape);
    }

    /**
     * FrameLayout counterpart of setButtonStyle with the same drawable. The height is truncated
     * through dpToPxTruncated and the corner radius is rounded through dpToPx.
     */
    public static void setButtonStyleFrame(Activity activity, Button btnWelcome, String radius, String btnHeight, int color) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnWelcome.getLayoutParams();
        layoutParams.height = dpToPxTruncated(activity, Float.parseFloat(btnHeight));
        btnWelcome.setLayoutParams(layoutParams);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(1, color);
        shape.setColor(color);
        shape.setCornerRadius(dpToPx(activity, Integer.parseInt(radius)));
        btnWelcome.setBackground(shape);
    }

    /**
     * Solid rounded rectangle with no stroke; it replaces any existing background. radius must be
     * an integer string.
     */
    public static void setTabStyle(Activity activity, View tv_clinic, String radius, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(dpToPx(activity, Integer.parseInt(radius)));
        tv_clinic.setBackground(shape);
    }

    /**
     * Builds the same drawable as setTabStyle but takes a Context, so it can be used where only a
     * context, not an activity, is at hand.
     */
    public static void layoutBackground(Context context, View tv_clinic, String radius, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(dpToPx(context, Integer.parseInt(radius)));
        tv_clinic.setBackground(shape);
    }

    /**
     * applyDimension multiplies dp by the display density and the int cast drops the fraction;
     * 10.5dp at density 1.5 gives 15.75, returned as 15.
     */
    public static int dpToPxTruncated(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int) px;
    }

    /**
     * Rounds instead of truncating: 6dp at density 2.625 is 15.75, returned as 16 here but 15 from
     * dpToPxTruncated; 23dp at 2.75 is 63.25, returned as 63.
     */
    public static int dpToPx(Context context, int value) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
        return Math.round(px);
    }

    /**
     * Whitespace-only input counts as empty because of the trim, so "   " returns true.
     */
    public static boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().equalsIgnoreCase("");
    }

    /**
     * Same whitespace-trimmed emptiness test for the Material text field type.
     */
    public static boolean isEmpty(TextInputEditText etText) {
        return etText.getText().toString().trim().equalsIgnoreCase("");
    }

    /**
     * Draws only a 2-pixel outline in raw pixels with no fill, so the inside is transparent; any
     * earlier background is replaced.
     */
    public static void setBorderColor(View textView, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(2, color);
        textView.setBackground(shape);
    }

    /**
     * border is the stroke width in raw pixels; defaultColor is the stroke colour and color the
     * fill.
     */
    public static void setBorderColorAndBg(View textView, int defaultColor, int border, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(border, defaultColor);
        shape.setColor(color);
        textView.setBackground(shape);
    }

    /**
     * isVisble true shows the password as plain text and reveals the hide icon; false masks it and
     * reveals the show icon. The two icons always get opposite visibilities.
     */
    public static void showHideInputPassword(final EditText et_password, ImageView ivHidePassword, ImageView viShowPassword, boolean isVisble) {
        if (!isVisble) {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The cursor is put back after the last character so switching modes does not leave it
            // at the start of the field.
            et_password.setSelection(et_password.length());
            viShowPassword.setVisibility(View.VISIBLE);
            ivHidePassword.setVisibility(View.GONE);
        } else {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_password.setSelection(et_password.length());
            viShowPassword.setVisibility(View.GONE);
            ivHidePassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. When no view has
     * focus, getCurrentFocus returns null, the exception is swallowed and the call does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        try {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

    /**
     * Matches fontStyle case-insensitively against four string resources. A value matching none
     * leaves the current typeface unchanged.
     */
    public static void setTextFonts(Context context, TextView tfView, String fontStyle) {
        if (fontStyle.equalsIgnoreCase(context.getString(R.string.font_medium))) {
            tfView.setTypeface(Font.metropolisMedium(context));
        } else if (fontStyle.equalsIgnoreCase(context.getString(R.string.font_semibold))) {
            tfView.setTypeface(Font.metropolisSemiBold(context));
        } else if (fontStyle.equalsIgnoreCase(context.getString(R.string.font_bold))) {
            tfView.setTypeface(Font.metropolisBold(context));
        } else if (fontStyle.equalsIgnoreCase(context.getString(R.string.font_Regular))) {
            tfView.setTypeface(Font.metropolisRegular(context));
        }
    }

    /**
     * Handles only the medium, semibold and bold resources; the regular style string matches
     * nothing and leaves the button's typeface unchanged.
     */
    public static void setButtonFonts(Context context, Button tfView, String fontStyle) {
        if (fontStyle.equalsIgnoreCase(context.getString(R.string.font_medium))) {
            tfView.setTypeface(Font.metropolisMedium(context));
        } else if (fontStyle.equalsIgnoreCase(context.getString(R.string.font_semibold))) {
            tfView.setTypeface(Font.metropolisSemiBold(context));
        } else if (fontStyle.equalsIgnoreCase(context.getString(R.string.font_bold))) {
            tfView.setTypeface(Font.metropolisBold(context));
        }
    }

    /**
     * The address travels under the "url" extra, which WebActivity must read under the same key.
     */
    public static void switchWebActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Always returns null.
     */
    public static Drawable passDrawableNull() {
        return null;
    }

    /**
     * createChooser shows the app picker every time, even when the user has a default app for
     * plain text, with a fixed title.
     */
    public static void shareLink(Activity activity, String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, "Example Wellness"));
    }

    /**
     * Returns the device default zone's ID, such as "Europe/London", not an offset.
     */
    public static String getTimeZone() {
        return Calendar.getInstance().getTimeZone().getID();
    }

    /**
     * A null context skips the check and returns true. Each failure path shows its own toast, so
     * callers that get false do not need to report it.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null) {
                Toast.makeText(context, "Network not available", Toast.LENGTH_LONG).show();
                return false;
            } else if (!netInfo.isConnected()) {
                Toast.makeText(context, "Network not available", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while a request runs. Every
     * completion path must call enableBgView or the screen stays frozen. A null activity is
     * ignored.
     */
    public static void disableBgView(Activity activity) {
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Clears the flag set by disableBgView; clearing when it was never set has no effect.
     */
    public static void enableBgView(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Shows the label with the given background and posts a hide 2000 ms later on the handler's
     * thread. Nothing cancels a pending hide when the method is called again.
     */
    public static void invalidMessage(Handler handler, TextView tvInvalidMessage, int color) {
        tvInvalidMessage.setVisibility(View.VISIBLE);
        tvInvalidMessage.setBackgroundColor(color);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvInvalidMessage.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Parses with oldFormat and re-formats with newFormat, both in Locale.US so month and AM/PM
     * words stay English whatever the device language. "14:30" with "HH:mm" to "hh:mm a" gives
     * "02:30 PM". Input that fails to parse is returned unchanged.
     */
    public static String getNewDateFormat(String givenDateString, String oldFormat, String newFormat) {
        String toDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.US);
        try {
            Date mDate = sdf.parse(givenDateString);
            SimpleDateFormat sdf2 = new SimpleDateFormat(newFormat, Locale.US);
            toDate = sdf2.format(mDate);

        } catch (ParseException e) {
            toDate = givenDateString;
        }
        return toDate;
    }

    /**
     * Formats in the device's default time zone with US locale; a null date throws.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getFormatDate(Date date, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        return dateFormat.format(date);
    }

    /**
     * Returns true when endDate is not before startDate, equal times included. With "HH:mm", start
     * "10:00" and end "09:30" returns false. A parse failure on either side also returns true.
     */
    public static boolean checkDateValidity(String startDate, String endDate, String format) {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
        try {
            Date studStartDate = df.parse(endDate);
            Date eventStartDate = df.parse(startDate);
            if (studStartDate.before(eventStartDate)) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException ignored) {
        }
        return true;
    }

    /**
     * Stricter than checkDateValidity: equal times return false, so end must be strictly after
     * start. A parse failure still returns true.
     */
    public static boolean checkMonthValidity(String startDate, String endDate, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
        try {
            Date studStartDate = df.parse(endDate);
            Date eventStartDate = df.parse(startDate);
            if (studStartDate.before(eventStartDate) || studStartDate.equals(eventStartDate)) {
                return false;
            } else {
                return true;
            }
        } catch (ParseException ignored) {
        }
        return true;
    }

    /**
     * Gives the same result as checkMonthValidity for parsable input, true only when start is
     * strictly before end. On a parse failure it returns false instead of true.
     */
    public static boolean isMonthValid(String startDate, String endDate, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
        try {
            Date eventStartDate = df.parse(startDate);
            Date studStartDate = df.parse(endDate);
            if (eventStartDate.before(studStartDate)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException ignored) {
        }
        return false;
    }

    /**
     * split treats point as a regular expression, so "." must be passed as "\\." or every
     * character splits. Trailing empty pieces are dropped. "10:30" with ":" and position 1 gives
     * "30". A position past the pieces throws ArrayIndexOutOfBoundsException.
     */
    public static String splitStringType(String date, int position, String point) {
        return date.split(point)[position];
    }

    /**
     * Returns epoch milliseconds for the string read in the device's default zone. A parse failure
     * returns 0, which callers cannot tell apart from the epoch itself.
     */
    public static long getDateTimeIntoMill(String dateTime, String oldFormat) {
        long millisec = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldFormat, Locale.US);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            millisec = date.getTime();
        } catch (ParseException ex) {
        }
        return millisec;
    }

    public static void showTooltipMessage(Activity activity, View view, String message) {
        // Builds tooltip id 101 anchored above the view; it appears after 800 ms and closes on
        // touch inside or outside the bubble or after 4000 ms. The callbacks are empty, so nothing
        // reacts to its lifecycle.
        Tooltip.Builder builder = new Tooltip.Builder(101)
                .anchor(view, Tooltip.Gravity.TOP)
                .closePolicy(new Tooltip.ClosePolicy()
                        .insidePolicy(true, false)
                        .outsidePolicy(true, false), 4000)
                .activateDelay(800)
                .withOverlay(false)
                .fitToScreen(false)
                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                .text(message)
                .withCallback(new Tooltip.Callback() {
                    @Override
                    public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {
                    }

                    @Override
                    public void onTooltipFailed(Tooltip.TooltipView tooltipView) {
                    }

                    @Override
                    public void onTooltipHidden(Tooltip.TooltipView tooltipView) {
                    }

                    @Override
                    public void onTooltipShown(Tooltip.TooltipView tooltipView) {
                    }
                })
                .build();
        Tooltip.make(activity, builder).show();
    }

    /**
     * SRC_ATOP keeps the spinner drawable's shape and alpha and replaces its colour with
     * colorPrimary. Determinate progress drawables are not tinted.
     */
    public static void setProgressBarColor(Activity activity, ProgressBar progressBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            progressBar
                    .getIndeterminateDrawable()
                    .setColorFilter(
                            activity.getResources().getColor(R.color.colorPrimary),
                            android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Only the status bar colour changes; below Lollipop the call has no effect.
     */
    public static void changeAppPrimaryColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // let the window draw the system bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(color);
        }
    }

    /**
     * Returns true when the session, in "yyyy-MM-dd HH:mm:ss" form, is at least hours ahead of
     * now. A session 30 minutes away with hours = 1 gives 1,800,000 < 3,600,000, so false. A past
     * session gives a negative difference and false. An unparsable session leaves the difference
     * at 0, which passes only when hours is 0 or less.
     */
    public static boolean checkTimeDifference(String sessionDateTime, long hours) {

        // hours is a long, so the product is computed in long arithmetic; 24 hours gives
        // 86,400,000 ms.
        long limitMillis = hours * 60 * 60 * 1000;

        long diffMillis = 0;
        Date sessionDate = null;
        Date currentDate = null;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        try {
            // Formatting and re-parsing now drops its milliseconds, so both sides are compared at
            // whole-second precision.
            currentDate = sdf.parse(sdf.format(c.getTime()));
            sessionDate = sdf.parse(sessionDateTime);
            if (isNotNull(sessionDate)) {
                diffMillis = sessionDate.getTime() - currentDate.getTime();
            }
        } catch (ParseException ignored) {

        }

        return diffMillis >= limitMillis;
    }

    /**
     * Plain null test used throughout this class for readability.
     */
    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Returns null when the string does not match oldFormat, so callers must test before calling
     * Date methods.
     */
    public static Date getDateFormat(String dateValue, String oldFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.US);
        try {
            return sdf.parse(dateValue);
        } catch (ParseException e) {
            return null;
        }

    }

    /**
     * Formats the epoch milliseconds as two-digit day, month and year separated by slashes, in the
     * device's default zone.
     */
    public static String formatDate(long milliSecond) {
        return new SimpleDateFormat("dd/MM/yy", Locale.US).format(milliSecond);
    }

    /**
     * Same as formatDate with a caller-supplied pattern, US locale and device zone.
     */
    public static String formatDateTime(long milliSecond, String dateFormat) {
        return new SimpleDateFormat(dateFormat, Locale.US).format(milliSecond);
    }

    /**
     * Logs in to chat with the stored id and message token. On success it registers for push only
     * when the message-notification preference is on, then sends the stored display name and
     * image. A failed login is retried at once, with no delay or attempt limit.
     */
    public static void connectToSendBird(Activity activity) {

        ConnectionManager.login(
                SharedPreference.getInstance(activity.getApplicationContext()).getId(),
                SharedPreference.getInstance(activity.getApplicationContext()).getMessageAuth(),
                (user, e) -> {
                    // Retry until the login succeeds.
                    if (e != null) {
                        connectToSendBird(activity);
                        return;
                    }

                    if (SharedPreference.getInstance(activity).getMessageNotification()) {
                        registerSendBirdNotification();
                    }

                    updateCurrentUserInfo(activity);
                }
        );
    }

    /**
     * Fetches the Firebase instance token asynchronously and registers it for the signed-in chat
     * user, so it must follow a successful login. A failed token fetch returns silently, and the
     * registration result is ignored.
     */
    public static void registerSendBirdNotification() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    } else {
                        final String token = task.getResult().getToken();

                        SendBird.registerPushTokenForCurrentUser(token, (status, e) -> {
                        });
                    }
                });
    }

    /**
     * Sends the stored user name and profile image to the chat service as the current user's info;
     * any error passed to onUpdated is ignored.
     */
    public static void updateCurrentUserInfo(Activity activity) {
        SendBird.updateCurrentUserInfo(SharedPreference.getInstance(activity).getUserName(), SharedPreference.getInstance(activity).getUserProfileImg(), new SendBird.UserInfoUpdateHandler() {
            @Override
            public void onUpdated(SendBirdException e) {
            }
        });
    }

    /**
     * Removes every push token registered for the current chat user, not only this device's, and
     * ignores the result.
     */
    public static void removeSendBirdNotification() {
        SendBird.unregisterPushTokenAllForCurrentUser(e -> {
        });
    }

    /**
     * Returns the profile URL of the first member who is not the current user and has a non-empty
     * URL. Returns "" when the channel is null, has no members, or no other member has an image.
     */
    public static String getRecipientImage(Activity activity, GroupChannel myGroupChannel) {
        if (isNotNull(myGroupChannel) && myGroupChannel.getMembers().size() != 0) {
            for (int i = 0; i < myGroupChannel.getMembers().size(); i++) {
                // Chat user ids are the stored app id prefixed with "live-", so that prefixed form
                // is what identifies the current user among the members.
                if (!myGroupChannel.getMembers().get(i).getUserId().equalsIgnoreCase("live-" + SharedPreference.getInstance(activity).getId())) {
                    if (!myGroupChannel.getMembers().get(i).getProfileUrl().equalsIgnoreCase("")) {
                        return myGroupChannel.getMembers().get(i).getProfileUrl();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Fills the badge with an oval; it is a circle only when the TextView's width equals its
     * height.
     */
    public static void countBadge(int color, TextView tvUnReadChat) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setShape(GradientDrawable.OVAL);
        tvUnReadChat.setBackground(shape);
    }

    /**
     * lightBlue is any colour string accepted by Color.parseColor, such as "#RRGGBB"; a malformed
     * value throws IllegalArgumentException.
     */
    public static void roundBadge(String lightBlue, View view) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(lightBlue));
        shape.setShape(GradientDrawable.OVAL);
        view.setBackground(shape);
    }

    /**
     * Sums unread counts over the channels returned by the query's first next() call. Tab 3 shows
     * the count icon when the sum is above 0, or the plain icon otherwise. An error leaves the
     * icon as it was, and the TabLayout must have at least four tabs.
     */
    public static void getTotalUnreadMessages(Activity activity, TabLayout tabLayout) {
        GroupChannel.createMyGroupChannelListQuery().next(new GroupChannelListQuery.GroupChannelListQueryResultHandler() {
            @Override
            public void onResult(List<GroupChannel> list, SendBirdException e) {
                if (e == null) {
                    int unreadCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        unreadCount = unreadCount + list.get(i).getUnreadMessageCount();
                    }
                    if (unreadCount > 0) {
                        tabLayout.getTabAt(3).setIcon(R.drawable.message_count_selector);
                    } else {
                        tabLayout.getTabAt(3).setIcon(R.drawable.message_selector);
                    }
                }
            }
        });
    }

    /**
     * Walks the TabLayout's child views: child 0 holds one view per tab, and each TextView inside
     * a tab gets the typeface. Only "regular" and "medium" (any case) change anything.
     */
    public static void setTabLayoutFont(Activity activity, TabLayout profileTab, String styleFonts) {
        ViewGroup vg = (ViewGroup) profileTab.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if (styleFonts.equalsIgnoreCase("regular")) {
                        ((TextView) tabViewChild).setTypeface(Font.metropolisRegular(activity));

                    } else if (styleFonts.equalsIgnoreCase("medium")) {
                        ((TextView) tabViewChild).setTypeface(Font.metropolisMedium(activity));
                    }
                }
            }
        }
    }

    /**
     * Requests CALL_PHONE through Dexter; once granted, ACTION_CALL places the call straight away
     * without going through the dialer. A denied request does nothing, and onSameThread delivers
     * the listener on the calling thread.
     */
    public static void callNumber(Activity activity, String phoneNumber) {
        Dexter.withContext(activity.getApplicationContext())
                .withPermissions(
                        Manifest.permission.CALL_PHONE)
                .withListener(new MultiplePermissionsListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                            activity.startActivity(in);
                        }
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The rationale step continues the request at once, so the system prompt
                        // shows without any explanation screen first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread()
                .check();
    }

    /**
     * ACTION_SENDTO with the mail_to data limits the choice to email apps. The recipient goes in
     * EXTRA_EMAIL as a one-element array, and the intent starts only when some app can handle it;
     * otherwise nothing happens.
     */
    public static void switchToGmail(Activity activity, String mail) {
        String[] TO = {mail};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(activity.getString(R.string.mail_to)));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        }
    }

    /**
     * Replaces the layout params with new MATCH_PARENT by WRAP_CONTENT LinearLayout params,
     * discarding any earlier size or weight. Margins are raw pixels, and the params type expects a
     * LinearLayout parent.
     */
    public static void setLinearLayoutMargin(LinearLayout linearLayout, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left, top, right, bottom);
        linearLayout.setLayoutParams(params);
    }

    /**
     * Keeps the existing params and changes only the margins, in pixels; the parent's params must
     * extend MarginLayoutParams or the cast throws.
     */
    public static void setFrameLayoutMargin(FrameLayout frameLayout, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        marginParams.setMargins(left, top, right, bottom);
        frameLayout.setLayoutParams(marginParams);
    }

    /**
     * Same margin update as setFrameLayoutMargin for any view whose params extend
     * MarginLayoutParams.
     */
    public static void setViewLayoutMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.setMargins(left, top, right, bottom);
        view.setLayoutParams(marginParams);
    }

    /**
     * Margins arrive in dp and are rounded to pixels. The params object is changed in place, so
     * requestLayout, rather than setLayoutParams, makes the new margins apply.
     */
    public static void setCardViewLayoutMargin(Activity activity, CardView cardView, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams p =
                (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        p.setMargins(dpToPx(activity, left), dpToPx(activity, top), dpToPx(activity, right), dpToPx(activity, bottom));
        cardView.requestLayout();
    }

    /**
     * Requests camera, write storage and read storage together. The picker opens only when all
     * three are granted; a partial grant does nothing.
     */
    public static void takeUserPhoto(Activity activity, PhotoIntent photoIntent, Data data) {
        Dexter.withContext(activity.getApplicationContext())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            photoIntent.openImageIntent(activity, data);
                        }
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                })
                .onSameThread()
                .check();
    }

    /**
     * Same as the two-argument switchToGmail with a subject line added through EXTRA_SUBJECT.
     */
    public static void switchToGmail(Activity activity, String mail, String subject) {
        String[] TO = {mail};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(activity.getString(R.string.mail_to)));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        }
    }

    /**
     * Maps the app's own event names (any case) onto Facebook standard event names; an unmatched
     * name logs nothing. A new logger is created on every call.
     */
    public static void faceBookEvents(Context context, String identName) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        if (identName.equalsIgnoreCase("splash")) {
            logger.logEvent("fb_mobile_content_view");
        } else if (identName.equalsIgnoreCase("therapistConnected")) {
            logger.logEvent("fb_mobile_add_to_wishlist");
        } else if (identName.equalsIgnoreCase("sessionBooked")) {
            logger.logEvent("fb_mobile_purchase");
        } else if (identName.equalsIgnoreCase("cardAdded")) {
            logger.logEvent("fb_mobile_add_payment_info");
        } else if (identName.equalsIgnoreCase("viewTherapists")) {
            logger.logEvent("fb_mobile_complete_registration");
        }
    }

    /**
     * Tracks one Segment event by name with no properties.
     */
    public static void segmentSingleEvent(Context context, String event) {
        Analytics.with(context).track(event);
    }

    /**
     * alias links the pre-login anonymous id to the stored user id before identify attaches traits
     * to it. s is stored as first_login, and last_login is the current UTC time from
     * getFormatCurrentDate.
     */
    public static void segmentEventsTraits(Context context, String s) {
        Analytics.with(context)
                .alias(SharedPreference.getInstance(context).getId());
        Analytics.with(context).identify(SharedPreference.getInstance(context).getId(),
                new Traits()
                        .putFirstName(SharedPreference.getInstance(context).getFirstName())
                        .putLastName(SharedPreference.getInstance(context).getLastName())
                        .putEmail(SharedPreference.getInstance(context).getUserEmail())
                        .putValue("first_login", s)
                        .putValue("last_login", Utilities.getFormatCurrentDate())
                , null);
    }

    /**
     * The whole property set is built inside the try, so a null author or any other thrown
     * exception skips the event entirely. A null model sends nothing.
     */
    public static void segmentSkillsEvents(Context context, Skills listModel) {
        if (isNotNull(listModel)) {
            Properties property = new Properties();
            try {
                property.putValue("title", listModel.getName());
                property.putValue("type", listModel.getType());
                property.putValue("duration", listModel.getDuration());
                property.putValue("locked?", listModel.getLocked());
                property.putValue("collection", listModel.getCollectionName());
                property.putValue("author", listModel.getAuthor().getName());
                property.putValue("therapy", listModel.getTherapyCode());
                property.putValue("category", listModel.getSkillCategory());
                Analytics.with(context).track("skill_selected", property);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The counter property is +1 on save and -1 on unsave, so summing it gives the net saved
     * count. screenName true labels the item "skill", false "collection", and isSave also chooses
     * between the two event names.
     */
    public static void segmentSoothingEvent(Context context, boolean isSave, boolean screenName, String collectionName) {
        Properties property = new Properties();
        if (isSave) {
            property.putValue("#_self_soothing_saved", 1);
        } else {
            property.putValue("#_self_soothing_saved", -1);
        }
        try {
            if (screenName) {
                property.putValue("skill_or_collection", "skill");
            } else {
                property.putValue("skill_or_collection", "collection");
            }
            property.putValue("title", collectionName);
            if (isSave) {
                Analytics.with(context).track("self_soothing_saved", property);
            } else {
                Analytics.with(context).track("self_soothing_unsaved", property);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Sends pg_video with the interview's name and a count of 1 per view; the isRequest flag does
     * not change what is sent.
     */
    public static void segmentVideoEvent(Context context, boolean isRequest, Interview interview) {
        Analytics.with(context).track("pg_video", new Properties()
                .putValue("title", interview.getName())
                .putValue("#_pg_videos", 1));
    }

    /**
     * Reads the install attribution map only on first launch, storing the media source under two
     * keys and the campaign under a third, lower-cased. Missing keys store "organic" and "none".
     * Values must be Strings or the casts throw ClassCastException.
     */
    public static void sourceEvents(Context context, Map<String, Object> conversionData) {
        if (conversionData.containsKey("is_first_launch")) {
            if (conversionData.get("is_first_launch").equals(Boolean.TRUE)) {
                JSONObject json = new JSONObject();
                if (conversionData.containsKey("media_source")) {
                    String mediaSource = (String) conversionData.get("media_source");
                    SharedPreference.getInstance(context).setMediaSource(mediaSource.toLowerCase());
                    SharedPreference.getInstance(context).setSource(mediaSource.toLowerCase());
                } else {
                    SharedPreference.getInstance(context).setMediaSource("organic");
                    SharedPreference.getInstance(context).setSource("organic");
                }
                if (conversionData.containsKey("campaign")) {
                    String sourceName = (String) conversionData.get("campaign");
                    SharedPreference.getInstance(context).setCampaign(sourceName.toLowerCase());
                } else {
                    SharedPreference.getInstance(context).setCampaign("none");
                }
            }
        }
        // Sent on every path, including later launches, so the screen waiting on attribution
        // always moves on.
        LocalMessageManager.getInstance().send(Constants.MOVE_NEXT_SCREEN);
    }

    /**
     * Tracks eventName with a single property whose key and value both come from the caller.
     */
    public static void segmentEventProperty(Context context, String source, String value, String eventName) {
        Analytics.with(context).track(eventName,
                new Properties()
                        .putValue(source, value)
        );
    }

    /**
     * Like segmentEventProperty plus "#_logins" = 1, so logins can be counted by summing the
     * property.
     */
    public static void segmentLoginEventProperty(Context context, String source, String value, String eventName) {
        Analytics.with(context).track(eventName,
                new Properties()
                        .putValue(source, value)
                        .putValue("#_logins", 1)
        );
    }

    /**
     * Aliases and identifies the user with a registration_date in UTC before tracking eventName,
     * so the event is attributed to the identified user rather than the anonymous one.
     */
    public static void segmentCompleteEventProperty(Context context, String eventName) {
        Analytics.with(context)
                .alias(SharedPreference.getInstance(context).getId());
        Analytics.with(context).identify(SharedPreference.getInstance(context).getId(),
                new Traits()
                        .putFirstName(SharedPreference.getInstance(context).getFirstName())
                        .putValue("registration_date", Utilities.getFormatCurrentDate())
                        .putValue("email", SharedPreference.getInstance(context).getUserEmail())
                , null);
        Analytics.with(context).track(eventName);
    }

    /**
     * The tracked event name is always "welcome_continue"; the eventName argument becomes the
     * "type" property and the last argument is not sent.
     */
    public static void welcomeEvent(Context context, String finishFirstScreen, String eventName, String s) {
        Analytics.with(context).track("welcome_continue",
                new Properties()
                        .putValue("signup_or_login", finishFirstScreen)
                        .putValue("type", eventName)
        );
    }

    /**
     * The article title goes in as article_name with a count of 1 for summing views.
     */
    public static void articleEvent(Context context, String finishFirstScreen, String eventName) {
        Analytics.with(context).track(eventName, new Properties()
                .putValue("article_name", finishFirstScreen)
                .putValue("#_articles_viewed", 1));
    }

    /**
     * Records the two notification opt-in choices as booleans on one event.
     */
    public static void notificationEvent(Context context, boolean isChecked, boolean isChecking) {
        Analytics.with(context).track("notifications_continue",
                new Properties()
                        .putValue("app_notifications_enabled", isChecked)
                        .putValue("newsletter_notifications_enabled", isChecking)
        );
    }

    /**
     * Same as segmentSingleEvent: one named event, no properties.
     */
    public static void segmentSingleEventId(Context context, String event) {
        Analytics.with(context).track(event);
    }

    /**
     * Has no body; calling it does nothing.
     */
    public static void flushMixpanel(Context context) {
    }

    /**
     * The three person fields are set before engage, so any interaction the event triggers already
     * sees the user's id, name and email.
     */
    public static void sendToApptentive(Context context, String event) {
        Apptentive.addCustomPersonData("unique_id", SharedPreference.getInstance(context).getId());
        Apptentive.addCustomPersonData("name", SharedPreference.getInstance(context).getUserName());
        Apptentive.addCustomPersonData("email", SharedPreference.getInstance(context).getUserEmail());
        Apptentive.engage(context, event);
    }

    /**
     * Logs the event with an empty value map.
     */
    public static void appsFlyer(Context context, String eventName) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValue);
    }

    /**
     * Has no body; calling it does nothing.
     */
    public static void appsFlyerCustomerId(Context context) {
    }

    /**
     * An empty value stores the boolean status under id; any other value stores the string
     * instead, so each call sets a key to either a boolean or a string, never both.
     */
    public static void apptentiveCustomerInfo(String id, String value, boolean status) {
        if (value.equalsIgnoreCase("")) {
            Apptentive.addCustomPersonData(id, status);
        } else {
            Apptentive.addCustomPersonData(id, value);
        }
    }

    /**
     * Current moment formatted with the caller's pattern in the device zone and US locale.
     */
    public static String getCurrentDate(String format) {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
        return df.format(c);
    }

    /**
     * scaledDensity includes the user's font-size setting; 14sp at density 2 with font scale 1.15
     * gives 14 × 2.3 = 32.2 px, returned unrounded.
     */
    public static float spToPx(Activity activity, float sp) {
        return sp * activity.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Pixel height of the default display as reported through the activity's WindowManager.
     */
    public static int getDeviceHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Pixel width of the default display as reported through the activity's WindowManager.
     */
    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Colours the first occurrence of "Reschedule policy" in the resource text with colorPrimary
     * and makes it clickable; a tap opens the terms page in WebActivity. The phrase must appear in
     * the string resource or nothing is styled.
     */
    public static void setHyperLinks(Activity activity, TextView textView) {
        SimpleText text = SimpleText.create(activity, activity.getString(R.string.reschedulePolicyText))
                .first("Reschedule policy").textColor(R.color.colorPrimary)
                .onClick(textView, (view, span, clickedText) -> {
                    switchWebActivity(activity, "https://wellness.example/terms-and-conditions/");
                });
        text.linkify(textView);
        textView.setText(text);
    }

    /**
     * Shows progress and locks the window, checks the token, then sends the skip-booking request.
     * Only 200 or 201 moves to className with a fade on a cleared task. Other codes toast the
     * server message when there is one, and a null response just restores the UI.
     */
    public static void skipScreens(Activity activity, Class className, ProgressBar progressBar, TextView tvTextNow) {
        if (isNetworkAvailable(activity.getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            disableBgView(activity);
            checkTokenValidity(activity, isRefresh -> {
                NetworkRequest.skipBookingRequest(activity.getApplicationContext(), callback -> {
                    Response<Message> response = (Response<Message>) callback;
                    // tvTextNow is optional, so callers without that label may pass null.
                    if (isNotNull(tvTextNow)) {
                        tvTextNow.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                    enableBgView(activity);
                    if (response != null) {
                        if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                            switchActivityFadeClear(activity, className);
                        } else {
                            if (isNotNull(response.getResult())) {
                                Toast.makeText(activity.getApplicationContext(), "" + response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            });
        }
    }

    /**
     * 1dp stroke in defaultColor, fill parsed from the colour string, and 6dp corners. Below Jelly
     * Bean the older setBackgroundDrawable is used because setBackground does not exist there.
     */
    public static void setBorderColor(Activity activity, View textView, int defaultColor, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(dpToPx(activity, 1), defaultColor);
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadius(dpToPx(activity, 6));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(shape);
        } else {
            textView.setBackgroundDrawable(shape);
        }
    }

    /**
     * Same as the four-argument overload except that stroke is a raw pixel width, not dp.
     */
    public static void setBorderColor(Activity activity, View textView, int defaultColor, String color, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setStroke(stroke, defaultColor);
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadius(dpToPx(activity, 6));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(shape);
        } else {
            textView.setBackgroundDrawable(shape);
        }
    }

    /**
     * Solid fill from a colour string with a radius given in dp; no stroke is drawn.
     */
    public static void setDrawableBackground(Activity activity, View textView, String color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadius(dpToPx(activity, radius));
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(shape);
        } else {
            textView.setBackgroundDrawable(shape);
        }
    }

    /**
     * Checks four social-login fields in order and stops at the first null one with its own toast.
     * Only null is tested, so empty strings pass.
     */
    public static boolean isNotEmpty(Context context, SignUpDTO signUpDTO) {
        if (signUpDTO.getEmail() == null) {
            Toast.makeText(context.getApplicationContext(), "Email does not exist. Sign up with your email", Toast.LENGTH_LONG).show();
            return false;
        } else if (signUpDTO.getProvideName() == null) {
            Toast.makeText(context.getApplicationContext(), "Provider name not found. Sign up with your email", Toast.LENGTH_LONG).show();
            return false;
        } else if (signUpDTO.getProviderId() == null) {
            Toast.makeText(context.getApplicationContext(), "Provider id not found. Sign up with your email", Toast.LENGTH_LONG).show();
            return false;
        } else if (signUpDTO.getAccessToken() == null) {
            Toast.makeText(context.getApplicationContext(), "Provider access not found. Sign up with your email", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Inflates the custom toast layout into the activity's custom_toast_container when that view
     * exists, or with no parent otherwise; the layout must contain R.id.text. The toast is placed
     * 50 px above the bottom edge.
     */
    public static void customToast(Activity activity, String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) activity.findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.BOTTOM, 0, 50);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * view.post runs after view has been laid out, so getHeight and getWidth return real sizes
     * instead of 0. viewBgColor must sit in a FrameLayout for the cast, and its params are read
     * before the post.
     */
    public static void setViewHeight(View viewBgColor, View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewBgColor.getLayoutParams();

        view.post(new Runnable() {
            @Override
            public void run() {
                params.height = view.getHeight();
                params.width = view.getWidth();
                viewBgColor.setLayoutParams(params);
            }
        });

    }

    /**
     * Eight radii are four corners × (x, y), each 8 raw pixels rather than dp; only a fill is
     * drawn, with no stroke.
     */
    public static void setBorderColor(View textView, String color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor(color));
        shape.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(shape);
        } else {
            textView.setBackgroundDrawable(shape);
        }
    }

    /**
     * Whole hours from now until endDate, truncated toward zero: 90 minutes ahead gives 1, 90
     * minutes past gives -1. An unparsable value returns 0.
     */
    public static long checkTimeValidity(String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        long diffInHours = 0;
        try {
            Date end = format.parse(endDate);
            Date now = format.parse(format.format(calendar.getTime()));
            diffInHours = (end.getTime() - now.getTime())
                    / (60 * 60 * 1000);
        } catch (Exception ignored) {

        }
        return diffInHours;
    }

    /**
     * Returns false only when the session is more than minutes ahead. With minutes = 10, a session
     * 15 minutes away gives false, one 10 minutes away gives true, and one already started gives
     * true. A parse failure also returns true.
     */
    public static Boolean checkTimeValidityMinutes(String sessionDateTime, int minutes) {
        long diffInMinutes = 0;
        Date sessionDate = null;
        Date currentDate = null;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        try {
            sessionDate = sdf.parse(sessionDateTime);
            currentDate = sdf.parse(sdf.format(c.getTime()));
            if (sessionDate.getTime() >= currentDate.getTime()) {
                diffInMinutes = (sessionDate.getTime() - currentDate.getTime()) / 1000 / 60;
                if (diffInMinutes <= minutes) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Returns true once now is strictly later than startTime plus minutes. Start 10:00 with
     * minutes 50 ends at 10:50, so 10:50:01 gives true and 10:50:00 gives false. A parse failure
     * returns false.
     */
    public static Boolean checkEndTimeMinutes(String startTime, int minutes) {
        long diffInMinutes = 0;
        Date endTime = null;
        Date now = null;

        Calendar c = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        try {
            endCalendar.setTime(sdf.parse(startTime));
            endCalendar.add(Calendar.MINUTE, minutes);
            endTime = sdf.parse(sdf.format(endCalendar.getTime()));

            now = sdf.parse(sdf.format(c.getTime()));

            if (now.getTime() > endTime.getTime()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Builds day/month/year by hand: the month is zero-padded but the day is not, so day 5 of the
     * third month gives "5/03/" followed by the four-digit year.
     */
    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        String month, day, year;
        int month1 = cal.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so 1 is added before padding.
        month1 = month1 + 1;
        if (month1 < 10) {
            month = "0" + month1;
        } else {
            month = "" + month1;
        }
        day = "" + cal.get(Calendar.DAY_OF_MONTH);
        year = "" + cal.get(Calendar.YEAR);
        return day + "/" + month + "/" + year;
    }

    /**
     * ISO-8601 style timestamp in UTC with no milliseconds and no zone suffix, used for the
     * Segment login and registration traits.
     */
    public static String getFormatCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(c);
    }

    /**
     * Picks one of eight fixed ARGB colour strings uniformly at random on each call, so one view
     * can change colour every time it is bound.
     */
    public static void setRandomColor(View llLayout) {

        String[] androidColors = {"#E6EDDED0", "#E6A2C2BD", "#E6DAECEB", "#E699C9DF", "#E6FFCB97", "#E6FFBAAC", "#E6FFC0C4", "#E697AEAF"};
        String randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        llLayout.setBackgroundColor(Color.parseColor(randomAndroidColor));
    }

    /**
     * Offline, nothing is sent and isNetworkAvailable shows its toast. Otherwise the Firebase
     * token is fetched and passed to the backend; a failed fetch returns silently.
     */
    public static void sendFcmToken(Context context) {
        if (isNetworkAvailable(context)) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {
                                return;
                            } else {
                                final String token = task.getResult().getToken();
                                NetworkRequest.addFcmToken(context, token);
                            }
                        }
                    });
        }
    }

    /**
     * Tracks skill_share before opening the share chooser titled with the app name; skillName is
     * embedded in the message text unescaped.
     */
    public static void shareSkill(Activity activity, String skillName) {
        Utilities.segmentSingleEventId(activity.getApplicationContext(), "skill_share");
        String shareBody = "‘I’ve just listened to the self-care skill " + skillName + " on the Example Wellness app, and think you might find it really helpful!\n" +
                "Install the app: https://install.wellness.example/app";

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.app_name)));
    }

    /**
     * Sends the therapist's code as a string after the token check and passes the result to
     * callback. When offline, callback is never invoked, so callers must not wait on it.
     */
    public static void connectWithTherapistRequest(Activity activity, MatchedTherapist matchedTherapist, NetworkRequestCallback callback) {
        if (isNetworkAvailable(activity.getApplicationContext())) {
            checkTokenValidity(activity, isRefresh -> {
                NetworkRequest.connectTherapistRequest(activity.getApplicationContext(), matchedTherapist.getCode() + "", isSuccess -> {
                    callback.onCompleted(isSuccess);
                });
            });
        }
    }

    /**
     * Fires the Facebook, Firebase and AppsFlyer "connected" events only when the server marks
     * this as the first connection. A null result or data object sends nothing.
     */
    public static void connectThEvent(Context context, Response<Message> response, MatchedTherapist matchedTherapist) {
        if (isNotNull(response.getResult())) {
            if (isNotNull((response.getResult().getData()))) {
                if (response.getResult().getData().getFirstConnection()) {
                    faceBookEvents(context, "therapistConnected");
                    sendGoogleTagEvents(context, "connected", null);
                    appsFlyer(context, "connected");
                }
            }
        }
    }

    /**
     * Tags crash reports with the stored user id.
     */
    public static void firebaseUserId(Context context) {
        FirebaseCrashlytics.getInstance().setUserId(SharedPreference.getInstance(context).getId());
    }

    /**
     * Returns true when the stored expiry is now or later at whole-second precision, and also when
     * it cannot be parsed. It makes no network call, unlike checkTokenValidity.
     */
    public static boolean checkInitailTokenValidity(Context context) {
        boolean isTokenValid = false;
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date fakeTokenDate = df.parse(SharedPreference.getInstance(context).getValidity());
            Date currentDate = df.parse(df.format(c));
            if (fakeTokenDate.before(currentDate)) {
                isTokenValid = false;
            } else {
                isTokenValid = true;
            }
        } catch (ParseException e) {
            isTokenValid = true;
        }
        return isTokenValid;
    }

    /* Refreshes an expired token first; the callback gets true after a refresh, false otherwise. */
    public static void checkTokenValidity(Activity activity, NetworkRequestCallback callback) {
        // With no stored expiry the user is logged out and callback is never invoked, so work
        // waiting on it does not run.
        if (SharedPreference.getInstance(activity).getValidity().equalsIgnoreCase("")) {
            logoutActivity(activity, "");
        } else {
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date fakeTokenDate = df.parse(SharedPreference.getInstance(activity).getValidity());
                Date currentDate = df.parse(df.format(c));
                // An expired token triggers a refresh. A 2xx response with a body stores the new
                // session data and then reports true. A 2xx with no body invokes nothing. Any
                // other code, or a null response, logs the user out.
                if (fakeTokenDate.before(currentDate)) {
                    NetworkRequest.refreshTokenCall(activity.getApplicationContext(), callback1 -> {
                        Response<UserData> response = (Response<UserData>) callback1;
                        if (isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (isNotNull((response.getResult()))) {
                                    NetworkRequest.sharedPreferenceData(activity, response);
                                    callback.onCompleted(true);
                                }
                            } else {
                                logoutActivity(activity, isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                            }
                        } else {
                            logoutActivity(activity, "");
                        }
                    });
                } else {
                    // A token that has not expired needs no network call and reports false
                    // straight away.
                    callback.onCompleted(false);
                }
            } catch (ParseException e) {
                // An unparsable expiry is treated as still valid and the request goes ahead.
                callback.onCompleted(false);
            }
        }
    }

    /**
     * NO_HISTORY keeps the store out of the back stack once left, and NEW_DOCUMENT with
     * MULTIPLE_TASK opens it as its own task. Without an app that handles market: links, the
     * ActivityNotFoundException falls back to the store's web page.
     */
    public static void appPlayStore(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        goToMarket.addFlags(flags);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

    }

    /**
     * Has no body; calling it does nothing.
     */
    public static void smartLookStart(Activity activity) {
    }

    /**
     * Has no body; calling it does nothing.
     */
    public static void smartLookStop(Activity activity) {
    }

    /**
     * Maps the app's event names (any case) onto Firebase and Facebook events. "login" only sets
     * the Firebase user id, and unmatched names send nothing. eventModel may be null for every
     * name except "bookSession".
     */
    public static void sendGoogleTagEvents(Context context, String eventName, EventModel eventModel) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        if (eventName.equalsIgnoreCase("login")) {
            mFirebaseAnalytics.setUserId(SharedPreference.getInstance(context).getId());
        } else if (eventName.equalsIgnoreCase("startSignUp")) {
            mFirebaseAnalytics.logEvent("start_sign_up", null);

            logger.logEvent("start_sign_up");
        } else if (eventName.equalsIgnoreCase("signUp")) {
            mFirebaseAnalytics.logEvent("sign_up", null);

            logger.logEvent("sign_up");
        } else if (eventName.equalsIgnoreCase("completeRegistration")) {
            mFirebaseAnalytics.setUserId(SharedPreference.getInstance(context).getId());
            mFirebaseAnalytics.logEvent("registered", null);

            logger.logEvent("registered");
        } else if (eventName.equalsIgnoreCase("startAssessment")) {
            mFirebaseAnalytics.logEvent("start_assessment", null);

            logger.logEvent("start_assessment");
        } else if (eventName.equalsIgnoreCase("assessmentComplete")) {
            mFirebaseAnalytics.logEvent("assessment_complete", null);
            logger.logEvent("assessment_complete");
        } else if (eventName.equalsIgnoreCase("connected")) {
            mFirebaseAnalytics.logEvent("connected", null);
            logger.logEvent("connected");
        } else if (eventName.equalsIgnoreCase("bookSession")) {
            // eventModel must be non-null here. Only a first booking is logged, and a revenue
            // string that does not parse as a double prints the stack trace and skips both events.
            if (eventModel.getFirstBooking()) {
                Bundle params = new Bundle();
                try {
                    params.putDouble("revenue", Double.valueOf(eventModel.getRevenue()));
                    mFirebaseAnalytics.logEvent("initial_booking", params);
                    logger.logEvent("initial_booking", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one item bundle and nests it under "item_list" in the order bundle. Tax and shipping
     * are fixed at 0 and the currency is fixed. A non-numeric revenue throws
     * NumberFormatException, which is not caught, and intValue truncates the transaction id and
     * quantity to int before widening to long.
     */
    public static void eCommerceGoogleTagEvents(Context context, EventModel checkOutModel) {
        if (isNotNull(checkOutModel)) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle parameter = new Bundle();

            parameter.putString(FirebaseAnalytics.Param.ITEM_ID, checkOutModel.getProductSku());
            parameter.putString(FirebaseAnalytics.Param.ITEM_NAME, checkOutModel.getProductName());
            parameter.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(checkOutModel.getRevenue()));
            parameter.putString(FirebaseAnalytics.Param.ITEM_BRAND, checkOutModel.getAffiliation());
            parameter.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, checkOutModel.getProductCategory());
            parameter.putString(FirebaseAnalytics.Param.ITEM_VARIANT, checkOutModel.getProductVariant());
            parameter.putLong(FirebaseAnalytics.Param.QUANTITY, checkOutModel.getTransactions().intValue());

            Bundle orderBundle = new Bundle();
            orderBundle.putLong(FirebaseAnalytics.Param.TRANSACTION_ID, checkOutModel.getTransactionId().intValue());
            orderBundle.putString(FirebaseAnalytics.Param.AFFILIATION, checkOutModel.getAffiliation());
            orderBundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(checkOutModel.getRevenue()));
            orderBundle.putDouble(FirebaseAnalytics.Param.TAX, 0.0);
            orderBundle.putDouble(FirebaseAnalytics.Param.SHIPPING, 0.0);
            orderBundle.putString(FirebaseAnalytics.Param.CHECKOUT_OPTION, checkOutModel.getCheckoutOptions());
            orderBundle.putString(FirebaseAnalytics.Param.CURRENCY, "GBP");

            orderBundle.putParcelableArray("item_list", new Parcelable[]{parameter});
            mFirebaseAnalytics.logEvent("ecommerce_purchase", orderBundle);
        }
    }

    /**
     * Acts only for "subscribe". A trial logs a Facebook trial start and a Firebase purchase with
     * an empty free_trial marker. Otherwise it logs a subscribe and a conversion event, with
     * revenue included only when the price parses.
     */
    public static void inAppAnalytics(Context context, String eventName, Plan plan, boolean isTrail) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        if (eventName.equalsIgnoreCase("subscribe")) {
            Bundle params = new Bundle();
            params.putString("plan", plan.getName());
            if (isTrail) {
                logger.logEvent("Start Trial");
                params.putString("free_trial", "");
                mFirebaseAnalytics.logEvent("InAppPurchase", params);
            } else {
                logger.logEvent("Subscribe");
                try {
                    params.putDouble("revenue", Double.valueOf(plan.getPriceValue()));
                } catch (Exception ignored) {
                }
                mFirebaseAnalytics.logEvent("app_store_subscription_convert", params);
            }
        }
    }

    /**
     * The stored free-trial flag chooses between the trial and conversion pairs of AppsFlyer and
     * inAppAnalytics events. Apptentive is told only about trials, and a null plan sends nothing.
     */
    public static void sendEvents(Context context, Plan plan) {
        if (isNotNull(plan)) {
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("af_revenue", plan.getPriceValue());
            eventValue.put("af_currency", "GBP");
            eventValue.put("Plan", plan.getName());
            if (SharedPreference.getInstance(context).getIsShowFreeTrial()) {
                AppsFlyerLib.getInstance().logEvent(context, "start_trial", eventValue);
                inAppAnalytics(context, "subscribe", plan, true);
                sendToApptentive(context, "subscribe");
            } else {
                AppsFlyerLib.getInstance().logEvent(context, "subscription_convert", eventValue);
                inAppAnalytics(context, "subscribe", plan, false);
            }
        }
    }

    /**
     * Fades the view in over 300 ms, making it visible at the start, then 4000 ms after the call
     * fades it out and sets it GONE. Alpha stays at 0 afterwards, so the next call fades it back
     * in from 0.
     */
    public static void showToolTipView(View viewTooltip, TextView tvTooltip, String greenJarsText) {
        tvTooltip.setText(greenJarsText);
        viewTooltip.animate()
                .alpha(1)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        viewTooltip.setVisibility(View.VISIBLE);
                    }
                });

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                viewTooltip.animate()
                        .alpha(0)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                viewTooltip.setVisibility(View.GONE);
                            }
                        });
            }
        }, 4000);
    }

    /**
     * Width in dp is the pixel width divided by density: 1080 px at density 2.75 gives about 392.7
     * dp.
     */
    public static float getDeviceWidthDp(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = activity.getResources().getDisplayMetrics().density;
        float widthDp = outMetrics.widthPixels / density;
        return widthDp;
    }

    /**
     * The same save request is sent whether the collection is currently saved or not. Only after a
     * 2xx is the local flag flipped, the heart swapped and a save or unsave event tracked; a null
     * saved value counts as unsaved. A save also sets the visit flag and sends the dot broadcast,
     * while the refresh broadcast goes out either way.
     */
    public static void favCollection(Activity acivity, Goals model, ImageView imgFavColl) {
        Context applicationContext = acivity.getApplicationContext();
        if (isNetworkAvailable(applicationContext)) {
            checkTokenValidity(acivity, isRefresh -> {
                NetworkRequest.saveCollection(applicationContext, model.getId() + "", callback -> {
                    Response<Message> response = (Response<Message>) callback;
                    if (response != null) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (Boolean.TRUE.equals(model.getSaved())) {
                                model.setSaved(false);
                                imgFavColl.setImageDrawable(ContextCompat.getDrawable(acivity, R.drawable.ic_heart_white_large));
                                Utilities.segmentSoothingEvent(applicationContext, false, false, model.getName());
                            } else {
                                model.setSaved(true);
                                imgFavColl.setImageDrawable(ContextCompat.getDrawable(acivity, R.drawable.ic_heart_active_large));
                                Utilities.segmentSoothingEvent(applicationContext, true, false, model.getName());
                                SharedPreference.getInstance(applicationContext).setSoothingVisit(true);
                                LocalMessageManager.getInstance().send(Constants.SELF_SOOTHING_DOT);
                            }
                            LocalMessageManager.getInstance().send(Constants.REFRESH_SOOTHING_SKILL);
                            if (isNotNull(response.getResult())) {
                                Utilities.customToast(acivity, response.getResult().getMessage());
                            }
                        } else {
                            if (isNotNull(response.getResult())) {
                                Toast.makeText(applicationContext, response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            });
        }
    }

    /**
     * Same toggle flow as favCollection for courses, without analytics events. REFRESH_COURSE is
     * broadcast only when categoryId is empty, so categoryId must not be null.
     */
    public static void favCoursedClicked(Activity activity, Courses courses, ImageView imgSessionFav, String categoryId) {
        if (isNotNull(courses)) {
            Context context = activity.getApplicationContext();
            if (isNetworkAvailable(context)) {
                checkTokenValidity(activity, isRefresh -> {
                    NetworkRequest.saveCourse(context, courses.getId() + "", callback -> {
                        Response<Message> response = (Response<Message>) callback;
                        if (response != null) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (courses.getSaved()) {
                                    courses.setSaved(false);
                                    imgSessionFav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_heart_outline_dark));
                                } else {
                                    courses.setSaved(true);
                                    imgSessionFav.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_heart_active_large));
                                    SharedPreference.getInstance(context).setSoothingVisit(true);
                                    LocalMessageManager.getInstance().send(Constants.SELF_SOOTHING_DOT);
                                }
                                LocalMessageManager.getInstance().send(Constants.REFRESH_SOOTHING_SKILL);
                                LocalMessageManager.getInstance().send(Constants.SELF_TAB_REFRESH);
                                if (categoryId.isEmpty()) {
                                    LocalMessageManager.getInstance().send(Constants.REFRESH_COURSE);
                                }
                                if (isNotNull(response.getResult())) {
                                    Utilities.customToast(activity, response.getResult().getMessage());
                                }
                            } else {
                                if (isNotNull(response.getResult())) {
                                    Toast.makeText(context, response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                });
            }
        }
    }

    /**
     * Shows the layout, then after time ms fades it out over 300 ms and sets it GONE. Alpha is
     * reset to 1 so the next show is opaque. new Handler() binds to the calling thread's looper,
     * so this must run on a looper thread such as the main thread.
     */
    public static void visibleErrorLayout(View layout, int time) {
        layout.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.animate()
                        .alpha(0)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                layout.setVisibility(View.GONE);
                                layout.setAlpha(1);
                            }
                        });
            }
        }, time);
    }

    /**
     * Hides the button, shows progress and locks the window while the contact request runs. The
     * sent layout is shown whatever the outcome, but the stored flag is true only for a 2xx
     * response; the button is not shown again.
     */
    public static void sendContactUs(Activity activity, Button btnContactUs, ProgressBar progressBar, LinearLayout llContactUsSent) {
        if (isNetworkAvailable(activity.getApplicationContext())) {
            btnContactUs.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            disableBgView(activity);
            checkTokenValidity(activity, isRefresh -> {
                NetworkRequest.therapistContactUs(activity.getApplicationContext(), callback -> {
                    Response response = (Response) callback;
                    progressBar.setVisibility(View.GONE);
                    enableBgView(activity);
                    llContactUsSent.setVisibility(View.VISIBLE);
                    if (isNotNull(response)) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            SharedPreference.getInstance(activity.getApplicationContext()).setContactUsSend(true);
                        } else {
                            SharedPreference.getInstance(activity.getApplicationContext()).setContactUsSend(false);
                        }
                    } else {
                        SharedPreference.getInstance(activity.getApplicationContext()).setContactUsSend(false);
                    }
                });
            });
        }
    }

    /**
     * Has no body; calling it does nothing.
     */
    public static void checkOutEvent(Context context, PaymentTypeModel paymentTypeModel) {
    }

    /**
     * Has no body; calling it does nothing.
     */
    public static void showSnackBar(Context context, CoordinatorLayout coordinatorLayout, String message, int color, boolean isSuccess) {
    }

    /**
     * Opens the address with whatever app handles it. There is no resolve check, so with no
     * handler startActivity throws ActivityNotFoundException to the caller.
     */
    public static void switchToExternalBrowser(Activity activity, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(address));
        activity.startActivity(intent);
    }

    /**
     * Upper-cases only the first character using the default locale: "abc" gives "Abc". Empty or
     * null input throws inside the try, and the input is returned unchanged.
     */
    public static String capitalizeString(String text) {
        try {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        } catch (Exception ignored) {
        }
        return text;
    }

    /**
     * Turns an ISO country code into its name in the device language, such as "FR" to "France"
     * under an English locale. A code Locale cannot name comes back as the code itself.
     */
    public static String getCountryName(String countryCode) {
        return new Locale("", countryCode).getDisplayCountry();
    }
}
