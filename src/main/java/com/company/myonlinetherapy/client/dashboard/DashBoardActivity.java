package com.company.myonlinetherapy.client.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.ArticleDetailFragment;
import com.company.myonlinetherapy.client.articles.ArticlesFragment;
import com.company.myonlinetherapy.client.base.ViewPagerAdapter;
import com.company.myonlinetherapy.client.camera.PhotoIntent;
import com.company.myonlinetherapy.client.messages.MessagesFragment;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.myAccount.Information.InformationFragment;
import com.company.myonlinetherapy.client.myAccount.MyAccountFragment;
import com.company.myonlinetherapy.client.myAccount.contactUs.ContactUsFragment;
import com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport.ContactSupportFragment;
import com.company.myonlinetherapy.client.myAccount.editAccount.EditAccountFragment;
import com.company.myonlinetherapy.client.myAccount.editInsurance.InsuranceBaseFragment;
import com.company.myonlinetherapy.client.myAccount.editPayment.EditPaymentFragment;
import com.company.myonlinetherapy.client.myAccount.notificationSettings.NotificationSettingsFragment;
import com.company.myonlinetherapy.client.myAccount.packages.PackageBaseFragment;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.ResourcesBaseFragment;
import com.company.myonlinetherapy.client.selfCare.connection.InAppConnection;
import com.company.myonlinetherapy.client.selfCare.search.SearchSelfCareFragment;
import com.company.myonlinetherapy.client.sessions.SessionsFragment;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signUp.signFragments.CodeConfirmationFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.EmailFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.NameFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.PasswordFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.PhoneFragment;
import com.company.myonlinetherapy.client.therapistProfile.TherapistProfileBaseActivity;
import com.company.myonlinetherapy.client.therapy.TherapyFragment;
import com.company.myonlinetherapy.client.transcationHistory.TransactionHistoryFragment;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.io.Serializable;
import java.util.Objects;

/**
 * The main screen: five tabs (Therapy, Sessions, Self-care, Messages, Account) in a pager that
 * only changes from the tab bar, and frameLayout on top of them for the screens that the tabs open
 * through LocalMessageManager (article, search, the account screens, contact support). Those are
 * added to the back stack, so Back closes them one by one before it leaves the tabs. The extra
 * "selfCare" opens the Self-care tab.
 */
public class DashBoardActivity extends AppCompatActivity implements LocalMessageCallback {

    /**
     * Tab positions. Utilities.getTotalUnreadMessages puts the unread icon on tab 3, so Messages
     * must stay there.
     */
    private static final int TAB_THERAPY = 0;
    private static final int TAB_SESSIONS = 1;
    private static final int TAB_SELF_CARE = 2;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Keeps the camera target between the photo dialog (message 70) and onActivityResult.
     */
    private final PhotoIntent photoIntent = new PhotoIntent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        LocalMessageManager.getInstance().addListener(this);

