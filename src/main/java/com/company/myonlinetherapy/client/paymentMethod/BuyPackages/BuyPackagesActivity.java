/*
 * onCreate binds the views, reads the extras in getData and then loads the packages in
 * getPackages. The package request goes through the token check, and its response is split by
 * status code: 2xx shows the list or the empty view, NetworkRequest.HEADER_CODE logs the user out,
 * and any other code shows the server's messages in the empty view. Tapping a row stores
 * selectedPackage through packageSelected, which colours the buy button as active. buy then posts
 * the purchase under the same token check, and a success sends the matching local message and goes
 * back. sessionType and fromAccount, set once in getData, decide which packages are asked for and
 * which message is sent.
 */
package com.company.myonlinetherapy.client.paymentMethod.BuyPackages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.paymentModel.PaymentTypeModel;
import com.company.myonlinetherapy.client.model.session.BookSessionModel;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.Package;
import com.company.myonlinetherapy.client.model.session.SessionPackage;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

/**
 * Lists the session packages on offer and buys the one the user picks. From the booking flow
 * (extras "fromAccount" false, "bookSession" and "paymentType") the packages are those of the
 * session's therapist and session type, the card that will be charged is shown, and after buying
 * message 27 makes the payment screen reload its payment details. From the account screens (no
 * extras) all packages are asked for and message 64 refreshes the account. A purchase that the
 * server refuses (for example one needing card authentication) shows the server's message.
 */
