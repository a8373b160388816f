/*
 * Runs one check-in questionnaire. It reads a CheckIn from the launching intent, fetches its
 * questions over the network and shows one QuestionPageFragment per question in a pager the user
 * cannot swipe. Answers arrive as CHECK_IN_ANSWER local messages and are stored by page position
 * in submitAnswers. The pager then moves on after 250 ms, while progress and progressValue drive
 * the segmented bar and the "n of total" label. On the last page the finish button posts the
 * answers as JSON, and on success the activity opens CalculatorResultActivity, broadcasts
 * CLOSE_CHECK_IN and finishes.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.ViewPagerAdapter;
import com.company.myonlinetherapy.client.model.selfCare.CheckIn;
import com.company.myonlinetherapy.client.model.selfCare.CheckInAnswerData;
import com.company.myonlinetherapy.client.model.selfCare.CheckInData;
import com.company.myonlinetherapy.client.model.selfCare.CheckInQuestionSubmit;
import com.company.myonlinetherapy.client.model.selfCare.CheckinAnswer;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.checkIns.CalculatorResultActivity;
import com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.QuestionPageFragment;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.company.myonlinetherapy.client.widgets.SegmentedProgressBar;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;
import java.util.Objects;

public class QuestionPageBaseActivity extends AppCompatActivity implements LocalMessageCallback {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.lyMain)
    ConstraintLayout lyMain;
    @BindView(R.id.networkProgress)
    ProgressBar networkProgress;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tvTotalNumber)
    TextView tvTotalNumber;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.progressBarQuestion)
    SegmentedProgressBar segmentedProgressBar;
    @BindView(R.id.lyParent)
    ConstraintLayout lyParent;

    private ViewPagerAdapter viewPagerAdapter;
    private CheckIn checkIn;
    private CheckInQuestionSubmit checkInQuestionSubmit;
    private CheckInData questionsData;
    /**
     * Holds the indices of the enabled progress segments, always 0..progress in order. progress is
     * the index of the newest enabled segment and starts at 0, so its last element equals
     * progress.
     */
    private ArrayList<Integer> progressValue = new ArrayList<>();
    private int progress;
    private Handler handler;

    /**
     * Holds one answer per answered page, in page order, and is serialized whole by sendAnswers.
     */
    private ArrayList<CheckInAnswerData> submitAnswers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_page_base);
        ButterKnife.bind(this);
        LocalMessageManager.getInstance().addListener(this);
        handler = new Handler();
        // With swiping off, pages change only through answering or the back icon, which keeps
        // submitAnswers and progress in step with the current page.
        viewPager.setPagingEnabled(false);
        viewPager.postInitViewPager();
        viewPager.setScrollDurationFactor(4);
        // The adapter starts empty; pages are added only in addFragment once the questions have
        // loaded.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        getData();

    }

    @OnClick(R.id.ivClose)
    void closeClick() {
        // Sends the same close message that a successful submit sends, so every listener of the
        // check-in flow closes too.
        LocalMessageManager.getInstance().send(Constants.CLOSE_CHECK_IN);
        finish();
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        // On page index 2 of 5, the label becomes "2 of 5" (the previous page's number). Segment 2
        // is removed, progress drops to 1 and the pager moves to index 1. Stored answers stay and
        // are replaced if the page is answered again.
        if (viewPager.getCurrentItem() != 0) {
            tvTotalNumber.setText((viewPager.getCurrentItem()) + " of " + questionsData.getCheckInQuestions().size());
            // remove(int) removes by index, not by value. This only works because the list holds
            // 0..progress, so index progress is its last element.
            progressValue.remove(progress);
            updateProgress(progressValue);
            progress--;
            viewPager.setCurrentItem((viewPager.getCurrentItem()) - 1);

            // An earlier page is never the last one, so the finish button is hidden.
            btnFinish.setVisibility(View.GONE);
        } else
            onBackPressed();
    }

    private void getData() {
        // Without a checkIn extra nothing loads and the screen stays empty.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("checkIn"))) {
            checkIn = (CheckIn) getIntent().getSerializableExtra("checkIn");
            // Color.parseColor throws IllegalArgumentException if the check-in color is not a
            // valid color string.
            lyMain.setBackgroundColor(Color.parseColor(Objects.requireNonNull(checkIn).getColor()));
            getAllQuestionData(checkIn.getName());
            lyParent.getRootView().setBackgroundColor(Color.parseColor(checkIn.getColor()));
        }
    }

    // this API call will fetch all questions of the check-in
    private void getAllQuestionData(String checkInName) {
        // With no network the method does nothing and shows no message.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            networkProgress.setVisibility(View.VISIBLE);
            Utilities.disableBgView(this);
            // The token is validated first, then the questions are fetched. The callback always
            // hides the spinner and re-enables the background before it looks at the response.
            Utilities.checkTokenValidity(this, token -> NetworkRequest.getCheckInQuestions(getApplicationContext(), checkInName, result -> {
                networkProgress.setVisibility(View.GONE);
                Utilities.enableBgView(this);

                Response<CheckInData> response = (Response<CheckInData>) result;
                if (Utilities.isNotNull(response)) {
                    // A 2xx response loads the questions; any other code shows the server's
                    // message if the body parsed.
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        if (Utilities.isNotNull(response.getResult())) {
                            questionsData = response.getResult();
                            if (!questionsData.getCheckInQuestions().isEmpty()) {
                                // The offscreen limit equals the question count, which keeps every
                                // page's fragment alive so selections survive going back.
                                viewPager.setOffscreenPageLimit(questionsData.getCheckInQuestions().size());
                                tvTotalNumber.setText((viewPager.getCurrentItem() + 1) + " of " + questionsData.getCheckInQuestions().size());
                                addFragment();
                                segmentedProgressBar.setDivisions(questionsData.getCheckInQuestions().size());
                                // Enables segment 0 for the first question.
                                progressValue.add(progress);
                                updateProgress(progressValue);
                            }
                        }
                    } else {
                        if (Utilities.isNotNull(response.getResult()))
                            Toast.makeText(getApplicationContext(), ((CheckInData) response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }));
        }

    }

    /**
     * Builds one fragment per question, passing the question and the check-in color as arguments.
     * The adapter is attached only after all pages are added.
     */
    private void addFragment() {
        for (int i = 0; i < questionsData.getCheckInQuestions().size(); i++) {
            QuestionPageFragment questionPageFragment = new QuestionPageFragment();
            Bundle args = new Bundle();
            args.putSerializable("questions", questionsData.getCheckInQuestions().get(i));
            args.putSerializable("color", checkIn.getColor());
            questionPageFragment.setArguments(args);
            viewPagerAdapter.addFrag(questionPageFragment, "Questions");
        }
        viewPager.setAdapter(viewPagerAdapter);

    }

    @Override
    public void handleMessage(LocalMessage message) {
        if (message.getId() == Constants.CHECK_IN_ANSWER) {
            CheckinAnswer answer = (CheckinAnswer) message.getObject();

            // On index 1 with 3 answers stored, the answer at 1 is replaced in place. On index 2
            // with 2 answers stored, the new answer is appended.
            if (viewPager.getCurrentItem() < submitAnswers.size()) {
                submitAnswers.remove(viewPager.getCurrentItem());

                submitAnswers.add(viewPager.getCurrentItem(), new CheckInAnswerData(answer.getQuestionId(), answer.getId()));
            } else
                submitAnswers.add(new CheckInAnswerData(answer.getQuestionId(), answer.getId()));

            // The last page does not auto-advance; it only shows the finish button.
            if (viewPager.getCurrentItem() == questionsData.getCheckInQuestions().size() - 1) {
                btnFinish.setVisibility(View.VISIBLE);
            } else
                handler.postDelayed(() -> {
                    viewPager.setCurrentItem((viewPager.getCurrentItem()) + 1);
                    btnFinish.setVisibility(View.GONE);
                    progress++;
                    progressValue.add(progress);
                    updateProgress(progressValue);
                    tvTotalNumber.setText((viewPager.getCurrentItem() + 1) + " of " + questionsData.getCheckInQuestions().size());

                    // The answer count must equal the question count and the new page must be the
                    // last one. For example, with 5 questions all answered, re-answering index 3
                    // moves to index 4 and shows finish straight away.
                    if (questionsData.getCheckInQuestions().size() - 1 == submitAnswers.size() - 1 && viewPager.getCurrentItem() == submitAnswers.size() - 1)
                        btnFinish.setVisibility(View.VISIBLE);

                    // Clears every other pending runnable on this handler, so a second answer sent
                    // within the delay cannot advance twice.
                    handler.removeCallbacksAndMessages(null);
                }, 250);

        }
    }

    @OnClick(R.id.btnFinish)
    void btnFinish() {
        sendAnswers();
    }

    private void sendAnswers() {
        Gson gson = new Gson();
        // Serializes the answer list as it is at the tap, before the network check.
        String submitAnswersJson = gson.toJson(submitAnswers);
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            networkProgress.setVisibility(View.VISIBLE);
            Utilities.disableBgView(this);
            Utilities.checkTokenValidity(this, token -> NetworkRequest.saveCheckInQuestions(getApplicationContext(), "" + questionsData.getQuestionnaireId(), submitAnswersJson, result -> {
                networkProgress.setVisibility(View.GONE);
                Utilities.enableBgView(this);

                Response<CheckInQuestionSubmit> response = (Response<CheckInQuestionSubmit>) result;
                if (Utilities.isNotNull(response)) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        if (Utilities.isNotNull(response.getResult())) {

                            checkInQuestionSubmit = response.getResult();
                            // Copies the check-in color onto the result for the next screen.
                            checkInQuestionSubmit.setColor(checkIn.getColor());

                            sendEvents();

                            startActivity(new Intent(this, CalculatorResultActivity.class)
                                    .putExtra("checkIn", checkInQuestionSubmit));
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);

                            LocalMessageManager.getInstance().send(Constants.CLOSE_CHECK_IN);

                            // Finishing after starting the result screen removes the questionnaire
                            // from the back stack.
                            finish();

                        }
                    } else {
                        if (Utilities.isNotNull(response.getResult()))
                            Toast.makeText(getApplicationContext(), ((CheckInQuestionSubmit) response.getResult()).getMessage(),
                                    Toast.LENGTH_LONG).show();
                    }
                }
            }));
        }
    }

    /**
     * Fires an event only when the questionnaire number is 2 or 4. The null check guards the
     * unboxing in the comparisons.
     */
    private void sendEvents() {
        if (Utilities.isNotNull(checkInQuestionSubmit.getQuestionnaireNumber())) {
            if (checkInQuestionSubmit.getQuestionnaireNumber() == 2)
                Utilities.sendToApptentive(this, "second_check-in");
            else if (checkInQuestionSubmit.getQuestionnaireNumber() == 4)
                Utilities.sendToApptentive(this, "fourth_check-in");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate, so messages no longer reach a destroyed activity.
        LocalMessageManager.getInstance().removeListener(this);
    }

    /**
     * Passes the full list of enabled segment indices on every update.
     */
    private void updateProgress(ArrayList<Integer> progressValue) {
        segmentedProgressBar.setEnabledDivisions(progressValue);
    }
}
