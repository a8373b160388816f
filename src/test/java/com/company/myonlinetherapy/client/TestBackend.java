package com.company.myonlinetherapy.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;
import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.bookSession.BookSessionActivity;
import com.company.myonlinetherapy.client.bookSession.BookSessionSlotsActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.messages.ChatConversationActivity;
import com.company.myonlinetherapy.client.messages.MessageListAdapter;
import com.company.myonlinetherapy.client.messages.MessagesFragment;
import com.company.myonlinetherapy.client.myAccount.AccountAdapter;
import com.company.myonlinetherapy.client.myAccount.MyAccountFragment;
import com.company.myonlinetherapy.client.paymentMethod.SelectPaymentMethodActivity;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistActivity;
import com.company.myonlinetherapy.client.selfCare.ResourcesBaseFragment;
import com.company.myonlinetherapy.client.sessions.SessionsFragment;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.therapy.TherapyFragment;
import com.company.myonlinetherapy.client.therapy.upcomingAdapter.UpcomingSessionAdapter;
import com.company.myonlinetherapy.client.signIn.SignInActivity;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.galrinex.signaling.SignalingServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBirdServer;

import eu.inloop.localmessagemanager.LocalMessageManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for the tests: one server for the test run, which the app's HTTP client
 * is pointed at through the "backend" property, with the video-call SDK's signaling stand-in, at
 * which the "videocall" property points the SDK, and a wait that runs the main looper until the
 * app has handled a reply. A test class that extends it gets the servers started before the
 * application and the app's process-wide state forgotten before each test.
 */
public class TestBackend {

    private static BackendServer server;
    private static SignalingServer signalingServer;

    /** The servers, for the tests that extend this class. */
    protected static BackendServer backend;
    protected static SignalingServer signaling;

    protected TestBackend() {
    }

    @BeforeClass
    public static void startBackend() throws IOException, InterruptedException {
        backend = start();
        signaling = signalingServer;
    }

    @Before
    public void forgetAppState() throws ReflectiveOperationException {
        resetAppState();
    }

    public static synchronized BackendServer start() throws IOException, InterruptedException {
        if (server == null) {
            server = BackendServer.start();
            signalingServer = SignalingServer.start();
        }
        System.setProperty("backend", server.address());
        System.setProperty("videocall", signalingServer.address());
        return server;
    }

    /**
     * Forgets what earlier tests left in process-wide singletons: the preferences object bound to
     * an earlier test's application, the message listeners of earlier tests' screens, the chat
     * session and the store's purchases. Puts the public folders (Downloads) under the external
     * storage root, as on a device, and has the file provider find its roots again (it keeps those
     * of the first application of the JVM).
     */
    public static void resetAppState() throws ReflectiveOperationException {
        clearStatic(SharedPreference.class, "sharedPreference");
        clearStatic(LocalMessageManager.class, "instance");
        SendBirdServer.signOut();
        TestStore.empty();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Points the app at an address where nothing listens, as when the backend can't be reached. */
    public static void unreachable() throws IOException {
        System.setProperty("backend", closedAddress());
    }

    /** Takes the device's network away for the rest of the test. */
    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** host:port of this machine where nothing listens. */
    public static String closedAddress() throws IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Waits for the screen that the activity starts next, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity to start a screen of the type, passing over other starts. */
    public static Intent nextStarted(Activity activity, Class<? extends Activity> type) {
        Intent next;
        do {
            next = nextStarted(activity);
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()));
        return next;
    }

