/*
 * Shows the list of check-ins and opens a check-in's graph screen on request. onCreateView binds
 * the views and builds a CheckInPresenter that holds this fragment as its view. onResume asks that
 * presenter for data. The CheckInContract.View methods below let the presenter show and hide the
 * loader, hand over the list adapter and move to the next screen.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.selfCare.checkIns.adapter.CheckInAdapter;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInGraph.CheckInGraphActivity;
import com.company.myonlinetherapy.client.selfCare.checkIns.contract.CheckInContract;
import com.company.myonlinetherapy.client.selfCare.checkIns.contract.CheckInPresenter;
import com.company.myonlinetherapy.client.utils.Utilities;

public class CheckInFragment extends Fragment implements CheckInContract.View {
    @BindView(R.id.rvCheckIn)
    RecyclerView rvCheckIn;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;

    private CheckInPresenter checkInPresenter;
    private boolean isShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in, container, false);
        ButterKnife.bind(this, view);
        // The layout manager has to be in place before an adapter arrives through setAdapter;
        // without one the RecyclerView lays out no rows.
        rvCheckIn.setLayoutManager(new LinearLayoutManager(getActivity()));
        checkInPresenter = new CheckInPresenter(this, getActivity());
        // Reset on every new view, so a view rebuilt after coming back from the back stack loads
        // the list again on its first resume.
        isShow = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The network call runs only on the first resume of each created view. Later resumes keep
        // the list already shown.
        if (isShow) {
            checkInPresenter.sendNetworkCall();
            isShow = false;
        }
    }

    /**
     * used to show the progress loader
     */
    @Override
    public void showNetworkProgress() {
        // Hiding the list keeps old rows from being tapped while data loads; hideNetworkProgress
        // undoes each of these three steps in the same order.
        rvCheckIn.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
        Utilities.disableBgView(getActivity());

    }

    /**
     * this method use to hide Progress loader
     */
    @Override
    public void hideNetworkProgress() {
        rvCheckIn.setVisibility(View.VISIBLE);
        lyProgress.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());

    }

    /**
     * this method use to set adapter
     */
    @Override
    public void setAdapter(CheckInAdapter checkInAdapter) {
        rvCheckIn.setAdapter(checkInAdapter);
    }

    @Override
    public void moveToNextScreen(CheckIn checkIn) {
        // The chosen check-in travels under the "checkIn" key. getActivity() must be non-null
        // here, so this works only while the fragment is attached to its activity.
        startActivity(new Intent(getActivity(), CheckInGraphActivity.class)
                .putExtra("checkIn", checkIn));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
