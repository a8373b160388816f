/*
 * Lists the user's subscribed packages and lets the user cancel one. onCreateView starts
 * getPackages, which shows a shimmer placeholder and fetches the packages once the token check
 * passes. It then either fills the PackagesAdapter or shows the empty-state texts. Tapping an item
 * reaches itemClicked through the ItemClick callback given to the adapter. Confirming the dialog
 * sends the cancel request; on success the fragment broadcasts an account refresh and reloads the
 * list through getPackages.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.account.PackageSelected;
import com.company.myonlinetherapy.client.model.session.Package;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.paymentMethod.BuyPackages.BuyPackagesActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class PackageFragment extends Fragment implements ItemClick {

    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    /**
     * Bound to the tvAddCardTitle view but used as the empty-list message.
     */
    @BindView(R.id.tvAddCardTitle)
    TextView tvEmpty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvTherapyPackages)
    TextView tvTherapyPackages;

    /**
     * Created on the first non-empty result and reused afterwards, so a reload after a cancel
     * updates the existing list.
     */
    private PackagesAdapter packagesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getPackages();
        return view;
    }

    @OnClick(R.id.tvBuyTherapyPackage)
    void BuyTherapyPackage() {
        Utilities.switchActivity(getActivity(), BuyPackagesActivity.class);
    }

    private void getPackages() {
        // Offline, nothing is requested and the shimmer never appears.
        if (Utilities.isNetworkAvailable(getActivity())) {
            showProgress();
            Utilities.checkTokenValidity(getActivity(), token -> NetworkRequest.getSubcribedPackages(getActivity(), responseObject -> {
                Response<PackageSelected> response = (Response<PackageSelected>) responseObject;
                // hideProgress first resets the screen to the list state; the empty and failure
                // branches below then switch it back to the empty state.
                hideProgress();
                if (Utilities.isNotNull(response)) {
                    // Any 2xx status counts as success here, unlike the 200/201 check in the
                    // notification settings.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        // An empty package list shows the same empty state as a failed request or
                        // a null response.
                        if (response.getResult().getPackages().isEmpty()) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            tvTherapyPackages.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            setAdapter(response.getResult().getPackages());
                        }
                    } else if (response.getHeaders().code() == Integer.valueOf(NetworkRequest.HEADER_CODE)) {
                        Utilities.logoutActivity(getActivity(), Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvTherapyPackages.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvTherapyPackages.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }));
        }
    }

    /**
     * Besides stopping the shimmer, this shows the list and hides both empty-state texts; callers
     * change this back for empty or failed results.
     */
    private void hideProgress() {
        tvEmpty.setVisibility(View.GONE);
        tvTherapyPackages.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.hideShimmerAdapter();
    }

    private void showProgress() {
        recyclerView.showShimmerAdapter();
    }

    private void setAdapter(ArrayList<Package> packages) {
        // The ItemClick listener is attached only when the adapter is first created; later updates
        // keep that same listener.
        if (packagesAdapter == null) {
            packagesAdapter = new PackagesAdapter(getActivity(), packages);
            recyclerView.setAdapter(packagesAdapter);
            packagesAdapter.packageItem(PackageFragment.this);
        } else {
            packagesAdapter.update(packages);
        }
    }

    @Override
    public void itemClicked(Package pkg) {
        // Html.fromHtml renders the package code in bold; for a code P1 the message reads "Are you
        // sure you want to cancel P1?".
        new AlertDialog.Builder(getActivity()).
                setMessage(Html.fromHtml("Are you sure you want to cancel" + " " + "<b>" + pkg.getCode() + "</b>" + "?")).
                setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendCancelPackageRequest(pkg);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void sendCancelPackageRequest(Package pkg) {
        if (Utilities.isNetworkAvailable(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            // Sends the tapped Package's id as a string, not its list position.
            Utilities.checkTokenValidity(getActivity(), token -> NetworkRequest.cancelPackage(getActivity(), String.valueOf(pkg.getId()), responseObject -> {
                Response<Message> response = (Response<Message>) responseObject;
                progressBar.setVisibility(View.GONE);
                // A null response only hides the progress bar; nothing is shown to the user.
                if (!Utilities.isNotNull(response)) {
                    return;
                }
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                    LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
                    // Fetches the list again from the server; setAdapter then updates the existing
                    // adapter instead of creating a new one.
                    getPackages();
                } else if (response.getHeaders().code() == Integer.valueOf(NetworkRequest.HEADER_CODE)) {
                    Utilities.logoutActivity(getActivity(), Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                } else if (Utilities.isNotNull(response.getResult())) {
                    Toast.makeText(getActivity(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                }
            }));
        }
    }
}