    /** The welcome screen, as the app's start opens it for a new install. */
    public static SocialLoginActivity welcome() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(SocialLoginActivity.class, nextStarted(splash)).setup().get();
    }

    /**
     * The app's start for a new install, then the email on the welcome screen and the password on
     * the sign-in screen; returns the screen that the sign-in opens.
     */
    public static Intent signInFromStart(String email, String password) {
        SocialLoginActivity welcome = welcome();
        ((EditText) welcome.findViewById(R.id.inputEdtEmail)).setText(email);
        welcome.findViewById(R.id.btnEmailSignUp).performClick();
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, nextStarted(welcome)).setup().get();
        ((EditText) signIn.findViewById(R.id.inputEdtPassword)).setText(password);
        signIn.findViewById(R.id.btnSignIn).performClick();
        return nextStarted(signIn);
    }

    /**
     * Stores a signed-in client with finished onboarding, as sign-in leaves one whose next screen
     * is the dashboard.
     */
    public static BackendServer.Account signedInClient(String email) {
        BackendServer.Account client = server.addAccount(email, "Secret123", "Jo", "Client");
        client.requireConsent = false;
        client.showPostTriage = false;
        client.onboardingStatus = "completed";
        SharedPreference preference = SharedPreference.getInstance(RuntimeEnvironment.getApplication());
        preference.setAuth(server.signIn(client));
        preference.setId("" + client.id);
        preference.setValidity("2999-01-01 00:00:00");
        preference.setUserToDashboard("yes");
        return client;
    }

    /** A client whose chat named low mood, matched with Maya and Tom, whose app starts on the matches. */
    public static MatchingTherapistActivity matchesAtStart(String email, boolean matched) {
        BackendServer.Account client = signedInClient(email);
        client.chatAnswers = new JsonParser().parse("[{\"question_id\":\"10\",\"answer\":\"Low Mood\"}]").getAsJsonArray();
        if (matched) {
            client.matches.add(101);
            client.matches.add(102);
        }
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setUserToDashboard("diagnosis");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(MatchingTherapistActivity.class, nextStarted(splash)).setup().get();
    }

    /** The app's start for a stored client: the splash screen, then the dashboard that it opens. */
    public static DashBoardActivity dashboard() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(DashBoardActivity.class, nextStarted(splash)).setup().get();
    }

    /** Taps a tab of the dashboard's own tab bar (the self-care tab has a tab bar of its own). */
    public static void selectTab(DashBoardActivity dashboard, int position) {
        ((TabLayout) ((ViewGroup) dashboard.findViewById(R.id.viewPager).getParent()).getChildAt(1)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text that the view with the id shows, in the tree of the root or of the activity's window. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types the text into the field with the id, in the tree of the root or of the activity's window. */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Taps the view and runs what the tap posted (ButterKnife's debouncer re-enabling clicks). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Therapy tab of the dashboard, once the dashboard reply is shown. */
    public static View therapyTab(DashBoardActivity dashboard) {
        idleUntil(() -> tab(dashboard, TherapyFragment.class) != null
                && tab(dashboard, TherapyFragment.class).getView().findViewById(R.id.nestedScrollView).getVisibility() == View.VISIBLE);
        return tab(dashboard, TherapyFragment.class).getView();
    }

    /**
     * The booking screen that "Book therapy" on the Therapy tab opens for the client's connected
     * therapist, once it has loaded.
     */
    public static BookSessionActivity bookingScreen() {
        DashBoardActivity dashboard = dashboard();
        View card = ((RecyclerView) therapyTab(dashboard).findViewById(R.id.rvTherapist)).getChildAt(0);
        tap(card.findViewById(R.id.btnConnect));
        BookSessionActivity book = Robolectric.buildActivity(BookSessionActivity.class, nextStarted(dashboard)).setup().get();
        idleUntil(() -> book.findViewById(R.id.btnBook).isShown());
        return book;
    }

    /** The slots screen that "Choose session time" opens, once its times have come. */
    public static BookSessionSlotsActivity slotsScreen(BookSessionActivity book) {
        tap(book.findViewById(R.id.btnBook));
        BookSessionSlotsActivity slots = Robolectric.buildActivity(BookSessionSlotsActivity.class, nextStarted(book)).setup().get();
        idleUntil(() -> ((ViewGroup) slots.findViewById(R.id.chipCloud)).getChildCount() > 0);
        return slots;
    }

    /**
     * Taps the second time of the first day that has two or more free (other tests' bookings
     * take times from the same therapist).
     */
    public static void chooseSecondTime(BookSessionSlotsActivity slots) {
        ViewGroup chips = slots.findViewById(R.id.chipCloud);
        while (!chips.isShown() || chips.getChildCount() < 2) {
            tap(slots.findViewById(R.id.imgForward));
            // The screen takes touches again once the day's times have come.
            idleUntil(() -> (slots.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
        }
        tap(chips.getChildAt(1));
    }

    /** The payment screen for the second time of the first day with two free, once its details have come. */
    public static SelectPaymentMethodActivity paymentScreen() {
        BookSessionSlotsActivity slots = slotsScreen(bookingScreen());
        chooseSecondTime(slots);
        tap(slots.findViewById(R.id.btnNext));
        SelectPaymentMethodActivity payment = Robolectric.buildActivity(SelectPaymentMethodActivity.class, nextStarted(slots)).setup().get();
        idleUntil(() -> payment.findViewById(R.id.frameParent).isShown() && payment.findViewById(R.id.lyProgress).getVisibility() == View.GONE);
        return payment;
    }

    /** Account tab, then one of its rows (0 is "Payment & Insurance"), once the account has loaded. */
    public static void accountRow(DashBoardActivity dashboard, int row) {
        selectTab(dashboard, 4);
        RecyclerView[] rows = new RecyclerView[1];
        idleUntil(() -> tab(dashboard, MyAccountFragment.class) != null
                && (rows[0] = tab(dashboard, MyAccountFragment.class).getView().findViewById(R.id.recyclerView)).getAdapter() instanceof AccountAdapter
                && rows[0].getChildCount() > row);
        tap(rows[0].getChildAt(row).findViewById(R.id.linearLayout));
    }

    /** "View all" under the Therapy tab's recommended reading, once the articles have come. */
    public static View viewAllArticles(DashBoardActivity dashboard) {
        View viewAll = therapyTab(dashboard).findViewById(R.id.tvResourcesViewAll);
        idleUntil(viewAll::isShown);
        return viewAll;
    }

    /** The articles screen that "View all" puts over the tabs, once its first page has come. */
    public static View articles(DashBoardActivity dashboard) {
        tap(viewAllArticles(dashboard));
        View screen = overTabs(dashboard);
        idleUntil(() -> screen.findViewById(R.id.tvLoadingArticles).getVisibility() == View.GONE);
        return screen;
    }

    /** "Payment & Insurance" over the dashboard, from the Account tab. */
    public static View paymentAndInsurance(DashBoardActivity dashboard) {
        accountRow(dashboard, 0);
        return overTabs(dashboard);
    }

    /** The screen that is open over the dashboard's tabs. */
    public static View overTabs(DashBoardActivity dashboard) {
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
    }

    /** The Account tab's profile panel, once the account has (re)loaded. */
    public static View profilePanel(DashBoardActivity dashboard) {
        selectTab(dashboard, 4);
        idleUntil(() -> tab(dashboard, MyAccountFragment.class) != null
                && tab(dashboard, MyAccountFragment.class).getView().findViewById(R.id.linearLayoutInfo).isShown());
        return tab(dashboard, MyAccountFragment.class).getView().findViewById(R.id.linearLayoutInfo);
    }

    /** "Your details", from the Account tab's profile panel. */
    public static View accountDetails(DashBoardActivity dashboard) {
        tap(profilePanel(dashboard));
        return overTabs(dashboard);
    }

    /** The message of the newest dialog, once one shows that is not the given earlier one. */
    public static String newDialogMessage(Dialog earlier) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != earlier && ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
    }

    /** The dashboard's tab of the given type, once its view exists. */
    public static <T extends Fragment> T tab(DashBoardActivity dashboard, Class<T> type) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** A page of the Self-care tab (0 Home, 1 Courses, 2 Saved, 3 Check-ins), shown, once its view exists. */
    public static <T extends Fragment> T selfCarePage(DashBoardActivity dashboard, int position, Class<T> type) {
        selectTab(dashboard, 2);
        View base = tab(dashboard, ResourcesBaseFragment.class).getView();
        ((TabLayout) base.findViewById(R.id.tabLayout)).getTabAt(position).select();
        Fragment[] page = new Fragment[1];
        idleUntil(() -> {
            for (Fragment fragment : tab(dashboard, ResourcesBaseFragment.class).getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    page[0] = fragment;
                }
            }
            return page[0] != null;
        });
        return type.cast(page[0]);
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the item with the text in the list of the newest popup (menu or sheet) that has one;
     * false when none has.
     */
    public static boolean tapPopupItem(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int w = names.length - 1; w >= 0; w--) {
            AbsListView list = find(windows.getRootView(names[w]), AbsListView.class);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                TextView label = item instanceof TextView ? (TextView) item : find(item, TextView.class);
                if (label != null && text.contentEquals(label.getText())) {
                    list.performItemClick(item, i, list.getAdapter().getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return true;
                }
            }
        }
        return false;
    }

    /** Dr Maya Hart's chat user. */
    public static final String MAYA = "live-101";

    /** The chat channel of the client and Dr Maya Hart, in which she wrote the texts. */
    public static GroupChannel mayaWrote(BackendServer.Account client, String... texts) {
        SendBirdServer.setUserInfo(MAYA, "Dr Maya Hart", "");
        GroupChannel channel = SendBirdServer.distinctChannel("therapist_101", "live-" + client.id, MAYA);
        for (String text : texts) {
            SendBirdServer.sendText(channel.getUrl(), MAYA, text);
        }
        return channel;
    }

    /** The first row of the dashboard's Messages tab, once the list shows. */
    public static View firstChat(DashBoardActivity dashboard) {
        selectTab(dashboard, 3);
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> tab(dashboard, MessagesFragment.class) != null
                && (list[0] = tab(dashboard, MessagesFragment.class).getView().findViewById(R.id.recyclerView)).getAdapter() instanceof MessageListAdapter
                && list[0].getChildCount() > 0);
        return list[0].getChildAt(0);
    }

    /** The chat that the first row of the Messages tab opens, once its messages are shown. */
    public static ChatConversationActivity firstChatOpened(DashBoardActivity dashboard) {
        tap(firstChat(dashboard).findViewById(R.id.linearLayout));
        ChatConversationActivity chat = Robolectric.buildActivity(ChatConversationActivity.class,
                nextStarted(dashboard, ChatConversationActivity.class)).setup().get();
        idleUntil(() -> ((RecyclerView) chat.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return chat;
    }

    /** The list of the dashboard's Sessions tab, once it shows rows. */
    public static RecyclerView sessionsList(DashBoardActivity dashboard) {
        selectTab(dashboard, 1);
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> tab(dashboard, SessionsFragment.class) != null
                && (list[0] = tab(dashboard, SessionsFragment.class).getView().findViewById(R.id.recyclerView)).getAdapter() instanceof UpcomingSessionAdapter
                && list[0].getChildCount() > 0);
        return list[0];
    }

    /** The row of the list at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Opens a session row's menu and taps the item; false when the menu lacks it. */
    public static boolean rowMenu(View row, String item) {
        row.findViewById(R.id.imgMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return tapPopupItem(item);
    }

    /**
     * Runs the main looper, moving the app's clock on 50 ms a round, until the condition holds,
     * for at most 15 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for the app");
    }
}
