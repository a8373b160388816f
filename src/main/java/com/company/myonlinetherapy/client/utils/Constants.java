/*
 * Holds the app's shared constants: integer codes, server endpoint strings and plain string keys.
 * The integer codes run from 1 to 130, and no two of them share a value. Every endpoint is built
 * by joining BASE_URL with a relative path, and no endpoint here is built from URL. The remaining
 * strings are fixed values that callers compare against or look things up by. Because all of these
 * are compile-time constants, classes that use them get the values copied in when they are
 * compiled, so a changed value only reaches classes that are compiled again.
 */
package com.company.myonlinetherapy.client.utils;

/**
 * Every field in an interface is implicitly public, static and final, and a class that implements
 * this interface can use the names without the Constants prefix. A class that refers to
 * Constants.X by name does not need to implement it.
 */
public interface Constants {
    /**
     * The int codes below are told apart only by their value. Two constants with the same value,
     * used as labels in the same switch, would stop it from compiling. If they were compared with
     * if-statements instead, the first matching branch would run and the other would be silently
     * shadowed.
     */
    int SWIPE_SIGN_UP = 1;
    int SWIPE_SIGN_UP_NAME = 2;
    int GET_CODE_BROADCAST = 3;
    int VERIFY_CODE_BROADCAST = 4;
    int SEND_SIGN_UP_REQUEST = 5;
    int SIGN_UP_COMPLETE_BROADCAST = 6;
    int RESET_PASSWORD_BROADCAST = 7;
    int CHAT_POPULATE_BROADCAST = 8;
    int ADD_MULTI = 9;
    int REMOVE_MULTI = 10;
    int SELECT_AGE_BROADCAST = 11;
    int LOGIN_BROADCAST = 12;
    int GET_DIAGNOSIS_BROADCAST = 13;
    int GET_MATCHED_THERAPIST_BROADCAST = 14;
    int GET_BROWSE_THERAPIST_BROADCAST = 15;
    int VIEW_PROFILE_FROM_MATCHED = 16;
    int VIEW_PROFILE_FROM_BROWSE = 17;
    int VALIDATE_EMAIL_BROADCAST = 18;
    int FILTER_CODE = 19;
    int CONNECT_THERAPIST_BROADCAST = 20;
    int CLOSE_PREVIOUS_SCREENS = 21;
    int GET_SESSION_BROADCAST = 22;
    int CONFIRM_PAYMENT_AUTH = 23;
    int GET_SLOTS_RESPONSE = 24;
    int INSURANCE_COMPANY_BROADCAST = 25;
    int UPDATE_BOOKING_SESSION = 26;
    int UPDATE_PAYMENT_METHOD = 27;
    int DELETE_INSURANCE_BROADCAST = 28;
    int ACCOUNT_STRIPE_BROADCAST = 29;
    int UPDATE_CARD_BROADCAST = 30;
    int DELETE_CARD_BROADCAST = 31;
    int PAYMENT_DETAIL_BROADCAST = 32;
    int SLOT_BOOKED_BROADCAST = 33;
    int VIEW_PROFILE_FROM_DASHBOARD = 34;
    int DASHBOARD_RESPONSE_BROADCAST = 35;
    int SESSION_TYPES_BROADCAST = 36;
    int VIEW_ALL_SESSIONS = 37;
    int CALL_FROM_THERAPY = 38;
    int CALL_FROM_SESSIONS = 39;
    int GET_SESSIONS_BROADCAST = 40;
    int APPLY_FILTER_SESSIONS_BROADCAST = 41;
    int THERAPIST_PROFILE = 42;
    int UPDATE_PROMO_CODE_ACCOUNT = 43;
    int CONNECTED_TH = 44;
    int VIEW_MESSAGE_TAB = 45;
    int RESCHEDULE_SESSION_BROADCAST = 46;
    int CANCEL_SESSION_BROADCAST = 47;
    int OPEN_ARTICLE_DETAIL = 48;
    int OPEN_CONVERSATION_BROADCAST = 49;
    int LEAVE_GROUP_CONVERSATION = 50;
    int EDIT_CONVERSATION_MESSAGE = 51;
    int DELETE_CONVERSATION_MESSAGE = 52;
    int CLOSE_RECIPIENT_SCREEN_BROADCAST = 53;
    int COMPOSE_MESSAGE_BROADCAST = 54;
    int VIEW_ALL_AUDIO = 55;
    int MY_ACCOUNT_BROADCAST = 56;
    int MY_ACCOUNT_RESPONSE_BROADCAST = 57;
    int EDIT_MY_ACCOUNT = 58;
    int EDIT_NAME_BROADCAST = 59;
    int EDIT_EMAIL_BROADCAST = 60;
    int EDIT_PASSWORD_BROADCAST = 61;
    int EDIT_PHONE_BROADCAST = 62;
    int UPDATE_EDIT_ACCOUNT_BROADCAST = 63;
    int REFRESH_MY_ACCOUNT_BROADCAST = 64;
    int REFRESH_MESSAGES_BROADCAST = 65;
    int REFRESH_THERAPY_SESSION_BROADCAST = 66;
    int PICK_IMAGE = 67;
    int CAMERA_IMAGE = 68;
    int VIDEO_CALL_REQUEST = 69;
    int TAKE_PROFILE_IMAGE = 70;
    int UPLOAD_PROFILE_IMAGE = 71;
    int OPEN_EDIT_PAYMENT = 72;
    int CARD_EDIT_PAYMENT_UPDATED = 73;
    int OPEN_INSURANCE_FROM_ACCOUNT = 74;
    int OPEN_AUTH_CODE_SCREEN = 75;
    int ADD_AUTH_CODE_RESPONSE = 76;
    int UPDATE_ACCOUNT_INSURANCE = 77;
    int INSURANCE_CLAIM_RESPONSE = 78;
    int OPEN_HISTORY_SCREEN = 79;
    int TRANSACTION_HISTORY_RESPONSE = 80;
    int OPEN_TRANSACTION_HISTORY = 81;
    int OPEN_NOTIFICATION_SETTINGS = 82;
    int OPEN_CONTACT_US = 83;
    int TRANSACTION_HISTORY_FILTER = 84;
    int CALL_ESTABLISHED = 85;
    int CLOSE_INSURANCE_SCREEN = 86;
    int VIEW_ALL_RESOURCES = 87;
    int APPLY_BLOG_FILTER = 88;
    int CONNECT_TH_FROM_LIST = 89;
    int CONNECT_TH_FROM_BROWSE = 90;
    int AUDIO_CLICKED = 91;
    /**
     * This line and the next are declared out of numeric order: 93 comes before 92. When picking a
     * new code, find the highest value in use rather than reading the last line of a block.
     */
    int BOOK_TH_FROM_DASHBOARD = 93;
    int CONNECT_TH_FROM_DASHBOARD = 92;
    int AUDIO_CLICKED_DASHBOARD = 94;
    int SEARCH_DATA = 95;
    int OPEN_INFORMATION = 96;
    int SKILL_COMPLETED_EVENT = 97;
    int OPEN_PACKAGE_FROM_ACCOUNT = 98;
    int SKILL_SELF_TAB = 99;
    int SAVE_SKILL = 100;
    int SOOTHING_SKILL = 101;
    int REFRESH_SOOTHING_SKILL = 102;
    int SELF_TAB_REFRESH = 103;
    int SELF_SOOTHING_DOT = 104;
    int REFRESH_THERAPY_SELF_CARE = 105;
    int RELATED_SKILL_CLICKED = 106;
    int CONCEPT_SKILL_CLICKED = 107;
    int ISSUE_FILTER_CODE = 108;
    int MOVE_NEXT_SCREEN = 109;
    int ASSESSMENT_POPULATE_BROADCAST = 110;
    /**
     * The codes from here to 128 are not in declaration order. 113 comes before 112, 115 before
     * 114, and 125 sits among 118 to 124. Sort by value when checking whether a number is free.
     */
    int RESEND_EMAIL = 113;
    int SHOW_HOME_BADGE = 112;
    int SHOW_PHONE_CODE = 115;
    int CODE_BROADCAST = 114;
    int UPDATE_PHONE_REQUIRED = 116;
    int OPEN_CONTACT_SUPPORT = 117;
    /**
     * ISSUE_TREATMENT_CLICKED takes 125 even though it is declared before the 118 to 124 group, so
     * 125 is already used.
     */
    int ISSUE_TREATMENT_CLICKED = 125;
    int OPEN_SKILL_DETAIL = 119;
    int COURSES_TAB = 118;
    int CHECK_IN_ANSWER = 122;
    int CHECK_IN_TAB = 121;
    int REFRESH_COURSE = 120;
    int CLOSE_CHECK_IN = 123;
    int REFRESH_VITALITY_SCREEN = 124;
    int BOTTOM_SHEET_OPTIONS = 126;
    int EXPAND_STATE = 127;
    int CHAT_BOT_SCROLL = 128;
    int HIDE_RESTART = 129;
    /**
     * At 130, CLOSE_EDIT_CARD is the highest int code in the interface, so a new code that must
     * not clash should start above it.
     */
    int CLOSE_EDIT_CARD = 130;
    /**
     * From here on the constants are Strings. Some are endpoints built from BASE_URL, and the rest
     * are literal values used as keys or labels.
     */
    String DASHBOARD_FLAG = "dashboard_flag";
    /**
     * BASE_URL ends with a slash, and every endpoint below appends a path with no leading slash.
     * Removing that slash would run the version segment and the path together. Adding a leading
     * slash to a path would give a double slash.
     */
    String BASE_URL = "https://app.sample-host.example/api/cl/v3.1/";
    /**
     * URL is the same prefix as BASE_URL but without the version segment and trailing slash. None
     * of the endpoints in this interface is built from it.
     */
    String URL = "https://app.sample-host.example/api/cl";
    String ENVIRONMENT = "live-";
    String COMMENT = "comment";
    String VIDEO_EVENT = "video_event";
    String SKILL_EVENT = "skill_event";
    /**
     * These literals do not always match their constant names. RANGE holds "number" and LONG_TEXT
     * holds "text". Any code that compares incoming strings against them matches on the value, not
     * the name.
     */
    String SCROLLED = "scroll";
    String SELECT = "select";
    String RANGE = "number";
    String MULTI_SELECT = "multiselect";
    String LONG_TEXT = "text";
    String LAST_QUESTION = "lastQuestion";
    String ISSUE = "issue";
    String VALIDITY = "validity";
    String PROMPT = "prompt";
    /**
     * Each endpoint is the plain concatenation of BASE_URL and a path. For example, LOGIN is
     * BASE_URL followed directly by "login/new", with nothing added between them.
     */
    String LOGIN = BASE_URL + "login/new";
    /**
     * Endpoints that end with "?" are meant to have a query string appended as "key=value" pairs
     * joined by "&". Appending a string that starts with its own "?" would produce "??".
     */
    String LOGOUT = BASE_URL + "logout?";
    String SIGN_UP = BASE_URL + "signup/new";
    String VITALITY_DETAILS = BASE_URL + "insurance/details";
    String VERIFY_ACCOUNT = BASE_URL + "oauth/social/new?";
    String GET_CODE = BASE_URL + "send/confirmation/code?";
    String RESET_PASSWORD = BASE_URL + "reset/password/request";
    String GET_DIAGNOSIS = BASE_URL + "get/diagnosis?";
    String GET_THERAPIST = BASE_URL + "psychologists/recommended/v2?";
    String GET_ALL_THERAPIST = BASE_URL + "browse_more_therapists?";
    String VALIDATE_EMAIL = BASE_URL + "validate/email?";
    String USER_EMAIL_CHECK = BASE_URL + "client/email/exist";
    /**
     * CODE_PHONE and CODE_EMAIL are plain values, not endpoints, even though they sit among the
     * endpoints. They do not contain BASE_URL.
     */
    String CODE_PHONE = "phone";
    String CODE_EMAIL = "email";
    String GET_SLOTS = BASE_URL + "get/therapist_slots?";
    String TH_AVAILABILITY = BASE_URL + "therapist_profile_availability?";
    String PAYMENT_DETAILS_PARTNER = BASE_URL + "payment_details/status?";
    String ADD_BOOKING = BASE_URL + "session/booking";
    String BOOKING_DATA = BASE_URL + "therapy/session_types?";
    String GET_SESSIONS = BASE_URL + "sessions?";
    String CANCEL_SESSIONS = BASE_URL + "cancel_session";
    String RESCHEDULE_SESSION = BASE_URL + "reschedule_session";
    String ADD_INSURANCE_DETAIL = BASE_URL + "client/add_insurance";
    String INSURANCE_COMPANY = BASE_URL + "insuranceprovider/get_companies?";
    String PROMO_CODE = BASE_URL + "promo_code";
    String DELETE_INSURANCE = BASE_URL + "client/delete/insurance_provider";
    String GET_PAYMENT_DETAIL = BASE_URL + "payment_details?";
    String CREATE_ACCOUNT = BASE_URL + "save_sca_card";
    String UPDATE_ACCOUNT = BASE_URL + "update_sca_card";
    String DELETE_ACCOUNT = BASE_URL + "delete_sca_card";
    String GET_SESSION = BASE_URL + "initial_session?";
    String REQUEST_EMAIL = BASE_URL + "request/email_change";
    String CHANGE_EMAIL = BASE_URL + "change_email";
    String NO_MATCH_CONTACT_US = BASE_URL + "psychologists/no-matched/cs";
    String ADD_CARD_INTENT = BASE_URL + "setup_intent?";
    String ADD_FCM_TOKEN = BASE_URL + "fcm_token";
    String ADD_INSURANCE_CODE = BASE_URL + "add_insurance_code";
    String ADD_VOUCHER = BASE_URL + "voucher_code/therapy";
    String GET_INSURANCE_CLAIMS = BASE_URL + "insurance/claims?";
    String GET_TRANSACTION_HISTORY = BASE_URL + "transactions?";
    /**
     * MATCHED_THERAPIST and GET_THERAPIST differ only in their version segment, v3 against v2.
     * They are independent strings, so editing one leaves callers of the other unchanged.
     */
    String MATCHED_THERAPIST = BASE_URL + "psychologists/recommended/v3?";
    String MATCHED_THERAPIST_PROFILE = BASE_URL + "therapist-profile?";
    String MATCHED_THERAPIST_AVAILABILITY = BASE_URL + "therapist-profile-availability/v2?";
    String SESSION_BLOG = BASE_URL + "booking/blog?";
    String DASHBOARD = BASE_URL + "dashboard/v2?";
    String CONNECTED_THERAPIST = BASE_URL + "connected_therapists/chat?";
    String DISCONNECT_THERAPIST = BASE_URL + "disconnect_therapist";
    String CONNECT_THERAPIST = BASE_URL + "invite_therapist";
    String CANCEL_PACKAGES = BASE_URL + "package/cancel";
    String PURCHASE_PACKAGES = BASE_URL + "package/purchase";
    String PURCHASE_PACKAGES_APPROVE = BASE_URL + "package/approve";
    String PACKAGES_SUBCRIPTION = BASE_URL + "package/subscriptions?";
    String SESSION_PACKAGES = BASE_URL + "session/packages?";
    String BLOGS = BASE_URL + "client_blogs?";
    String CHATTING_CLEAR = BASE_URL + "delete/chat_response";
    String GET_ALL_BLOGS = BASE_URL + "blogs?";
    String GET_ALL_FILTER_BLOGS = BASE_URL + "blog_filters?";
    String ADMIN_NOTIFICATION = BASE_URL + "messages/send_notification";
    String CLIENT_NOTIFICATION = BASE_URL + "client-notifications";
    String VIDEO_STREAM_URL = BASE_URL + "self_care/interview/url?";
    String THERAPIST_URL = BASE_URL + "video/url?";
    String MY_ACCOUNT = BASE_URL + "account/data?";
    String UPDATE_PROFILE = BASE_URL + "update/profile";
    String SESSIONS_TYPES = BASE_URL + "session_types?";
    String REFRESH_TOKEN = BASE_URL + "refresh_api_token?";
    String CALL_LOG = BASE_URL + "session/call_log";
    String EMPTY_STRING = "";
    String SESSION_FILTERS = BASE_URL + "session/filters?";
    String GET_SAVE_SELF_DATA = BASE_URL + "self_care/v3/get/saved_data?";
    String CATEGORY_SKILL = BASE_URL + "self_care/v3/category/skills?";
    String SKILL_DETAIL = BASE_URL + "self_care/v3/skill/detail?";
    String SKILL_SAVE = BASE_URL + "self_care/v3/skill/save";
    String COLLECTION_SAVE = BASE_URL + "self_care/v3/collection/save";
    String SELF_CARE_URL = BASE_URL + "self_care/v3/skill/url?";
    String SKILL_WATCH_TIME = BASE_URL + "self_care/v3/skill/watch-time";
    String COMPLETE_SKILL = BASE_URL + "self_care/v3/skill/complete";
    String SKILL_RATING = BASE_URL + "self_care/v3/skill/rate";
    String SUBSCRIBE_PLAN = BASE_URL + "self_care/v3/subscribe";
    String UN_SUBSCRIPTION_DATA = BASE_URL + "self_care/v3/unsubscribe";
    String SUBSCRIPTION_DATA = BASE_URL + "self_care/v3/subscription?";
    String SUBSCRIPTION_FIND = BASE_URL + "self_care/v3/subscription/find?";
    String SELF_CARE_PLANS = BASE_URL + "self_care/v3/plans?";
    /**
     * DASHBOARD_MANDATORY_CONSENT has the same path as MANDATORY_CONSENT further down. It differs
     * only by its trailing "?", so one is meant for a query string and the other is used bare.
     */
    String DASHBOARD_MANDATORY_CONSENT = BASE_URL + "mandatory-consent?";
    String SELF_CARE_COURSE_URL = BASE_URL + "self_care/v3/exercise/url?";
    String SEARCH_SELF_VALUE = BASE_URL + "self_care/v3/search?";
    String SEARCH_SELF_DEFAULT = BASE_URL + "self_care/v3/skill/search_data?";
    String SELF_CARE_AUDIO = BASE_URL + "self_care/v3/home?";
    String SELF_CARE_DASHBOARD = BASE_URL + "self_care/v3/dashboard?";
    String GET_IMMEDIATE_RELIEF = BASE_URL + "self_care/v3/immediate-relief?";
    /**
     * From here the strings are mostly literal keys, not endpoints. Each key's value, not its
     * name, is what gets stored or looked up. Renaming the constant is harmless, but changing the
     * literal means entries written under the old value are no longer found by the new one.
     */
    String LAST_NAME = "last_name";
    String FIRST_NAME = "first_name";
    String NICKNAME = "nick_name";
    String MEMBERSHIP_ID = "membership_id";
    String MEMBERSHIP_DOB = "membership_dob";
    String USER_PHONE_CODE = "user_phone_code";
    String USER_PHONE = "user_phone";

