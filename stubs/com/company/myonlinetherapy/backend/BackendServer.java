/*
 * Stand-in for the app's backend (https://backend.portal.example/api/cl/v3.1/...), which can't be
 * had here. A small HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver, holding its
 * state in memory: every reply is computed from that state and the request. What a real server
 * would simply hold (therapists, session types) is seeded from seed.json beside this file. It
 * serves the endpoints that the app calls; MyApplication points the app's HTTP
 * client at it when the system property "backend" holds its address.
 */
package com.company.myonlinetherapy.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    private static final String API = "/api/cl/v3.1/";
    /** The web page that a password reset mail links to; the app opens it (NewPasswordActivity). */
    public static final String RESET_LINK = "https://app-portal.example/reset-password/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US);
    private static final DateTimeFormatter NEXT = DateTimeFormatter.ofPattern("EEE d MMM, HH:mm", Locale.US);

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject seed;

    /** Client accounts by lower-case email. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<Mail> outbox = new ArrayList<>();
    private final Map<String, Verification> verifications = new ConcurrentHashMap<>();
    /** Password reset tokens that the mailed links carry, and the accounts they reset. */
    private final Map<String, Account> resetTokens = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final SelfCareApi selfCare;
    private int nextAccountId = 1;
    private int nextBookingId = 1;

    /** One client account as the backend holds it. */
    public static class Account {
        public int id;
        public String email;
        public String password;
        public String firstName;
        public String lastName;
        /** The token that its last sign-in handed out; requests carry it in x-authorization. */
        public String token;
        /** The sign-in provider ("google", "facebook") and its user id, for a social account. */
        public String provider = "";
        public String providerId = "";
        public String onboardingStatus = "pending";
        public int onboardingSkipped;
        public boolean requireConsent = true;
        public boolean showPostTriage = true;
        public boolean connectedWithTherapist;
        public boolean appNotifications;
        public boolean marketingSubscriptions;
        public String source = "";
        public final Instant createdAt = Instant.now();
        public boolean retakeAssessment;
        /** Therapists that matching suggested, and those the client is connected with (seed ids). */
        public final List<Integer> matches = new ArrayList<>();
        public final List<Integer> connections = new ArrayList<>();
        /** Whether the client asked to be contacted because no therapist matched. */
        public boolean contactRequested;
        /** The optional consent choice, once made. */
        public Boolean optionalConsent;
        /** The answers of the matching chat, and the submitted assessments. */
        public JsonArray chatAnswers = new JsonArray();
        public final List<JsonArray> assessments = new ArrayList<>();
        /** The saved card (brand and last digits, from the card service) and its billing details. */
        public String cardBrand;
        public String cardLast4;
        public String cardName = "";
        public String cardLine1 = "";
        public String cardLine2 = "";
        public String cardCity = "";
        public String cardCountry = "";
        /** The setup intents handed out for adding a card, by client secret. */
        public final List<String> setupSecrets = new ArrayList<>();
        /** The insurer (a seeded company's name), the membership and the insured's details. */
        public String insurer;
        public int insurerId = 1;
        public String membershipNumber;
        public int insuranceId;
        public String birthDate = "";
        public String houseAddress = "";
        public String city = "";
        public String postcode = "";
        public String gender = "";
        public String country = "";
        /** Whether the insurance is a partner's plan (membership checked), and its details are due. */
        public boolean planActive;
        public boolean insuranceDetailsRequired;
        /** The insurer's authorization codes for sessions. */
        public final List<AuthCode> authCodes = new ArrayList<>();
        /** The way to pay that the client prefers (card or insurance). */
        public String preferredMethod = "card";
        /** The partner plan that a voucher gave, by the voucher's code, and its sessions left. */
        public String voucherCode;
        public int planSessionsLeft;
        /** The promo code held and the sessions it still discounts. */
        public String promoCode;
        public int promoSessionsLeft;
        /** Session packages bought earlier. */
        public final List<HeldPackage> packages = new ArrayList<>();
        public String phone = "";
        public String countryCode = "";
        public String region = "GB";
        /** The profile photo's name ("" for none) and its bytes as uploaded. */
        public String profileImage = "";
        public byte[] photo;
        /** An email change waiting for the code mailed to the new address. */
        public String pendingEmail;
        public String emailCode;
        public boolean eventNotifications;
        public boolean productNotifications;
        /** The self-care subscription, if any. */
        public Subscription subscription;
        public boolean phoneRequired;
        /** The phone check code last sent, for the number it was sent to. */
        public String phoneCheckCode;
        /** The app-recommendation score (0 to 10) and its comment, once given. */
        public Integer npsScore;
        public String npsDescription;
        /** The chat channels whose first message the support team was told of. */
        public final List<String> adminNotices = new ArrayList<>();
        /** What the client did with self-care content. */
        public final SelfCareApi.SelfCareState selfCare = new SelfCareApi.SelfCareState();
    }

    /** A self-care subscription: paid through a source (stripe, voucher_code, a store), maybe on trial. */
    public static class Subscription {
        public int id;
        public String name = "Self-care";
        public String source = "stripe";
        public String formattedPrice = "£9.99 a month";
        public Instant since = Instant.now();
        public boolean freeTrial;
        public int trialDays = 7;
    }

    /** An insurer's authorization for a number of sessions. */
    public static class AuthCode {
        public String code;
        public int authorized;
        public int claimed;
        public final Instant added = Instant.now();
    }

    /** A package of sessions that a client holds. */
    public static class HeldPackage {
        public int id;
        public int therapistId;
        public int sessions;
        public int packageId;
        public String code;
        public String title;
        public int sessionsLeft;
    }

    /** A mail that the backend sent (a text message to a phone number too). */
    public static class Mail {
        public final String to;
        public final String subject;
        public final String text;

        Mail(String to, String subject, String text) {
            this.to = to;
            this.subject = subject;
            this.text = text;
        }
    }

    /** The email check of a password sign-up: the code last mailed, the misses, and the result. */
    private static class Verification {
        String code;
        int misses;
        boolean verified;
    }

    /** One booked session. */
    public static class Booking {
        public int id;
        public Account client;
        public int therapistId;
        public int sessionTypeId;
        public Instant start;
        public String status = "scheduled";
        /** The start that a reschedule request asks for. */
        public Instant requestedStart;
        public String paymentType = "card";
        public String packageCode = "";
        public final Instant createdAt = Instant.now();
        public String callCode;
        /** The call events the app logged against this booking, in order. */
        public final List<String> callLog = new ArrayList<>();
    }

    /** What a handler sees of one request: its method, path below the API root and parameters. */
    static class Request {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        /** Files of a multipart body, by part name. */
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String param(String name) {
            return params.get(name);
        }

        String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }
    }

    /** A reply: status code, JSON body and extra headers. */
    static class Reply {
        final int code;
        final JsonObject body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        selfCare = new SelfCareApi(seed, this::address);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BackendServer backend = new BackendServer(http);
        http.start();
        return backend;
    }

    /** host:port, the value that the "backend" property takes. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a client account, as a finished sign-up leaves it. */
    public synchronized Account addAccount(String email, String password, String firstName, String lastName) {
        Account account = new Account();
        account.id = nextAccountId++;
        account.email = email;
        account.password = password;
        account.firstName = firstName;
        account.lastName = lastName;
        accounts.put(email.toLowerCase(Locale.ROOT), account);
        return account;
    }

    public Account account(String email) {
        return email == null ? null : accounts.get(email.toLowerCase(Locale.ROOT));
    }

    /** Signs the account in: hands out a new token, which replaces the one it had. */
    public synchronized String signIn(Account account) {
        account.token = UUID.randomUUID().toString();
        return account.token;
    }

    /** Books a session of a seeded session type with a seeded therapist. */
    public synchronized Booking addBooking(Account client, int therapistId, int sessionTypeId, Instant start) {
        Booking booking = new Booking();
        booking.id = nextBookingId++;
        booking.client = client;
        booking.therapistId = therapistId;
        booking.sessionTypeId = sessionTypeId;
        booking.start = start;
        booking.callCode = "s" + booking.id + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        bookings.add(booking);
        return booking;
    }

    /** The ids of the client's bookings, oldest first. */
    public synchronized List<Integer> bookings(Account client) {
        List<Integer> ids = new ArrayList<>();
        for (Booking booking : bookings) {
            if (booking.client == client) {
                ids.add(booking.id);
            }
        }
        return ids;
    }

    public synchronized Booking booking(int id) {
        for (Booking booking : bookings) {
            if (booking.id == id) {
                return booking;
            }
        }
        return null;
    }

    /** Puts other content in place of a list of seed.json (articles, interviews); returns the list it held. */
    public synchronized JsonArray reseed(String list, JsonArray content) {
        JsonArray held = seed.getAsJsonArray(list);
        seed.add(list, content);
        return held;
    }

    /** The newest mail sent to the address, or null. */
    public synchronized Mail lastMailTo(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equalsIgnoreCase(email)) {
                return outbox.get(i);
            }
        }
        return null;
    }

    private Reply route(Request request) {
        String key = request.method + " " + request.path;
        switch (key) {
            case "PUT client/email/exist":
                return emailExists(request);
            case "PUT login/new":
                return login(request);
            case "PUT oauth/social/new":
                return socialLogin(request);
            case "PUT signup/new":
                return signUp(request);
            case "GET validate/email":
                return validateEmail(request);
            case "PUT verify/email_verification_code":
                return verifyEmailCode(request);
            case "PUT reset/password/request":
                return resetRequest(request);
            case "PUT reset_password":
                return resetPassword(request);
            case "PUT validate/membership":
                return validateMembership(request);
            default:
                break;
        }
        Account account = authorized(request);
        if (account == null) {
            return message(401, "Unauthenticated.");
        }
        switch (key) {
            case "GET sessions":
                return sessions(request, account);
            case "PUT session/call_log":
                return callLog(request, account);
            case "PUT client-notifications":
                return clientNotifications(request, account);
            case "GET mandatory-consent":
                return consentStatus(account);
            case "PUT mandatory-consent":
                account.requireConsent = false;
                return message(200, "Thank you for your consent.");
            case "PUT optional-consent":
                account.optionalConsent = "true".equals(request.param("status"));
                return message(200, "Your choice is saved.");
            case "GET refresh_api_token":
                return signedIn(account, request, "Token refreshed.");
            case "GET post-triage":
                return triage(account);
            case "PUT skip/onboarding":
                account.onboardingSkipped = "1".equals(request.param("is_skipped")) ? 1 : 0;
                return message(200, "You can book a session whenever you are ready.");
            case "GET is-vitality-client":
                return vitalityClient(account);
            case "PUT therapist-matching-assessment":
                return matchingAssessment(request, account);
            case "DELETE delete/chat_response":
                account.chatAnswers = new JsonArray();
                return message(200, "Your answers are cleared.");
            case "GET assessment/data":
                return assessmentQuestions();
            case "PUT assessment":
                return submitAssessment(request, account);
            case "GET dashboard/v2":
                return dashboard(request, account);
            case "PUT psychologists/no-matched/cs":
                account.contactRequested = true;
                return message(200, "Thank you. Our team will contact you to find you a therapist.");
            case "PUT disconnect_therapist":
                return disconnect(account);
            case "PUT app_recommendation/rating":
                return npsRating(request, account);
            case "PUT app-recommendation/add-nps-description":
                return npsDescription(request, account);
            case "GET session/filters":
                return sessionFilters(account);
            case "GET psychologists/recommended/v3":
                return recommended(request, account);
            case "GET matching-therapists-blogs":
                return matchingBlogs(account);
            case "GET how-did-we-match":
                return howMatched(request, account);
            case "GET issues":
                return richText(request, "issue", "issue_texts");
            case "GET treatments":
                return richText(request, "treatment", "treatment_texts");
            case "GET therapist-profile":
                return therapistProfile(request, account);
            case "GET therapist-profile-availability/v2":
                return weekAvailability(request);
            case "GET therapist_profile_availability":
                return monthAvailability(request);
            case "GET therapy/session_types":
                return bookingSessionTypes(request, account);
            case "GET booking/blog":
                return bookingBlogs();
            case "GET payment_details/status":
                return paymentStatus(account);
            case "GET payment_details":
                return paymentDetails(request, account);
            case "GET send/confirmation/code":
                return sendPhoneCode(request, account);
            case "POST update/profile":
                return updateProfile(request, account);
            case "PUT voucher_code/therapy":
                return therapyVoucher(request, account);
            case "PUT promo_code":
                return applyPromo(request, account);
            case "DELETE promo_code":
                account.promoCode = null;
                return promoReply(account, "Your promo code is removed.");
            case "GET session/packages":
                return sessionPackages();
            case "PUT package/purchase":
                return message(account.cardBrand == null ? 422 : 402, account.cardBrand == null ? "Please add your card to buy a package."
                        : "Card payments can't be taken at the moment. Nothing was charged.");
            case "PUT session/booking":
                return bookSession(request, account);
            case "GET account/data":
                return accountData(request, account);
            case "GET logout":
                account.token = null;
                return message(200, "You are logged out.");
            case "PUT notification_settings":
                return notificationSettings(request, account);
            case "PUT request/email_change":
                return requestEmailChange(request, account);
            case "PUT change_email":
                return changeEmail(request, account);
            case "GET package/subscriptions":
                return heldPackages(account);
            case "PUT package/cancel":
                return cancelPackage(request, account);
            case "PUT self_care/v3/unsubscribe":
                return unsubscribe(request, account);
            case "GET self_care/v3/subscription":
                return subscriptionStatus(account);
            case "GET setup_intent":
                return setupIntent(account);
            case "PUT save_sca_card":
                return saveCard(request, account);
            case "DELETE delete_sca_card":
                return deleteCard(account);
            case "GET insuranceprovider/get_companies":
                return insuranceCompanies();
            case "PUT client/add_insurance":
                return addInsurance(request, account);
            case "DELETE client/delete/insurance_provider":
                return deleteInsurance(account);
            case "PUT add_insurance_code":
                return addAuthCode(request, account);
            case "GET insurance/claims":
                return insuranceClaims(account);
            case "GET plan/partner/details":
                return partnerDetails(account);
            case "PUT insurance/details":
                return insuranceDetails(request, account);
            case "GET transactions":
                return transactions(request, account);
            case "PUT cancel_session":
                return cancelSession(request, account);
            case "GET get/therapist_slots":
                return therapistSlots(request);
            case "PUT reschedule_session":
                return reschedule(request, account);
            case "GET connected_therapists/chat":
                return chatTherapists(account);
            case "PUT messages/send_notification":
                account.adminNotices.add(request.param("channel_name", ""));
                return message(200, "The team has been told.");
            case "GET client_blogs":
                return articlePage(articles("", ""), 0, 3);
            case "GET blogs":
                return articlePage(articles(request.param("selected_issue", ""), request.param("selected_treatment", "")),
                        Integer.parseInt(request.param("page", "0")), 4);
            case "GET blog_filters":
                return articleFilters();
            case "GET self_care/interviews":
                return listReply("interviews", seed.getAsJsonArray("interviews").deepCopy());
            case "GET self_care/interview/url":
                return interviewUrl(request);
            default:
                Reply selfCareReply = selfCare.route(key, request, account);
                return selfCareReply != null ? selfCareReply : message(404, "Not found: " + key);
        }
    }

    private Account authorized(Request request) {
        String token = request.headers.get("x-authorization");
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    /** Whether a client account holds the email. */
    private Reply emailExists(Request request) {
        String email = request.param("email");
        if (email == null || email.trim().isEmpty()) {
            return message(422, "The email field is required.");
        }
        boolean exists = account(email.trim()) != null;
        JsonObject body = new JsonObject();
        body.addProperty("exists", exists);
        body.addProperty("message", exists ? "Account found." : "No account with this email.");
        return new Reply(200, body);
    }

    /** Signs in with email and password. */
    private Reply login(Request request) {
        Account account = account(request.param("email", "").trim());
        String password = request.param("password", "");
        if (account == null || account.password.isEmpty() || !account.password.equals(password)) {
            return message(422, "These credentials do not match our records.");
        }
        return signedIn(account, request, "Logged in.");
    }

    /** Signs in an account that holds the email; 404 when none does, so that the app signs up. */
    private Reply socialLogin(Request request) {
        String provider = request.param("provider", "");
        String providerId = request.param("provider_id", "");
        if (provider.isEmpty() || providerId.isEmpty()) {
            return message(422, "The provider fields are required.");
        }
        Account account = account(request.param("email", "").trim());
        if (account == null) {
            return message(404, "No account with this email.");
        }
        if (account.provider.isEmpty()) {
            account.provider = provider;
            account.providerId = providerId;
        }
        return signedIn(account, request, "Logged in.");
    }

    /**
     * Creates an account: with a password once the email is verified, or with a provider's
     * fields and an empty password.
     */
    private Reply signUp(Request request) {
        String email = request.param("email", "").trim();
        String password = request.param("password", "");
        String provider = request.param("provider", "");
        String providerId = request.param("provider_id", "");
        if (email.isEmpty() || request.param("first_name", "").trim().isEmpty()
                || request.param("last_name", "").trim().isEmpty()) {
            return message(422, "The email, first name and last name fields are required.");
        }
        if (account(email) != null) {
            return message(422, "The email has already been taken.");
        }
        if (password.isEmpty() && (provider.isEmpty() || providerId.isEmpty())) {
            return message(422, "The password field is required.");
        }
        Verification verification = verifications.get(email.toLowerCase(Locale.ROOT));
        if (!password.isEmpty() && (verification == null || !verification.verified)) {
            return message(422, "Please verify your email first.");
        }
        verifications.remove(email.toLowerCase(Locale.ROOT));
        Account account = addAccount(email, password, request.param("first_name").trim(), request.param("last_name").trim());
        account.provider = password.isEmpty() ? provider : "";
        account.providerId = password.isEmpty() ? providerId : "";
        account.source = request.param("utm_source", "");
        return signedIn(account, request, "Account created.");
    }

    /** Checks that no account holds the email and, with send_code=true, mails a new code. */
    private Reply validateEmail(Request request) {
        String email = request.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return message(422, "The email must be a valid email address.");
        }
        if (account(email) != null) {
            return message(422, "The email has already been taken.");
        }
        if ("true".equals(request.param("send_code"))) {
            Verification verification = new Verification();
            verification.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            verifications.put(email.toLowerCase(Locale.ROOT), verification);
            outbox.add(new Mail(email, "Your verification code", "Your verification code is " + verification.code + "."));
            return message(200, "We have sent a verification code to " + email + ".");
        }
        return message(200, "The email is available.");
    }

    /** Checks a mailed code; the third miss ends the verification (max_attempts). */
    private Reply verifyEmailCode(Request request) {
        Verification verification = verifications.get(request.param("email", "").trim().toLowerCase(Locale.ROOT));
        if (verification == null || verification.code == null) {
            return message(422, "Please request a new verification code.");
        }
        if (verification.code.equals(request.param("code", "").trim())) {
            verification.code = null;
            verification.verified = true;
            return message(200, "Your email is verified.");
        }
        verification.misses++;
        boolean locked = verification.misses >= 3;
        if (locked) {
            verification.code = null;
        }
        Reply reply = message(422, locked ? "Too many wrong codes. Please start again later."
                : "The code is not correct. Please try again.");
        reply.body.addProperty("max_attempts", locked);
        return reply;
    }

    /** Stores the notification choices made at the end of sign-up. */
    private Reply clientNotifications(Request request, Account account) {
        account.appNotifications = "1".equals(request.param("app_notifications_enabled"));
        account.marketingSubscriptions = "1".equals(request.param("marketing_subscriptions"));
        return message(200, "Your notification preferences are saved.");
    }

    /** Mails a link that carries a new reset token. */
    private Reply resetRequest(Request request) {
        String email = request.param("email", "").trim();
        Account account = account(email);
        if (account == null) {
            return message(422, "We can't find a user with that email address.");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(token, account);
        outbox.add(new Mail(account.email, "Reset your password",
                "Open this link to choose a new password: " + RESET_LINK + token));
        return message(200, "We have emailed a link to reset your password to " + account.email + ".");
    }

    /** Sets the password of the account that the reset token belongs to; a token works once. */
    private Reply resetPassword(Request request) {
        Account account = resetTokens.remove(request.param("token", ""));
        if (account == null) {
            return message(422, "This password reset link is invalid or has been used.");
        }
        String password = request.param("password", "");
        if (password.length() < 8) {
            resetTokens.put(request.param("token"), account);
            return message(422, "The password must be at least 8 characters.");
        }
        account.password = password;
        account.token = null;
        return message(200, "Your password has been reset. Please log in.");
    }

    /** Hands out a new token in the authorization header, with the account as UserData. */
    private Reply signedIn(Account account, Request request, String text) {
        Reply reply = new Reply(200, userData(account, zone(request), text));
        reply.headers.put("authorization", signIn(account));
        return reply;
    }

    private JsonObject userData(Account account, ZoneId zone, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("first_name", account.firstName);
        data.addProperty("last_name", account.lastName);
        data.addProperty("name", account.firstName + " " + account.lastName);
        data.addProperty("username", account.firstName);
        data.addProperty("email", account.email);
        data.addProperty("user_type", "client");
        data.addProperty("profile_image", account.profileImage);
        data.addProperty("phone", account.phone);
        data.addProperty("country_code", account.countryCode.isEmpty() ? 44 : Integer.parseInt(account.countryCode));
        data.addProperty("region", account.region);
        data.addProperty("set_password", !account.password.isEmpty());
        data.addProperty("message", text);
        data.addProperty("onboarding_status", account.onboardingStatus);
        data.addProperty("onboarding_skipped", account.onboardingSkipped);
        data.addProperty("require_consent", account.requireConsent);
        data.addProperty("show_post_triage", account.showPostTriage);
        data.addProperty("insurance_details_required", false);
        data.addProperty("is_phone_verified", true);
        data.addProperty("is_connected_with_therapist", account.connectedWithTherapist ? "yes" : "no");
        data.addProperty("message_notifications", String.valueOf(account.appNotifications));
        data.addProperty("event_notifications", String.valueOf(account.eventNotifications));
        data.addProperty("product_notifications", String.valueOf(account.productNotifications));
        if (account.subscription != null) {
            data.add("subscription", subscriptionJson(account.subscription, zone));
        }
        data.addProperty("is_initial_session_booked", bookings.stream().anyMatch(b -> b.client == account
                && !b.status.equalsIgnoreCase("cancelled")) ? "yes" : "no");
        data.addProperty("source", account.source);
        data.addProperty("created_at", DATE_TIME.format(account.createdAt.atZone(zone)));
        data.addProperty("validity", DATE_TIME.format(Instant.now().plusSeconds(24 * 3600).atZone(zone)));
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        body.add("data", data);
        return body;
    }

    /**
     * The client's sessions, newest last, filtered by time (all_upcoming: not yet ended;
     * all_past: ended), status, session type and therapist (0 or empty for any), and paged by
     * skip and take (take 0 for all).
     */
    private Reply sessions(Request request, Account account) {
        ZoneId zone = zone(request);
        String time = request.param("time_filter", "all_upcoming");
        String status = request.param("session_status_filter", "all");
        int type = Integer.parseInt(request.param("session_type_filter", "0"));
        int therapist = Integer.parseInt(request.param("therapist_id", "0"));
        int skip = Integer.parseInt(request.param("skip", "0"));
        int take = Integer.parseInt(request.param("take", "0"));
        Instant now = Instant.now();
        ZonedDateTime today = now.atZone(zone).truncatedTo(ChronoUnit.DAYS);
        ZonedDateTime from = time.equals("this_week") ? today.with(DayOfWeek.MONDAY)
                : time.equals("this_month") ? today.withDayOfMonth(1) : today;
        ZonedDateTime until = time.equals("this_week") ? from.plusWeeks(1)
                : time.equals("this_month") ? from.plusMonths(1) : from.plusDays(1);

        JsonArray list = new JsonArray();
        int index = 0;
        for (Booking booking : bookings) {
            boolean ended = end(booking).isBefore(now);
            boolean inPeriod = !booking.start.isBefore(from.toInstant()) && booking.start.isBefore(until.toInstant());
            if (booking.client != account
                    || (time.equals("all_upcoming") && ended) || (time.equals("all_past") && !ended)
                    || (time.matches("today|this_week|this_month") && !inPeriod)
                    || (!status.equals("all") && !status.replace('_', ' ').equalsIgnoreCase(booking.status.replace('_', ' ')))
                    || (type != 0 && type != booking.sessionTypeId)
                    || (therapist != 0 && therapist != booking.therapistId)) {
                continue;
            }
            if (index++ >= skip && (take == 0 || list.size() < take)) {
                list.add(upcoming(booking, zone));
            }
        }
        JsonObject body = new JsonObject();
        body.add("sessions", list);
        body.addProperty("message", list.size() == 0 ? "Sessions not available" : "");
        return new Reply(200, body);
    }

    private Reply consentStatus(Account account) {
        JsonObject body = new JsonObject();
        body.addProperty("require_consent", account.requireConsent);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private static boolean partner(Account account) {
        return account.source.equalsIgnoreCase("vitality") || account.source.equalsIgnoreCase("vitalityselfcare");
    }

    /** The seeded ways to start after sign-up. */
    private Reply triage(Account account) {
        JsonObject body = new JsonObject();
        body.add("data", seed.getAsJsonArray("triage_options").deepCopy());
        body.addProperty("paid_by_org", partner(account));
        body.addProperty("explore_app", true);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply vitalityClient(Account account) {
        JsonObject body = new JsonObject();
        body.addProperty("is_vitality", partner(account));
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /**
     * Keeps the matching chat's answers. The date of birth (question 5) decides the onboarding
     * state: under 13, 13 to 17 (stopped) or adult (completed, matched with the seeded therapists
     * who work on the main issue, question 10).
     */
    private Reply matchingAssessment(Request request, Account account) {
        JsonArray answers;
        try {
            answers = new JsonParser().parse(request.param("questionnaire_data", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return message(422, "The questionnaire data must be a list of answers.");
        }
        String born = answer(answers, "5");
        if (born == null) {
            return message(422, "Your date of birth is missing.");
        }
        int age = java.time.Period.between(LocalDate.parse(born), LocalDate.now()).getYears();
        account.chatAnswers = answers;
        account.matches.clear();
        if (age < 13) {
            account.onboardingStatus = "under_13";
        } else if (age < 18) {
            account.onboardingStatus = "stopped";
        } else {
            account.onboardingStatus = "completed";
            JsonElement area = seed.getAsJsonObject("issue_areas").get(String.valueOf(answer(answers, "10")));
            for (JsonElement therapist : seed.getAsJsonArray("therapists")) {
                if (area != null && therapist.getAsJsonObject().getAsJsonArray("therapist_issues").contains(area)) {
                    account.matches.add(therapist.getAsJsonObject().get("id").getAsInt());
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("under_13", age < 13);
        body.addProperty("message", "Thank you for your answers.");
        return new Reply(200, body);
    }

    private static String answer(JsonArray answers, String questionId) {
        for (JsonElement element : answers) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("question_id") && questionId.equals(item.get("question_id").getAsString()) && item.has("answer")) {
                return item.get("answer").getAsString();
            }
        }
        return null;
    }

    private Reply assessmentQuestions() {
        JsonArray questions = seed.getAsJsonArray("assessment").deepCopy();
        for (JsonElement question : questions) {
            question.getAsJsonObject().addProperty("answer", "");
        }
        JsonObject body = new JsonObject();
        body.add("questionnaire", questions);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply submitAssessment(Request request, Account account) {
        try {
            account.assessments.add(new JsonParser().parse(request.param("questionnaire_data", "")).getAsJsonArray());
        } catch (RuntimeException e) {
            return message(422, "The questionnaire data must be a list of answers.");
        }
        return message(200, "Thank you for completing your assessment.");
    }

    /**
     * The Therapy tab: the onboarding state, the matched and connected therapists, the upcoming
     * sessions and the banners, all from the client's state.
     */
    private Reply dashboard(Request request, Account account) {
        ZoneId zone = zone(request);
        Instant now = Instant.now();
        JsonObject body = new JsonObject();
        body.addProperty("onboarding_status", account.onboardingStatus);
        body.addProperty("no_matched_therapist", account.onboardingStatus.equals("completed")
                && account.matches.isEmpty() && account.connections.isEmpty());
        body.addProperty("re_take_assessment", account.retakeAssessment);
        JsonArray matched = new JsonArray();
        for (int id : account.matches) {
            matched.add(therapistCard(id, zone, account));
        }
        body.add("matched_therapist", matched);
        JsonArray connected = new JsonArray();
        for (int id : account.connections) {
            connected.add(therapistCard(id, zone, account));
        }
        body.add("connected_therapists", connected);
        body.addProperty("is_connected_with_therapist", account.connections.isEmpty() ? "no" : "yes");
        JsonArray upcoming = new JsonArray();
        boolean booked = false;
        boolean bookedWithConnected = false;
        boolean callEnded = false;
        for (Booking booking : bookings) {
            if (booking.client != account) {
                continue;
            }
            booked |= !booking.status.equalsIgnoreCase("cancelled");
            bookedWithConnected |= !booking.status.equalsIgnoreCase("cancelled") && account.connections.contains(booking.therapistId);
            callEnded |= booking.callLog.contains("ended");
            if (!end(booking).isBefore(now) && !booking.status.equalsIgnoreCase("cancelled")) {
                upcoming.add(upcoming(booking, zone));
            }
        }
        body.add("upcoming_sessions", upcoming);
        body.addProperty("is_initial_session_booked", booked);
        body.addProperty("first_booking_msg", account.connections.isEmpty() ? ""
                : "Book your first session with " + therapist(account.connections.get(0)).get("first_name").getAsString() + ".");
        // The assessment before the first session: due once a session is booked, until submitted.
        body.addProperty("show_initial_assessment_banner", booked && account.assessments.isEmpty());
        body.addProperty("show_final_assessment_banner", false);
        body.addProperty("show_nps_banner", callEnded && account.npsScore == null);
        body.addProperty("is_disconnect_allowed", !account.connections.isEmpty() && !bookedWithConnected);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /**
     * A therapist as the cards and profiles show one. Booking is allowed while the therapist has
     * free time and the client's first session with them is not booked and still to be held; the
     * case load is full once the connected clients reach the seeded capacity.
     */
    private JsonObject therapistCard(int id, ZoneId zone, Account account) {
        JsonObject card = therapist(id);
        List<Instant> free = freeStarts(id, Instant.now(), Instant.now().plus(60, ChronoUnit.DAYS));
        boolean firstAhead = false;
        boolean held = false;
        for (Booking booking : bookings) {
            if (booking.client == account && booking.therapistId == id && !booking.status.equalsIgnoreCase("cancelled")) {
                firstAhead = true;
                held |= end(booking).isBefore(Instant.now());
            }
        }
        long clients = accounts.values().stream().filter(a -> a.connections.contains(id)).count();
        String next = free.isEmpty() ? "Not available" : "Next available " + NEXT.format(free.get(0).atZone(zone));
        card.addProperty("therapist_id", String.valueOf(id));
        card.addProperty("name", card.get("profile_header").getAsString());
        card.addProperty("is_booking_allowed", !free.isEmpty() && (!firstAhead || held));
        card.addProperty("is_case_load_full", clients >= card.get("capacity").getAsInt());
        card.addProperty("is_available", !free.isEmpty());
        card.addProperty("next_availability", next);
        card.addProperty("availability", next);
        card.addProperty("payment_method", "");
        JsonArray types = new JsonArray();
        for (String type : new String[]{"video", "chat", "coaching"}) {
            if (card.get("support_" + type + "_therapy").getAsBoolean()) {
                JsonObject supported = new JsonObject();
                supported.addProperty("is_video", type.equals("video"));
                supported.addProperty("is_chat", type.equals("chat"));
                supported.addProperty("title", type.substring(0, 1).toUpperCase(Locale.ROOT) + type.substring(1) + " therapy");
                supported.addProperty("icon", "");
                types.add(supported);
            }
        }
        card.add("supported_sessions_types", types);
        return card;
    }

    /** The area (seeded issue) of the main issue that the client named in the matching chat. */
    private String mainIssueArea(Account account) {
        JsonElement area = seed.getAsJsonObject("issue_areas").get(String.valueOf(answer(account.chatAnswers, "10")));
        return area == null ? null : area.getAsString();
    }

    /** The client's matches, the best first; with none, the self-care way in. */
    private Reply recommended(Request request, Account account) {
        JsonObject body = new JsonObject();
        JsonArray therapists = new JsonArray();
        for (int id : account.matches) {
            JsonObject card = therapistCard(id, zone(request), account);
            card.addProperty("best_match", therapists.size() == 0);
            therapists.add(card);
        }
        body.add("therapists", therapists);
        body.addProperty("welcome_msg", "Hi " + account.firstName + ", meet your matches");
        body.addProperty("matching_msg", therapists.size() == 0 ? ""
                : "We matched you with " + therapists.size() + " psychologists who work with what you told us about.");
        if (therapists.size() == 0) {
            body.add("selfCare", seed.getAsJsonArray("triage_options").get(1).deepCopy());
        }
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Seeded articles on the client's main issue; all of them when the chat named none. */
    private Reply matchingBlogs(Account account) {
        String area = mainIssueArea(account);
        JsonArray blogs = new JsonArray();
        for (JsonElement article : seed.getAsJsonArray("articles")) {
            if (area == null || article.getAsJsonObject().getAsJsonArray("areas").contains(new JsonPrimitive(area))) {
                blogs.add(article.deepCopy());
            }
        }
        JsonObject body = new JsonObject();
        body.add("blogs", blogs);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Why the matches were chosen: the main issue, the matches' approaches, their free time. */
    private Reply howMatched(Request request, Account account) {
        List<String> treatments = new ArrayList<>();
        boolean freeThisWeek = false;
        for (int id : account.matches) {
            for (JsonElement treatment : therapist(id).getAsJsonArray("therapist_treatments")) {
                if (!treatments.contains(treatment.getAsString())) {
                    treatments.add(treatment.getAsString());
                }
            }
            freeThisWeek |= !freeStarts(id, Instant.now(), Instant.now().plus(7, ChronoUnit.DAYS)).isEmpty();
        }
        String issue = answer(account.chatAnswers, "10");
        JsonObject data = new JsonObject();
        data.addProperty("intro", "Hi " + account.firstName + ", here is how we chose your psychologists.");
        data.addProperty("issue_title", issue == null ? "" : issue);
        data.addProperty("issues", issue == null ? "" : issue);
        data.add("treatments", gson.toJsonTree(treatments));
        data.addProperty("availability_text", freeThisWeek ? "Your psychologists have free times this week." : "");
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** The seeded description of an issue or a treatment, by name in any letter case. */
    private Reply richText(Request request, String key, String texts) {
        String name = request.param("name", "").trim();
        for (Map.Entry<String, JsonElement> text : seed.getAsJsonObject(texts).entrySet()) {
            if (text.getKey().equalsIgnoreCase(name)) {
                JsonObject detail = new JsonObject();
                detail.addProperty("description", text.getValue().getAsString());
                JsonObject body = new JsonObject();
                body.add(key, detail);
                body.addProperty("message", "");
                return new Reply(200, body);
            }
        }
        return message(404, "We have no description of " + name + " yet.");
    }

    private Reply therapistProfile(Request request, Account account) {
        int id = Integer.parseInt(request.param("therapist_id", "0"));
        JsonObject card = therapistCard(id, zone(request), account);
        JsonObject body = new JsonObject();
        body.add("therapist", card);
        body.add("is_booking_allowed", card.get("is_booking_allowed"));
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Parts of the day that the week grid shows, as [first hour, end hour). */
    private static final String[][] DAY_PARTS = {{"Morning", "6", "12"}, {"Afternoon", "12", "17"}, {"Evening", "17", "22"}};

    /** This week and the next, Monday to Sunday, with the parts of each day that have free time. */
    private Reply weekAvailability(Request request) {
        ZoneId zone = zone(request);
        int id = Integer.parseInt(request.param("therapist_id", "0"));
        LocalDate monday = LocalDate.now(zone).with(DayOfWeek.MONDAY);
        JsonObject body = new JsonObject();
        body.add("first_week", week(id, monday, zone));
        body.add("second_week", week(id, monday.plusWeeks(1), zone));
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private JsonObject week(int therapistId, LocalDate monday, ZoneId zone) {
        DateTimeFormatter title = DateTimeFormatter.ofPattern("d MMM", Locale.US);
        List<Instant> free = freeStarts(therapistId, monday.atStartOfDay(zone).toInstant(), monday.plusWeeks(1).atStartOfDay(zone).toInstant());
        JsonObject week = new JsonObject();
        week.addProperty("date_title", title.format(monday) + " - " + title.format(monday.plusDays(6)));
        for (int day = 0; day < 7; day++) {
            LocalDate date = monday.plusDays(day);
            JsonArray parts = new JsonArray();
            for (String[] part : DAY_PARTS) {
                JsonObject slot = new JsonObject();
                slot.addProperty("interval", part[0]);
                slot.addProperty("is_past_date", date.isBefore(LocalDate.now(zone)));
                slot.addProperty("availability", free.stream().map(start -> start.atZone(zone)).anyMatch(start ->
                        start.toLocalDate().equals(date) && start.getHour() >= Integer.parseInt(part[1]) && start.getHour() < Integer.parseInt(part[2])));
                parts.add(slot);
            }
            week.add(date.getDayOfWeek().name().toLowerCase(Locale.ROOT), parts);
        }
        return week;
    }

    /** Each day of the next two months rated by its free slots: good (3 or more), limited, unavailable. */
    private Reply monthAvailability(Request request) {
        ZoneId zone = zone(request);
        int id = Integer.parseInt(request.param("therapist_id", "0"));
        LocalDate today = LocalDate.now(zone);
        LocalDate end = today.plusMonths(2);
        List<Instant> free = freeStarts(id, Instant.now(), end.atStartOfDay(zone).toInstant());
        JsonArray slots = new JsonArray();
        for (LocalDate date = today; date.isBefore(end) && !free.isEmpty(); date = date.plusDays(1)) {
            LocalDate day = date;
            List<Instant> starts = new ArrayList<>();
            free.stream().filter(start -> start.atZone(zone).toLocalDate().equals(day)).forEach(starts::add);
            JsonObject slot = new JsonObject();
            slot.addProperty("date", date.toString());
            slot.addProperty("count", starts.size());
            slot.addProperty("rating", starts.size() >= 3 ? "good" : starts.isEmpty() ? "unavailable" : "limited");
            slot.addProperty("starting_time", starts.isEmpty() ? "" : TIME.format(starts.get(0).atZone(zone)));
            slots.add(slot);
        }
        JsonObject body = new JsonObject();
        body.add("slots", slots);
        body.addProperty("availabilityTime", today.toString());
        body.addProperty("endDate", end.toString());
        body.addProperty("message", slots.size() == 0 ? "No availability in the next two months." : "");
        return new Reply(200, body);
    }

    private Reply disconnect(Account account) {
        if (account.connections.isEmpty()) {
            return message(422, "You are not connected with a therapist.");
        }
        account.connections.clear();
        return message(200, "You are disconnected from your therapist.");
    }

    private Reply npsRating(Request request, Account account) {
        int rating = Integer.parseInt(request.param("rating", "-1"));
        if (rating < 0 || rating > 10) {
            return message(422, "The rating must be between 0 and 10.");
        }
        account.npsScore = rating;
        return message(200, "Thank you for your rating.");
    }

    private Reply npsDescription(Request request, Account account) {
        if (account.npsScore == null) {
            return message(422, "Please give a rating first.");
        }
        account.npsDescription = request.param("nps_description", "");
        return message(200, "Thank you for your feedback.");
    }

    /** The filter choices: seeded session types and the therapists the client has dealt with. */
    private Reply sessionFilters(Account account) {
        JsonObject body = new JsonObject();
        JsonArray types = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("session_types")) {
            types.add(option(element.getAsJsonObject().get("title").getAsString(), element.getAsJsonObject().get("id").getAsString()));
        }
        body.add("session_type_filters", types);
        List<Integer> ids = new ArrayList<>(account.connections);
        ids.addAll(account.matches);
        for (Booking booking : bookings) {
            if (booking.client == account) {
                ids.add(booking.therapistId);
            }
        }
        JsonArray therapists = new JsonArray();
        ids.stream().distinct().sorted().forEach(id ->
                therapists.add(option(therapist(id).get("full_name").getAsString(), String.valueOf(id))));
        body.add("therapist_filters", therapists);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private static JsonObject option(String label, String value) {
        JsonObject option = new JsonObject();
        option.addProperty("label", label);
        option.addProperty("value", value);
        return option;
    }

    /**
     * The session types that the client can book with a therapist, by category, with whether the
     * therapist offers each, and the client's plan and phone state.
     */
    private Reply bookingSessionTypes(Request request, Account account) {
        int therapistId = Integer.parseInt(request.param("therapist_id", "0"));
        JsonObject therapist = therapistCard(therapistId, zone(request), account);
        JsonObject categories = new JsonObject();
        String[][] kinds = {{"video", "video", "Video", "Video"}, {"chat", "chat", "Live Chat", "Live Chat"},
                {"coaching", "coaching", "Daily Coaching", "Coaching"}};
        for (String[] kind : kinds) {
            JsonArray types = new JsonArray();
            for (JsonElement type : seed.getAsJsonArray("session_types")) {
                if (type.getAsJsonObject().get("category").getAsString().equals(kind[1])) {
                    types.add(type.deepCopy());
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("title", kind[2]);
            category.addProperty("header", kind[3]);
            category.add("therapist", therapist);
            category.addProperty("therapist_support", therapist.get("support_" + kind[1] + "_therapy").getAsBoolean());
            category.addProperty("availability_text", therapist.get("next_availability").getAsString());
            category.add("session_types", types);
            categories.add(kind[0], category);
        }
        JsonObject body = new JsonObject();
        body.add("session_types", categories);
        body.addProperty("selected_category", "video");
        body.addProperty("selected_session_type", 1);
        body.addProperty("is_partner", hasPlan(account));
        body.addProperty("paid_by_org", hasPlan(account));
        body.addProperty("is_phone_number_required", account.phoneRequired);
        body.addProperty("insurance_details_required", account.insuranceDetailsRequired);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply bookingBlogs() {
        JsonObject body = new JsonObject();
        body.add("blogs", seed.getAsJsonArray("articles").deepCopy());
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /**
     * The seeded articles, newest first, tagged with the issue and the treatment of the blog ids
     * given (empty for any).
     */
    private List<JsonObject> articles(String issue, String treatment) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (tagged(article, "areas", "article_issues", issue) && tagged(article, "treatments", "article_treatments", treatment)) {
                list.add(article);
            }
        }
        list.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        return list;
    }

    /** Whether the article carries the tag of the blog id; any article does for an empty id. */
    private boolean tagged(JsonObject article, String field, String tags, String id) {
        if (id.isEmpty()) {
            return true;
        }
        for (JsonElement tag : seed.getAsJsonArray(tags)) {
            if (tag.getAsJsonObject().get("blog_id").getAsString().equals(id)) {
                return article.getAsJsonArray(field).contains(tag.getAsJsonObject().get("name"));
            }
        }
        return false;
    }

    /** The page (0-based) of the articles, size to a page; an empty list past the end. */
    private Reply articlePage(List<JsonObject> articles, int page, int size) {
        JsonArray blogs = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < articles.size() && blogs.size() < size; i++) {
            blogs.add(articles.get(i).deepCopy());
        }
        return listReply("blogs", blogs);
    }

    private static Reply listReply(String key, JsonArray list) {
        JsonObject body = new JsonObject();
        body.add(key, list);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** The issues and treatments that some article is tagged with, nothing selected. */
    private Reply articleFilters() {
        JsonObject body = new JsonObject();
        body.add("issues", tagsInUse("article_issues", "areas"));
        body.add("treatments", tagsInUse("article_treatments", "treatments"));
        body.addProperty("selected_issue_name", "All");
        body.addProperty("selected_treatment_name", "All");
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private JsonArray tagsInUse(String tags, String field) {
        JsonArray used = new JsonArray();
        for (JsonElement tag : seed.getAsJsonArray(tags)) {
            for (JsonElement article : seed.getAsJsonArray("articles")) {
                if (article.getAsJsonObject().getAsJsonArray(field).contains(tag.getAsJsonObject().get("name"))) {
                    used.add(tag.deepCopy());
                    break;
                }
            }
        }
        return used;
    }

    /** The video address of a seeded interview. */
    private Reply interviewUrl(Request request) {
        for (JsonElement interview : seed.getAsJsonArray("interviews")) {
            if (interview.getAsJsonObject().get("id").getAsString().equals(request.param("interview_id", ""))) {
                JsonObject body = new JsonObject();
                body.add("url", interview.getAsJsonObject().get("url"));
                body.addProperty("message", "");
                return new Reply(200, body);
            }
        }
        return message(404, "This video is no longer available.");
    }

    private Reply paymentStatus(Account account) {
        JsonObject body = new JsonObject();
        body.addProperty("plan_added", hasPlan(account));
        body.addProperty("card_added", account.cardBrand != null);
        body.addProperty("insurance_details_added", account.insurer != null && !account.insuranceDetailsRequired);
        body.addProperty("partner_name", account.voucherCode != null ? voucher(account.voucherCode).get("partner_name").getAsString()
                : account.planActive ? account.insurer : "");
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private static boolean hasPlan(Account account) {
        return account.voucherCode != null || account.planActive;
    }

    private JsonObject scaCard(Account account) {
        JsonObject card = new JsonObject();
        card.addProperty("brand", account.cardBrand);
        card.addProperty("last4", account.cardLast4);
        JsonObject address = new JsonObject();
        address.addProperty("line1", account.cardLine1);
        address.addProperty("line2", account.cardLine2);
        address.addProperty("city", account.cardCity);
        address.addProperty("country", account.cardCountry);
        JsonObject customer = new JsonObject();
        customer.addProperty("name", account.cardName);
        customer.add("address", address);
        JsonObject sca = new JsonObject();
        sca.add("card", card);
        sca.add("customer", customer);
        sca.addProperty("delete_card", cardDeletable(account));
        return sca;
    }

    /** The card can go unless an upcoming session is paid by card. */
    private boolean cardDeletable(Account account) {
        return bookings.stream().noneMatch(b -> b.client == account && b.paymentType.equals("card")
                && !b.status.equalsIgnoreCase("cancelled") && end(b).isAfter(Instant.now()));
    }

    private JsonObject voucher(String code) {
        for (JsonElement voucher : seed.getAsJsonArray("vouchers")) {
            if (voucher.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return voucher.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject promo(String code) {
        for (JsonElement promo : seed.getAsJsonArray("promo_codes")) {
            if (promo.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) {
                return promo.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The ways the client can pay for a session type: the saved card, the insurer, a promo code,
     * a package held; the preferred one is the plan, then insurance, then card.
     */
    private Reply paymentDetails(Request request, Account account) {
        JsonObject type = sessionType(Integer.parseInt(request.param("session_type_id", "0")));
        int price = type.get("price").getAsInt();
        JsonObject body = new JsonObject();
        boolean insured = account.insurer != null && !account.planActive;
        body.addProperty("preferred_method", hasPlan(account) ? "plan"
                : account.preferredMethod.equals("insurance") && insured || insured && account.cardBrand == null ? "insurance"
                : account.cardBrand != null ? "card" : "");
        if (account.cardBrand != null) {
            body.add("sca_card", scaCard(account));
        }
        if (account.insurer != null) {
            body.add("insurance", insuranceJson(account));
        }
        boolean discounted = account.promoCode != null && account.promoSessionsLeft > 0;
        body.addProperty("price", String.valueOf(price));
        body.addProperty("discounted_price", String.valueOf(discounted
                ? price * (100 - promo(account.promoCode).get("discount").getAsInt()) / 100 : price));
        body.addProperty("promotion_enabled", true);
        body.addProperty("discount_applied", discounted);
        if (account.promoCode != null) {
            body.add("promo_code", promoJson(account));
        }
        body.addProperty("is_package_supported", true);
        body.addProperty("is_package_enabled", true);
        for (HeldPackage held : account.packages) {
            if (held.sessionsLeft > 0) {
                JsonObject pack = new JsonObject();
                pack.addProperty("id", held.id);
                pack.addProperty("package_id", held.packageId);
                pack.addProperty("title", held.title);
                pack.addProperty("code", held.code);
                pack.addProperty("sessions_left", String.valueOf(held.sessionsLeft));
                body.add("package", pack);
                break;
            }
        }
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private JsonObject promoJson(Account account) {
        JsonObject code = new JsonObject();
        code.addProperty("discount_code", account.promoCode);
        code.addProperty("discount", promo(account.promoCode).get("discount").getAsString());
        JsonObject promo = new JsonObject();
        promo.add("code", code);
        promo.addProperty("sessions_left", String.valueOf(account.promoSessionsLeft));
        return promo;
    }

    private Reply promoReply(Account account, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        if (account.promoCode != null) {
            body.add("promo_code", promoJson(account));
        }
        return new Reply(200, body);
    }

    private Reply applyPromo(Request request, Account account) {
        JsonObject promo = promo(request.param("discount_code", ""));
        if (promo == null) {
            return message(422, "This promo code is not valid.");
        }
        account.promoCode = promo.get("code").getAsString();
        account.promoSessionsLeft = promo.get("sessions").getAsInt();
        return promoReply(account, "Your promo code is applied.");
    }

    /** A voucher gives the client its partner plan; each voucher is used once. */
    private Reply therapyVoucher(Request request, Account account) {
        JsonObject voucher = voucher(request.param("voucher_code", ""));
        boolean used = voucher != null && accounts.values().stream()
                .anyMatch(a -> voucher.get("code").getAsString().equals(a.voucherCode));
        if (voucher == null || used) {
            return message(422, "This voucher code is not valid.");
        }
        account.voucherCode = voucher.get("code").getAsString();
        account.planSessionsLeft = voucher.get("sessions").getAsInt();
        return message(200, "Your voucher is active: " + voucher.get("title").getAsString() + ".");
    }

    private Reply sessionPackages() {
        JsonObject body = new JsonObject();
        body.add("packages", seed.getAsJsonArray("packages").deepCopy());
        body.addProperty("messages", "");
        return new Reply(200, body);
    }

    /** Texts a 6-digit code to the phone number, for the phone check. */
    private Reply sendPhoneCode(Request request, Account account) {
        String phone = request.param("phone", "").trim();
        String country = request.param("country_code", "").trim();
        if (!phone.matches("\\d{6,14}") || !country.matches("\\d{1,3}")) {
            return message(422, "Please enter a valid phone number.");
        }
        account.phoneCheckCode = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        outbox.add(new Mail("+" + country + phone, "Your confirmation code", "Your confirmation code is " + account.phoneCheckCode + "."));
        return message(200, "We have sent a code to +" + country + " " + phone + ".");
    }

    /**
     * Profile changes by type: name, password (the current one checked), dp (the uploaded photo),
     * remove_dp, preferred_payment, and phone (a number that its texted code confirms).
     */
    private Reply updateProfile(Request request, Account account) {
        String type = request.param("type", "");
        if (type.equals("name")) {
            String first = request.param("first_name", "").trim();
            String last = request.param("last_name", "").trim();
            if (first.length() < 2 || last.length() < 2) {
                return message(422, "Please enter your first and last name.");
            }
            account.firstName = first;
            account.lastName = last;
            return new Reply(200, userData(account, zone(request), "Your name is changed."));
        } else if (type.equals("password")) {
            if (!account.password.equals(request.param("current_password", ""))) {
                return message(422, "Your current password is not correct.");
            } else if (!request.param("new_password", "").matches("(?=.*[A-Z])(?=.*[a-z])(?=.*\\d).{8,}")) {
                return message(422, "The new password must have 8 characters with a capital, a small letter and a number.");
            }
            account.password = request.param("new_password");
            return new Reply(200, userData(account, zone(request), "Your password is changed."));
        } else if (type.equals("dp")) {
            byte[] photo = request.files.get("dp");
            if (photo == null || photo.length == 0) {
                return message(422, "Please choose a photo.");
            }
            account.photo = photo;
            account.profileImage = "https://backend.portal.example/media/profile/" + account.id + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
            return new Reply(200, userData(account, zone(request), "Your photo is changed."));
        } else if (type.equals("remove_dp")) {
            account.photo = null;
            account.profileImage = "";
            return new Reply(200, userData(account, zone(request), "Your photo is removed."));
        } else if ("preferred_payment".equals(request.param("type"))) {
            if (!request.param("payment_method", "").matches("card|insurance")) {
                return message(422, "Please choose card or insurance.");
            }
            account.preferredMethod = request.param("payment_method");
            return new Reply(200, userData(account, zone(request), "Your preferred way to pay is saved."));
        } else if (!"phone".equals(request.param("type"))) {
            return message(422, "This change is not supported.");
        }
        if (account.phoneCheckCode == null || !account.phoneCheckCode.equals(request.param("confirmation_code", "").trim())) {
            return message(422, "The code is not correct. Please check it and try again.");
        }
        account.phone = request.param("phone", "");
        account.countryCode = request.param("country_code", "");
        account.phoneRequired = false;
        account.phoneCheckCode = null;
        return new Reply(200, userData(account, zone(request), "Your phone number is saved."));
    }

    /**
     * Books a free slot of the therapist, paid by insurance, a package credit or the partner plan;
     * a card can't be charged here (402), so nothing is booked for card payments.
     */
    private Reply bookSession(Request request, Account account) {
        int therapistId = Integer.parseInt(request.param("therapist_id", "0"));
        int typeId = Integer.parseInt(request.param("session_type_id", "0"));
        String payment = request.param("payment_type", "");
        Instant start = Instant.ofEpochSecond(60L * Long.parseLong(request.param("therapist_slot_id", "0")));
        sessionType(typeId);
        if (!freeStarts(therapistId, start, start.plusSeconds(1)).contains(start)) {
            return message(422, "This time has just been taken. Please choose another.");
        }
        HeldPackage credit = null;
        for (HeldPackage held : account.packages) {
            if (String.valueOf(held.id).equals(request.param("package_id")) && held.sessionsLeft > 0) {
                credit = held;
            }
        }
        if (payment.equals("card") || payment.equals("in_app_purchase")) {
            return message(402, "Card payments can't be taken at the moment. Please choose another way to pay.");
        } else if ((payment.equals("insurance") && account.insurer == null) || (payment.equals("plan") && account.planSessionsLeft == 0)
                || (payment.equals("package") && credit == null) || !payment.matches("insurance|plan|package")) {
            return message(422, "This way to pay is not available for your account.");
        }
        Booking booking = addBooking(account, therapistId, typeId, start);
        booking.paymentType = payment;
        if (payment.equals("plan")) {
            account.planSessionsLeft--;
        }
        for (AuthCode code : account.authCodes) {
            if (payment.equals("insurance") && code.claimed < code.authorized) {
                code.claimed++;
                break;
            }
        }
        if (credit != null) {
            credit.sessionsLeft--;
            booking.packageCode = credit.code;
        }
        if (!account.connections.contains(therapistId)) {
            account.connections.add(therapistId);
        }
        return message(200, "Your session is booked.");
    }

    /** The account as Payment & Insurance and the account screens read it. */
    private Reply accountData(Request request, Account account) {
        JsonObject body = userData(account, zone(request), "");
        JsonObject data = body.getAsJsonObject("data");
        if (account.cardBrand != null) {
            data.add("sca_card", scaCard(account));
        }
        if (account.insurer != null) {
            data.add("insurance", insuranceJson(account));
        }
        data.addProperty("promotion_enabled", true);
        data.addProperty("discount_applied", account.promoCode != null && account.promoSessionsLeft > 0);
        if (account.promoCode != null) {
            data.add("promo_code", promoJson(account));
        }
        if (account.voucherCode != null) {
            JsonObject voucher = new JsonObject();
            int sessions = voucher(account.voucherCode).get("sessions").getAsInt();
            voucher.addProperty("voucher_title", voucher(account.voucherCode).get("title").getAsString());
            voucher.addProperty("session_authorized", String.valueOf(sessions));
            voucher.addProperty("session_claimed", String.valueOf(sessions - account.planSessionsLeft));
            voucher.addProperty("session_left", String.valueOf(account.planSessionsLeft));
            data.add("voucher_code", voucher);
        }
        data.addProperty("preferred_payment_method", account.preferredMethod);
        data.add("transactions", transactionList(account, zone(request)));
        return new Reply(200, body);
    }

    private Reply notificationSettings(Request request, Account account) {
        boolean on = "true".equals(request.param("status"));
        switch (request.param("type", "")) {
            case "message":
                account.appNotifications = on;
                break;
            case "event":
                account.eventNotifications = on;
                break;
            case "product":
                account.productNotifications = on;
                break;
            default:
                return message(422, "Unknown notification type.");
        }
        return message(200, "Your notification settings are saved.");
    }

    /** Mails a code to the new address; an address that another account holds is refused. */
    private Reply requestEmailChange(Request request, Account account) {
        String email = request.param("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return message(422, "The email must be a valid email address.");
        } else if (account(email) != null) {
            return message(422, "The email has already been taken.");
        }
        account.pendingEmail = email;
        account.emailCode = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        outbox.add(new Mail(email, "Confirm your new email", "Your confirmation code is " + account.emailCode + "."));
        return message(200, "We have sent a code to " + email + ".");
    }

    private Reply changeEmail(Request request, Account account) {
        if (account.pendingEmail == null || !account.pendingEmail.equalsIgnoreCase(request.param("email", "").trim())
                || !account.emailCode.equals(request.param("code", "").trim())) {
            return message(422, "The code is not correct. Please check it and try again.");
        }
        accounts.remove(account.email.toLowerCase(Locale.ROOT));
        account.email = account.pendingEmail;
        accounts.put(account.email.toLowerCase(Locale.ROOT), account);
        account.pendingEmail = null;
        account.emailCode = null;
        return new Reply(200, userData(account, zone(request), "Your email is changed."));
    }

    private Reply heldPackages(Account account) {
        JsonArray list = new JsonArray();
        for (HeldPackage held : account.packages) {
            JsonObject item = new JsonObject();
            item.addProperty("id", held.id);
            item.addProperty("package_id", held.packageId);
            item.addProperty("title", held.title);
            item.addProperty("code", held.code);
            item.addProperty("sessions", held.sessions);
            item.addProperty("sessions_left", held.sessionsLeft + " of " + held.sessions + " sessions left");
            if (held.therapistId != 0) {
                item.add("therapist", therapist(held.therapistId));
            }
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("packages", list);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** The recipients that the client can write to: the connected therapists, then the support team. */
    private Reply chatTherapists(Account account) {
        JsonArray list = new JsonArray();
        for (int id : account.connections) {
            JsonObject item = therapist(id);
            item.addProperty("type", "therapist");
            list.add(item);
        }
        list.add(seed.getAsJsonObject("support_recipient").deepCopy());
        JsonObject body = new JsonObject();
        body.add("connected_therapists", list);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Cancels a package held, unless some of its sessions are used. */
    private Reply cancelPackage(Request request, Account account) {
        for (HeldPackage held : account.packages) {
            if (String.valueOf(held.id).equals(request.param("package_id"))) {
                if (held.sessionsLeft < held.sessions) {
                    return message(422, "This package has sessions used and can't be cancelled.");
                }
                account.packages.remove(held);
                return message(200, "Your package is cancelled.");
            }
        }
        return message(404, "No such package.");
    }

    private Reply unsubscribe(Request request, Account account) {
        if (account.subscription == null || !String.valueOf(account.subscription.id).equals(request.param("subscription_id"))) {
            return message(404, "No such subscription.");
        }
        account.subscription = null;
        return message(200, "Your subscription is cancelled.");
    }

    private Reply subscriptionStatus(Account account) {
        JsonObject body = new JsonObject();
        body.addProperty("is_free_trial", account.subscription != null && account.subscription.freeTrial);
        if (account.subscription != null) {
            body.add("subscription", subscriptionJson(account.subscription, ZoneId.of("UTC")));
        }
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private static JsonObject subscriptionJson(Subscription subscription, ZoneId zone) {
        JsonObject item = new JsonObject();
        item.addProperty("id", subscription.id);
        item.addProperty("name", subscription.name);
        item.addProperty("source", subscription.source);
        item.addProperty("formatted_price", subscription.formattedPrice);
        item.addProperty("activation_date", DATE.format(subscription.since.atZone(zone)));
        item.addProperty("renewal_date", DATE.format(subscription.since.plus(30, ChronoUnit.DAYS).atZone(zone)));
        item.addProperty("duration", "12 months");
        item.addProperty("expiry_date", DATE.format(subscription.since.plus(365, ChronoUnit.DAYS).atZone(zone)));
        item.addProperty("free_trial_active", subscription.freeTrial);
        item.addProperty("trial_days", subscription.trialDays);
        long used = ChronoUnit.DAYS.between(subscription.since, Instant.now());
        item.addProperty("trial_days_left", Math.max(0, subscription.trialDays - used));
        return item;
    }

    /** A setup intent for adding a card: its client secret lets the card service confirm it. */
    private Reply setupIntent(Account account) {
        String secret = "seti_" + UUID.randomUUID().toString().replace("-", "") + "_secret";
        account.setupSecrets.add(secret);
        JsonObject body = new JsonObject();
        body.addProperty("client_secret", secret);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Saves the card of a payment method, as the card service describes it, with its billing details. */
    private Reply saveCard(Request request, Account account) {
        PaymentMethod method = Stripe.retrievePaymentMethod(request.param("payment_method"));
        if (method == null || account.setupSecrets.isEmpty()) {
            return message(422, "This card could not be saved. Please try again.");
        }
        account.cardBrand = method.card.brand;
        account.cardLast4 = method.card.last4;
        account.cardName = request.param("name", "");
        account.cardLine1 = request.param("address_line1", "");
        account.cardLine2 = request.param("address_line2", "");
        account.cardCity = request.param("address_city", "");
        account.cardCountry = request.param("address_country", "");
        JsonObject body = new JsonObject();
        body.add("sca_card", scaCard(account));
        body.addProperty("message", "Your card is saved.");
        return new Reply(200, body);
    }

    private Reply deleteCard(Account account) {
        if (account.cardBrand == null) {
            return message(404, "There is no card to remove.");
        } else if (!cardDeletable(account)) {
            return message(422, "This card pays for an upcoming session and can't be removed.");
        }
        account.cardBrand = null;
        account.cardLast4 = null;
        return message(200, "Your card is removed.");
    }

    private Reply insuranceCompanies() {
        JsonObject body = new JsonObject();
        body.add("insurance_companies", seed.getAsJsonArray("insurance_companies").deepCopy());
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private JsonObject insuranceCompany(int id) {
        for (JsonElement company : seed.getAsJsonArray("insurance_companies")) {
            if (company.getAsJsonObject().get("id").getAsInt() == id) {
                return company.getAsJsonObject();
            }
        }
        return null;
    }

    /** The client's insurance as the app reads it, with its authorization codes. */
    private JsonObject insuranceJson(Account account) {
        JsonObject company = new JsonObject();
        company.addProperty("id", account.insurerId);
        company.addProperty("name", account.insurer);
        company.addProperty("is_partner", account.planActive);
        JsonArray codes = new JsonArray();
        boolean sessionsLeft = false;
        for (AuthCode code : account.authCodes) {
            JsonObject item = new JsonObject();
            item.addProperty("authorization_code", code.code);
            item.addProperty("session_authorized", code.authorized);
            item.addProperty("session_claimed", code.claimed);
            item.addProperty("session_left", code.authorized - code.claimed);
            item.addProperty("date", DATE_TIME.format(code.added.atZone(ZoneId.of("UTC"))));
            codes.add(item);
            sessionsLeft |= code.claimed < code.authorized;
        }
        JsonObject insurance = new JsonObject();
        insurance.addProperty("id", account.insuranceId);
        insurance.add("insurance_company", company);
        insurance.addProperty("insurance_company_id", account.insurerId);
        insurance.addProperty("membership_number", account.membershipNumber);
        insurance.addProperty("date_of_birth", account.birthDate);
        insurance.addProperty("house_address", account.houseAddress);
        insurance.addProperty("city", account.city);
        insurance.addProperty("postal_code", account.postcode);
        insurance.addProperty("gender", account.gender);
        insurance.addProperty("country", account.country);
        insurance.addProperty("is_plan_active", account.planActive);
        insurance.addProperty("enable_add_authorization", !sessionsLeft);
        insurance.add("insurance_codes", codes);
        return insurance;
    }

    /**
     * Adds the client's insurer. A partner company's membership is checked against the seeded
     * members (or a voucher is taken): a valid one gives the partner plan and its entitlements.
     */
    private Reply addInsurance(Request request, Account account) {
        JsonObject company = insuranceCompany(Integer.parseInt(request.param("insurance_company_id", "0")));
        if (company == null) {
            return message(422, "Please choose your insurance company.");
        }
        JsonObject body = new JsonObject();
        if (company.get("is_partner").getAsBoolean()) {
            JsonObject member = request.param("voucher_code", "").isEmpty()
                    ? partnerMember(request.param("membership_number", ""), request.param("date_of_birth", "")) : null;
            boolean voucherOk = !request.param("voucher_code", "").isEmpty()
                    && therapyVoucher(request, account).code == 200;
            if (member != null) {
                takePartnerPlan(account, member, company);
            }
            body.addProperty("valid", member != null || voucherOk);
            if (member != null) {
                body.add("entitlement", member.get("entitlement").deepCopy());
                body.add("entitlement_heading", member.get("entitlement_heading"));
                body.addProperty("insurance_details_required", true);
                body.add("data", insuranceJson(account));
            }
            body.addProperty("message", member != null || voucherOk ? "Your membership is confirmed." : "We could not find your membership.");
            return new Reply(200, body);
        }
        for (String field : new String[]{"membership_number", "house_address", "city", "postal_code", "date_of_birth", "gender", "country"}) {
            if (request.param(field, "").trim().isEmpty()) {
                return message(422, "The " + field.replace('_', ' ') + " field is required.");
            }
        }
        account.insurer = company.get("name").getAsString();
        account.insurerId = company.get("id").getAsInt();
        account.insuranceId = account.id * 100 + account.insurerId;
        account.membershipNumber = request.param("membership_number").trim();
        account.houseAddress = request.param("house_address").trim();
        account.city = request.param("city").trim();
        account.postcode = request.param("postal_code").trim();
        account.birthDate = request.param("date_of_birth").trim();
        account.gender = request.param("gender").trim();
        account.country = request.param("country").trim();
        account.planActive = false;
        account.authCodes.clear();
        body.addProperty("valid", true);
        body.add("data", insuranceJson(account));
        body.addProperty("message", "Your insurance is saved.");
        return new Reply(200, body);
    }

    private JsonObject partnerMember(String membership, String birthDate) {
        for (JsonElement member : seed.getAsJsonArray("partner_members")) {
            JsonObject item = member.getAsJsonObject();
            if (item.get("membership_id").getAsString().equalsIgnoreCase(membership.trim())
                    && item.get("date_of_birth").getAsString().equals(birthDate.trim())) {
                return item;
            }
        }
        return null;
    }

    /** A checked membership gives the partner's plan, whose insurance details are then due. */
    private void takePartnerPlan(Account account, JsonObject member, JsonObject company) {
        account.insurer = company.get("name").getAsString();
        account.insurerId = company.get("id").getAsInt();
        account.insuranceId = account.id * 100 + account.insurerId;
        account.membershipNumber = member.get("membership_id").getAsString();
        account.birthDate = member.get("date_of_birth").getAsString();
        account.planActive = true;
        account.planSessionsLeft = member.get("sessions").getAsInt();
        account.insuranceDetailsRequired = true;
    }

    /** Checks a partner membership (sent without a token, for the account with the user id). */
    private Reply validateMembership(Request request) {
        Account account = null;
        for (Account candidate : accounts.values()) {
            if (String.valueOf(candidate.id).equals(request.param("user_id"))) {
                account = candidate;
            }
        }
        if (account == null) {
            return message(404, "Account not found.");
        }
        JsonObject member = partnerMember(request.param("membership_id", ""), request.param("date_of_birth", ""));
        JsonObject body = new JsonObject();
        body.addProperty("valid", member != null);
        if (member != null) {
            JsonObject company = insuranceCompany(member.get("insurance_company_id").getAsInt());
            takePartnerPlan(account, member, company);
            body.add("entitlement", member.get("entitlement").deepCopy());
            body.add("entitlement_heading", member.get("entitlement_heading"));
        }
        body.addProperty("message", member != null ? "Your membership is confirmed." : "We could not find your membership.");
        return new Reply(200, body);
    }

    private Reply deleteInsurance(Account account) {
        if (account.insurer == null) {
            return message(404, "There is no insurance to remove.");
        } else if (account.planActive) {
            return message(422, "A partner plan can't be removed here.");
        }
        account.insurer = null;
        account.membershipNumber = null;
        account.authCodes.clear();
        return message(200, "Your insurance is removed.");
    }

    /** Adds an insurer's authorization code; a code already added is refused. */
    private Reply addAuthCode(Request request, Account account) {
        String code = request.param("authorization_code", "").trim();
        String error = account.insurer == null ? "Please add your insurance first."
                : code.isEmpty() || !request.param("session_authorized", "").trim().matches("[1-9]\\d{0,2}")
                ? "Please enter the code and the number of sessions it authorizes."
                : account.authCodes.stream().anyMatch(c -> c.code.equalsIgnoreCase(code)) ? "This authorization code is already added." : null;
        if (error != null) {
            JsonObject data = new JsonObject();
            data.addProperty("message", error);
            Reply reply = message(422, error);
            reply.body.add("data", data);
            return reply;
        }
        AuthCode added = new AuthCode();
        added.code = code;
        added.authorized = Integer.parseInt(request.param("session_authorized").trim());
        account.authCodes.add(added);
        JsonObject body = new JsonObject();
        body.add("data", insuranceJson(account));
        body.addProperty("message", "Your authorization code is added.");
        return new Reply(200, body);
    }

    /** The authorization codes added, newest first, as claims history. */
    private Reply insuranceClaims(Account account) {
        JsonArray claims = new JsonArray();
        for (int i = account.authCodes.size() - 1; i >= 0; i--) {
            AuthCode code = account.authCodes.get(i);
            JsonObject claim = new JsonObject();
            claim.addProperty("insurance_company", account.insurer);
            claim.addProperty("authorization_code", code.code);
            claim.addProperty("date_added", DATE.format(code.added.atZone(ZoneId.of("UTC"))));
            claim.addProperty("session_authorized", code.authorized);
            claims.add(claim);
        }
        JsonObject body = new JsonObject();
        body.add("insurance_claims", claims);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply partnerDetails(Account account) {
        JsonObject body = new JsonObject();
        body.addProperty("organisation_name", account.planActive ? account.insurer : "");
        body.addProperty("organisation_icon", "");
        if (account.insurer != null) {
            body.add("insurance", insuranceJson(account));
        }
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** The insured's details for a partner plan; giving them ends insurance_details_required. */
    private Reply insuranceDetails(Request request, Account account) {
        if (!account.planActive) {
            return message(422, "There is no partner plan to add details to.");
        }
        for (String field : new String[]{"gender", "house_address", "city", "postal_code", "country"}) {
            if (request.param(field, "").trim().isEmpty()) {
                return message(422, "The " + field.replace('_', ' ') + " field is required.");
            }
        }
        account.gender = request.param("gender").trim();
        account.houseAddress = request.param("house_address").trim();
        account.city = request.param("city").trim();
        account.postcode = request.param("postal_code").trim();
        account.country = request.param("country").trim();
        account.insuranceDetailsRequired = false;
        JsonObject body = new JsonObject();
        body.add("insurance", insuranceJson(account));
        body.addProperty("message", "Your details are saved.");
        return new Reply(200, body);
    }

    /** One transaction per booking, newest first. */
    private JsonArray transactionList(Account account, ZoneId zone) {
        JsonArray list = new JsonArray();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            Booking booking = bookings.get(i);
            if (booking.client == account) {
                JsonObject type = sessionType(booking.sessionTypeId);
                JsonObject item = new JsonObject();
                item.addProperty("description", type.get("title").getAsString() + " with "
                        + therapist(booking.therapistId).get("full_name").getAsString());
                item.addProperty("created_at", DATE.format(booking.createdAt.atZone(zone)));
                item.addProperty("amount", type.get("price").getAsString());
                item.addProperty("status", "Paid by " + booking.paymentType);
                list.add(item);
            }
        }
        return list;
    }

    private Reply transactions(Request request, Account account) {
        JsonArray all = transactionList(account, zone(request));
        int skip = Integer.parseInt(request.param("skip", "0"));
        int take = Integer.parseInt(request.param("take", "10"));
        JsonArray page = new JsonArray();
        for (int i = skip; i < all.size() && page.size() < take; i++) {
            page.add(all.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("transactions", page);
        body.addProperty("message", page.size() == 0 ? "No transactions to show." : "");
        return new Reply(200, body);
    }

    /** Asks the therapist to cancel a scheduled session of the client. */
    private Reply cancelSession(Request request, Account account) {
        Booking booking = booking(Integer.parseInt(request.param("booking_id", "0")));
        if (booking == null || booking.client != account) {
            return message(404, "Booking not found.");
        }
        if (!booking.status.matches("scheduled|rescheduled")) {
            return message(422, "This session can't be cancelled.");
        }
        booking.status = "Cancellation Request";
        return message(200, "Your cancellation request has been sent to your therapist.");
    }

    /** Asks to move a scheduled session of the client to a free slot of the same therapist. */
    private Reply reschedule(Request request, Account account) {
        Booking booking = booking(Integer.parseInt(request.param("booking_id", "0")));
        if (booking == null || booking.client != account) {
            return message(404, "Booking not found.");
        }
        if (!booking.status.matches("scheduled|rescheduled")) {
            return message(422, "This session can't be rescheduled.");
        }
        Instant start = Instant.ofEpochSecond(60L * Long.parseLong(request.param("rescheduled_slot_id", "0")));
        if (!freeStarts(booking.therapistId, start, start.plusSeconds(1)).contains(start)) {
            return message(422, "This time is no longer available. Please choose another.");
        }
        booking.status = "Reschedule Request";
        booking.requestedStart = start;
        return message(200, "Your reschedule request has been sent to your therapist.");
    }

    /**
     * A therapist's free slots on one day in the client's timezone: the seeded weekly hours that
     * are still ahead and that no booking or reschedule request takes. With is_first_date the day
     * is the first one ahead that has a free slot. A slot's id is its start in epoch minutes.
     */
    private Reply therapistSlots(Request request) {
        ZoneId zone = zone(request);
        int therapist = Integer.parseInt(request.param("therapist_id", "0"));
        int minutes = sessionType(Integer.parseInt(request.param("session_type_id", "1"))).get("duration_in_minutes").getAsInt();
        Instant now = Instant.now();
        List<Instant> free = freeStarts(therapist, now, now.plus(60, ChronoUnit.DAYS));
        LocalDate day;
        if ("true".equals(request.param("is_first_date")) || request.param("date", "").isEmpty()) {
            day = free.isEmpty() ? now.atZone(zone).toLocalDate() : free.get(0).atZone(zone).toLocalDate();
        } else {
            day = LocalDate.parse(request.param("date"));
        }
        JsonArray slots = new JsonArray();
        JsonArray availability = new JsonArray();
        for (Instant start : free) {
            LocalDate date = start.atZone(zone).toLocalDate();
            if (availability.size() == 0 || !availability.get(availability.size() - 1).getAsString().equals(date.toString())) {
                availability.add(date.toString());
            }
            if (date.equals(day)) {
                JsonObject slot = new JsonObject();
                slot.addProperty("slot_id", start.getEpochSecond() / 60);
                slot.addProperty("formatted_start_time", TIME.format(start.atZone(zone)));
                slot.addProperty("formatted_end_time", TIME.format(start.plusSeconds(60L * minutes).atZone(zone)));
                slots.add(slot);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("date", day.toString());
        body.addProperty("formatted_date", DAY.format(day));
        body.add("slots", slots);
        body.add("availability", availability);
        body.add("therapist_leave_period", new JsonArray());
        body.addProperty("message", slots.size() == 0 ? "No availability on this day." : "");
        return new Reply(200, body);
    }

    /** The starts of the therapist's weekly hours in [from, until) that nothing has taken yet. */
    private List<Instant> freeStarts(int therapistId, Instant from, Instant until) {
        ZoneId therapistZone = ZoneId.of(seed.get("therapist_timezone").getAsString());
        JsonObject hours = therapist(therapistId).getAsJsonObject("weekly_hours");
        List<Instant> free = new ArrayList<>();
        for (LocalDate date = from.atZone(therapistZone).toLocalDate(); date.atStartOfDay(therapistZone).toInstant().isBefore(until); date = date.plusDays(1)) {
            JsonArray times = hours.getAsJsonArray(String.valueOf(date.getDayOfWeek().getValue()));
            for (int i = 0; times != null && i < times.size(); i++) {
                Instant start = date.atTime(LocalTime.parse(times.get(i).getAsString())).atZone(therapistZone).toInstant();
                if (!start.isBefore(from) && start.isBefore(until) && !taken(therapistId, start)) {
                    free.add(start);
                }
            }
        }
        return free;
    }

    private boolean taken(int therapistId, Instant start) {
        for (Booking booking : bookings) {
            if (booking.therapistId == therapistId && !booking.status.equalsIgnoreCase("cancelled")
                    && (start.equals(booking.start) || start.equals(booking.requestedStart))) {
                return true;
            }
        }
        return false;
    }

    /** Records a call event (joined, connected, ended) against the client's booking. */
    private Reply callLog(Request request, Account account) {
        Booking booking = booking(Integer.parseInt(request.param("booking_id", "0")));
        if (booking == null || booking.client != account) {
            return message(404, "Booking not found.");
        }
        String action = request.param("action");
        if (action == null || action.isEmpty()) {
            return message(422, "The action field is required.");
        }
        booking.callLog.add(action);
        return message(200, "Logged.");
    }

    private JsonObject upcoming(Booking booking, ZoneId zone) {
        JsonObject type = sessionType(booking.sessionTypeId);
        JsonObject item = new JsonObject();
        item.addProperty("booking_id", booking.id);
        item.add("therapist", therapist(booking.therapistId));
        item.addProperty("therapist_id", booking.therapistId);
        item.add("booked_session_types", type);
        item.addProperty("session_type_id", booking.sessionTypeId);
        item.addProperty("session_type", type.get("title").getAsString());
        item.addProperty("start_time", DATE_TIME.format(booking.start.atZone(zone)));
        item.addProperty("end_time", DATE_TIME.format(end(booking).atZone(zone)));
        item.addProperty("formatted_start_time", TIME.format(booking.start.atZone(zone)));
        item.addProperty("formatted_end_time", TIME.format(end(booking).atZone(zone)));
        item.addProperty("formatted_date", DATE.format(booking.start.atZone(zone)));
        item.addProperty("call_url", "https://meet.videocall.example/" + booking.callCode);
        item.addProperty("session_status", booking.status);
        item.addProperty("payment_type", booking.paymentType);
        item.addProperty("price", type.get("price").getAsString());
        item.addProperty("approval_status", "approved");
        item.addProperty("package_code", booking.packageCode);
        return item;
    }

    private Instant end(Booking booking) {
        return booking.start.plusSeconds(60L * sessionType(booking.sessionTypeId).get("duration_in_minutes").getAsInt());
    }

    private JsonObject therapist(int id) {
        return seeded("therapists", id);
    }

    private JsonObject sessionType(int id) {
        return seeded("session_types", id);
    }

    private JsonObject seeded(String list, int id) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        throw new IllegalArgumentException("No " + list + " entry " + id + " in seed.json");
    }

    static ZoneId zone(Request request) {
        try {
            return ZoneId.of(request.param("timezone", "UTC"));
        } catch (RuntimeException e) {
            return ZoneId.of("UTC");
        }
    }

    static Reply message(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new Reply(code, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        request.path = path.startsWith(API) ? path.substring(API.length()) : path;
        exchange.getRequestHeaders().forEach((name, values) ->
                request.headers.put(name.toLowerCase(Locale.ROOT), values.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.headers.getOrDefault("content-type", "");
        byte[] body = readAll(exchange.getRequestBody());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        }

        Reply reply;
        synchronized (this) {
            try {
                reply = route(request);
            } catch (NumberFormatException e) {
                reply = message(422, "Invalid number: " + e.getMessage());
            } catch (IllegalArgumentException e) {
                // A therapist or session type that the seed does not hold.
                reply = message(404, e.getMessage());
            }
        }
        byte[] out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into its fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                request.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