        setUpTabs();
        new InAppConnection(this).getPlans();
        // frameLayout is shown while it holds a screen, so the tabs under it get no touches.
        getSupportFragmentManager().addOnBackStackChangedListener(() ->
                frameLayout.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE));

        Utilities.connectToSendBird(this);

        if (getIntent().getStringExtra("selfCare") != null) {
            viewPager.setCurrentItem(TAB_SELF_CARE, false);
        }
    }

    private void setUpTabs() {
        // Only the shown tab is resumed, and the tabs load on their first resume. The limit keeps
        // all five alive, so each keeps its data and its message listener while another tab shows.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFrag(new TherapyFragment(), "Therapy");
        adapter.addFrag(new SessionsFragment(), "Sessions");
        adapter.addFrag(new ResourcesBaseFragment(), "Self-care");
        adapter.addFrag(new MessagesFragment(), "Messages");
        adapter.addFrag(new MyAccountFragment(), "Account");
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
        Utilities.setTabLayoutFont(this, tabLayout, "medium");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utilities.getTotalUnreadMessages(this, tabLayout);
    }

    /**
     * Puts a screen over the tabs and on the back stack, with value as its argument under key.
     */
    private void openScreen(Fragment fragment, String key, Serializable value) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        fragment.setArguments(bundle);
        openScreen(fragment);
    }

    private void openScreen(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        switch (localMessage.getId()) {
            case Constants.VIEW_ALL_SESSIONS:
                // "View all" under the upcoming sessions.
                viewPager.setCurrentItem(TAB_SESSIONS);
                break;
            case Constants.VIEW_ALL_AUDIO:
                // "Get started" with self-care on the Therapy tab.
                viewPager.setCurrentItem(TAB_SELF_CARE);
                break;
            case Constants.THERAPIST_PROFILE:
                showTherapistProfile((MatchedTherapist) localMessage.getObject());
                break;
            case Constants.OPEN_ARTICLE_DETAIL:
                openScreen(new ArticleDetailFragment(), "blog", (Serializable) localMessage.getObject());
                break;
            case Constants.VIEW_ALL_RESOURCES:
                openScreen(new ArticlesFragment());
                break;
            case Constants.SEARCH_DATA:
                openScreen(new SearchSelfCareFragment());
                break;
            case Constants.SHOW_HOME_BADGE:
                // The dot on the Therapy tab follows the assessment banner.
                Objects.requireNonNull(tabLayout.getTabAt(TAB_THERAPY)).getOrCreateBadge()
                        .setVisible(Boolean.TRUE.equals(localMessage.getObject()));
                break;
            case Constants.OPEN_CONTACT_SUPPORT:
                openScreen(new ContactSupportFragment());
                break;
            case Constants.EDIT_MY_ACCOUNT:
                openScreen(new EditAccountFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.EDIT_NAME_BROADCAST:
                openScreen(new NameFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.EDIT_EMAIL_BROADCAST:
                openScreen(new EmailFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.CODE_BROADCAST:
                // The new email was accepted and a code sent to it.
                openScreen(new CodeConfirmationFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.EDIT_PASSWORD_BROADCAST:
                openScreen(new PasswordFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.EDIT_PHONE_BROADCAST:
                openScreen(new PhoneFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.TAKE_PROFILE_IMAGE:
                // The chosen photo comes back in onActivityResult and goes on as message 71.
                Utilities.takeUserPhoto(this, photoIntent, (Data) localMessage.getObject());
                break;
            case Constants.OPEN_EDIT_PAYMENT:
                openScreen(new EditPaymentFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.OPEN_INSURANCE_FROM_ACCOUNT:
                openScreen(new InsuranceBaseFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.OPEN_TRANSACTION_HISTORY:
                openScreen(new TransactionHistoryFragment());
                break;
            case Constants.OPEN_NOTIFICATION_SETTINGS:
                openScreen(new NotificationSettingsFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.OPEN_CONTACT_US:
                openScreen(new ContactUsFragment());
                break;
            case Constants.OPEN_INFORMATION:
                openScreen(new InformationFragment());
                break;
            case Constants.OPEN_PACKAGE_FROM_ACCOUNT:
                openScreen(new PackageBaseFragment(), "accountData", (Data) localMessage.getObject());
                break;
            case Constants.SAVE_SKILL:
                // A skill's heart was tapped (AudioAdapter, skill detail); the server toggles its
                // saved state and the saved lists reload (102); a save lights the Saved tab (104).
                Skills skill = (Skills) localMessage.getObject();
                Utilities.checkTokenValidity(this, token -> NetworkRequest.saveSkill(getApplicationContext(),
                        skill.getId() + "", result -> {
                            if (Boolean.TRUE.equals(skill.getSaved())) {
                                SharedPreference.getInstance(this).setSoothingVisit(true);
                                LocalMessageManager.getInstance().send(Constants.SELF_SOOTHING_DOT);
                            }
                            LocalMessageManager.getInstance().send(Constants.REFRESH_SOOTHING_SKILL);
                        }));
                break;
            default:
                break;
        }
    }

    /**
     * TherapyFragment marks a therapist with showConnectButton when the user is not connected
     * yet. A connected therapist is opened for booking instead ("fromBooking").
     */
    private void showTherapistProfile(MatchedTherapist therapist) {
        Intent intent = new Intent(this, TherapistProfileBaseActivity.class);
        intent.putExtra(getString(R.string.fromDashboard), "yes");
        intent.putExtra(getString(R.string.profileDetail), therapist);
        if (!Boolean.TRUE.equals(therapist.getShowConnectButton())) {
            intent.putExtra("fromBooking", "yes");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * 68 is the camera and 67 the gallery of the profile photo dialog. The photo's file path goes
     * to EditAccountFragment as message 71, which shows and uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constants.CAMERA_IMAGE) {
            photoIntent.setImage(this);
            if (photoIntent.getFileUri() != null) {
                LocalMessageManager.getInstance().send(Constants.UPLOAD_PROFILE_IMAGE, photoIntent.getFileUri().getPath());
            }
        } else if (requestCode == Constants.PICK_IMAGE) {
            LocalMessageManager.getInstance().send(Constants.UPLOAD_PROFILE_IMAGE, photoIntent.getPathFromURI(this, data.getData()));
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }
}