    /**
     * CHECK_VITALITY_USER is an endpoint built from BASE_URL, placed among the literal keys. Its
     * value starts with the server prefix, unlike its neighbours.
     */
    String CHECK_VITALITY_USER = BASE_URL + "is-vitality-client?";
    String USER_PROFILE_IMAGE = "user_image";
    String USER_EMAIL = "user_email";
    String USER_NAME = "user_name";
    String USER_DASHBOARD = "user_dashboard";
    String VITALITY_USER = "vitality_user";
    String VITALITY = "vitality";
    String VITALITY_SELF_CARE = "vitalityselfcare";
    String AGE = "age";
    String USER_TYPE = "user_type";
    String GENDER = "gender";
    String PLAY_SOUND = "play_sound";
    String MESSAGE_NOTIFICATION = "message_notification";
    /**
     * Names and values differ here. PRE_ID holds "user_id" and PRE_TOKEN holds "auth_code", so
     * search by the literal value when tracing where these entries are written or read.
     */
    String PRE_ID = "user_id";
    String PRE_TOKEN = "auth_code";
    String LOGIN_DATA = "login_data";
    String FCM_CHANNEL_ID = "CHANNEL_ID";
    String FCM_CHANNEL_NAME = "CHANNEL_NAME";
    String SEND_BIRD_PROFILE_UPDATE = "send_bird_profile_update";
    String CONTACT_US_EMAIL = "contact_us_email";
    /**
     * MANDATORY_CONSENT and OPTIONAL_CONSENT have no trailing "?", so they are used without a
     * query string appended.
     */
    String MANDATORY_CONSENT = BASE_URL + "mandatory-consent";
    String OPTIONAL_CONSENT = BASE_URL + "optional-consent";
    String NEW_PASSWORD = BASE_URL + "reset_password";
    String EVENT_MIXPANEL = "event_mixpanel";
    String VIDEO_INTERVIEW = BASE_URL + "self_care/interviews?";
    String NOTIFICATION_STATUS = BASE_URL + "notification_settings";
    String SKIP_APP_UPDATE = BASE_URL + "update/skip";
    String SKIP_BOOKING = BASE_URL + "skip/onboarding";
    String APP_UPDATE = BASE_URL + "support/validate?";
    String SEND_CODE = BASE_URL + "validate/code?";
    String SHOW_FREE_TRIAL = "show_free_trial";
    String SHOW_WELCOME = "show_welcome";
    String CAMPAIGN_VALUE = "campaign";
    String GET_TRIAGE_DATA = BASE_URL + "post-triage?";
    String TRIAGE_SCREEN = "triage_screen";
    String INITIAL_BOOKED = "initial_booked";
    String VALIDATE_VOUCHER = BASE_URL + "validate/vitality/voucher-code";
    String VOUCHER_ID = "voucher_id";
    String CONFIRM_BOOKING = BASE_URL + "create_session/confirm";
    String PARTNER_DETAIL = BASE_URL + "plan/partner/details?";
    String GET_COURSES = BASE_URL + "self_care/v3/courses?";
    String GET_COURSE_DETAIL = BASE_URL + "self_care/v3/course/detail?";
    String GET_CHECK_IN = BASE_URL + "self_care/v3/checkins?";
    String COURSE_SAVE = BASE_URL + "self_care/v3/course/save";
    /**
     * GET_CHECK_IN_QUESTIONS and SAVE_CHECK_IN_QUESTIONS share a path and differ only by the
     * trailing "?". Only the first is meant to have query parameters appended.
     */
    String GET_CHECK_IN_QUESTIONS = BASE_URL + "self_care/v3/checkin?";
    String SAVE_CHECK_IN_QUESTIONS = BASE_URL + "self_care/v3/checkin";
    String COURSE_WATCH_TIME = BASE_URL + "self_care/v3/course/exercise/log-watch-time";
    /**
     * ALL_COURSE_TAB, REFRESH_COURSE_TAB and PROGRESS_COURSE_TAB are literal values that contain a
     * hyphen, not endpoints. Code that matches them compares the whole string, hyphen included.
     */
    String ALL_COURSE_TAB = "all_course-tab";
    String COURSE_RATING = BASE_URL + "self_care/v3/course/exercise/rate";
    String LOCAL_PHONE = "MyOnlineTherapy";
    String SHOW_NPS = "show_nps";
    String APP_RATING_NPS = BASE_URL + "app_recommendation/rating";
    String NPS_DESCRIPTION = BASE_URL + "app-recommendation/add-nps-description";
    String NPS_ACTIVE = "show_active";
    String EXERCISE_DETAIL = BASE_URL + "self_care/v3/course/exercise/detail?";
    String REFRESH_COURSE_TAB = "refresh_course-tab";
    String PROGRESS_COURSE_TAB = "progress_course-tab";
    String EXISTING_VH_MEMBERSHIP = "existing_vh_membership";
    String SOOTHING_VISIT = "soothing_visit";
    String SKIPPED_QUESTION_CHECK = BASE_URL + "assessment_data?";
    String SELF_CARE_MEMBERSHIP = BASE_URL + "validate/self-care/membership";
    String VALIDATE_PARTNER = BASE_URL + "validate/membership";
    String SUBMIT_ASSESSMENT_DATA = BASE_URL + "assessment";
    String ASSESSMENT_DATA = BASE_URL + "assessment/data?";
    String MATCHING_CRITERIA = BASE_URL + "how-did-we-match?";
    String SKILL_INTRO_CLOSE = BASE_URL + "self_care/v3/complete_intro_skill";
    String MATCHED_THERAPIST_BLOGS = BASE_URL + "matching-therapists-blogs?";
    String MOVE_TO_NEXT = "move_to_next";
    String CHATBOT_QUESTIONS = BASE_URL + "therapist-matching-assessment";
    String CHECK_IN_GRAPH = BASE_URL + "self_care/v3/checkin-graph?";
    String PRE_MESSAGE = "pre_message";
    String USER_SOURCE = "user_source";
    String MOVE_TO_DASHBOARD = "move_to_dashborad";
    String EMAIL_VERIFICATION = BASE_URL + "verify/email_verification_code";
    /**
     * SKILL_DATA is the last endpoint before a run of literal keys. Like the other endpoints
     * ending in "?", it expects a query string appended.
     */
    String SKILL_DATA = BASE_URL + "self_care/v3/collection?";

