/*
 * Loads immediate-relief goals and passes them to the view as a list adapter. The constructor
 * casts the view to an Activity, so any View implementation that is not an Activity fails there.
 * It also subscribes to LocalMessageManager. sendNetworkCall checks connectivity, then token
 * validity, then fetches; a 2xx reply with goals creates or updates the single adapter. The
 * adapter reports taps through collectionClicked, which logs an analytics event and navigates. A
 * refresh message repeats the fetch silently, and unRegisterManager ends the subscription.
 */
package com.company.myonlinetherapy.client.selfCare.immediateRelief.contract;

import android.app.Activity;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.ImmediateRelief;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.CollectionListener;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.skills.SkillsActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class ImmediateReliefPresenter implements ImmediateReliefContract.Presenter, CollectionListener, LocalMessageCallback {
    private ImmediateReliefContract.View view;
    private Activity activity;
    private ImmediateRelief immediateRelief;
    /**
     * Created on the first successful load and reused after that, so the RecyclerView always keeps
     * the same adapter instance.
     */
    private SelfCareAdapter adapter;

    public ImmediateReliefPresenter(ImmediateReliefContract.View view) {
        this.view = view;
        this.activity = (Activity) view;
        LocalMessageManager.getInstance().addListener(this);
    }

    @Override
    public void sendNetworkCall(boolean showProgress) {
        // Without a connection nothing happens, and the view gets no progress or error callback.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if (showProgress)
                view.showNetworkProgress();
            // The fetch runs only inside the token-check callback, and the callback's flag is not
            // read.
            Utilities.checkTokenValidity(activity, flag -> {
                NetworkRequest.getImmediateRelief(activity.getApplicationContext(), result -> {
                    // Progress is hidden before the status is checked, so a failed request still
                    // brings the list back and re-enables touches.
                    view.hideNetworkProgress();
                    Response response = (Response) result;
                    // Only codes from 200 to 299 count as success: 204 passes, but 304 or 500
                    // leave the current list unchanged.
                    if (Utilities.isNotNull(response)
                            && response.getHeaders().code() >= 200
                            && response.getHeaders().code() <= 299) {
                        immediateRelief = (ImmediateRelief) response.getResult();

                        // An empty goals list is skipped, so it does not clear goals that are
                        // already on screen.
                        if (Utilities.isNotNull(immediateRelief) && !immediateRelief.getGoals().isEmpty()) {
                            setAdapter(immediateRelief.getGoals());
                        }
                    }
                });
            });
        }
    }

    @Override
    public void unRegisterManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }

    private void setAdapter(ArrayList<Goals> data) {
        // The first result creates the adapter, hands it to the view and registers this presenter
        // for taps. Later results go through update, so the listener is registered only once.
        if (adapter == null) {
            adapter = new SelfCareAdapter(activity, data);
            view.showSelfHelpDataAdapter(adapter);
            adapter.addListener(this);
        } else {
            adapter.update(data);
        }
    }

    @Override
    public void collectionClicked(Goals goals) {
        // Records a collection_selected event, with the goal's name stored under collection_name,
        // before opening the skills screen.
        Utilities.segmentEventProperty(activity.getApplicationContext(), "collection_name", goals.getName(), "collection_selected");
        view.showNextScreen(SkillsActivity.class, goals);
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Message 103 triggers a silent reload of the list
        if (localMessage.getId() == Constants.SELF_TAB_REFRESH) {
            // Passing false keeps the list visible while it refreshes in the background.
            sendNetworkCall(false);
        }
    }
}
