/*
 * Wraps calls from the client app to its backend REST API in static methods. Each builds an Ion
 * request, adds the stored user id (most calls), the timezone and the device type, and for most
 * calls the stored auth value as x-authorization, then parses the JSON reply through a Gson
 * TypeToken. Results come back in one of two ways. Most methods hand the Ion Response, or null, to
 * a NetworkRequestCallback and leave status checks to the caller. The screen-bound methods read
 * the status themselves: they post the parsed body to LocalMessageManager listeners under a
 * broadcast id, reset the progress views and buttons they were given, show a MyDialogues message
 * on failure and log out on HEADER_CODE. sharedPreferenceData turns a login or sign-up Response
 * into the stored id and auth that the authenticated calls read back.
 */
package com.company.myonlinetherapy.client.networks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.company.myonlinetherapy.client.cardPayment.Details;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.UserData;
import com.company.myonlinetherapy.client.model.account.AccountResponse;
import com.company.myonlinetherapy.client.model.account.PackageSelected;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.audioModel.AudioData;
import com.company.myonlinetherapy.client.model.audioModel.DashboardAudio;
import com.company.myonlinetherapy.client.model.audioModel.ImmediateRelief;
import com.company.myonlinetherapy.client.model.audioModel.SavedSelfData;
import com.company.myonlinetherapy.client.model.audioModel.SkillData;
import com.company.myonlinetherapy.client.model.audioModel.SkillDetail;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.SelfCarePlan;
import com.company.myonlinetherapy.client.model.audioModel.search.SearchData;
import com.company.myonlinetherapy.client.model.audioModel.subscription.SubscriptionResponse;
import com.company.myonlinetherapy.client.model.blogs.RichText;
import com.company.myonlinetherapy.client.model.cardModel.AddCard;
import com.company.myonlinetherapy.client.model.cardModel.CardIntent;
import com.company.myonlinetherapy.client.model.diagnosis.DiagnosisModel;
import com.company.myonlinetherapy.client.model.filterModel.sessionFilter.FilterResponse;
import com.company.myonlinetherapy.client.model.insurance.InsuranceAddResponse;
import com.company.myonlinetherapy.client.model.insurance.InsuranceProviderOrg;
import com.company.myonlinetherapy.client.model.insuranceModel.AuthorizationCode;
import com.company.myonlinetherapy.client.model.insuranceModel.Company;
import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.model.insuranceModel.VitalityData;
import com.company.myonlinetherapy.client.model.paymentModel.PaymentTypeModel;
import com.company.myonlinetherapy.client.model.paymentModel.PromoCodeResponse;
import com.company.myonlinetherapy.client.model.profGreen.Video;
import com.company.myonlinetherapy.client.model.questions.AssessmentQuestions;
import com.company.myonlinetherapy.client.model.questions.SkipQuestions;
import com.company.myonlinetherapy.client.model.selfCare.CheckInData;
import com.company.myonlinetherapy.client.model.selfCare.CheckInGraph;
import com.company.myonlinetherapy.client.model.selfCare.CheckInQuestionSubmit;
import com.company.myonlinetherapy.client.model.selfCare.CourseDetail.CourseDetailData;
import com.company.myonlinetherapy.client.model.selfCare.CoursesData;
import com.company.myonlinetherapy.client.model.session.BookSessionModel;
import com.company.myonlinetherapy.client.model.session.EventModel;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.model.session.SessionPackage;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.slots.SessionSlots;
import com.company.myonlinetherapy.client.model.subscription.SubscriptionCheck;
import com.company.myonlinetherapy.client.model.therapist.MatchingCriteria;
import com.company.myonlinetherapy.client.model.therapist.ProfileAvailability;
import com.company.myonlinetherapy.client.model.therapist.TherapistModel;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedAvailability;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedTherapistProfile;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedTherapistV3;
import com.company.myonlinetherapy.client.model.transactionModel.TransactionHistory;
import com.company.myonlinetherapy.client.model.triage.TriageData;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.model.vitalityModel.VitalityResponse;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.signFragments.SignUpDTO;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

/**
 * Has no instance fields, so the only state shared by its static methods is the constants below
 * and whatever SharedPreference holds.
 */
public class NetworkRequest {
  /**
   * Sent as device_type on most requests and as a query value in many URLs. The field is public
   * and not final, so reassigning it changes every request built afterwards.
   */
  public static String ANDROID = "Android";
  /**
   * Sent unchanged as app_id by login, both sign-up requests, chatBotQuestions, chatBotClear and
   * deleteCardAccount. Like the other constants it is not final.
   */
  public static String APP_ID = "73";
  /**
   * Sent as the type field by sendLoginRequest, signUpRequest and signUpSocialRequest.
   */
  public static String USER_TYPE = "client";
  /**
   * Status that every branch in this class treats as an expired session. HTTP 401 means
   * Unauthorized. A 401 sends the user to Utilities.logoutActivity with the server's message, or
   * with none when it has no body. It is always compared against code(), which is an int, so this Integer is
   * unboxed first. Comparing it with == to another Integer would test identity instead of value.
   */
  public static Integer HEADER_CODE = 401;