    String SELF_CARE_DURATION = "self_care_duration";
    String SUBSCRIBE_DATA = "subscribe_data";
    String MEDIA_SOURCE = "media_source";
    String SCREEN_TYPE = "screen_type";
    /**
     * MOT is a literal key whose value is "mot_client". Code that uses it depends on that string,
     * not on the short constant name.
     */
    String MOT = "mot_client";
    /**
     * SESSION_EVENTS is an endpoint built from BASE_URL and ending in "?", placed among plain
     * keys. Callers append their query parameters to it.
     */
    String SESSION_EVENTS = BASE_URL + "get/session_detail_mixpanel_event?";
    String MIXPANEL_DISTINCT = "distinct";
    String FIRST_BOOKING = "first_booking";
    String FIRST_VISIT = "first_visit";
    String INSURANCE_REQUIRED = "insurance_required";
    String CONSENT_REQUIRED = "consent_required";
    /**
     * This is a date-time pattern string for the standard Java formatters: four-digit year,
     * two-digit month and day, and 24-hour time. "MM" means month while "mm" means minutes, and
     * "HH" gives 00 to 23, so 9:05 in the evening is written as 21:05:00. Swapping the case of
     * these letters changes which field is printed or parsed.
     */
    String DATE_FORMATE = "yyyy-MM-dd HH:mm:ss";
    String BUTTON_SELECTION = "button_selection";
}
