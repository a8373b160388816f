/*
 * Holds an Activity and switches a screen area between two views. hideView hides one view and
 * shows the list, and sendNetworkRequest passes the activity to Utilities.isNetworkAvailable.
 */
package com.company.myonlinetherapy.client.myAccount.editPayment;

import android.app.Activity;
import android.view.View;

import com.company.myonlinetherapy.client.utils.Utilities;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

public class EditPaymentLogic {
    private Activity activity;
    private View view;
    private ShimmerRecyclerView rv;

    public EditPaymentLogic(Activity activity) {
        this.activity = activity;
    }

    /**
     * GONE removes view from layout entirely, so rv can take its space. Both arguments are stored
     * for later use.
     */
    public void hideView(View view,
                         ShimmerRecyclerView rv) {
        this.view = view;
        this.rv = rv;

        view.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }

    public void sendNetworkRequest() {
        Utilities.isNetworkAvailable(activity);
    }


}
