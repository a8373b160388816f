/*
 * Lets the user choose session filters (time range, status, session type and psychologist) and
 * sends the choices to the rest of the app before closing. Time and status options are fixed
 * string lists, while session-type and psychologist options come from a FilterResponse that
 * handleMessage stores when a local message with the session-types id arrives. Each pick from a
 * bottom sheet writes a label into a TextView and, for type and psychologist, an id into a field.
 * applyFilter reads those views and fields back into a SessionFilterModel and broadcasts it.
 */
package com.company.myonlinetherapy.client.sessions;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.filterModel.sessionFilter.FilterResponse;
import com.company.myonlinetherapy.client.model.filterModel.sessionFilter.SessionStatusFilter;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

/**
 * Implements LocalMessageCallback so the shared LocalMessageManager can deliver the filter options
 * to handleMessage.
 */
public class FilterSessionsActivity extends AppCompatActivity implements LocalMessageCallback {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgCloseFilter)
    ImageView imgCloseFilter;
    @BindView(R.id.imgEmg)
    ImageView imgEmg;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.frameTime)
    FrameLayout frameTime;
    @BindView(R.id.tvTimeType)
    TextView tvTimeType;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.frameStatus)
    FrameLayout frameStatus;
    @BindView(R.id.tvStatusType)
    TextView tvStatusType;
    @BindView(R.id.tvSessionLabel)
    TextView tvSessionLabel;
    @BindView(R.id.frameLayoutSession)
    FrameLayout frameLayoutSession;
    @BindView(R.id.tvSessionType)
    TextView tvSessionType;
    @BindView(R.id.tvPsychologistLabel)
    TextView tvPsychologistLabel;
    @BindView(R.id.frameLayoutPsychologist)
    FrameLayout frameLayoutPsychologist;
    @BindView(R.id.tvPsycName)
    TextView tvPsycName;
    @BindView(R.id.btnApplyFilter)
    Button btnApplyFilter;


    private SessionStatusFilter sessionTypes;
    private SessionModel sessionMode;
    /**
     * The chosen entry's text is copied into tvTimeType, and applyFilter later reads that text
     * back rather than an index.
     */
    ArrayList<String> sessionsTime= new ArrayList<>();
    private ArrayList<String> sessionStatus= new ArrayList<>();
    /**
     * "0" is the value reset() restores alongside the "All" labels; it is replaced by the value of
     * a picked option or by the id carried in the intent.
     */
    private String sessionTypeId= "0";
    private String therapistId= "0";
    private ArrayList<SessionStatusFilter> sessionTypesArray= new ArrayList<>();

    /**
     * Set only by handleMessage; while it is null the session-type and psychologist frames ignore
     * taps.
     */
    private FilterResponse filterResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_sessions);
        ButterKnife.bind(this);
        // Registered before the session-type request below and removed again in onDestroy.
        LocalMessageManager.getInstance().addListener(this);
        sessionTypes=new SessionStatusFilter();

        tvTitle.setText("Filters");
        imgBack.setVisibility(View.GONE);
        imgCloseFilter.setVisibility(View.VISIBLE);
        imgEmg.setVisibility(View.VISIBLE);
        imgEmg.setImageResource(R.drawable.restart_ic);
        // Lists are filled and the request started before getData, so intent values overwrite the
        // layout's label texts last.
        sessionTypesArray();
        sessionTimeFrame();
        sendSessionStatusRequest();
        getData();
    }



    /**
     * When the intent carries no SessionFilterModel under this key, labels keep their layout text
     * and both ids stay "0".
     */
    private void getData(){
        if(getIntent().getSerializableExtra(getString(R.string.sessionFilters))!=null){
            SessionFilterModel sessionFilterModel= (SessionFilterModel) getIntent().getSerializableExtra(getString(R.string.sessionFilters));
            tvTimeType.setText(sessionFilterModel.getSessionTime());
            tvStatusType.setText(sessionFilterModel.getSessionStatus());
            tvSessionType.setText(sessionFilterModel.getSessionTypeTitle());
            tvPsycName.setText(sessionFilterModel.getPsycName());
            sessionTypeId= sessionFilterModel.getSessionType();
            therapistId= sessionFilterModel.getPsycId();

        }
    }

    /**
     * The request is only attempted when the network is available and is not retried, so offline
     * the type and psychologist pickers stay closed for this screen.
     */
    private void sendSessionStatusRequest() {
        if(Utilities.isNetworkAvailable(this)) {
            Utilities.checkTokenValidity(this, aBoolean -> NetworkRequest.getSessionTypes(FilterSessionsActivity.this));
        }
    }


    /**
     * The texts match the first entries of the time and status lists; filterResponse is kept, so
     * the pickers still work after a reset.
     */
    @OnClick(R.id.imgEmg)
    void reset(){
        tvTimeType.setText("All Upcoming");
        tvStatusType.setText("All");
        tvSessionType.setText("All Session Types");
        tvPsycName.setText("All Psychologist");
        sessionTypeId="0";
        therapistId="0";
    }

    /**
     * Time and status leave as display text, while session type and psychologist leave as both id
     * and label, so a receiver matches the first two by string.
     */
    @OnClick(R.id.btnApplyFilter)
    void applyFilter(){
        SessionFilterModel sessionFilterModel= new SessionFilterModel();
        sessionFilterModel.setSessionTime(tvTimeType.getText().toString());
        sessionFilterModel.setSessionStatus(tvStatusType.getText().toString());
        sessionFilterModel.setSessionType(""+sessionTypeId);
        sessionFilterModel.setSessionTypeTitle(tvSessionType.getText().toString());
        sessionFilterModel.setPsycId(therapistId);
        sessionFilterModel.setPsycName(tvPsycName.getText().toString());
        LocalMessageManager.getInstance().send(Constants.APPLY_FILTER_SESSIONS_BROADCAST, sessionFilterModel);
        finish();

    }

    @OnClick(R.id.frameTime)
    void frameTime(){
        openBottomSheet(sessionsTime,tvTimeType);

    }

    @OnClick(R.id.frameStatus)
    void sessionStatus(){
        openBottomSheet(sessionStatus,tvStatusType);
    }

    @OnClick(R.id.frameLayoutSession)
    void frameLayoutSession(){
        // Both the null and the empty check are needed: an empty list would open a sheet with
        // nothing to pick.
        if(Utilities.isNotNull(filterResponse) && !filterResponse.getSessionTypeFilters().isEmpty()) {
            openBottomSheetSessionTypes(filterResponse.getSessionTypeFilters());
        }
    }

    @OnClick(R.id.frameLayoutPsychologist)
    void framePsychologist(){
        if(Utilities.isNotNull(filterResponse) && !filterResponse.getTherapistFilters().isEmpty()){
            openBottomSheetTherapisit(filterResponse.getTherapistFilters());
        }
    }






    /**
     * Fills the time choices; index order here is the order shown in the sheet.
     */
    private void sessionTypesArray() {
        sessionsTime.add("All Upcoming");
        sessionsTime.add("All Past");
        sessionsTime.add("Today");
        sessionsTime.add("This Week");
        sessionsTime.add("This Month");
    }


    /**
     * Fills the status choices, with "All" first to match the text reset() sets.
     */
    private void sessionTimeFrame(){
        sessionStatus.add("All");
        sessionStatus.add("Scheduled");
        sessionStatus.add("Complete");
        sessionStatus.add("Incomplete");
        sessionStatus.add("Cancellation Request");
        sessionStatus.add("Cancelled");
        sessionStatus.add("Reschedule Request");
        sessionStatus.add("Rescheduled");
        sessionStatus.add("Subscribed");
        sessionStatus.add("Expired");
    }



    /**
     * Each item's id is its list index, so the id handed to the listener indexes the list
     * directly; for the time list, tapping the third item gives which = 2 and writes "Today".
     */
    private void openBottomSheet(ArrayList<String> list,TextView tv) {
        BottomSheet.Builder builder=new BottomSheet.Builder(this);
        for(int i=0;i<list.size();i++){
            builder.sheet(i, Utilities.passDrawableNull(),list.get(i));
        }

        builder.listener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(list.get(which));
            }
        });

        builder.show();
    }

    /**
     * Stores the option's value as the id sent by applyFilter and its label as the text shown.
     */
    private void openBottomSheetSessionTypes(ArrayList<SessionStatusFilter> sessions) {
        BottomSheet.Builder builder=new BottomSheet.Builder(this);
        for(int i=0;i<sessions.size();i++){
            builder.sheet(i, Utilities.passDrawableNull(),sessions.get(i).getLabel());
        }

        builder.listener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                sessionTypeId= sessions.get(which).getValue();
                tvSessionType.setText(sessions.get(which).getLabel());
            }
        });

        builder.show();
    }

    /**
     * Same pattern as the session-type sheet, writing therapistId and tvPsycName instead.
     */
    private void openBottomSheetTherapisit(ArrayList<SessionStatusFilter> sessions) {
        BottomSheet.Builder builder=new BottomSheet.Builder(this);
        for(int i=0;i<sessions.size();i++){
            builder.sheet(i, Utilities.passDrawableNull(),sessions.get(i).getLabel());
        }

        builder.listener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                therapistId= sessions.get(which).getValue();
                tvPsycName.setText(sessions.get(which).getLabel());
            }
        });

        builder.show();
    }


    /**
     * Messages with any other id are ignored; the object is cast without a check, so this id must
     * always carry a FilterResponse.
     */
    @Override
    public void handleMessage(LocalMessage localMessage) {
        if(localMessage.getId()== Constants.SESSION_TYPES_BROADCAST){
            filterResponse= (FilterResponse) localMessage.getObject();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the shared manager from calling into this finished activity.
        LocalMessageManager.getInstance().removeListener(this);
    }

    @OnClick(R.id.imgCloseFilter)
    void back(){
        finish();
    }

}
