/*
 * Shows one check-in's scores for a month as bars and lets the user page between months. The
 * Calendar field month is the shared state: the previous and next handlers move it, getGraph
 * formats it for the header and for the request, and the response handler hands the body to
 * populateGraph, which rebuilds the rows. Every reload, including the one from the local message
 * handler, goes through getGraph. getGraph reads checkIn, so it may run only after onCreate has
 * taken checkIn from the intent.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInGraph;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.model.selfCare.CheckInGraph;
import com.company.myonlinetherapy.client.model.selfCare.GraphData;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion.CheckInGetStartedActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * The history of one check-in (extra "checkIn"): a month of scores from getCheckInGraph, one bar
 * per check-in, with the previous and next months a tap away. "Check in now" starts a new
 * check-in when the server allows one; message 123, sent when a check-in flow closes, reloads the
 * shown month.
 */
public class CheckInGraphActivity extends AppCompatActivity implements LocalMessageCallback {

    @BindView(R.id.lyHeader)
    LinearLayout lyHeader;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubHeading)
    TextView tvSubHeading;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.lyGraph)
    LinearLayout lyGraph;
    @BindView(R.id.btnCheckIn)
    Button btnCheckIn;

    /**
     * Read once from the intent. When the extra is absent it stays null, and the month arrows and
     * the message handler then do nothing.
     */
    private CheckIn checkIn;
    /**
     * The month shown; it starts at the current one.
     */
    private Calendar month = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_graph);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
        // Removed in onDestroy.
        LocalMessageManager.getInstance().addListener(this);
        if (Utilities.isNotNull(getIntent().getSerializableExtra("checkIn"))) {
            checkIn = (CheckIn) getIntent().getSerializableExtra("checkIn");
            // The colour must parse with Color.parseColor, as on the other check-in screens.
            lyHeader.setBackgroundColor(Color.parseColor(checkIn.getColor()));
            tvTitle.setText(Utilities.capitalizeString(checkIn.getName()));
            tvSubHeading.setText(checkIn.getSubHeading());
            getGraph();
        }
    }

    @OnClick(R.id.ivClose)
    void closeClick() {
        finish();
    }

    @OnClick(R.id.tvPrevious)
    void previousMonth() {
        if (Utilities.isNotNull(checkIn)) {
            // Calendar rolls the year as needed: going back from January lands on December of the
            // year before.
            month.add(Calendar.MONTH, -1);
            getGraph();
        }
    }

    /**
     * There is nothing to show after the current month.
     */
    @OnClick(R.id.tvNext)
    void nextMonth() {
        // Paging forward is refused while the current month is shown, so the screen never asks for
        // a month after today.
        if (Utilities.isNotNull(checkIn) && !isCurrentMonth()) {
            month.add(Calendar.MONTH, 1);
            getGraph();
        }
    }

    @OnClick(R.id.btnCheckIn)
    void checkInNow() {
        // The same checkIn is passed on, so the question flow opens this questionnaire; when that
        // flow closes, handleMessage reloads this screen.
        startActivity(new Intent(this, CheckInGetStartedActivity.class).putExtra("checkIn", checkIn));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    private boolean isCurrentMonth() {
        Calendar now = Calendar.getInstance();
        // Year and month must both match. Comparing the month alone would treat the same month of
        // an earlier year as current and hide tvNext.
        return now.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == month.get(Calendar.MONTH);
    }

    /**
     * Loads the shown month, sent as "yyyy-MM".
     */
    private void getGraph() {
        // The header is set before the network check, so it changes even offline; populateGraph
        // may later replace it with the server's own label.
        tvMonth.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()));
        // INVISIBLE rather than GONE keeps tvNext's space, so the month label does not shift when
        // the arrow hides or shows.
        tvNext.setVisibility(isCurrentMonth() ? View.INVISIBLE : View.VISIBLE);
        // Without a network no request is made, no spinner shows and no rows are cleared.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            // Old rows are cleared before the request, so earlier bars do not show beside the
            // spinner.
            lyGraph.removeAllViews();
            tvEmpty.setVisibility(View.GONE);
            // The request takes the month as year and two-digit month; Locale.US keeps ASCII
            // digits whatever the device language.
            String monthValue = new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
            // The request starts only after checkTokenValidity calls back. The token argument is
            // not used here, and the questionnaire id is sent as a string.
            Utilities.checkTokenValidity(this, token -> NetworkRequest.getCheckInGraph(getApplicationContext(),
                    "" + checkIn.getQuestionnaireId(), monthValue, result -> {
                        // The spinner is hidden first, so it disappears on every outcome,
                        // including a null response.
                        progressBar.setVisibility(View.GONE);
                        Response<CheckInGraph> response = (Response<CheckInGraph>) result;
                        if (Utilities.isNotNull(response)) {
                            // Any 2xx status counts as success. A success with no body leaves the
                            // graph area blank.
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (Utilities.isNotNull(response.getResult())) {
                                    populateGraph(response.getResult());
                                }
                            } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                                // The session-expired status logs the user out, passing the
                                // server's message when a body came back and an empty string
                                // otherwise.
                                Utilities.logoutActivity(this, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                            } else if (Utilities.isNotNull(response.getResult())) {
                                // Other failures only show the server's message in a toast; with
                                // no body nothing is shown.
                                Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
    }

    /**
     * One row per point: its day, a bar scaled to the month's highest score, and the score.
     */
    private void populateGraph(CheckInGraph graph) {
        if (Utilities.isNotNull(graph.getCurrentMonth()) && !graph.getCurrentMonth().isEmpty()) {
            tvMonth.setText(graph.getCurrentMonth());
        }
        // The server decides whether a new check-in is allowed; the button is hidden, not
        // disabled, when it is not.
        btnCheckIn.setVisibility(graph.getQuestionnaireAllowed() ? View.VISIBLE : View.GONE);
        // Cleared again because quick month taps can start overlapping requests that each land
        // here; clearing first means the rows come from one response only.
        lyGraph.removeAllViews();
        // The server's flag or an empty list shows the empty state, and a non-empty server message
        // is used instead of the fixed fallback text.
        if (Boolean.TRUE.equals(graph.getShowEmptyState()) || graph.getGraphData().isEmpty()) {
            tvEmpty.setText(graph.getMessage().isEmpty() ? "No check-ins this month yet." : graph.getMessage());
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        // Starting at 1 keeps the bar maximum above zero when every score is 0. For scores 3, 7
        // and 5 the maximum is 7, so the bars fill 3/7, 7/7 and 5/7.
        int maxScore = 1;
        for (GraphData point : graph.getGraphData()) {
            // intValue drops any fractional part, and the same whole number is used for the scale,
            // the bar and the label.
            maxScore = Math.max(maxScore, point.getScore().intValue());
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (GraphData point : graph.getGraphData()) {
            // Inflating against lyGraph with attachToRoot false gives the row lyGraph's layout
            // params; addView below does the attaching.
            View row = inflater.inflate(R.layout.item_check_in_graph, lyGraph, false);
            TextView tvDay = row.findViewById(R.id.tvDay);
            ProgressBar progressScore = row.findViewById(R.id.progressScore);
            TextView tvScore = row.findViewById(R.id.tvScore);
            tvDay.setText("" + point.getDay());
            // Every bar shares one maximum, so bar lengths compare across the days of the month.
            progressScore.setMax(maxScore);
            progressScore.setProgress(point.getScore().intValue());
            tvScore.setText("" + point.getScore().intValue());
            lyGraph.addView(row);
        }
    }

    @Override
    public void handleMessage(LocalMessage message) {
        // 123 closes the check-in flow, after a submit too, so the month may have a new point.
        if (message.getId() == Constants.CLOSE_CHECK_IN && Utilities.isNotNull(checkIn)) {
            // Reloads the month now shown, which need not be the current one if the user paged
            // back.
            getGraph();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from holding this finished activity and calling it.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
