/*
 * Builds the payment and insurance section of the account screen from an account Data in the
 * arguments and keeps it up to date with messages from other screens. getData fills the card,
 * promotion, voucher, preferred-method, insurance and billing-history parts once. Each show/hide
 * pair swaps a filled row with its 'add' row. Taps start an add or edit activity, open a bottom
 * sheet that changes and uploads the preferred method, or post a LocalMessageManager message.
 * Incoming messages update the card, promo code or insurance inside the shared accountCard, redraw
 * that part and broadcast REFRESH_MY_ACCOUNT_BROADCAST.
 */
package com.company.myonlinetherapy.client.myAccount.editPayment;

import static com.company.myonlinetherapy.client.utils.Utilities.isNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.cardPayment.AddCardActivity;
import com.company.myonlinetherapy.client.cardPayment.EditCardActivity;
import com.company.myonlinetherapy.client.insurance.InsuranceProviderDetailActivity;
import com.company.myonlinetherapy.client.model.paymentModel.PromoCode;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.paymentMethod.discountCode.DiscountCodeActivity;
import com.company.myonlinetherapy.client.transcationHistory.TransactionHistoryAdapter;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class EditPaymentFragment extends Fragment implements LocalMessageCallback {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lyPromo)
    LinearLayout lyPromo;
    @BindView(R.id.promoDivider)
    LinearLayout promoDivider;
    @BindView(R.id.framePreferredMethod)
    FrameLayout framePreferredMethod;

    @BindView(R.id.lyCard)
    LinearLayout lyCard;
    @BindView(R.id.tvCardTitle)
    TextView tvCardTitle;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;


    @BindView(R.id.lyAddCard)
    LinearLayout lyAddCard;
    @BindView(R.id.tvAddCardTitle)
    TextView tvAddCardTitle;


    @BindView(R.id.lyAddPromo)
    LinearLayout lyAddPromo;
    @BindView(R.id.tvAddPromoTitle)
    TextView tvAddPromoTitle;


    @BindView(R.id.tvAddCard)
    TextView tvAddCard;

    @BindView(R.id.lyDiscount)
    LinearLayout lyDiscount;

    @BindView(R.id.lyAddDiscount)
    LinearLayout lyAddDiscount;
    @BindView(R.id.imgOpenDiscount)
    ImageView imgOpenDiscount;

    @BindView(R.id.tvDiscountNum)
    TextView tvDiscountNum;

    @BindView(R.id.tvPromoNum)
    TextView tvPromoNum;
    @BindView(R.id.tvPromoTitle)
    TextView tvPromoTitle;

    @BindView(R.id.tvPreferredMethod)
    TextView tvPreferredMethod;
    @BindView(R.id.tvPreferredType)
    TextView tvPreferredType;

    @BindView(R.id.lyBillingHistory)
    LinearLayout lyBillingHistory;
    @BindView(R.id.lyView)
    LinearLayout lyView;
    @BindView(R.id.linearLayoutParent)
    LinearLayout linearLayoutParent;
    @BindView(R.id.tvViewAll)
    TextView tvViewAll;

    @BindView(R.id.rv)
    ShimmerRecyclerView rv;

    @BindView(R.id.lyInsurance)
    LinearLayout lyInsurance;
    @BindView(R.id.tvCardTitleInsurance)
    TextView tvCardTitleInsurance;

    @BindView(R.id.tvCardNumInsurance)
    TextView tvCardNumInsurance;
    @BindView(R.id.lyAddInsurance)
    LinearLayout lyAddInsurance;
    @BindView(R.id.tvAddInsurance)
    TextView tvAddInsurance;


    @BindView(R.id.tvTitleVoucher)
    TextView tvTitleVoucher;

    @BindView(R.id.tvDiscountTitle)
    TextView tvDiscountTitle;

    /**
     * Null when the arguments hold no account data. Message handlers set single fields on this
     * object in place instead of replacing it, so every row reads the same copy.
     */
    private Data accountCard;

    private TransactionHistoryAdapter transactionAdapter;
    /**
     * True only when getData found account data in the arguments.
     */
    boolean formAccount=false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_payment, container, false);
        ButterKnife.bind(this, view);
        LocalMessageManager.getInstance().addListener(this);
        // The layout manager is set here, before setAdapter attaches the transaction adapter to
        // this list.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvTitle.setText("Payment & Insurance");

        // Both views are hidden on every creation, and no other line in this class makes them
        // visible.
        lyAddDiscount.setVisibility(View.GONE);
        imgOpenDiscount.setVisibility(View.GONE);
        getData();

        return view;
    }

    private void getData() {
        // Without account data nothing is filled in, so every row keeps the visibility set in the
        // layout.
        if (getArguments().getSerializable("accountData")!=null) {
            accountCard = (Data) getArguments().getSerializable("accountData");
            formAccount=true;
            populateData();
            populateInsuranceData();
            setAdapter();
        } else
            formAccount=false;
    }

    /**
     * The card row appears only when scaCard is present and has both a card and a customer. In
     * every other case the add-card row shows instead.
     */
    private void populateData() {
        if (isNotNull(accountCard)) {
            if (isNotNull(accountCard.getScaCard()) )  {
                if (isCardAdded())
                    showCardLayout();
                else hideCardLayout();
            } else hideCardLayout();
            checkPromoCode();
            checkDiscountCode();
            showPreferredPayment();
        }

    }

    private void checkDiscountCode() {
        // Example: sessionLeft 3 and sessionAuthorized 5 give the text '3 out of 5 sessions left'.
        // The voucher heading is only ever made visible here, never hidden.
        if (isNotNull(accountCard.getVoucherCode())) {
            tvDiscountTitle.setText(accountCard.getVoucherCode().getVoucherTitle());
            tvDiscountNum.setText(accountCard.getVoucherCode().getSessionLeft() + " out of " + accountCard.getVoucherCode().getSessionAuthorized() + " sessions left");

            lyDiscount.setVisibility(View.VISIBLE);
            tvTitleVoucher.setVisibility(View.VISIBLE);

        } else {
            lyDiscount.setVisibility(View.GONE);
        }
    }

    private void populateInsuranceData() {
        if (isNotNull(accountCard)) {
            if (isNotNull(accountCard.getInsurance()) )  {
                if (isInsuranceAdded())
                    showInsuranceLayout();
                else hideInsuranceLayout();
            } else hideInsuranceLayout();
        }
    }

    /**
     * Callers must make sure getScaCard() is not null first; both callers in this class check it.
     */
    private Boolean isCardAdded() {
        if (isNotNull(accountCard.getScaCard().getCard()) && isNotNull(accountCard.getScaCard().getCustomer()))
            return true;
        else return false;
    }

    /**
     * Callers must make sure getInsurance() is not null first. An insurance with no company counts
     * as not added, so the add-insurance row shows.
     */
    private Boolean isInsuranceAdded() {
        if (isNotNull(accountCard.getInsurance().getInsuranceCompany()))
            return true;
        else return false;
    }

    private void showCardLayout() {
        lyAddCard.setVisibility(View.GONE);
        lyCard.setVisibility(View.VISIBLE);
        showCardDetails();
    }

    private void showInsuranceLayout() {
        lyInsurance.setVisibility(View.VISIBLE);
        lyAddInsurance.setVisibility(View.GONE);
        showInsuranceDetails();
    }

    /**
     * Capitalises only the first letter, so 'card' becomes 'Card' and 'insurance' becomes
     * 'Insurance'. These match the labels the bottom sheet writes.
     */
    private void showPreferredPayment() {
            tvPreferredType.setText(accountCard.getPaymentMethod().substring(0, 1).toUpperCase() + accountCard.getPaymentMethod().substring(1));
    }

    private void hideCardLayout() {
        lyAddCard.setVisibility(View.VISIBLE);
        lyCard.setVisibility(View.GONE);
    }

    private void hideInsuranceLayout() {
        lyAddInsurance.setVisibility(View.VISIBLE);
        lyInsurance.setVisibility(View.GONE);
    }

    private void showCardDetails() {
        tvCardTitle.setText("" + accountCard.getScaCard().getCard().getBrand());
        tvCardNum.setText("" + accountCard.getScaCard().getCard().getLast4());
    }

    private void showInsuranceDetails() {
        // An empty membership number hides its line instead of leaving a blank line under the
        // company name.
        if (accountCard.getInsurance().getMembershipNumber().isEmpty()) {
            tvCardNumInsurance.setVisibility(View.GONE);
        } else {
            tvCardNumInsurance.setVisibility(View.VISIBLE);
        }

        tvCardTitleInsurance.setText(accountCard.getInsurance().getInsuranceCompany().getName());
        tvCardNumInsurance.setText(accountCard.getInsurance().getMembershipNumber());
    }


    private void checkPromoCode() {
        // With promotions off, both promo rows are hidden. With promotions on and no code, only
        // the add row shows. With a code, only the code row shows.
        if (accountCard.getPromotionEnabled()) {
            if (isNotNull(accountCard.getPromoCode())) {
                // The text colour shows whether the code's discount is applied: one colour when it
                // is applied and the other when it is not.
                if (accountCard.getDiscountApplied())
                    tvPromoNum.setTextColor(Color.parseColor("#E3FFFFFF"));
                else
                    tvPromoNum.setTextColor(Color.parseColor("#FF6D6D"));
                tvPromoTitle.setText(accountCard.getPromoCode().getCode().getDiscountCode());
                tvPromoNum.setText(accountCard.getPromoCode().getSessionsLeft());
                lyAddPromo.setVisibility(View.GONE);
                lyPromo.setVisibility(View.VISIBLE);
            } else {
                lyAddPromo.setVisibility(View.VISIBLE);
                lyPromo.setVisibility(View.GONE);
            }
        } else {
            lyAddPromo.setVisibility(View.GONE);
            lyPromo.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lyCard)
    void showCard() {
        // Sends the whole saved scaCard so the edit screen opens with the current card.
        startActivity(new Intent(getActivity(), EditCardActivity.class)
                .putExtra("card", accountCard.getScaCard()).putExtra("fromAccount",true));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.lyAddCard)
    void addCard() {
        startActivity(new Intent(getActivity(), AddCardActivity.class).putExtra("fromAccount", true));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.lyAddPromo)
    void addPromoCode() {
        startActivity(new Intent(getActivity(), DiscountCodeActivity.class)
        .putExtra("fromAccount",true));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.lyPromo)
    void editPromoCode() {
        startActivity(new Intent(getActivity(), DiscountCodeActivity.class)
                .putExtra("promo_code", accountCard.getPromoCode()).putExtra("fromAccount",true));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.framePreferredMethod)
    void selectPreferredMethod(){
        // The sheet opens only after account data has loaded, because the chosen method is written
        // into accountCard.
        if (Utilities.isNotNull(accountCard)) {
            openBottomSheet(tvPreferredType);
        }
    }
    @OnClick(R.id.tvViewAll)
    void ViewAll() {
        if (Utilities.isNotNull(accountCard)) {
            // This fragment does not open the history itself. The OPEN_TRANSACTION_HISTORY
            // listener does, and it receives the account data as the payload.
            LocalMessageManager.getInstance().send(Constants.OPEN_TRANSACTION_HISTORY,accountCard);
        }
    }

    @OnClick(2131363691)
    void ManageInsurance() {

    }

    /**
     * The sheet ids 0 and 1 come back as i. Each choice writes its label into the view, then
     * stores the label in lower case as the payment method, so 'Insurance' becomes 'insurance',
     * and uploads it.
     */
    private void openBottomSheet(TextView textView) {
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());
        builder.sheet(0, Utilities.passDrawableNull(), "Card");
        builder.sheet(1, Utilities.passDrawableNull(), "Insurance");
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    textView.setText("Card");
                    accountCard.setPaymentMethod(textView.getText().toString().toLowerCase());
                    sendPreferredMethod();
                } else if (i == 1) {
                    textView.setText("Insurance");
                    accountCard.setPaymentMethod(textView.getText().toString().toLowerCase());
                    sendPreferredMethod();
                }
            }
        });
        builder.show();
    }
    /**
     * With no network, the new method is changed only on the device and is not sent. When online,
     * the token check runs first and then updateProfile sends accountCard under
     * 'preferred_payment'.
     */
    private void sendPreferredMethod() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            Utilities.checkTokenValidity(getActivity(), o -> NetworkRequest.updateProfile(getActivity(), accountCard, "preferred_payment",null,null,"",false));
        }
    }

    @Override
    public void handleMessage(LocalMessage message) {
        if (message.getId() == Constants.CARD_EDIT_PAYMENT_UPDATED) {
            updateView(message);
        } else if (message.getId() == Constants.UPDATE_PROMO_CODE_ACCOUNT) {
            // The promo code is stored and redrawn only when account data is loaded, but the
            // refresh broadcast is sent in both cases.
            PromoCode promoCode = (PromoCode) message.getObject();
            if (isNotNull(accountCard)) {
                accountCard.setPromoCode(promoCode);
                checkPromoCode();
            }
            LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
        } else if (message.getId() == Constants.UPDATE_ACCOUNT_INSURANCE) {
            updateInsuranceView(message);
        }
    }

    private void updateView(LocalMessage message) {
        // A null payload means the card was removed, so scaCard is cleared. Otherwise only scaCard
        // is copied from the Data that was sent, and accountCard's other fields stay as they were.
        if (message.getObject() == null) {
            if (isNotNull(accountCard))
                accountCard.setScaCard(null);
        } else {
            Data data = (Data) message.getObject();
            if (isNotNull(accountCard))
                accountCard.setScaCard(data.getScaCard());
        }
        if (isNotNull(accountCard)) {
            // Uses the same rule as populateData, so the card row needs both a card and a
            // customer. Without account data the add-card row is shown.
            if (isNotNull(accountCard.getScaCard()) && isCardAdded()) {
                showCardLayout();
            } else hideCardLayout();
        } else hideCardLayout();

        LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
    }

    private void updateInsuranceView(LocalMessage message) {
        // Works like updateView, but for insurance: a null payload clears the insurance, and
        // otherwise only the insurance object is copied in.
        if (message.getObject() == null) {
            if (isNotNull(accountCard))
                accountCard.setInsurance(null);
        } else {
            Data data = (Data) message.getObject();
            if (isNotNull(accountCard))
                accountCard.setInsurance(data.getInsurance());
        }
        if (isNotNull(accountCard)) {
            // An insurance counts as added only when it has a company, as in
            // populateInsuranceData.
            if (isNotNull(accountCard.getInsurance()) && isInsuranceAdded()) {
                showInsuranceLayout();
            } else hideInsuranceLayout();
        } else hideInsuranceLayout();

        // The account screen is asked to reload after every insurance update, including a removal.
        LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.lyAddInsurance)
    void movetoAddInsurance() {
        // Adding insurance goes straight to the provider screen with only the fromAccount flag,
        // because there is no existing insurance to send.
        startActivity(new Intent(getActivity(), InsuranceProviderDetailActivity.class)
                        .putExtra("fromAccount",true));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.lyInsurance)
    void showInsurance() {
        // A tap on an existing insurance is passed to the OPEN_INSURANCE_FROM_ACCOUNT listener
        // with the account data, instead of starting an activity here.
        if (Utilities.isNotNull(accountCard)) {
            LocalMessageManager.getInstance().send(Constants.OPEN_INSURANCE_FROM_ACCOUNT,accountCard);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the shared manager from holding on to this destroyed fragment and sending it more
        // messages.
        LocalMessageManager.getInstance().removeListener(this);
    }

    /**
     * Builds the adapter once, so a second call keeps the existing adapter and list. With no
     * transactions, the whole billing history block is hidden.
     */
    private void setAdapter() {
        if (isNotNull(accountCard.getTransactions())) {
            if (transactionAdapter == null) {
                transactionAdapter = new TransactionHistoryAdapter(getActivity(), accountCard.getTransactions(), rv, true);
                rv.setAdapter(transactionAdapter);
            }
        } else
            lyBillingHistory.setVisibility(View.GONE);
    }

}