public class BuyPackagesActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvPackages)
    ShimmerRecyclerView rvPackages;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvCardDetail)
    TextView tvCardDetail;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Stays true unless the "fromAccount" extra says otherwise, as in the card screens.
     */
    private boolean fromAccount = true;
    /**
     * Null from the account screens; the therapist id and session type id sent to the server are
     * then "".
     */
    private BookingSessionResponse sessionType;
    private PaymentTypeModel paymentTypeModel;
    /**
     * Null until a row is tapped, and buy does nothing while it is null.
     */
    private Package selectedPackage;
    private MyDialogues dialogues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_packages);
        ButterKnife.bind(this);
        dialogues = new MyDialogues(this);
        tvTitle.setText("Buy a package");
        rvPackages.setLayoutManager(new LinearLayoutManager(this));
        // Only the colour marks the button as inactive. The button can still be tapped, and buy's
        // null check is what blocks a purchase.
        Utilities.setButtonColor(this, btnBuy, getResources().getColor(R.color.colorInActive), "FrameLayout");
        // getData must run before getPackages because the request reads sessionType.
        getData();
        getPackages();
    }

    private void getData() {
        // A boolean extra comes back boxed as a Boolean, and the cast unboxes it; the null check
        // keeps the default of true when the extra is absent.
        if (getIntent().getSerializableExtra("fromAccount") != null) {
            fromAccount = (boolean) getIntent().getSerializableExtra("fromAccount");
        }
        if (getIntent().getSerializableExtra(getString(R.string.bookSession)) != null) {
            sessionType = (BookingSessionResponse) getIntent().getSerializableExtra(getString(R.string.bookSession));
        }
        if (getIntent().getSerializableExtra("paymentType") != null) {
            paymentTypeModel = (PaymentTypeModel) getIntent().getSerializableExtra("paymentType");
        }
        // The booking flow only opens this screen with a card on file, which pays for the package.
        if (Utilities.isNotNull(paymentTypeModel) && Utilities.isNotNull(paymentTypeModel.getScaCard())
                && Utilities.isNotNull(paymentTypeModel.getScaCard().getCard())) {
            // For example, brand B and last four digits 1234 give "Paid with B (...1234)".
            tvCardDetail.setText("Paid with " + paymentTypeModel.getScaCard().getCard().getBrand()
                    + " (..." + paymentTypeModel.getScaCard().getCard().getLast4() + ")");
            tvCardDetail.setVisibility(View.VISIBLE);
        } else {
            tvCardDetail.setVisibility(View.GONE);
        }
    }

    private String getTherapistId() {
        if (Utilities.isNotNull(sessionType) && Utilities.isNotNull(sessionType.getConnectedTherapist())) {
            // The id is turned into text by concatenation, so 12 becomes "12" and a null id
            // becomes "null".
            return "" + sessionType.getConnectedTherapist().getId();
        }
        return "";
    }

    private void getPackages() {
        // Without a network nothing is requested, and the list area stays as laid out.
        if (Utilities.isNetworkAvailable(this)) {
            rvPackages.showShimmerAdapter();
            // Holds "" with no session; otherwise the session type's id as text.
            String sessionTypeId = Utilities.isNotNull(sessionType) ? "" + sessionType.getId() : "";
            // The token passed in is not used here. The request runs only after the check calls
            // back, and it uses the application context.
            Utilities.checkTokenValidity(this, token -> NetworkRequest.getSessionPackages(getApplicationContext(), getTherapistId(), sessionTypeId, result -> {
                // The callback delivers an Object, which is cast to the response type of this
                // request; a null means no response came back.
                Response<SessionPackage> response = (Response<SessionPackage>) result;
                // The shimmer is hidden before any branch, so it goes away whatever the outcome.
                rvPackages.hideShimmerAdapter();
                if (Utilities.isNotNull(response)) {
                    // Any 2xx code counts as success.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        // An empty package list goes to showEmpty with "", which keeps the
                        // layout's own empty text.
                        if (Utilities.isNotNull(response.getResult()) && !response.getResult().getPackages().isEmpty()) {
                            showPackages(response.getResult().getPackages());
                        } else {
                            showEmpty("");
                        }
                    } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                        // The code NetworkRequest.HEADER_CODE signs the user out, passing along
                        // the server's message or "" when there is none.
                        Utilities.logoutActivity(this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessages() : "");
                    } else {
                        // Any other status shows the server's messages in the empty view.
                        showEmpty(Utilities.isNotNull(response.getResult()) ? response.getResult().getMessages() : "");
                    }
                } else {
                    // No response at all: the empty view with its default text.
                    showEmpty("");
                }
            }));
        }
    }

    private void showPackages(ArrayList<Package> packages) {
        tvEmpty.setVisibility(View.GONE);
        rvPackages.setVisibility(View.VISIBLE);
        rvPackages.setAdapter(new BuyPackagesAdapter(this, packages));
    }

    /**
     * An empty message keeps the layout's own text.
     */
    private void showEmpty(String message) {
        rvPackages.setVisibility(View.GONE);
        if (!message.isEmpty()) {
            tvEmpty.setText(message);
        }
        tvEmpty.setVisibility(View.VISIBLE);
    }

    private void packageSelected(Package pkg) {
        selectedPackage = pkg;
        // Once a row is chosen the button stays active, since nothing sets it back.
        Utilities.setButtonColor(this, btnBuy, getResources().getColor(R.color.colorPrimary), "FrameLayout");
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    @OnClick(R.id.btnBuy)
    void buy() {
        // Without a selected package or a network the tap does nothing, and no progress is shown.
        if (Utilities.isNotNull(selectedPackage) && Utilities.isNetworkAvailable(this)) {
            // showProgress and hideProgress pair up around the request. The callback calls
            // hideProgress first, before checking the response, so every outcome restores the
            // button.
            showProgress();
            // A package tied to a therapist is bought for that therapist when no session says
            // otherwise.
            String therapistId = getTherapistId();
            // For example, opened from the account with package P tied to therapist 7:
            // getTherapistId gives "", so "7" is sent. A session's therapist always takes
            // precedence.
            if (therapistId.isEmpty() && Utilities.isNotNull(selectedPackage.getTherapist())) {
                therapistId = "" + selectedPackage.getTherapist().getId();
            }
            // The lambda can only capture an effectively final variable, and therapistId is
            // reassigned above, so it is copied here.
            String finalTherapistId = therapistId;
            Utilities.checkTokenValidity(this, token -> NetworkRequest.purchaseSessionPackages(getApplicationContext(),
                    "" + selectedPackage.getId(), finalTherapistId, result -> {
                        Response<BookSessionModel> response = (Response<BookSessionModel>) result;
                        hideProgress();
                        if (Utilities.isNotNull(response)) {
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                // Only a 2xx purchase response triggers the refresh message and
                                // closes the screen.
                                packagePurchased();
                            } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                                Utilities.logoutActivity(this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                            } else if (Utilities.isNotNull(response.getResult()) && Utilities.isNotNull(response.getResult().getMessage())
                                    && !isFinishing()) {
                                // Refusals without a message, or that arrive while the activity is
                                // finishing, show nothing; the progress has already been hidden.
                                dialogues.showDialogueMessage(response.getResult().getMessage());
                            }
                        }
                    }));
        }
    }

    private void packagePurchased() {
        // The message goes to the screen that opened this one: the account when fromAccount is
        // true, the payment screen otherwise.
        if (fromAccount) {
            LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
        } else {
            LocalMessageManager.getInstance().send(Constants.UPDATE_PAYMENT_METHOD);
        }
        // The message is sent first, then the screen closes with the back animation.
        onBackPressed();
    }

    private void showProgress() {
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
        // The text is blanked so the progress bar shows in the button's place; hideProgress puts
        // the label back.
        btnBuy.setText("");
    }

    private void hideProgress() {
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnBuy.setText("Buy package");
    }

    @Override
    public void onBackPressed() {
        // The transition override must follow super.onBackPressed, which finishes the activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * One row per package on offer: title, number of sessions and price. Tapping a row selects
     * it; the selected row is highlighted.
     */
    class BuyPackagesAdapter extends RecyclerView.Adapter<BuyPackagesAdapter.ViewHolder> {

        private final Context context;
        private final ArrayList<Package> packages;
        /**
         * A value of -1 means no row is highlighted, as when the list first appears.
         */
        private int selectedPosition = -1;

        BuyPackagesAdapter(Context context, ArrayList<Package> packages) {
            this.context = context;
            this.packages = packages;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_package, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Package pkg = packages.get(position);
            holder.tvPackageTitle.setText(pkg.getTitle());
            // For example, 4 gives "4 sessions".
            holder.tvPackageSessions.setText(pkg.getSessions() + " sessions");
            // The discounted price is what is charged when there is one.
            holder.tvPackagePrice.setText("£ " + (Utilities.isNotNull(pkg.getDiscountedPrice()) ? pkg.getDiscountedPrice() : pkg.getTotalPrice()));
            boolean selected = position == selectedPosition;
            // INVISIBLE keeps the tick's space, so rows do not shift when the selection moves.
            holder.imgSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.colorEditText)
                    : ContextCompat.getColor(context, R.color.colorWhite));
            holder.itemView.setOnClickListener(v -> {
                // The holder's current adapter position is read at click time, because the
                // position captured at bind time can go stale after rebinding.
                selectedPosition = holder.getAdapterPosition();
                // Rebinds every row so the previously selected row loses its highlight and the new
                // one gains it.
                notifyDataSetChanged();
                // Passes the chosen package to the activity, which stores it for buy and activates
                // the button.
                packageSelected(packages.get(selectedPosition));
            });
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tvPackageTitle;
            final TextView tvPackageSessions;
            final TextView tvPackagePrice;
            final ImageView imgSelected;

            ViewHolder(View view) {
                super(view);
                tvPackageTitle = view.findViewById(R.id.tvPackageTitle);
                tvPackageSessions = view.findViewById(R.id.tvPackageSessions);
                tvPackagePrice = view.findViewById(R.id.tvPackagePrice);
                imgSelected = view.findViewById(R.id.imgSelected);
            }
        }
    }
}