  /**
   * Logs in by PUT with email and password. It also forwards the attribution source, campaign,
   * membership id, membership date of birth and voucher id saved in SharedPreference. The callback
   * gets the whole Ion Response (status, headers and parsed UserData), or null. Nothing is stored
   * here, so the caller decides on the status; sharedPreferenceData takes exactly this Response
   * type when the session is to be saved.
   */
  public static void sendLoginRequest(
      Context context,
      String email,
      String password,
      NetworkRequestCallback networkRequestCallback) {
    // Only the email is trimmed, so a password with leading or trailing spaces is sent with them.
    // email must be non-null because trim() is called on it while the request is being built.
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/login/new")
        .setBodyParameter("email", email.trim())
        .setBodyParameter("password", password)
        .setBodyParameter("type", USER_TYPE)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("app_id", APP_ID)
        .setBodyParameter("device_type", ANDROID)
        .setBodyParameter(
            "utm_source",
            SharedPreference.getInstance(context.getApplicationContext()).getSource())
        .setBodyParameter(
            "utm_campaign",
            SharedPreference.getInstance(context.getApplicationContext()).getCampaign())
        .setBodyParameter(
            "membership_id",
            SharedPreference.getInstance(context.getApplicationContext()).getMembership())
        .setBodyParameter(
            "date_of_birth",
            SharedPreference.getInstance(context.getApplicationContext()).getMembershipDob())
        .setBodyParameter(
            "voucher_code",
            SharedPreference.getInstance(context.getApplicationContext()).getVoucherId())
        .as(new TypeToken<UserData>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              // A non-null Response is forwarded whatever its status, and so is a null one. The
              // exception argument is not read, so a caller learns of a failed request only
              // through the null.
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Creates an account by PUT with the same stored attribution, membership and voucher values as
   * login, plus first and last names. The callback receives the raw Response or null. Reading the
   * status and saving the session are left to the caller.
   */
  public static void signUpRequest(
      Activity context,
      SignUpDTO signUpDTO,
      NetworkRequestCallback networkRequestCallback) {
    // First and last names are trimmed and so must be non-null; email and password go as given.
    // The explicit form-encoded Content-Type matches the url-encoded body that setBodyParameter
    // builds.
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/signup/new")
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("email", signUpDTO.getEmail())
        .setBodyParameter("password", signUpDTO.getPassword())
        .setBodyParameter("first_name", signUpDTO.getFirstName().trim())
        .setBodyParameter("last_name", signUpDTO.getLastName().trim())
        .setBodyParameter(
            "utm_source",
            SharedPreference.getInstance(context.getApplicationContext()).getSource())
        .setBodyParameter(
            "utm_campaign",
            SharedPreference.getInstance(context.getApplicationContext()).getCampaign())
        .setBodyParameter(
            "membership_id",
            SharedPreference.getInstance(context.getApplicationContext()).getMembership())
        .setBodyParameter(
            "date_of_birth",
            SharedPreference.getInstance(context.getApplicationContext()).getMembershipDob())
        .setBodyParameter(
            "voucher_code",
            SharedPreference.getInstance(context.getApplicationContext()).getVoucherId())
        .setBodyParameter("type", USER_TYPE)
        .setBodyParameter("app_id", APP_ID)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<UserData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Copies session and profile fields from a UserData Response into SharedPreference, one key per
   * value. The auth token comes from the authorization response header, not the body, and the
   * authenticated requests in this class read it back as x-authorization. The method assumes a
   * parsed body with non-null data and several non-null strings, so a failed Response would throw
   * a NullPointerException here. Call it only after the caller has checked for success.
   */
  public static void sharedPreferenceData(Context context, Response<UserData> result) {
    // The auth is read from the response header named authorization; the body does not supply it.
    SharedPreference.getInstance(context.getApplicationContext())
        .setAuth(result.getHeaders().getHeaders().get("authorization"));
    // The numeric id is stored as text through string concatenation, e.g. 512 becomes "512".
    // Requests later read it back as user_id.
    SharedPreference.getInstance(context.getApplicationContext())
        .setId("" + result.getResult().getData().getId());
    SharedPreference.getInstance(context.getApplicationContext())
        .setUserProfileImg(result.getResult().getData().getProfileImage());
    SharedPreference.getInstance(context.getApplicationContext())
        .setUserEmail(result.getResult().getData().getEmail());
    // The display name joins first and last name with one space, e.g. "A" and "B" give "A B". The
    // two parts are also stored under separate keys just below.
    SharedPreference.getInstance(context.getApplicationContext())
        .setUserName(
            result.getResult().getData().getFirstName()
                + " "
                + result.getResult().getData().getLastName());

    // The country code is stored as text the same way, e.g. 44 becomes "44".
    SharedPreference.getInstance(context.getApplicationContext())
        .setUserPhoneCode("" + result.getResult().getData().getCountryCode());
    SharedPreference.getInstance(context.getApplicationContext())
        .setUserPhone(result.getResult().getData().getPhone());

    SharedPreference.getInstance(context.getApplicationContext())
        .setFirstName(result.getResult().getData().getFirstName());
    SharedPreference.getInstance(context.getApplicationContext())
        .setLastName(result.getResult().getData().getLastName());
    SharedPreference.getInstance(context.getApplicationContext())
        .setNickName(result.getResult().getData().getUsername());
    SharedPreference.getInstance(context.getApplicationContext())
        .setValidity(result.getResult().getData().getValidity());

    // The same source value is written under two keys. setSource replaces the attribution source
    // saved before login, which is the value that login and sign-up send as utm_source, so later
    // sign-ups on this device send the server's value.
    SharedPreference.getInstance(context.getApplicationContext())
        .setMediaSource(result.getResult().getData().getSource());
    SharedPreference.getInstance(context.getApplicationContext())
        .setSource(result.getResult().getData().getSource());
    // The insurance, consent and triage flags are copied unchanged from the body, so their types
    // and null handling follow the UserData data model.
    SharedPreference.getInstance(context.getApplicationContext())
        .setIsInsuranceRequired(result.getResult().getData().getInsuranceDetailsRequired());
    SharedPreference.getInstance(context.getApplicationContext())
        .setConsentRequired(result.getResult().getData().getRequireConsent());
    SharedPreference.getInstance(context.getApplicationContext())
        .setShowTriage(result.getResult().getData().getShowPostTriage());
    // Voucher data can be absent. The existing-membership flag is written only when it is present,
    // and otherwise the stored flag keeps its earlier value.
    if (Utilities.isNotNull(result.getResult().getData().getVoucherData())) {
      SharedPreference.getInstance(context.getApplicationContext())
          .setExistingVhMembership(
              result.getResult().getData().getVoucherData().getHasExistingVhEntitlement());
    }

    // The second token header is optional. When it is missing, the message auth stored earlier is
    // left in place rather than cleared.
    if (result.getHeaders().getHeaders().get("Sb-Access-Token") != null) {
      SharedPreference.getInstance(context.getApplicationContext())
          .setMessageAuth(result.getHeaders().getHeaders().get("Sb-Access-Token"));
    }

    // The string becomes a boolean: "true" in any letter case gives true, and every other value,
    // such as "false" or "1", gives false. The field must be non-null because equalsIgnoreCase is
    // called on it.
    if (result.getResult().getData().getMessageNotifications().equalsIgnoreCase("true")) {
      SharedPreference.getInstance(context.getApplicationContext()).setMessageNotification(true);
    } else {
      SharedPreference.getInstance(context.getApplicationContext()).setMessageNotification(false);
    }
    // Same conversion against "yes": "Yes" or "YES" mark the initial session as booked, and
    // anything else, such as "no", marks it not booked. A null value would throw here.
    if (result.getResult().getData().getIsInitialSessionBooked().equalsIgnoreCase("yes")) {
      SharedPreference.getInstance(context.getApplicationContext()).setInitialBooked(true);
    } else {
      SharedPreference.getInstance(context.getApplicationContext()).setInitialBooked(false);
    }

    // The analytics traits, user-id registration and push-token upload run last, after every
    // preference above has been written.
    Utilities.segmentEventsTraits(context, result.getResult().getData().getCreatedAt());
    Utilities.firebaseUserId(context);
    Utilities.sendFcmToken(context.getApplicationContext());
  }

  /**
   * Checks an e-mail and asks the server to send a code (send_code=true). The e-mail is
   * percent-encoded into the query. Only 200 and 201 count as success here, and the body goes to
   * broadcastReceiverId. Any other status with a body shows its message in textView.
   */
  public static void getEmailVerification(
      Activity context,
      String email,
      ProgressBar progressBar,
      Button button,
      String buttonText,
      TextView textView,
      int broadcastReceiverId) {
    // No x-authorization header is added, so the request goes out with no stored session. The user
    // id is not sent either.
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/validate/email?email="
                + Uri.encode(email)
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID
                + "&send_code=true")
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception e, Response<Message> response) {
                // The spinner, button label and background are reset first on every completion,
                // including a null Response, so the screen never stays in its loading state.
                progressBar.setVisibility(View.GONE);
                button.setText(buttonText);
                Utilities.enableBgView(context);
                if (response != null) {
                  if (response.getHeaders().code() == 200
                      || response.getHeaders().code() == 201) {
                    LocalMessageManager.getInstance()
                        .send(broadcastReceiverId, response.getResult());
                  } else {
                    // A non-success status with no parsed body shows nothing, and textView keeps
                    // whatever it showed before.
                    if (response.getResult() != null) {
                      textView.setVisibility(View.VISIBLE);
                      textView.setText(response.getResult().getMessage());
                    }
                  }
                }
              }
            });
  }

  /**
   * Asks the server to send a confirmation code for the stored user. type is sent as send_to, with
   * email, country code and phone. Only the email is percent-encoded, so the other values must
   * already be safe in a query string. On completion the callback resets the button to a fixed
   * "Next" label and posts a 2xx body under GET_CODE_BROADCAST.
   */
  public static void getVerificationCodeRequest(
      Activity context,
      String email,
      String countryCode,
      String phone,
      ProgressBar progressBar,
      Button button,
      boolean fromBack,
      TextView messageView,
      String type) {
    // Unlike getEmailVerification this call carries the stored auth and user id, so it needs a
    // saved session.
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/send/confirmation/code?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&email="
                + Uri.encode(email)
                + "&timezone="
                + Utilities.getTimeZone()
                + "&country_code="
                + countryCode
                + "&phone="
                + phone
                + "&send_to="
                + type
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              // Every step of the callback is inside this check. With fromBack false the request
              // still runs, but its outcome is not used, and the spinner, button and background
              // are not reset here.
              if (fromBack) {
                progressBar.setVisibility(View.GONE);
                button.setText("Next");
                Utilities.enableBgView(context);
                if (result != null) {
                  // Any 2xx counts as success, e.g. 204, which the 200-or-201 check in
                  // getEmailVerification would treat as a failure.
                  if (result.getHeaders().code() >= 200 && result.getHeaders().code() <= 299) {
                    LocalMessageManager.getInstance().send(Constants.GET_CODE_BROADCAST, result.getResult());
                  } else {
                    if (result.getResult() != null) {
                      messageView.setVisibility(View.VISIBLE);
                      messageView.setText(result.getResult().getMessage());
                    }
                  }
                }
              }
            });
  }

  /**
   * Checks a code the user typed, sending it with email, country code and phone in a GET query
   * along with the stored auth. Success is only 200 or 201 and is announced by
   * VERIFY_CODE_BROADCAST with no payload, so listeners get no body. A failure with a parsed body
   * puts the server message into otpIncorrectCode.
   */
  public static void sendCodeRequest(
      Activity context,
      String code,
      String email,
      String countryCode,
      String phone,
      ProgressBar progressBar,
      Button button,
      TextView otpIncorrectCode) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/validate/code?timezone="
                + Utilities.getTimeZone()
                + "&code="
                + code
                + "&email="
                + Uri.encode(email)
                + "&country_code="
                + countryCode
                + "&phone="
                + phone
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception e, Response<Message> response) {
                // The UI reset runs before any branch and on every completion, including a null
                // Response. The button always returns to the fixed label "Next".
                progressBar.setVisibility(View.GONE);
                button.setText("Next");
                Utilities.enableBgView(context);
                if (response != null) {
                  if (response.getHeaders().code() == 200
                      || response.getHeaders().code() == 201) {
                    LocalMessageManager.getInstance().send(Constants.VERIFY_CODE_BROADCAST);
                  } else {
                    if (response.getResult() != null) {
                      otpIncorrectCode.setVisibility(View.VISIBLE);
                      // The message is concatenated onto an empty string, so setText always
                      // receives a String value.
                      otpIncorrectCode.setText("" + response.getResult().getMessage());
                    }
                  }
                }
              }
            });
  }

  /**
   * Asks for a password reset for the email by PUT and requests JSON through the Accept header.
   * url_without_email is always "true". No auth header is sent. The callback gets the Response or
   * null with no status check.
   */
  public static void resetPassword(
      Activity context, String email, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/reset/password/request")
        .addHeader("Accept", "application/json")
        .setBodyParameter("email", email)
        .setBodyParameter("url_without_email", "true")
        .setBodyParameter("device_type", ANDROID)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception e, Response<Message> result) {
                if (result != null) {
                  networkRequestCallback.onCompleted(result);
                } else {
                  networkRequestCallback.onCompleted(null);
                }
              }
            });
  }

  /**
   * Sets a new password by PUT. The token field is whatever SharedPreference currently holds as
   * auth, so the value to use must be stored there before this runs. No x-authorization header is
   * added.
   */
  public static void setNewPassword(
      Context context, String password, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/reset_password")
        .setBodyParameter("password", password)
        .setBodyParameter("token", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception e, Response<Message> result) {
                if (result != null) {
                  networkRequestCallback.onCompleted(result);
                } else {
                  networkRequestCallback.onCompleted(null);
                }
              }
            });
  }

  /**
   * Sends key unchanged as questionnaire_data by PUT, with app_id and the stored id and auth. The
   * request and the preferences use the application context, and the Activity is used only to get
   * it. The callback gets the Response or null.
   */
  public static void chatBotQuestions(
      Activity activity, String key, NetworkRequestCallback networkRequestCallback) {
    Context context = activity.getApplicationContext();

    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/therapist-matching-assessment")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("questionnaire_data", key)
        .setBodyParameter("app_id", APP_ID)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception e, Response<Message> result) {
                if (result != null) {
                  networkRequestCallback.onCompleted(result);
                } else {
                  networkRequestCallback.onCompleted(null);
                }
              }
            });
  }

  /**
   * Sends a DELETE that carries form body fields for the stored user and app id. Success and most
   * failures have no effect here. Only a 401 is acted on: it logs out with the server's message.
   * The Activity is kept for that logout because the request itself uses the application context.
   */
  public static void chatBotClear(Activity activity) {
    Context context = activity.getApplicationContext();

    Ion.with(context)
        .load("DELETE", "https://backend.portal.example/api/cl/v3.1/delete/chat_response")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("app_id", APP_ID)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                // Only HEADER_CODE is checked, so any other status, success included, ends the
                // callback silently.
                if (result.getHeaders().code() == HEADER_CODE) {
                  Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");
                }
              }
            });
  }

  /**
   * Fetches the user's diagnosis and posts it under GET_DIAGNOSIS_BROADCAST only on 200 or 201.
   * Every other outcome, including 401 and a null Response, is silent, so a listener is never told
   * that the load failed.
   */
  public static void getDiagnosis(Activity activity) {
    Ion.with(activity)
        .load(
            "https://backend.portal.example/api/cl/v3.1/get/diagnosis?user_id="
                + SharedPreference.getInstance(activity).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .as(new TypeToken<DiagnosisModel>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<DiagnosisModel>>() {
              @Override
              public void onCompleted(Exception e, Response<DiagnosisModel> response) {
                if (response != null) {
                  if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                    LocalMessageManager.getInstance().send(Constants.GET_DIAGNOSIS_BROADCAST, response.getResult());
                  }
                }
              }
            });
  }

  /**
   * Loads recommended therapists. triage is sent as filter, triage_other as payment_method,
   * appointments as issue, and gender as itself, all placed in the query as given. A 2xx body goes
   * to the caller's localBroadCastId. 401 logs out, and any other failure with a body shows the
   * server message as a long Toast.
   */
  public static void getTherapist(
      Activity activity,
      String triage,
      String triage_other,
      View progressBarLayout,
      int localBroadCastId,
      String appointments,
      String gender) {
    Context context = activity.getApplicationContext();

    // The request and preference reads use the application context. The Activity is needed only
    // for the logout call.
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/psychologists/recommended/v2?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&filter="
                + triage
                + "&payment_method="
                + triage_other
                + "&issue="
                + appointments
                + "&gender="
                + gender
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<TherapistModel>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<TherapistModel>>() {
              @Override
              public void onCompleted(Exception e, Response<TherapistModel> response) {
                if (response != null) {
                  // Made visible before the status is read. On success it stays visible for the
                  // listener, and after a 401 it also stays visible while logout takes over.
                  progressBarLayout.setVisibility(View.VISIBLE);
                  if (response.getHeaders().code() >= 200
                      && response.getHeaders().code() <= 299) {
                    LocalMessageManager.getInstance().send(localBroadCastId, response.getResult());
                  } else {
                    if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                      Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                    } else {
                      if (Utilities.isNotNull(response.getResult())) {
                        // A Toast needs no window, so the application context is enough here. The
                        // layout is hidden only in this branch and when the Response is null.
                        Toast.makeText(context, response.getResult().getMessage(), Toast.LENGTH_LONG)
                            .show();
                        progressBarLayout.setVisibility(View.GONE);
                      }
                    }
                  }
                } else {
                  progressBarLayout.setVisibility(View.GONE);
                }
              }
            });
  }

  /**
   * Loads the wider therapist list for a payment method and posts it under
   * GET_BROWSE_THERAPIST_BROADCAST on 200 or 201. progressView is shown when any Response arrives
   * and hidden on every other outcome. A 401 gets no logout here and is handled like any other
   * failure.
   */
  public static void getBrowserAllTherapist(
      Activity activity, View progressView, String paymentMethod) {
    Ion.with(activity)
        .load(
            "https://backend.portal.example/api/cl/v3.1/browse_more_therapists?user_id="
                + SharedPreference.getInstance(activity).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&payment_method="
                + paymentMethod
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .as(new TypeToken<TherapistModel>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<TherapistModel>>() {
              @Override
              public void onCompleted(Exception e, Response<TherapistModel> response) {
                if (response != null) {
                  progressView.setVisibility(View.VISIBLE);
                  if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                    LocalMessageManager.getInstance().send(Constants.GET_BROWSE_THERAPIST_BROADCAST, response.getResult());
                  } else {
                    progressView.setVisibility(View.GONE);
                  }
                } else {
                  progressView.setVisibility(View.GONE);
                }
              }
            });
  }

  /**
   * Links the user to a therapist by invitation code via PUT. The callback is handed whatever Ion
   * passes, so a null Response reaches it directly, with the same result as the explicit null
   * branches elsewhere.
   */
  public static void connectTherapistRequest(
      Context context, String therapistCode, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/invite_therapist")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("invitation_code", therapistCode)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception e, Response<Message> message) {
                networkRequestCallback.onCompleted(message);
              }
            });
  }

  /**
   * Fetches initial-session data and posts it under GET_SESSION_BROADCAST on 200 or 201. The
   * background is re-enabled on every completion. Every other outcome, a null Response or any
   * non-success status with 401 included, hides both progressView and the next button.
   */
  public static void getSessionsRequest(
      Activity activity, View progressView, Button next_btn_bookSession) {
    Ion.with(activity)
        .load(
            "https://backend.portal.example/api/cl/v3.1/initial_session?user_id="
                + SharedPreference.getInstance(activity).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<SessionModel>>() {
              @Override
              public void onCompleted(Exception e, Response<SessionModel> response) {
                Utilities.enableBgView(activity);
                if (response != null) {
                  // Shown before the status check, so on success the view stays visible for the
                  // listener.
                  progressView.setVisibility(View.VISIBLE);
                  if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                    LocalMessageManager.getInstance().send(Constants.GET_SESSION_BROADCAST, response.getResult());
                  } else {
                    progressView.setVisibility(View.GONE);
                    next_btn_bookSession.setVisibility(View.GONE);
                  }
                } else {
                  progressView.setVisibility(View.GONE);
                  next_btn_bookSession.setVisibility(View.GONE);
                }
              }
            });
  }

  /**
   * first_date is sent as is_first_date. The shimmer is hidden on every completion, before the
   * status is read. A 200 or 201 goes to id 24, and a 401 logs the user out. Every
   * other outcome hides next.
   */
  public static void getSlotsRequest(
      Activity activity,
      Button next,
      ShimmerRecyclerView second_shimmer_recycler_view,
      String therapistId,
      String date,
      String first_date,
      String sessionTypeId) {
    // therapist id, date, first_date and session type id go into the query as given. The caller
    // must therefore pass values that are already safe in a URL.
    Ion.with(activity)
        .load(
            "https://backend.portal.example/api/cl/v3.1/get/therapist_slots?user_id="
                + SharedPreference.getInstance(activity).getId()
                + "&therapist_id="
                + therapistId
                + "&date="
                + date
                + "&is_first_date="
                + first_date
                + "&session_type_id="
                + sessionTypeId
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .as(new TypeToken<SessionSlots>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              // The background is re-enabled on every completion, before any status is read.
              Utilities.enableBgView(activity);
              second_shimmer_recycler_view.hideShimmerAdapter();
              if (response != null) {
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.GET_SLOTS_RESPONSE, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  }else {
                    next.setVisibility(View.GONE);
                  }
                }
              } else {
                next.setVisibility(View.GONE);
              }
            });
  }

  /**
   * Loads the payment options for a session type and therapist and posts them under
   * PAYMENT_DETAIL_BROADCAST on 200 or 201. session_type is sent as session_type_id. dataLayout is
   * hidden on every completion. parentView is shown when a Response arrives and hidden again on a
   * null Response or any failure other than 401.
   */
  public static void getPaymentDetail(
      Activity activity,
      String session_type,
      String therapist_id,
      View parentView,
      LinearLayout dataLayout) {
    Context context = activity.getApplicationContext();
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/payment_details?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&session_type_id="
                + session_type
                + "&therapist_id="
                + therapist_id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<PaymentTypeModel>() {})
        .withResponse()
        .setCallback(
            ((e, response) -> {
              // Hidden before the Response is examined, so it is gone whatever the outcome.
              dataLayout.setVisibility(View.GONE);
              if (response != null) {
                parentView.setVisibility(View.VISIBLE);

                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.PAYMENT_DETAIL_BROADCAST, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  }else {
                    parentView.setVisibility(View.GONE);
                  }
                }
              } else {
                parentView.setVisibility(View.GONE);
              }
            }));
  }

  /**
   * Loads the insurance company list. 200 or 201 posts it under INSURANCE_COMPANY_BROADCAST, and
   * 401 logs out. Other statuses and a null Response only re-enable the background.
   */
  public static void getInsuranceCompany(Activity activity) {
    Ion.with(activity)
        .load(
            "https://backend.portal.example/api/cl/v3.1/insuranceprovider/get_companies?&user_id="
                + SharedPreference.getInstance(activity).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .as(new TypeToken<Company>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              Utilities.enableBgView(activity);
              if (response != null) {
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.INSURANCE_COMPANY_BROADCAST, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                  }
                }
              }
            });
  }

  /**
   * Saves insurance details from the Insurance model by PUT and asks for authorization_history in
   * the reply. The company id becomes text by concatenation, e.g. 7 becomes "7", and the model's
   * country code is sent under the field name country. The callback gets the Response or null.
   */
  public static void addRequestInsuranceDetails(
      Activity activity, Insurance value, NetworkRequestCallback networkRequestCallback) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/client/add_insurance")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("insurance_company_id", "" + value.getInsuranceCompanyId())
        .setBodyParameter("membership_number", value.getMembershipNumber())
        .setBodyParameter("house_address", value.getHouseAddress())
        .setBodyParameter("city", value.getCity())
        .setBodyParameter("house_address", value.getHouseAddress())
        .setBodyParameter("postal_code", value.getPostalCode())
        .setBodyParameter("date_of_birth", value.getDateOfBirth())
        .setBodyParameter("voucher_code", value.getVoucherCode())
        .setBodyParameter("country", value.getCountryCode())
        .setBodyParameter("gender", value.getGender())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .setBodyParameter("authorization_history", "true")
        .as(new TypeToken<InsuranceAddResponse>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends a DELETE with form body fields to the URL passed in message_btn_text, so the caller
   * chooses the endpoint. id names the record to remove. On 200 or 201 the parsed body goes to
   * localId, 401 logs out, and other failures can show a dialog.
   */
  public static void deleteInsurance(
      Activity activity,
      String id,
      int localId,
      String message_btn_text,
      ProgressBar btn_loading_video,
      Button button) {
    Ion.with(activity)
        .load("DELETE", message_btn_text)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("id", id)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              // The background, spinner and button label are reset first on every completion. The
              // label is always the fixed "Add Insurance".
              Utilities.enableBgView(activity);
              btn_loading_video.setVisibility(View.GONE);
              button.setText("Add Insurance");
              if (response != null) {
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(localId, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  } else {
                    // The dialog needs both a parsed body and a non-null message. If either is
                    // missing, nothing is shown.
                    if (response.getResult() != null) {
                      if (response.getResult().getMessage() != null) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                      }
                    }
                  }
                }
              }
            });
  }

  /**
   * Saves a card by PUT with the payment method token and billing details from Details. Every text
   * field is trimmed, so each getter used with trim must return non-null or building the request
   * throws. 200 or 201 posts the AddCard body under ACCOUNT_STRIPE_BROADCAST, 401 logs out, and
   * other failures show the server message in a dialog.
   */
  public static void createAccountStripe(
      Activity activity, Details details, ProgressBar btn_loading_video, Button button) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/save_sca_card")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("payment_method", details.getToken())
        .setBodyParameter("name", details.getFirstName().trim())
        .setBodyParameter("address_line1", details.getAddress().trim())
        .setBodyParameter("address_line2", details.getApt().trim())
        .setBodyParameter("address_city", details.getTown().trim())
        .setBodyParameter("address_country", details.getAddressCountry().trim())
        .setBodyParameter("address_state", details.getState().trim())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<AddCard>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              // The background, spinner and fixed label "Submit" are restored before the status is
              // read, so they reset even on a null Response.
              Utilities.enableBgView(activity);
              btn_loading_video.setVisibility(View.GONE);
              button.setText("Submit");
              if (response != null) {
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.ACCOUNT_STRIPE_BROADCAST, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  } else {
                    if (response.getResult() != null) {
                      if (response.getResult().getMessage() != null) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                      }
                    }
                  }
                }
              }
            });
  }

  /**
   * Sends the same trimmed name and address fields as createAccountStripe, but no payment method
   * token. 200 or 201 goes to UPDATE_CARD_BROADCAST. A 401 or another failure is handled as in
   * createAccountStripe, and the fixed label here is "Update Card".
   */
  public static void updateAccountStripe(
      Activity activity, Details details, ProgressBar btn_loading_video, Button button) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/update_sca_card")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("name", details.getFirstName().trim())
        .setBodyParameter("address_line1", details.getAddress().trim())
        .setBodyParameter("address_line2", details.getApt().trim())
        .setBodyParameter("address_city", details.getTown().trim())
        .setBodyParameter("address_country", details.getAddressCountry().trim())
        .setBodyParameter("address_state", details.getState().trim())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<AddCard>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              Utilities.enableBgView(activity);
              btn_loading_video.setVisibility(View.GONE);
              button.setText("Update Card");
              if (response != null) {
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.UPDATE_CARD_BROADCAST, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  } else {
                    if (response.getResult() != null) {
                      if (response.getResult().getMessage() != null) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                      }
                    }
                  }
                }
              }
            });
  }

  /**
   * Deletes the saved card by DELETE with app_id and user_id as form fields. Unlike most requests
   * it sends no timezone or device_type. The caller picks the broadcast id that receives a 200 or
   * 201 body, and the fixed label is reset to "Delete" first on every completion.
   */
  public static void deleteCardAccount(
      Activity activity, ProgressBar btn_loading_video, Button button, int broadCastReceiver) {

    Ion.with(activity)
        .load("DELETE", "https://backend.portal.example/api/cl/v3.1/delete_sca_card")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("app_id", APP_ID)
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              Utilities.enableBgView(activity);
              btn_loading_video.setVisibility(View.GONE);
              button.setText("Delete");
              if (response != null) {
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(broadCastReceiver, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  } else {
                    if (response.getResult() != null) {
                      if (response.getResult().getMessage() != null) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                      }
                    }
                  }
                }
              }
            });
  }

  /**
   * Books a slot by PUT, with session_created and scheduled as fixed action and status values, and
   * the chosen payment type, package, messaging flag and payment method id. user_id and patient_id
   * both carry the stored id. Any 2xx posts under SLOT_BOOKED_BROADCAST and 401 logs out. 402
   * posts the body under CONFIRM_PAYMENT_AUTH, and every other outcome restores the button through
   * hideBookingProgress.
   */
  public static void addBookings(
      Activity activity,
      String therapist_id,
      String slot_id,
      String session_type_id,
      String payment_type,
      String package_id,
      String is_messaging,
      String payment_id,
      ProgressBar btn_loading_video,
      Button button) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/session/booking")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("therapist_id", therapist_id)
        .setBodyParameter("therapist_slot_id", slot_id)
        .setBodyParameter("session_type_id", session_type_id)
        .setBodyParameter("payment_type", payment_type)
        .setBodyParameter("package_id", package_id)
        .setBodyParameter("is_messaging", is_messaging)
        .setBodyParameter("recent_action", "session_created")
        .setBodyParameter("session_status", "scheduled")
        .setBodyParameter("payment_method_id", payment_id)
        .setBodyParameter("patient_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<BookSessionModel>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              if (response != null) {
                // Any 2xx counts as success, e.g. 201 or 204. In this branch and the 401 and 402
                // branches the spinner and button are not reset by this method.
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                  LocalMessageManager.getInstance().send(Constants.SLOT_BOOKED_BROADCAST, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  } else if (response.getHeaders().code() == 402) {
                    // A 402 is taken out before the generic failure branch, so its body reaches
                    // CONFIRM_PAYMENT_AUTH listeners instead of being shown as an error dialog.
                    LocalMessageManager.getInstance().send(Constants.CONFIRM_PAYMENT_AUTH, response.getResult());
                  } else {
                    if (response.getResult() != null) {
                      // Progress is restored before the dialog, and also when there is no parsed
                      // body at all.
                      hideBookingProgress(activity, btn_loading_video, button);
                      if (response.getResult().getMessage() != null) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                      }
                    } else hideBookingProgress(activity, btn_loading_video, button);
                  }
                }

              } else {
                hideBookingProgress(activity, btn_loading_video, button);
              }
            });
  }

  /**
   * Uses the same booking endpoint with no slot id and marks both recent_action and session_status
   * as subscribed. It checks 402 before 401, the reverse of addBookings; a status equals only one
   * of them, so the order does not change the outcome.
   */
  public static void addMessageBookings(
      Activity activity,
      String therapist_id,
      String session_type_id,
      String payment_type,
      String package_id,
      String is_messaging,
      String payment_id,
      ProgressBar btn_loading_video,
      Button button) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/session/booking")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("therapist_id", therapist_id)
        .setBodyParameter("session_type_id", session_type_id)
        .setBodyParameter("payment_type", payment_type)
        .setBodyParameter("package_id", package_id)
        .setBodyParameter("recent_action", "subscribed")
        .setBodyParameter("session_status", "subscribed")
        .setBodyParameter("is_messaging", is_messaging)
        .setBodyParameter("payment_method_id", payment_id)
        .setBodyParameter("patient_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<BookSessionModel>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              if (response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                  LocalMessageManager.getInstance().send(Constants.SLOT_BOOKED_BROADCAST, response.getResult());
                } else {
                  if (response.getHeaders().code() == 402) {
                    LocalMessageManager.getInstance().send(Constants.CONFIRM_PAYMENT_AUTH, response.getResult());
                  } else {

                    if (response.getHeaders().code() == HEADER_CODE) {
                      Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                    } else {
                      if (response.getResult() != null) {
                        hideBookingProgress(activity, btn_loading_video, button);
                        if (response.getResult().getMessage() != null) {
                          MyDialogues myDialogues = new MyDialogues(activity);
                          myDialogues.showDialogueMessage(response.getResult().getMessage());
                        }
                      } else hideBookingProgress(activity, btn_loading_video, button);
                    }
                  }
                }
              } else {
                hideBookingProgress(activity, btn_loading_video, button);
              }
            });
  }

  /**
   * The failure reset shared by both booking calls. It re-enables the background, hides the
   * spinner and sets the fixed label "Book Session", whatever the button showed before.
   */
  private static void hideBookingProgress(
      Activity activity, ProgressBar btn_loading_video, Button button) {
    Utilities.enableBgView(activity);
    btn_loading_video.setVisibility(View.GONE);
    button.setText("Book Session");
  }

  /**
   * Loads the dashboard. blog is sent as without_blogs, so passing true sets that flag. Any 2xx
   * posts the body under DASHBOARD_RESPONSE_BROADCAST and does not hide the shimmer. The shimmer
   * is hidden after a failure dialog when the body parsed, and when the Response is null.
   */
  public static void getDashboardResponse(
      Activity activity, boolean blog, ShimmerRecyclerView shimemr_recycler_view) {
    Ion.with(activity)
        .load(
            "https://backend.portal.example/api/cl/v3.1/dashboard/v2?user_id="
                + SharedPreference.getInstance(activity).getId()
                + "&without_blogs="
                + blog
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<SessionModel>>() {
              @Override
              public void onCompleted(Exception e, Response<SessionModel> response) {
                if (response != null) {
                  if (response.getHeaders().code() >= 200
                      && response.getHeaders().code() <= 299) {
                    LocalMessageManager.getInstance().send(Constants.DASHBOARD_RESPONSE_BROADCAST, response.getResult());
                  } else {
                    if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                      Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                    } else {
                      if (Utilities.isNotNull(response.getResult())) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                        // Hidden after the dialog is shown, and only when a parsed body was
                        // available for it.
                        shimemr_recycler_view.hideShimmerAdapter();
                      }
                    }
                  }
                } else {
                  shimemr_recycler_view.hideShimmerAdapter();
                }
              }
            });
  }

  /**
   * Uploads a push token by PUT with the stored auth and id. The result is discarded, so any
   * failure, a 401 included, goes unnoticed by the caller.
   */
  public static void addFcmToken(Context context, String token) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/fcm_token")
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("fcm_token", token)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, message) -> {
            });
  }

  /**
   * Loads the session filter options. 200 or 201 posts them under SESSION_TYPES_BROADCAST and 401
   * logs out. Other statuses and a null Response are ignored.
   */
  public static void getSessionTypes(Activity activity) {
    Context context = activity.getApplicationContext();

    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/session/filters?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<FilterResponse>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                if (result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.SESSION_TYPES_BROADCAST, result.getResult());
                } else {
                  if (result.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");

                  }
                }
              }
            });
  }

  /**
   * Loads a page of sessions. The query order differs from the parameter order:
   * payment_filter_check goes as session_status_filter, session_filter_check as
   * session_type_filter, and th_id as therapist_id. skip_data and take go as skip and take. Any
   * 2xx posts under GET_SESSIONS_BROADCAST.
   */
  public static void getAllThSessions(
      Activity activity,
      String all_upcoming_check,
      String payment_filter_check,
      String session_filter_check,
      String th_id,
      String skip_data,
      String take) {
    Context context = activity.getApplicationContext();
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/sessions?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&time_filter="
                + all_upcoming_check
                + "&session_type_filter="
                + session_filter_check
                + "&session_status_filter="
                + payment_filter_check
                + "&therapist_id="
                + th_id
                + "&skip="
                + skip_data
                + "&take="
                + take
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            ((e, response) -> {
              if (response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                  LocalMessageManager.getInstance().send(Constants.GET_SESSIONS_BROADCAST, response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                  } else {
                    // A failure with a parsed body shows a dialog and sends no broadcast. A
                    // failure without a body, and a null Response, send null under
                    // GET_SESSIONS_BROADCAST, so listeners still hear that the load ended.
                    if (Utilities.isNotNull(response.getResult())) {
                      MyDialogues myDialogues = new MyDialogues(activity);
                      myDialogues.showDialogueMessage(response.getResult().getMessage());
                    } else {
                      LocalMessageManager.getInstance().send(Constants.GET_SESSIONS_BROADCAST, null);
                    }
                  }
                }
              } else {
                LocalMessageManager.getInstance().send(Constants.GET_SESSIONS_BROADCAST, null);
              }
            }));
  }

  /**
   * Requests a reschedule by PUT: session_id is sent as booking_id, selectedItemReportId as
   * rescheduled_slot_id, and the action text is fixed. 200 or 201 posts under
   * RESCHEDULE_SESSION_BROADCAST, 401 logs out, and another failure with a parsed body shows its
   * message.
   */
  public static void rescheduleSessionRequest(
      Activity activity,
      String session_id,
      String selectedItemReportId,
      ProgressBar btn_loading_video,
      Button button) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/reschedule_session")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("booking_id", session_id)
        .setBodyParameter("action", "reschedule request")
        .setBodyParameter("rescheduled_slot_id", selectedItemReportId)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              // The spinner, fixed label and background are reset before any branch, so they reset
              // even on a null Response.
              btn_loading_video.setVisibility(View.GONE);
              button.setText("Reschedule My Session");
              Utilities.enableBgView(activity);
              if (result != null) {
                if (result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.RESCHEDULE_SESSION_BROADCAST, result.getResult());
                } else {
                  if (result.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");
                  } else {
                    if (result.getResult() != null) {
                      MyDialogues myDialogues = new MyDialogues(activity);
                      myDialogues.showDialogueMessage(result.getResult().getMessage());
                    }
                  }
                }
              }
            });
  }

  /**
   * Requests a cancellation by PUT, with session_id sent as booking_id and a fixed action text.
   * The callback follows rescheduleSessionRequest, except that success goes to
   * CANCEL_SESSION_BROADCAST and the dialog also requires a non-null message.
   */
  public static void cancelSessionRequest(
      Activity activity, String session_id, ProgressBar btn_loading_video, Button button) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/cancel_session")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("booking_id", session_id)
        .setBodyParameter("action", "cancellation request")
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              // Reset runs first on every completion, and the label returns to the fixed "Cancel
              // Session".
              btn_loading_video.setVisibility(View.GONE);
              button.setText("Cancel Session");
              Utilities.enableBgView(activity);
              if (result != null) {
                if (result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.CANCEL_SESSION_BROADCAST, result.getResult());
                } else {
                  if (result.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");
                  } else {
                    if (result.getResult() != null) {
                      if (result.getResult().getMessage() != null) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(result.getResult().getMessage());
                      }
                    }
                  }
                }
              }
            });
  }

  /**
   * Lists connected therapists, with status sent as the for parameter. The SessionModel Response,
   * or null, goes to the callback without any status check.
   */
  public static void getConnectedTherapist(
      Context context, String status, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/connected_therapists/chat?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&for="
                + status
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads account data including authorization history. Any 2xx posts under
   * MY_ACCOUNT_RESPONSE_BROADCAST and leaves the shimmer alone. Every failure except 401, and a
   * null Response, hides the shimmer, with a dialog shown first when the body parsed.
   */
  public static void getMyAccount(Activity activity, ShimmerRecyclerView shimemr_recycler_view) {
    Context context = activity.getApplicationContext();

    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/account/data?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID
                + "&authorization_history=true")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<AccountResponse>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<AccountResponse>>() {
              @Override
              public void onCompleted(Exception e, Response<AccountResponse> response) {
                if (response != null) {
                  if (response.getHeaders().code() >= 200
                      && response.getHeaders().code() <= 299) {
                    LocalMessageManager.getInstance().send(Constants.MY_ACCOUNT_RESPONSE_BROADCAST, response.getResult());
                  } else {
                    if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                      Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                    } else {
                      if (Utilities.isNotNull(response.getResult())) {
                        MyDialogues myDialogues = new MyDialogues(activity);
                        myDialogues.showDialogueMessage(response.getResult().getMessage());
                        shimemr_recycler_view.hideShimmerAdapter();
                      } else {
                        shimemr_recycler_view.hideShimmerAdapter();
                      }
                    }
                  }
                } else {
                  shimemr_recycler_view.hideShimmerAdapter();
                }
              }
            });
  }

  /**
   * Sends every field of accountData to the update-profile endpoint, with key as type. The success
   * branch reacts to the keys "name", "email" and "preferred_payment". No HTTP method is named,
   * unlike the PUT calls. With fromBack true the UI is reset first and a success closes the
   * screen; with false, the spinner and button are left untouched here.
   */
  public static void updateProfile(
      Activity activity,
      Data accountData,
      String key,
      ProgressBar btn_loading_video,
      Button button,
      String text,
      boolean fromBack) {
    Ion.with(activity)
        .load("https://backend.portal.example/api/cl/v3.1/update/profile")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .addHeader("Accept", "application/json")
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("first_name", accountData.getFirstName())
        .setBodyParameter("last_name", accountData.getLastName())
        .setBodyParameter("email", accountData.getEmail())
        .setBodyParameter("current_password", accountData.getCurrentPassword())
        .setBodyParameter("new_password", accountData.getNewPassword())
        .setBodyParameter("phone", accountData.getPhone())
        .setBodyParameter("country_code", accountData.getPhoneCode())
        .setBodyParameter("confirmation_code", accountData.getValidateCode())
        .setBodyParameter("payment_method", accountData.getPaymentMethod())
        .setBodyParameter("type", key)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<UserData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (fromBack) {
                btn_loading_video.setVisibility(View.GONE);
                button.setText(text);
                Utilities.enableBgView(activity);
              }
              if (result != null) {
                if (result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                  // A success assumes a parsed body. Only the inner data is null-checked before
                  // its message is copied onto accountData, which is then broadcast.
                  if (Utilities.isNotNull(result.getResult().getData())) {
                    accountData.setMessage(result.getResult().getData().getMessage());
                  }
                  // Key comparisons ignore case, e.g. "Email" also updates the stored email. The
                  // stored email takes the value the app sent, not one read back from the reply.
                  if (key.equalsIgnoreCase("name")) {
                    SharedPreference.getInstance(activity).setSendBirdUpdateProfile(true);
                  }

                  if (key.equalsIgnoreCase("email")) {
                    SharedPreference.getInstance(activity).setUserEmail(accountData.getEmail());
                  }
                  if (key.equalsIgnoreCase("preferred_payment")) {
                    LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                  }
                  // The edit-account broadcast goes out before the refresh and before
                  // onBackPressed. With key "preferred_payment" and fromBack true,
                  // REFRESH_MY_ACCOUNT_BROADCAST is sent twice, once at each point.
                  LocalMessageManager.getInstance().send(Constants.UPDATE_EDIT_ACCOUNT_BROADCAST, accountData);
                  if (fromBack) {
                    LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                    activity.onBackPressed();
                  }
                } else {
                  // 401 logs out. Any other failure shows a dialog when the body parsed, even if
                  // its message is null.
                  if (result.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");

                  } else {
                    if (result.getResult() != null) {
                      MyDialogues myDialogues = new MyDialogues(activity);
                      myDialogues.showDialogueMessage(result.getResult().getMessage());
                    }
                  }
                }
              }
            });
  }

  /**
   * Compresses the image at accountData's profile image path and uploads the compressed copy as
   * the multipart part dp, with key as type. On 200 or 201 it copies the server message, sets the
   * same profile-update flag that updateProfile sets for "name", and broadcasts both the edit and
   * a refresh.
   */
  public static void uploadImage(Activity activity, Data accountData, String key) {
    File compressedImageFile = null;
    try {
      // The compressor takes the Activity and writes a new file; the original file at the profile
      // path is what gets read.
      compressedImageFile = new Compressor(activity).compressToFile(new File(accountData.getProfileImage()));
    } catch (IOException e) {
      // The upload below is skipped when compression fails.
    }
    if (Utilities.isNotNull(compressedImageFile)) {
      // The body carries a file, so it is sent as multipart form data and the text fields go as
      // multipart parameters to match.
      Ion.with(activity)
          .load("https://backend.portal.example/api/cl/v3.1/update/profile")
          .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
          .addHeader("Accept", "application/json")
          .setMultipartParameter("type", key)
          .setMultipartFile("dp", compressedImageFile)
          .setMultipartParameter("user_id", SharedPreference.getInstance(activity).getId())
          .setMultipartParameter("timezone", Utilities.getTimeZone())
          .setMultipartParameter("device_type", ANDROID)
          .as(new TypeToken<UserData>() {})
          .withResponse()
          .setCallback(
              new FutureCallback<Response<UserData>>() {
                @Override
                public void onCompleted(Exception e, Response<UserData> result) {
                  if (result != null) {
                    if (result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                      if (Utilities.isNotNull(result.getResult().getData())) {
                        accountData.setMessage(result.getResult().getData().getMessage());
                      }
                      SharedPreference.getInstance(activity).setSendBirdUpdateProfile(true);
                      LocalMessageManager.getInstance().send(Constants.UPDATE_EDIT_ACCOUNT_BROADCAST, accountData);
                      LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                    } else {
                      if (result.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                        Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");

                      } else {
                        if (result.getResult() != null) {
                          MyDialogues myDialogues = new MyDialogues(activity);
                          myDialogues.showDialogueMessage(result.getResult().getMessage());
                        }
                      }
                    }
                  }
                }
              });
    }
  }

  /**
   * Sends only user_id and key as type to the update-profile endpoint, with no image. On 200 or
   * 201 it clears accountData's image to "" before broadcasting, so listeners receive the model
   * without a photo. It then sends the edit and refresh broadcasts like uploadImage.
   */
  public static void removeProfilePhoto(
      Activity activity, Data accountData, String key) {
    Ion.with(activity)
        .load("https://backend.portal.example/api/cl/v3.1/update/profile")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .addHeader("Accept", "application/json")
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("type", key)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<UserData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                if (result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                  if (Utilities.isNotNull(result.getResult().getData())) {
                    accountData.setMessage(result.getResult().getData().getMessage());
                  }
                  accountData.setProfileImage("");
                  SharedPreference.getInstance(activity).setSendBirdUpdateProfile(true);
                  LocalMessageManager.getInstance().send(Constants.UPDATE_EDIT_ACCOUNT_BROADCAST, accountData);
                  LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                } else {
                  if (result.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");

                  } else {
                    if (result.getResult() != null && result.getResult().getMessage() != null) {
                      MyDialogues myDialogues = new MyDialogues(activity);
                      myDialogues.showDialogueMessage(result.getResult().getMessage());
                    }
                  }
                }
              }
            });
  }

  /**
   * Adds an insurance authorization code by PUT: record is sent as insurance_id, code as
   * authorization_code and flag as session_authorized. The outcome is broadcast under
   * ADD_AUTH_CODE_RESPONSE rather than passed to a callback, and the broadcast carries the whole
   * Response or null. Listeners must therefore read the status themselves.
   */
  public static void sendInsuranceAuthCode(
      Context context, String record, String code, String flag) {
       Ion.with(context)
            .load("PUT", "https://backend.portal.example/api/cl/v3.1/add_insurance_code")
            .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
            .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
            .setBodyParameter("insurance_id", record)
            .setBodyParameter("authorization_code", code)
            .setBodyParameter("session_authorized", flag)
            .setBodyParameter("timezone", Utilities.getTimeZone())
            .setBodyParameter("device_type", ANDROID)
            .setBodyParameter("authorization_history", "true")
            .as(new TypeToken<InsuranceAddResponse>() {})
            .withResponse()
            .setCallback(
                (e, result) -> {
                  if (result != null) {
                    LocalMessageManager.getInstance().send(Constants.ADD_AUTH_CODE_RESPONSE, result);
                  } else {
                    LocalMessageManager.getInstance().send(Constants.ADD_AUTH_CODE_RESPONSE, null);
                  }
                });
      }


  /**
   * Loads insurance claims. On 200 or 201 the body is posted under INSURANCE_CLAIM_RESPONSE and
   * the shimmer is not hidden here. 401 logs out. Every other status, and a null Response, shows
   * error_text and stops the shimmer.
   */
  public static void getInsuranceClaims(Activity activity, ShimmerRecyclerView shimmerRecyclerView, TextView error_text) {
    Context context = activity.getApplicationContext();
    Ion.with(context)
        .load("https://backend.portal.example/api/cl/v3.1/insurance/claims?user_id=" + SharedPreference.getInstance(context).getId() + "&timezone=" + Utilities.getTimeZone() + "&device_type=" + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<AuthorizationCode>() {
        })
        .withResponse()
        .setCallback(
            (e, response) -> {
              // Hidden at the start of every completion, so an error shown by an earlier load
              // disappears whatever this outcome is.
              error_text.setVisibility(View.GONE);
              if (response != null) {
                if (response.getHeaders().code() == 200 || response.getHeaders().code() == 201) {
                  LocalMessageManager.getInstance().send(Constants.INSURANCE_CLAIM_RESPONSE,response.getResult());
                }else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                  Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                }
                else {
                  error_text.setVisibility(View.VISIBLE);
                  shimmerRecyclerView.hideShimmerAdapter();
                }
              } else {
                error_text.setVisibility(View.VISIBLE);
                shimmerRecyclerView.hideShimmerAdapter();
              }
            });
  }


  /**
   * Loads one page of transactions. type goes as payment_type, page as status, and offset and
   * limit as skip and take, e.g. offset 20 and limit 10 put skip=20&take=10 in the query. Any 2xx
   * posts under TRANSACTION_HISTORY_RESPONSE and 401 logs out.
   */
  public static void getTransactionHistory(
      Activity activity,
      ShimmerRecyclerView shimmerRecyclerView,
      TextView error_text,
      String type,
      String page,
      int offset,
      int limit) {
    Context context = activity.getApplicationContext();
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/transactions?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&payment_type="
                + type
                + "&status="
                + page
                + "&skip="
                + offset
                + "&take="
                + limit
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<TransactionHistory>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                if (result.getHeaders().code() >= 200 && result.getHeaders().code() <= 299) {
                  LocalMessageManager.getInstance().send(Constants.TRANSACTION_HISTORY_RESPONSE, result.getResult());
                } else {
                  if (result.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");

                  } else {
                    error_text.setVisibility(View.VISIBLE);
                    shimmerRecyclerView.hideShimmerAdapter();
                  }
                }
              } else {
                // A null Response also hides the whole shimmer view. A failure status only shows
                // the error text and stops the shimmer adapter.
                error_text.setVisibility(View.VISIBLE);
                shimmerRecyclerView.setVisibility(View.GONE);
                shimmerRecyclerView.hideShimmerAdapter();
              }
            });
  }

  /**
   * Updates one notification setting by PUT, sending the type and status strings unchanged. The
   * Response, or null, goes to the callback.
   */
  public static void sendNotificationStatus(
      Activity activity,
      String type,
      String status,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(activity)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/notification_settings")
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(activity).getId())
        .setBodyParameter("type", type)
        .setBodyParameter("status", status)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Logs out on the server with a GET that carries the stored id and auth. The callback fires only
   * when a Response arrives, so with a null Response the caller is never called back.
   */
  public static void logoutRequest(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/logout?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                if (result != null) {
                  networkRequestCallback.onCompleted(result);
                } else {
                  networkRequestCallback.onCompleted(null);
                }
              }
            });
  }

  /**
   * Marks onboarding as skipped by PUT, with is_skipped fixed at "1". The Response, or null, goes
   * to the callback.
   */
  public static void skipBookingRequest(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/skip/onboarding")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("is_skipped", "1")
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * On a 2xx the callback receives the parsed body, not the Response. It receives null only when
   * no response arrived. Other statuses never reach the callback: a 401 logs the user
   * out, and every other status is dropped.
   */
  public static void getAllFilterBlog(
      Activity activity, NetworkRequestCallback networkRequestCallback) {
    Context context = activity.getApplicationContext();
    // The filters are parsed into SessionModel, the same model used for session and blog lists.
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/blog_filters?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            (e, response) -> {
              if (response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                  networkRequestCallback.onCompleted(response.getResult());
                } else {
                  if (response.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");

                  }
                }
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * selected_therapist is sent as page, triage_other as selected_issue and issue_the_device_mean
   * as selected_treatment; triage is unused. The callback receives getResult() for any status,
   * and null only when no response came back.
   */
  public static void getAllBlogRequest(
      Context context,
      String triage,
      String triage_other,
      String issue_the_device_mean,
      String selected_therapist,
      NetworkRequestCallback networkRequestCallback) {
    // Only page, selected_issue and selected_treatment are added beside the stored id, timezone
    // and device type. The values go in as given.
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/blogs?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&page="
                + selected_therapist
                + "&selected_issue=" + triage_other
                + "&selected_treatment=" + issue_the_device_mean
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<SessionModel>>() {
              @Override
              public void onCompleted(Exception e, Response<SessionModel> response) {
                if (response != null) {
                  networkRequestCallback.onCompleted(response.getResult());
                } else {
                  networkRequestCallback.onCompleted(null);
                }
              }
            });
  }

  /**
   * Sends the same query as the Activity overload, with email encoded and the rest as given. It
   * adds no x-authorization header and does no UI handling. The callback gets the Response, or
   * null, for any status.
   */
  public static void getVerificationCodeRequest(
      Context context,
      String email,
      String countryCode,
      String phone,
      String type,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/send/confirmation/code?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&email="
                + Uri.encode(email)
                + "&timezone="
                + Utilities.getTimeZone()
                + "&country_code="
                + countryCode
                + "&phone="
                + phone
                + "&send_to="
                + type
                + "&device_type="
                + ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * otp is sent as code, and only the email is percent-encoded. No auth header is added, and the
   * Response, or null, goes straight to the callback.
   */
  public static void sendCodeRequest(
      Context context,
      String otp,
      String email,
      String countryCode,
      String phone,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/validate/code?timezone="
                + Utilities.getTimeZone()
                + "&code="
                + otp
                + "&email="
                + Uri.encode(email)
                + "&country_code="
                + countryCode
                + "&phone="
                + phone
                + "&device_type="
                + ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Creates an account from a social sign-in. Missing names and picture are filled in on the
   * passed SignUpDTO itself before sending: a null first name becomes "Guest", a null last name
   * "User" and a null picture "". The caller's object keeps those defaults afterwards. The
   * password is sent empty.
   */
  public static void signUpSocialRequest(
      Context context, SignUpDTO signUpDTO, NetworkRequestCallback networkRequestCallback) {
    if (signUpDTO.getFirstName() == null) {
      signUpDTO.setFirstName("Guest");
    }
    if (signUpDTO.getLastName() == null) {
      signUpDTO.setLastName("User");
    }

    if (signUpDTO.getProfileUrl() == null) {
      signUpDTO.setProfileUrl("");
    }

    // Email, names and provider name are trimmed or lowercased, so each must be non-null here,
    // e.g. provider "Google" is sent as "google".
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/signup/new")
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("email", signUpDTO.getEmail().trim())
        .setBodyParameter("password", "")
        .setBodyParameter("first_name", signUpDTO.getFirstName().trim())
        .setBodyParameter("last_name", signUpDTO.getLastName().trim())
        .setBodyParameter("provider", signUpDTO.getProvideName().toLowerCase())
        .setBodyParameter("provider_id", signUpDTO.getProviderId())
        .setBodyParameter("access_token", signUpDTO.getAccessToken())
        .setBodyParameter("profile_picture", signUpDTO.getProfileUrl())
        .setBodyParameter(
            "utm_source",
            SharedPreference.getInstance(context.getApplicationContext()).getSource())
        .setBodyParameter(
            "utm_campaign",
            SharedPreference.getInstance(context.getApplicationContext()).getCampaign())
        .setBodyParameter(
            "membership_id",
            SharedPreference.getInstance(context.getApplicationContext()).getMembership())
        .setBodyParameter(
            "date_of_birth",
            SharedPreference.getInstance(context.getApplicationContext()).getMembershipDob())
        .setBodyParameter(
            "voucher_code",
            SharedPreference.getInstance(context.getApplicationContext()).getVoucherId())
        .setBodyParameter("type", USER_TYPE)
        .setBodyParameter("app_id", APP_ID)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<UserData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends the social sign-in email, provider, provider id, access token and picture by PUT, with
   * no auth header. A null picture is first replaced with "" on the DTO, and email and provider
   * name must be non-null. The UserData Response, or null, goes to the callback.
   */
  public static void verifyAccountRequest(
      Context context, SignUpDTO signUpDTO, NetworkRequestCallback networkRequestCallback) {
    if (signUpDTO.getProfileUrl() == null) {
      signUpDTO.setProfileUrl("");
    }

    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/oauth/social/new?")
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("email", signUpDTO.getEmail().trim())
        .setBodyParameter("provider", signUpDTO.getProvideName().toLowerCase())
        .setBodyParameter("profile_picture", signUpDTO.getProfileUrl())
        .setBodyParameter("provider_id", signUpDTO.getProviderId())
        .setBodyParameter("access_token", signUpDTO.getAccessToken())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<UserData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Asks the server to send a notification for a channel name. Only a 401 is acted on, logging
   * out; success and other failures are ignored.
   */
  public static void sendNotificationToAdmin(Activity activity, String name) {
    Context context = activity.getApplicationContext();
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/messages/send_notification")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("channel_name", name)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                if (result.getHeaders().code() == HEADER_CODE) {
                  Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");

                }
              }
            });
  }

  /**
   * Loads the session types that can be booked. The callback gets the parsed SessionTypes on 200
   * or 201, not the Response. It gets null on a null Response or any other non-401 status. After a
   * 401 it is never called, because logout takes over.
   */
  public static void chooseTherapyRequest(
      Activity activity, NetworkRequestCallback networkRequestCallback) {
    Context context = activity.getApplicationContext();
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/session_types?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&for=booking"
                + "&timezone="+Utilities.getTimeZone()
                + "&device_type="+ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionTypes>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                if (result.getHeaders().code() == 200 || result.getHeaders().code() == 201) {
                  networkRequestCallback.onCompleted(result.getResult());
                } else {
                  if (result.getHeaders().code() == HEADER_CODE) {
                    Utilities.logoutActivity(activity, Utilities.isNotNull(result.getResult()) ? result.getResult().getMessage() : "");

                  } else {
                    networkRequestCallback.onCompleted(null);
                  }
                }
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Fetches a card setup intent and hands the caller whatever Ion passes, the Response or null,
   * without checks.
   */
  public static void getCardIntent(Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/setup_intent?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<CardIntent>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              networkRequestCallback.onCompleted(result);
            });
  }

  /**
   * Reports a payment confirmation by PUT, sending intentId as intent_id and payStatus as status.
   * The BookSessionModel Response, or null, goes to the callback.
   */
  public static void confirmBookingRequest(
      Context context, String intentId, String payStatus, NetworkRequestCallback callback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/create_session/confirm")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("intent_id", intentId)
        .setBodyParameter("status", payStatus)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<BookSessionModel>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<BookSessionModel>>() {
              @Override
              public void onCompleted(
                  Exception exception, Response<BookSessionModel> response) {
                if (response != null) {
                  callback.onCompleted(response);

                } else {
                  callback.onCompleted(null);
                }
              }
            });
  }

  /**
   * request is used as the HTTP method, and key and value form one body field, so the caller
   * chooses both the verb and the field name. The PromoCodeResponse Response, or null, goes to the
   * callback.
   */
  public static void promoCodeRequest(
      Context context,
      String request,
      String key,
      String value,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(request, "https://backend.portal.example/api/cl/v3.1/promo_code")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter(key, value)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<PromoCodeResponse>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the packages for a therapist and session type. The callback is given Ion's Response
   * directly, which may be null.
   */
  public static void getSessionPackages(
      Context context,
      String therapistId,
      String sessionTypeId,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/session/packages?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&therapist_id="
                + therapistId
                + "&session_type_id="
                + sessionTypeId
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionPackage>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              networkRequestCallback.onCompleted(result);
            });
  }

  /**
   * Buys a package by PUT. user_id and client_id both carry the stored id, and the package and
   * therapist ids go as given. The BookSessionModel Response, or null, goes to the callback.
   */
  public static void purchaseSessionPackages(
      Context context,
      String packageId,
      String therapistId,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/package/purchase")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("client_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("therapist_id", therapistId)
        .setBodyParameter("package_id", packageId)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<BookSessionModel>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Approves a package purchase for intentId with the given status by PUT. The Response, or null,
   * goes to the callback.
   */
  public static void purchasePackageApprove(
      Context context, String intentId, String status, NetworkRequestCallback callback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/package/approve")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("intent_id", intentId)
        .setBodyParameter("status", status)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception exception, Response<Message> response) {
                if (response != null) {
                  callback.onCompleted(response);

                } else {
                  callback.onCompleted(null);
                }
              }
            });
  }

  /**
   * Loads the user's subscribed packages as PackageSelected and passes Ion's Response, possibly
   * null, straight to the callback.
   */
  public static void getSubcribedPackages(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/package/subscriptions?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<PackageSelected>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              networkRequestCallback.onCompleted(result);
            });
  }

  /**
   * Cancels a package by PUT, sending id as package_id. The Response, or null, goes to the
   * callback.
   */
  public static void cancelPackage(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/package/cancel")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("package_id", id)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the session types a therapist offers, sending id as therapist_id with for fixed to
   * booking. The SessionModel Response, or null, goes to the callback.
   */
  public static void getSessionDetails(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/therapy/session_types?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&therapist_id="
                + id
                + "&for=booking"
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the client's blogs as SessionModel. The Response, or null, goes to the callback.
   */
  public static void getAllBlogs(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/client_blogs?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Requests a fresh API token, authenticated with the auth value stored now. The UserData
   * Response is handed back unprocessed. Any new authorization header has to be stored by the
   * caller, and sharedPreferenceData reads the auth from exactly that header.
   */
  public static void refreshTokenCall(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/refresh_api_token?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<UserData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads a therapist's availability, sending id as therapist_id. The Response, or null, goes to
   * the callback.
   */
  public static void getTherapistAvailability(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/therapist_profile_availability?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&therapist_id="
                + id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<ProfileAvailability>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads event details for a session, sending id as booking_id. The EventModel Response, or null,
   * goes to the callback.
   */
  public static void getEventDetails(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/get/session_detail_mixpanel_event?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&booking_id="
                + id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<EventModel>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Checks this build against the server with the device id and a fixed version string, and no
   * auth header. skipAppUpdate sends the same version literal, so the two stay equal only if they
   * are edited together.
   */
  public static void getAppUpdate(
      Context context, String android_id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/support/validate?&version=3.1.52"
                + "&device_id="
                + android_id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Records a skipped update by PUT with the device id and the same fixed version string as
   * getAppUpdate, and no auth. The Response, or null, goes to the callback.
   */
  public static void skipAppUpdate(
      Context context, String android_id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/update/skip")
        .setBodyParameter("device_id", android_id)
        .setBodyParameter("version", "3.1.52")
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the self-care home data with immediateRelief always set to true. The AudioData Response,
   * or null, goes to the callback.
   */
  public static void getAudioSkills(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/home?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&immediateRelief=true"
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<AudioData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads self-care dashboard audio for the stored user. The DashboardAudio Response, or null,
   * goes to the callback.
   */
  public static void getAudioSkillsDashboard(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/dashboard?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<DashboardAudio>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Gets a skill's audio URL. The category sent is derived from the skill's category name, with
   * the collection and skill ids added. The AudioData Response, or null, goes to the callback.
   */
  public static void getAudioUrl(
      Context context, Skills skillDetail, NetworkRequestCallback networkRequestCallback) {
    String filter_option = null;
    // The category maps case-insensitively: "Getting started" becomes "started", "going deeper"
    // becomes "deeper", and any other name becomes "". getSkillCategory must be non-null.
    if (skillDetail.getSkillCategory().equalsIgnoreCase("Getting started")) {
      filter_option = "started";
    } else if (skillDetail.getSkillCategory().equalsIgnoreCase("Going deeper")) {
      filter_option = "deeper";
    } else filter_option = "";

    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/skill/url?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&skill_category="
                + filter_option
                + "&type=skill"
                + "&collection_id="
                + skillDetail.getCollectionId()
                + "&skill_id="
                + skillDetail.getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<AudioData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the interview video list as Video. The Response, or null, goes to the callback.
   */
  public static void getVideoInterview(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/interviews?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Video>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Gets the URL for one interview, sending interview_id. The Video Response, or null, goes to the
   * callback.
   */
  public static void getVideoUrl(
      Context context, String interview_id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/interview/url?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&interview_id="
                + interview_id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Video>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Rates a skill by PUT with type fixed to skill. The skill id becomes text by concatenation,
   * e.g. 15 becomes "15".
   */
  public static void sendSkillRating(
      Context context, Skills bundle, String rating, NetworkRequestCallback networkRequestCallback) {
    String filter_option = null;
    // Same category mapping as getAudioUrl, e.g. "GETTING STARTED" becomes "started". The category
    // must be non-null.
    if (bundle.getSkillCategory().equalsIgnoreCase("Getting started")) {
      filter_option = "started";
    } else if (bundle.getSkillCategory().equalsIgnoreCase("Going deeper")) {
      filter_option = "deeper";
    } else filter_option = "";

    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/skill/rate")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("skill_id", "" + bundle.getId())
        .setBodyParameter("rating", rating)
        .setBodyParameter("skill_category", filter_option)
        .setBodyParameter("type", "skill")
        .setBodyParameter("collection_id", bundle.getCollectionId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Marks a skill complete by PUT. total is sent as watched_progress, and the category is mapped
   * as in getAudioUrl.
   */
  public static void completeSkills(
      Context context,
      Skills bundle,
      String total,
      NetworkRequestCallback networkRequestCallback) {
    String filter_option = null;
    // The mapping repeats the one in getAudioUrl and sendSkillRating, so a new category name would
    // need all three updated.
    if (bundle.getSkillCategory().equalsIgnoreCase("Getting started")) {
      filter_option = "started";
    } else if (bundle.getSkillCategory().equalsIgnoreCase("Going deeper")) {
      filter_option = "deeper";
    } else filter_option = "";

    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/skill/complete")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("skill_id", "" + bundle.getId())
        .setBodyParameter("watched_progress", total)
        .setBodyParameter("skill_category", filter_option)
        .setBodyParameter("type", "skill")
        .setBodyParameter("collection_id", bundle.getCollectionId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads assessment data to decide on skipping questions. The SkipQuestions Response, or null,
   * goes to the callback.
   */
  public static void checkSkipQuestion(
      Activity activity, NetworkRequestCallback networkRequestCallback) {
    Ion.with(activity)
        .load(
            "https://backend.portal.example/api/cl/v3.1/assessment_data?&user_id="
                + SharedPreference.getInstance(activity).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(activity).getAuth())
        .as(new TypeToken<SkipQuestions>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Logs a call event by PUT, sending bookingId as booking_id and action as given. The callback
   * body is empty, so the result and any failure are discarded.
   */
  public static void callLogApi(Context context, String bookingId, String action) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/session/call_log")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("booking_id", bookingId)
        .setBodyParameter("action", action)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception exception, Response<Message> response) {
              }
            });
  }

  /**
   * Loads one skill collection, sending collectionId as collection_id. The SkillData Response, or
   * null, goes to the callback.
   */
  public static void getSkillsData(
      Context context, String collectionId, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/collection?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&collection_id="
                + collectionId
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SkillData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Marks the intro skill complete by PUT for the stored user. The Response, or null, goes to the
   * callback.
   */
  public static void introSkillClose(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/complete_intro_skill")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads self-care plans as SelfCarePlan. The Response, or null, goes to the callback.
   */
  public static void getSelfCarePlans(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/plans?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SelfCarePlan>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Saves a skill by PUT with skillId as skill_id. The Response, or null, goes to the callback.
   */
  public static void saveSkill(
      Context context, String skillId, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/skill/save")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("skill_id", skillId)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Saves a collection by PUT with collectionId as collection_id. The Response, or null, goes to
   * the callback.
   */
  public static void saveCollection(
      Context context, String collectionId, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/collection/save")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("collection_id", collectionId)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Loads the user's saved self-care items as SavedSelfData. The Response, or null, goes to the
   * callback.
   */
  public static void getSavedData(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/get/saved_data?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SavedSelfData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the search screen data with no search term. getSearchValue parses its results into the
   * same SearchData model.
   */
  public static void getSearchData(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/skill/search_data?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SearchData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * text is percent-encoded into the query.
   */
  public static void getSearchValue(
      Context context, String text, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/search?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&search="
                + Uri.encode(text)
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SearchData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends a plan subscription by PUT with plan id, package name, product id and purchase token as
   * form fields. The Response, or null, goes to the callback.
   */
  public static void subscribePlanRequest(
      Context context,
      String id,
      String packageName,
      String productId,
      String token,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/subscribe")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("plan_id", id)
        .setBodyParameter("package_name", packageName)
        .setBodyParameter("product_id", productId)
        .setBodyParameter("purchase_token", token)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads subscription data and, before calling back, updates the stored free-trial and subscribed
   * flags from it. The callback then gets the Response, or null.
   */
  public static void getSubscriptionData(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/subscription?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SubscriptionResponse>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                // The flags come from the body. The free-trial flag follows getFreeTrial, and the
                // user counts as subscribed when a subscription object is present. With no parsed
                // body the user is marked unsubscribed and the free-trial flag is left unchanged.
                // With a null Response nothing is written.
                if (Utilities.isNotNull(result.getResult())) {
                  // getFreeTrial is read as a boolean, so a null value would throw during
                  // unboxing.
                  if (result.getResult().getFreeTrial()) {
                    SharedPreference.getInstance(context).setShowFreeTrial(true);
                  } else {
                    SharedPreference.getInstance(context).setShowFreeTrial(false);
                  }

                  if (Utilities.isNotNull(result.getResult().getSubscription())) {
                    SharedPreference.getInstance(context).setIsSubscribe(true);
                  } else {
                    SharedPreference.getInstance(context).setIsSubscribe(false);
                  }
                } else {
                  SharedPreference.getInstance(context).setIsSubscribe(false);
                }
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Logs skill watch progress by PUT: id goes as skill_id, progress as watched_progress and time
   * as resume_time. The Response, or null, goes to the callback.
   */
  public static void skillWatchTime(
      Context context,
      String id,
      String progress,
      String time,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/skill/watch-time")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("skill_id", id)
        .setBodyParameter("watched_progress", progress)
        .setBodyParameter("resume_time", time)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Cancels a self-care subscription by PUT with id as subscription_id. The Response, or null,
   * goes to the callback.
   */
  public static void unSubscribeRequest(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/unsubscribe")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("subscription_id", id)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Looks up a subscription by token and plan, with plainId sent as plan_id. Both values go into
   * the query as given.
   */
  public static void getSubscriptionFind(
      Context context, String token, String plainId, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/subscription/find?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&token="
                + token
                + "&plan_id="
                + plainId
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SubscriptionCheck>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads one skill's detail, sending skill_id. The SkillDetail Response, or null, goes to the
   * callback.
   */
  public static void getSkillDetail(
      Context context, String skill_id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/skill/detail?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&skill_id="
                + skill_id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SkillDetail>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads a course exercise's detail using the course, module and exercise ids from the Skills
   * bundle. It parses into the same SkillDetail model as getSkillDetail.
   */
  public static void getExerciseDetail(
      Context context, Skills bundle, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/course/exercise/detail?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&course_id="
                + bundle.getCourseId()
                + "&module_id="
                + bundle.getModuleId()
                + "&exercise_id="
                + bundle.getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SkillDetail>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the skills in one category, sending categoryId as category_id. The SkillData Response,
   * or null, goes to the callback.
   */
  public static void getCategorySkills(
      Context context, String categoryId, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/category/skills?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&category_id="
                + categoryId
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SkillData>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends membership id and date of birth by PUT to a URL chosen by the caller, with no auth
   * header. The VitalityResponse Response, or null, goes to the callback.
   */
  public static void validatePartnerRequest(
      Context context,
      String url,
      String membershipId,
      String dateOfBirth,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", url)
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("membership_id", membershipId)
        .setBodyParameter("date_of_birth", dateOfBirth)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<VitalityResponse>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Checks a voucher code by PUT, with no auth header, and parses the reply as VitalityResponse.
   * The Response, or null, goes to the callback.
   */
  public static void validateVoucherRequest(
      Context context, String voucherCode, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "PUT", "https://backend.portal.example/api/cl/v3.1/validate/vitality/voucher-code")
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("voucher_code", voucherCode)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<VitalityResponse>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Subscribes by voucher through the same subscribe endpoint as subscribePlanRequest, with
   * payment_method fixed to voucher_code, and parses the reply as SelfCarePlan.
   */
  public static void subscribePlanVoucherRequest(
      Context context, String voucherCode, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/subscribe")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .addHeader("Content-Type", "application/x-www-form-urlencoded")
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("payment_method", "voucher_code")
        .setBodyParameter("voucher_code", voucherCode)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<SelfCarePlan>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the user's payment-detail status as PaymentDetail. The Response, or null, goes to the
   * callback.
   */
  public static void getPaymentDetails(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/payment_details/status?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<PaymentDetail>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the assessment questions as AssessmentQuestions. The Response, or null, goes to the
   * callback.
   */
  public static void getAssessmentData(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/assessment/data?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<AssessmentQuestions>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Submits assessment answers by PUT with key sent unchanged as questionnaire_data. The Response,
   * or null, goes to the callback.
   */
  public static void sendAssessmentQuestions(
      Context context, String key, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/assessment")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("questionnaire_data", key)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends a recommendation rating by PUT, with key sent as rating. The Response, or null, goes to
   * the callback.
   */
  public static void sendNpsData(
      Context context, String key, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/app_recommendation/rating")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("rating", key)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the booking blog as SessionModel. The Response, or null, goes to the callback.
   */
  public static void getSessionBlog(Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/booking/blog?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<SessionModel>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Gets a therapist video's URL, sending id as video_id. The Video Response, or null, goes to the
   * callback.
   */
  public static void getTherapistVideoUrl(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/video/url?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&video_id="
                + id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Video>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Adds a therapy voucher code by PUT. The Response, or null, goes to the callback.
   */
  public static void addVoucherCode(
      Context context, String voucherCode, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/voucher_code/therapy")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("voucher_code", voucherCode)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Callback form of getPaymentDetail. It uses the same query and PaymentTypeModel but no UI
   * handling, and hands the Response, or null, back unchecked.
   */
  public static void bookingPaymentDetail(
      Activity activity,
      String session_type_id,
      String therapist_id,
      NetworkRequestCallback networkRequestCallback) {
    Context context = activity.getApplicationContext();
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/payment_details?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&session_type_id="
                + session_type_id
                + "&therapist_id="
                + therapist_id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<PaymentTypeModel>() {})
        .withResponse()
        .setCallback(
            ((e, response) -> {
              if (response != null) {
                networkRequestCallback.onCompleted(response);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }


  /**
   * Disconnects the user from their therapist by PUT. The Response, or null, goes to the callback.
   */
  public static void sendDisconnectTherapist(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/disconnect_therapist")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Verifies an email code by PUT with no auth header. The email is the one stored in
   * SharedPreference, not a parameter, so it must have been saved before this runs.
   */
  public static void sendEmailVerificationCode(
      Context context, String code, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "PUT", "https://backend.portal.example/api/cl/v3.1/verify/email_verification_code")
        .setBodyParameter("email", SharedPreference.getInstance(context).getUserEmail())
        .setBodyParameter("code", code)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }


  /**
   * Requests an email change to the given address by PUT with the stored auth. Ion's Response,
   * possibly null, goes straight to the callback.
   */
  public static void getEmailVerificationAccount(
      Context context, String email, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "PUT", "https://backend.portal.example/api/cl/v3.1/request/email_change")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("email", email)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }

  /**
   * Confirms an email change by PUT. It sends the email stored in SharedPreference with the code
   * and parses the reply as UserData. The Response, or null, goes to the callback.
   */
  public static void getAccountEmailVerify(
      Context context, String verificationCode, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "PUT", "https://backend.portal.example/api/cl/v3.1/change_email")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("email", SharedPreference.getInstance(context).getUserEmail())
        .setBodyParameter("code", verificationCode)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<UserData>() {}).withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }


  /**
   * Saves gender, address, city, postal code and country from an Insurance model by PUT, with the
   * model's country code sent as country. The reply is parsed as VitalityData.
   */
  public static void addVitalityDetails(Context context, Insurance value,
                                        NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "PUT", "https://backend.portal.example/api/cl/v3.1/insurance/details")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("gender", value.getGender())
        .setBodyParameter("house_address", value.getHouseAddress())
        .setBodyParameter("city", value.getCity())
        .setBodyParameter("postal_code", value.getPostalCode())
        .setBodyParameter("country", value.getCountryCode())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<VitalityData>() {}).withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }

  /**
   * Loads partner plan details as InsuranceProviderOrg and passes Ion's Response, possibly null,
   * to the callback.
   */
  public static void getPartnerDetail(Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("https://backend.portal.example/api/cl/v3.1/plan/partner/details?user_id=" + SharedPreference.getInstance(context).getId() + "&timezone=" + Utilities.getTimeZone() + "&device_type=" + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<InsuranceProviderOrg>() {
        })
        .withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }

  /**
   * A phone-only form of updateProfile. type is fixed to "phone" and the stored email is sent
   * alongside the new phone, country code and confirmation code. The Message Response, or null,
   * goes to the callback.
   */
  public static void sendPhoneCode(Context context, String phone, String phoneCode,
                                   String code, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/update/profile")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .addHeader("Accept", "application/json")
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("email", SharedPreference.getInstance(context).getUserEmail())
        .setBodyParameter("phone", phone)
        .setBodyParameter("country_code", phoneCode)
        .setBodyParameter("confirmation_code", code)
        .setBodyParameter("type", "phone")
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {}).withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }

  /**
   * Sends free-text recommendation feedback by PUT as nps_description. The Response, or null, goes
   * to the callback.
   */
  public static void sendNpsFeedbackData(
      Context context, String otherNpsText, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/app-recommendation/add-nps-description")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("nps_description", otherNpsText)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Reads the mandatory-consent state with a GET. mandatoryConsentRequest uses the same path with
   * PUT to record consent.
   */
  public static void dashboardConsentRequest(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/mandatory-consent?user_id=" + SharedPreference.getInstance(context).getId() + "&timezone=" + Utilities.getTimeZone() + "&device_type=" + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Message>() {
        })
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Records mandatory consent by PUT with only the stored id, timezone and device type. The
   * Response, or null, goes to the callback.
   */
  public static void mandatoryConsentRequest(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/mandatory-consent")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * String.valueOf turns the Boolean into "true" or "false", and a null status would be sent as
   * "null".
   */
  public static void optionalConsentRequest(
      Context context, Boolean status, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/optional-consent")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("status", String.valueOf(status))
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Loads courses, with filter sent as status. Ion's Response, possibly null, goes straight to the
   * callback.
   */
  public static void getCoursesRequest(
      Context context, String filter, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/courses?user_id=" + SharedPreference.getInstance(context).getId() + "&status=" + filter + "&timezone=" + Utilities.getTimeZone() + "&device_type=" + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<CoursesData>() {})
        .withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));

  }


  /**
   * Loads one course's detail, sending course_id. The CourseDetailData Response, or null, goes to
   * the callback.
   */
  public static void getCourseDataRequest(
      Context context, String course_id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/course/detail?&user_id="
                + SharedPreference.getInstance(context).getId()
                + "&course_id="
                + course_id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<CourseDetailData>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Saves a course by PUT with course_id. The Response, or null, goes to the callback.
   */
  public static void saveCourse(Context context, String course_id
      , NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/course/save")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("course_id", course_id)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Logs exercise progress by PUT. The exercise, module and course ids are turned into text by
   * concatenation, and isCompleted, watchProgress and watchTime go as given.
   */
  public static void courseExerciseTime(
      Context context,
      Skills skillData,
      String isCompleted,
      String watchProgress,
      String watchTime,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/course/exercise/log-watch-time")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("exercise_id", "" + skillData.getId())
        .setBodyParameter("module_id", ""+skillData.getModuleId())
        .setBodyParameter("course_id", ""+skillData.getCourseId())
        .setBodyParameter("watched_progress", watchProgress)
        .setBodyParameter("resume_time", watchTime)
        .setBodyParameter("is_completed", isCompleted)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Loads all check-ins as CheckInData. getCheckInQuestions uses the same model for one
   * questionnaire type.
   */
  public static void getCheckInAll(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("https://backend.portal.example/api/cl/v3.1/self_care/v3/checkins?user_id=" + SharedPreference.getInstance(context).getId() + "&timezone=" + Utilities.getTimeZone() + "&device_type=" + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<CheckInData>() {
        }).withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }

  /**
   * Loads check-in questions for questionnaireType, placed in the query as given. Ion's Response,
   * possibly null, goes to the callback.
   */
  public static void getCheckInQuestions(Context context, String questionnaireType,
                                         NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("https://backend.portal.example/api/cl/v3.1/self_care/v3/checkin?user_id=" + SharedPreference.getInstance(context).getId() + "&questionnaire_type=" + questionnaireType + "&timezone=" + Utilities.getTimeZone() + "&device_type=" + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<CheckInData>() {
        }).withResponse()
        .setCallback((e, result) -> networkRequestCallback.onCompleted(result));
  }

  /**
   * Submits check-in answers by PUT with the questionnaire id and data. The CheckInQuestionSubmit
   * Response, or null, goes to the callback.
   */
  public static void saveCheckInQuestions(
      Context context, String questionnaireId, String questionnaireData,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/checkin")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("questionnaire_id", questionnaireId)
        .setBodyParameter("questionnaire_data", questionnaireData)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<CheckInQuestionSubmit>() {
        }).withResponse()
        .setCallback(
            ((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            }));
  }

  /**
   * Checks by PUT whether an email is registered, with no auth header. The email is sent
   * untrimmed. The Response, or null, goes to the callback.
   */
  public static void checkUserEmail(
      Context context, String email, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/client/email/exist")
        .setBodyParameter("email", email)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as((new TypeToken<Message>() {}))
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends the same query as getEmailVerification, but with the stored email and the result passed
   * to a callback instead of the UI.
   */
  public static void getVerificationEmailCode(
      Context context, NetworkRequestCallback networkRequestCallback) {

    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/validate/email?email="+ Uri.encode(SharedPreference.getInstance(context).getUserEmail())+ "&timezone="+ Utilities.getTimeZone()+ "&device_type="+ ANDROID+ "&send_code=true")
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback((e, result) -> {
          if (result != null) {
            networkRequestCallback.onCompleted(result);
          } else {
            networkRequestCallback.onCompleted(null);
          }
        });
  }

  /**
   * Loads check-in graph data for a questionnaire and month, both placed in the query as given.
   * The CheckInGraph Response, or null, goes to the callback.
   */
  public static void getCheckInGraph(Context context, String questionnaireId,
                                     String month,
                                     NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/checkin-graph?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&questionnaire_id="
                + questionnaireId
                + "&month="
                + month
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<CheckInGraph>() {
        }).withResponse()
        .setCallback((e, result) -> {
          if (result != null) {
            networkRequestCallback.onCompleted(result);
          } else {
            networkRequestCallback.onCompleted(null);
          }
        });
  }

  /**
   * Loads immediate-relief content as ImmediateRelief. The Response, or null, goes to the
   * callback.
   */
  public static void getImmediateRelief(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/immediate-relief?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<ImmediateRelief>() {
        }).withResponse()
        .setCallback((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            }
        );
  }

  /**
   * Updates app and marketing notification settings by PUT, sending both strings unchanged. The
   * Response, or null, goes to the callback.
   */
  public static void setClientNotification(
      Context context, String appNotification, String marketingNotification, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/client-notifications")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("app_notifications_enabled", appNotification)
        .setBodyParameter("marketing_subscriptions", marketingNotification)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            new FutureCallback<Response<Message>>() {
              @Override
              public void onCompleted(Exception e, Response<Message> result) {
                if (result != null) {
                  networkRequestCallback.onCompleted(result);
                } else {
                  networkRequestCallback.onCompleted(null);
                }
              }
            });
  }

  /**
   * Loads post-triage data as TriageData. The Response, or null, goes to the callback.
   */
  public static void getTriage(Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/post-triage?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<TriageData>() {
        }).withResponse()
        .setCallback((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }
        );
  }

  /**
   * Gets a course exercise's media URL. The bundle's id is sent as skill_id beside its course and
   * module ids, and the reply is parsed into the same AudioData model as getAudioUrl.
   */
  public static void getCourseUrl(Context context, Skills bundle, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/self_care/v3/exercise/url?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&skill_id="
                + bundle.getId()
                + "&course_id="
                + bundle.getCourseId()
                + "&module_id="
                + bundle.getModuleId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<AudioData>() {
        }).withResponse()
        .setCallback((e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            }
        );
  }

  /**
   * Rates a course exercise by PUT. The skill, course and module ids are turned into text by
   * concatenation. The Response, or null, goes to the callback.
   */
  public static void sendCourseRating(
      Context context, Skills bundle, String rating,
      NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/self_care/v3/course/exercise/rate")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("skill_id", "" + bundle.getId())
        .setBodyParameter("course_id", "" + bundle.getCourseId())
        .setBodyParameter("module_id", "" + bundle.getModuleId())
        .setBodyParameter("rating", rating)
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {
        })
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends a contact request by PUT for the stored user. The Response, or null, goes to the
   * callback.
   */
  public static void therapistContactUs(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load("PUT", "https://backend.portal.example/api/cl/v3.1/psychologists/no-matched/cs")
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .setBodyParameter("user_id", SharedPreference.getInstance(context).getId())
        .setBodyParameter("timezone", Utilities.getTimeZone())
        .setBodyParameter("device_type", ANDROID)
        .as(new TypeToken<Message>() {
        })
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Sends the stored id and auth in a GET and parses the reply as Message. The Response, or null,
   * goes to the callback.
   */
  public static void getVitalityUser(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/is-vitality-client?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<Message>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads matched therapists as MatchedTherapistV3. The Response, or null, goes to the callback.
   */
  public static void getMatchedTherapist(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/psychologists/recommended/v3?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<MatchedTherapistV3>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads blogs for the matching screen, parsed into the same MatchedTherapistV3 model as
   * getMatchedTherapist.
   */
  public static void getMatchingBlogs(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/matching-therapists-blogs?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<MatchedTherapistV3>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads one therapist's profile, sending id as therapist_id. The MatchedTherapistProfile
   * Response, or null, goes to the callback.
   */
  public static void getTherapistProfile(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/therapist-profile?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&therapist_id="
                + id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<MatchedTherapistProfile>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);

              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads a matched therapist's availability, sending id as therapist_id. The MatchedAvailability
   * Response, or null, goes to the callback.
   */
  public static void getMatchedTherapistAvailability(
      Context context, String id, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/therapist-profile-availability/v2?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&therapist_id="
                + id
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<MatchedAvailability>() {})
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * path is placed right after the base URL with user_id appended directly, so it must end with
   * the query separator, e.g. a path ending in "?" gives "...?user_id=". In id, each run of
   * whitespace becomes %20, e.g. " Panic  attack " becomes "Panic%20attack"; no other characters
   * are encoded.
   */
  public static void getIssueTreatmentDetail(Context context, String path, String id,
                                             NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/" +
                path +
                "user_id="
                + SharedPreference.getInstance(context).getId()
                + "&name="
                + id.trim().replaceAll("\\s+", "%20")
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<RichText>() {
        })
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }

  /**
   * Loads the matching criteria as MatchingCriteria. The Response, or null, goes to the callback.
   */
  public static void getMatchingCriteria(
      Context context, NetworkRequestCallback networkRequestCallback) {
    Ion.with(context)
        .load(
            "https://backend.portal.example/api/cl/v3.1/how-did-we-match?user_id="
                + SharedPreference.getInstance(context).getId()
                + "&timezone="
                + Utilities.getTimeZone()
                + "&device_type="
                + ANDROID)
        .addHeader("x-authorization", SharedPreference.getInstance(context).getAuth())
        .as(new TypeToken<MatchingCriteria>() {
        })
        .withResponse()
        .setCallback(
            (e, result) -> {
              if (result != null) {
                networkRequestCallback.onCompleted(result);
              } else {
                networkRequestCallback.onCompleted(null);
              }
            });
  }



}
