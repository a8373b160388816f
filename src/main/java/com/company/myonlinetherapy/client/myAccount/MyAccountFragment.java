/*
 * Account screen showing the user's profile image, name and email, a menu of account sections, and
 * rate, share and sign-out actions. The fragment listens on LocalMessageManager.
 * sendNetworkRequest starts the account fetch, whose result arrives as
 * MY_ACCOUNT_RESPONSE_BROADCAST, is kept in accountResponse and drawn by populateData. Menu taps
 * come from AccountAdapter as MY_ACCOUNT_BROADCAST and become messages for other screens, and
 * REFRESH_MY_ACCOUNT_BROADCAST fetches again. Sign-out runs a chain of callbacks that clears
 * stored values, logs out on the server and ends on the onboarding screen.
 */
package com.company.myonlinetherapy.client.myAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.messages.ConnectionManager;
import com.company.myonlinetherapy.client.model.account.AccountResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.onboarding.OnBoardingV2Activity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.sendbird.android.SendBird;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class MyAccountFragment extends Fragment implements LocalMessageCallback {

    /**
     * The six fixed menu entries. The adapter is handed this same list object, so refilling it
     * changes what the adapter reads.
     */
    private ArrayList<AccountModel> accountModelArray = new ArrayList<>();
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lyAppRate)
    LinearLayout lyAppRate;
    @BindView(R.id.lyShare)
    LinearLayout lyShare;
    @BindView(R.id.linearLayoutInfo)
    LinearLayout linearLayoutInfo;
    @BindView(R.id.linearLayoutApp)
    LinearLayout linearLayoutApp;
    @BindView(R.id.tvSignOut)
    TextView tvSignOut;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Starts true and is cleared by the first fetch from onResume, so onResume fetches at most
     * once per fragment instance; later fetches come from swipe or the refresh message.
     */
    private boolean isVisibleToUser = true;
    private AccountAdapter accountAdapter;
    /**
     * Null until the first MY_ACCOUNT_RESPONSE_BROADCAST. populateData draws nothing while it is
     * null, and the payment, insurance and packages menu actions send nothing.
     */
    private AccountResponse accountResponse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        ButterKnife.bind(this, view);
        LocalMessageManager.getInstance().addListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Hidden at first; onResume shows the shimmer when it starts the first fetch.
        recyclerView.hideShimmerAdapter();
        imgBack.setVisibility(View.GONE);
        // Stays hidden until populateData finds account data, so the info click only fires once a
        // response with data is held.
        linearLayoutInfo.setVisibility(View.GONE);
        // The menu list is filled here, but rows appear only once a stored response reaches setAdapter.
        addMyAccountData();
        swipeToRefresh();
        // Draws something only when accountResponse is already set. That happens when the view is
        // rebuilt while this instance keeps its earlier response, since onDestroyView clears only
        // the adapter.
        populateData();
        return view;
    }

    /**
     * When offline it only stops the refresh spinner. Otherwise the token is checked before the account fetch, and the
     * result is picked up through message 57.
     */
    private void sendNetworkRequest(boolean showShimmerAdapter) {
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (showShimmerAdapter)
                recyclerView.showShimmerAdapter();

            // The token-check result is not inspected; the account fetch starts whenever the check
            // calls back.
            Utilities.checkTokenValidity(getActivity(), result -> {
                NetworkRequest.getMyAccount(getActivity(), recyclerView);
            });
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser && !Utilities.isNotNull(accountResponse)) {
            // Cleared before the request, so a resume during the fetch does not start a second
            // one.
            isVisibleToUser = false;
            sendNetworkRequest(true);
        }

    }

    /**
     * Clears first so repeated calls do not duplicate entries. The second argument is the type key
     * handleMessage matches on. Order matters: the adapter hides the included layout at index 5.
     */
    private void addMyAccountData() {
        accountModelArray.clear();
        accountModelArray.add(new AccountModel("Payment & Insurance", "payment", R.drawable.ic_payment_icon));
        accountModelArray.add(new AccountModel("Packages & Self-care", "packages", R.drawable.ic_package_icon));
        accountModelArray.add(new AccountModel("Password", "edit_password", R.drawable.ic_password_icon));
        accountModelArray.add(new AccountModel("Notifications", "notification_settings", R.drawable.ic_notification_icon));
        accountModelArray.add(new AccountModel("Help & Support", "help_support", R.drawable.ic_help_icon));
        accountModelArray.add(new AccountModel("Information", "information", R.drawable.ic_information_icon));
    }

    @OnClick(R.id.linearLayoutInfo)
    void linearLayoutInfo() {
        // accountResponse needs no null check here, because the info block becomes visible only in
        // populateData after a response with data.
        if (Utilities.isNotNull(accountResponse.getData())) {
            accountResponse.getData().setAdd(false);
            LocalMessageManager.getInstance().send(Constants.EDIT_MY_ACCOUNT, accountResponse.getData());

        }
    }

    /**
     * Does nothing when the fragment is detached or offline, so sign-out never starts without a
     * network.
     */
    @OnClick(R.id.tvSignOut)
    void signOut() {
        if (isAdded()) {
            if (Utilities.isNetworkAvailable(getActivity())) {
                disconnectSendBird();
            }
        }
    }

    /**
     * Steps run strictly in sequence through nested callbacks: unregister push tokens, then
     * ConnectionManager.logout, then clear stored values and show progress, then the server
     * logout. Only the server logout's callback clears auth and leaves the screen. The first
     * callback continues whatever e holds.
     */
    private void disconnectSendBird() {
        SendBird.unregisterPushTokenAllForCurrentUser((e) -> {
            ConnectionManager.logout(() -> {
                SharedPreference.getInstance(getActivity().getApplicationContext()).setUserToDashboard("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setMessageAuth("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setValidity("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setMediaSource("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setSource("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setCampaign("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setVoucherId("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setMembership("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setMembershipDob("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setButtonSelectName("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setScreenType("");
                SharedPreference.getInstance(getActivity().getApplicationContext()).setShowTriage(false);
                SharedPreference.getInstance(getActivity().getApplicationContext()).setIsSubscribe(false);
                Utilities.removeSendBirdNotification();
                progressBar.setVisibility(View.VISIBLE);
                LoginManager.getInstance().logOut();

                // Paired with enableBgView in the request callback below, around the server
                // logout.
                Utilities.disableBgView(getActivity());
                Utilities.smartLookStop(getActivity());

                NetworkRequest.logoutRequest(getActivity(), result -> {
                    // Auth is cleared only after the server logout returns, later than the other
                    // stored values.
                    SharedPreference.getInstance(getActivity().getApplicationContext()).setAuth("");
                    progressBar.setVisibility(View.GONE);
                    Utilities.enableBgView(getActivity());
                    // Opens onboarding and finishes the host activity, so Back does not return to
                    // this account screen.
                    startActivity(new Intent(getActivity(), OnBoardingV2Activity.class));
                    getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    getActivity().finish();

                });

            });
        });

    }

    @Override
    public void handleMessage(LocalMessage message) {
        // Dispatches on the AccountModel type key, ignoring case. Payment, insurance and packages
        // first need a stored response. Transactions_history, notification_settings and
        // edit_password read accountResponse.getData() directly. Blog, help_support and
        // information use no account data. Of these keys, addMyAccountData creates only payment,
        // packages, edit_password, notification_settings, help_support and information.
        if (message.getId() == Constants.MY_ACCOUNT_BROADCAST) {
            AccountModel accountModel = (AccountModel) message.getObject();
            if (accountModel.getType().equalsIgnoreCase("payment")) {
                if (Utilities.isNotNull(accountResponse))
                    LocalMessageManager.getInstance().send(Constants.OPEN_EDIT_PAYMENT, accountResponse.getData());

            } else if (accountModel.getType().equalsIgnoreCase("insurance")) {
                if (Utilities.isNotNull(accountResponse))
                    LocalMessageManager.getInstance().send(Constants.OPEN_INSURANCE_FROM_ACCOUNT);

            } else if (accountModel.getType().equalsIgnoreCase("transactions_history")) {
                LocalMessageManager.getInstance().send(Constants.OPEN_TRANSACTION_HISTORY, accountResponse.getData());

            } else if (accountModel.getType().equalsIgnoreCase("notification_settings")) {
                LocalMessageManager.getInstance().send(Constants.OPEN_NOTIFICATION_SETTINGS, accountResponse.getData());

            } else if (accountModel.getType().equalsIgnoreCase("edit_password")) {
                LocalMessageManager.getInstance().send(Constants.EDIT_PASSWORD_BROADCAST, accountResponse.getData());
            } else if (accountModel.getType().equalsIgnoreCase("blog")) {
                Utilities.switchWebActivity(getActivity(), "https://calmharbor.example/blog/");
            } else if (accountModel.getType().equalsIgnoreCase("help_support")) {
                LocalMessageManager.getInstance().send(Constants.OPEN_CONTACT_US);

            } else if (accountModel.getType().equalsIgnoreCase("information")) {
                LocalMessageManager.getInstance().send(Constants.OPEN_INFORMATION);
            } else if (accountModel.getType().equalsIgnoreCase("packages")) {
                if (Utilities.isNotNull(accountResponse)) {
                    LocalMessageManager.getInstance().send(Constants.OPEN_PACKAGE_FROM_ACCOUNT, accountResponse.getData());
                }
            }

        } else if (message.getId() == Constants.MY_ACCOUNT_RESPONSE_BROADCAST) {
            // Stops both the shimmer and the swipe spinner, so the first-load shimmer and a
            // pull-to-refresh both end here.
            recyclerView.hideShimmerAdapter();
            swipeRefresh.setRefreshing(false);
            accountResponse = (AccountResponse) message.getObject();
            recyclerView.hideShimmerAdapter();
            populateData();

        } else if (message.getId() == Constants.REFRESH_MY_ACCOUNT_BROADCAST) {
            // Hidden until the refetched response is drawn.
            linearLayoutInfo.setVisibility(View.GONE);
            sendNetworkRequest(true);
        }
    }

    /**
     * Draws only when a response is held. For example, first name "A" and last name "B" show as "A
     * B" in tvName.
     */
    private void populateData() {
        if (Utilities.isNotNull(accountResponse)) {
            linearLayoutApp.setVisibility(View.VISIBLE);

            if (Utilities.isNotNull(accountResponse.getData())) {
                linearLayoutInfo.setVisibility(View.VISIBLE);
                // An empty profile image string loads the bundled default image instead.
                if (!accountResponse.getData().getProfileImage().equalsIgnoreCase("")) {
                    Glide.with(getActivity()).load(accountResponse.getData().getProfileImage()).into(imgUser);
                } else {
                    Glide.with(getActivity()).load(R.drawable.default_user_img).into(imgUser);
                }
                tvName.setText(accountResponse.getData().getFirstName() + " " + accountResponse.getData().getLastName());
                tvEmail.setText(accountResponse.getData().getEmail());
            }
            // Runs even when getData() is null, so the menu appears once any response arrives.
            setAdapter();
            // Pushes name and image to the chat user only while the getSendBirdUpdateProfile flag
            // is set. Clearing it afterwards means one request gives one update.
            if (Utilities.isNotNull(accountResponse.getData()) && SharedPreference.getInstance(getActivity()).getSendBirdUpdateProfile()) {
                SharedPreference.getInstance(getActivity()).setUserProfileImg(accountResponse.getData().getProfileImage());
                SharedPreference.getInstance(getActivity()).setUserName(accountResponse.getData().getFirstName() + " " + accountResponse.getData().getLastName());
                Utilities.updateCurrentUserInfo(getActivity());
                SharedPreference.getInstance(getActivity()).setSendBirdUpdateProfile(false);
            }
        }
    }

    private void setAdapter() {
        // Created once per view. Later responses reuse it and pass the same list to update, which
        // only redraws.
        if (accountAdapter == null) {
            accountAdapter = new AccountAdapter(getActivity(), accountModelArray);
            recyclerView.setAdapter(accountAdapter);
        } else {
            accountAdapter.update(accountModelArray);
        }
    }


    @OnClick(R.id.lyAppRate)
    void appRate() {
        Utilities.sendToApptentive(FacebookSdk.getApplicationContext(), "rating_tapped");
        Utilities.appPlayStore(getActivity());
    }

    @OnClick(R.id.lyShare)
    void shareApp() {
        Utilities.sendToApptentive(FacebookSdk.getApplicationContext(), "share_tapped");
        // Sends the shareApp string as plain text through the system chooser.
        String shareBody = getString(R.string.shareApp);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Calm Harbor"));
    }

    /**
     * Pull-to-refresh fetches without the shimmer, since the swipe spinner already shows progress.
     * Offline, sendNetworkRequest just stops the spinner.
     */
    private void swipeToRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendNetworkRequest(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so the next onCreateView builds a new adapter for its new
        // RecyclerView instead of updating one tied to the old view.
        accountAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener added in onCreateView is removed only here, when the fragment itself is
        // destroyed.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
