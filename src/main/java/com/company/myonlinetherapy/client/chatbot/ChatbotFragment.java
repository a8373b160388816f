/*
 * Runs a scripted chat assessment. Each question from ChatAnswersLogic is copied into
 * addChatQuestions, ChattingAdapter shows it, and the adapter's CHAT_POPULATE_BROADCAST message
 * comes back through handleMessage, which picks the next input control. An answer can arrive
 * through the bottom sheet (btnApply), the text box (sendLongText), the multi-select dialog
 * (multiSelect) or the date picker (sendSeekBar). Each of these writes the answer into the entry
 * at count, moves count forward (past extra questions when a branch rule matches) and appends a
 * SubmissionData to submitArray. At the end, sendAllQuestion posts submitArray as JSON and routes
 * the user by response code. LocalMessageManager links the adapters to this fragment: the listener
 * is added in onCreateView and removed in onDestroy.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chatbot.submisson.BottomSheetAdapter;
import com.company.myonlinetherapy.client.chatbot.submisson.SubmissionData;
import com.company.myonlinetherapy.client.chatbot.underAge.UnderAgeActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.emgResources.EmergencyResourceFragment;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.questions.SkipQuestions;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.processing.ProcessingActivity;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Receives LocalMessage callbacks from the chat, sheet and multi-select adapters. It also owns the
 * cursor count, which indexes chatQuestions and addChatQuestions together.
 */
public class ChatbotFragment extends Fragment implements LocalMessageCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvSheetOptions)
    RecyclerView rvSheetOptions;
    @BindView(R.id.btnSelect)
    Button btnSelect;
    @BindView(R.id.btnApply)
    Button btnApply;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.edtInput)
    EditText edtInput;
    @BindView(R.id.imgSend)
    ImageView imgSend;
    @BindView(R.id.frameSend)
    LinearLayout frameSend;
    @BindView(R.id.frameSheetButton)
    FrameLayout frameSheetButton;
    @BindView(R.id.frameButtons)
    FrameLayout frameButtons;
    @BindView(R.id.seekBar)
    Button seekBar;
    @BindView(R.id.frameHelpline)
    FrameLayout frameHelpline;
    @BindView(R.id.lyBottomSheet)
    LinearLayout lyBottomSheet;
    @BindView(R.id.tvHelpline)
    TextView tvHelpline;
    @BindView(R.id.cardHelpLine)
    CardView cardHelpLine;
    @BindView(R.id.btnHelpLine)
    Button btnHelpLine;
    @BindView(R.id.btnEndAssessment)
    Button btnEndAssessment;
    @BindView(R.id.viewSpaceHelpline)
    View viewSpaceHelpline;
    @BindView(R.id.viewSpaceBottom)
    View viewSpaceBottom;
    @BindView(R.id.tvSheetTile)
    TextView tvSheetTile;
    @BindView(R.id.lySheetChild)
    LinearLayout lySheetChild;
    @BindView(R.id.tvContinueMyOT)
    TextView tvContinueMyOT;

    /**
     * Built again on each date pick, so it opens at the last chosen date.
     */
    private DatePickerDialog datePickerDialog;
    private BottomSheetAdapter sheetAdapter;

    /**
     * Drives the answer sheet in lyBottomSheet. It is bound in onCreateView before any sheet call.
     */
    BottomSheetBehavior sheetBehavior;
    /**
     * Measured height of the sheet in pixels, recorded by getBottomSheetHeight after layout and
     * passed to ChattingAdapter.setIsExpand so the chat can make room.
     */
    int sheetHeight;

    private ChattingAdapter chattingAdapter;
    private ChatAnswersLogic chatAnswersLogic;

    /**
     * Full script of questions, read by index count. The code only reads it.
     */
    ArrayList<ChatQuestions> chatQuestions;

    /**
     * Entries shown in the chat, in order. Skipped questions get placeholder entries, so
     * addChatQuestions.get(count) stays the question now on screen.
     */
    ArrayList<ChatQuestions> addChatQuestions = new ArrayList<>();

    /**
     * Index of the current question in both lists. Answer handlers add 1, or 1 plus the number of
     * placeholders they insert.
     */
    private int count = 0;

    /**
     * Last picked birth date as day, full month name and four-digit year. It is stored as the
     * answer and reformatted before it is submitted.
     */
    private String dateOfBirth = "";

    /**
     * Main-thread handler, used to delay the next question after comment-type entries.
     */
    private Handler handler;

    /**
     * Options shown in the bottom sheet, rebuilt in bottomSheet for each select question.
     */
    private ArrayList<MultiOptions> sheetOptions = new ArrayList<>();

    /**
     * Options for the multi-select dialog. The caller clears it before addMultiRvAdapter refills
     * it, so repeated opens do not add duplicates.
     */
    private ArrayList<MultiOptions> multiOptionsArrayList = new ArrayList<>();

    /**
     * Answers ticked in the multi-select dialog, kept in sync by the ADD_MULTI and REMOVE_MULTI
     * messages and joined by concatenate.
     */
    private ArrayList<String> addMultiSelected = new ArrayList<>();

    private ArrayList<AgeNumberModel> ageModel = new ArrayList<>();
    /**
     * Every recorded answer, in the order given. It is posted in one request by sendAllQuestion
     * and cleared on start and on restart.
     */
    private ArrayList<SubmissionData> submitArray = new ArrayList<>();

    /**
     * Option last reported by BOTTOM_SHEET_OPTIONS. Apply does nothing while it is empty, and it
     * is reset after each applied answer.
     */
    String sheetAnswer = "";

    /**
     * Id of the question the open sheet belongs to, saved in bottomSheet for the submission
     * record.
     */
    String sheetQuestionId = "";

    /**
     * Read in the sendAllQuestion callback: false goes to the processing screen, true goes to the
     * dashboard route.
     */
    private boolean moveToDashBoard = false;

    /**
     * Set only by continueMyOT. While false, moveToDashBoard adds the selfCare extra.
     */
    private boolean isSuicidalUser = false;

    /**
     * Armed when the sheet is expanded or collapses, and consumed on the next slide so
     * setIsExpand(true, …) runs once per movement.
     */
    private Boolean expadedView = false;

    /**
     * Keeps the picked date between dialogs. It is also the source for updateLabel's formatted
     * text.
     */
    private Calendar calendarDatePicker = Calendar.getInstance(Locale.US);
    /**
     * Whole years of age from the last pick. It drives the question 5 skip and the End Assessment
     * label.
     */
    private int getUserAge = 0;

    private long timeDelay = 1500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before anything else touches them. Everything below uses the ButterKnife
        // fields.
        View view = inflater.inflate(R.layout.fragment_chatbot, container, false);
        ButterKnife.bind(this, view);

        // Registered here and removed in onDestroy, so adapter messages reach handleMessage only
        // while the fragment exists.
        LocalMessageManager.getInstance().addListener(this);

        handler = new Handler(Looper.getMainLooper());

        sheetBehavior = BottomSheetBehavior.from(lyBottomSheet);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSheetOptions.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts each run with an empty submission list so answers from an earlier fragment
        // instance are not resent.
        submitArray.clear();

        chatAnswersLogic = new ChatAnswersLogic(getActivity());
        chatQuestions = chatAnswersLogic.getNewQuestions();

        // Shows the first question (count 0) at once. Later questions follow from handleMessage.
        send();

        keyboardListener();

        bottomSheetListener();

        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading space clears the whole field rather than just the space, so input
                // cannot start with whitespace. Otherwise the send icon shows whether there is
                // text.
                if (s.toString().startsWith(" ")) { // for preventing space as first character
                    s.clear();
                } else if (s.length() > 0) {
                    imgSend.setImageResource(R.drawable.ic_enter_enable);
                } else {
                    imgSend.setImageResource(R.drawable.ic_enter_disable);
                }
            }
        });

        return view;
    }

    @OnClick(R.id.cardHelpLine)
    void cardHelpLine() {
        // Dials the helpline through Utilities.callNumber with a fixed number.
        Utilities.callNumber(getActivity(), "116123");
    }

    @OnClick(R.id.tvHelpline)
    void showHelpline() {
        Utilities.switchActivity(getActivity(), EmergencyResourceFragment.class);
    }

    @OnClick(R.id.btnHelpLine)
    void btnHelpLine() {
        Utilities.switchActivity(getActivity(), EmergencyResourceFragment.class);
    }

    /**
     * The button bound as seekBar opens the date picker. The picked date then feeds sendSeekBar
     * through updateLabel.
     */
    @OnClick(R.id.seekBar)
    void selectAge() {
        showDatePicker();
    }

    /**
     * Fills ageModel with 83 unselected entries, ages 18 to 100 inclusive.
     */
    private void addAgeNumbers() {
        for (int i = 18; i <= 100; i++) {
            ageModel.add(new AgeNumberModel(i, false));
        }
    }

    /**
     * Both branches append the question at count and refresh the chat. A comment entry also hides
     * the Select button, since comments take no answer.
     */
    private void send() {
        if (chatQuestions.get(count).getInputType().equalsIgnoreCase("comment")) {
            btnSelect.setVisibility(View.GONE);
            addQuestion();
            setAdapter();
        } else {
            addQuestion();
            setAdapter();
        }
    }

    /**
     * Delays the next question by the reading time of the entry just before the cursor (count -
     * 1), so the user has time to read the previous bubble.
     */
    private void sendWithDelay() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    send();
                }
            }, getReadingDelayMillis(chatQuestions.get(count-1).getQuestion()));
    }

    /**
     * Appends a copy of chatQuestions[count]. Because the list grows by one per question and
     * placeholder, the new entry lands at index count.
     */
    private void addQuestion() {
        addChatQuestions.add(new ChatQuestions(
                chatQuestions.get(count).getQuestionId(),
                chatQuestions.get(count).getQuestion(),
                chatQuestions.get(count).getInputType(),
                chatQuestions.get(count).getAnswer(),
                chatQuestions.get(count).getOptions()));
    }

    /**
     * Relies on addChatQuestions.get(count) being the displayed question. Call it before count is
     * advanced.
     */
    private void addAnswerToQuestions(String answer) {
        addChatQuestions.get(count).setAnswer(answer);
    }

    /**
     * The first call creates the adapter over addChatQuestions and hands it
     * CHAT_POPULATE_BROADCAST as its message id. Later calls push the list and scroll to the
     * newest entry.
     */
    private void setAdapter() {
        if (chattingAdapter == null) {
            chattingAdapter = new ChattingAdapter(getActivity(), addChatQuestions, Constants.CHAT_POPULATE_BROADCAST);
            chattingAdapter.questionCompleted();
            recyclerView.setAdapter(chattingAdapter);
        } else {
            chattingAdapter.questionCompleted();
            chattingAdapter.update(addChatQuestions);
            recyclerView.scrollToPosition(addChatQuestions.size() - 1);
        }
    }

    /**
     * Chooses the answer control by the current question's input type. select and multiselect open
     * the bottom sheet, number shows the date button, text shows the input box, and the two
     * closing types set up the final buttons.
     */
    private void showSelectButton() {
        if (chatQuestions.get(count).getInputType().equalsIgnoreCase("select") || chatQuestions.get(count).getInputType().equalsIgnoreCase("multiselect")) {
            seekBar.setVisibility(View.GONE);
            frameSend.setVisibility(View.GONE);
            bottomSheet(chatQuestions.get(count).getOptions(), "" + chatQuestions.get(count).getQuestionId());
        } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("number")) {
            btnSelect.setVisibility(View.GONE);
            frameSend.setVisibility(View.GONE);
            viewSpaceHelpline.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            frameButtons.setVisibility(View.VISIBLE);
            frameButtons.setVisibility(View.VISIBLE);
        } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("text")) {
            frameSend.setVisibility(View.VISIBLE);
            btnSelect.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            frameButtons.setVisibility(View.GONE);
        } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("lastQuestion") || chatQuestions.get(count).getInputType().equalsIgnoreCase("move_to_dashborad")) {
            viewSpaceHelpline.setVisibility(View.GONE);
            // move_to_dashborad is matched with that spelling. The question data must use the same
            // string.
            if (chatQuestions.get(count).getInputType().equalsIgnoreCase("move_to_dashborad")) {
              spaceUpdated(false);
              showEmergencyButtons();
            } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("lastQuestion")) {
                btnSelect.setText("Match me to a psychologist");
                hideWhenLastQuestion();
            }
        }
    }

    /**
     * Shows the helpline call card, helpline button and continue link, and hides the normal Select
     * and helpline bar.
     */
    private void showEmergencyButtons() {
        cardHelpLine.setVisibility(View.VISIBLE);
        btnHelpLine.setVisibility(View.VISIBLE);
        tvContinueMyOT.setVisibility(View.VISIBLE);
        btnSelect.setVisibility(View.GONE);
        frameButtons.setVisibility(View.GONE);
        tvHelpline.setVisibility(View.GONE);
        frameHelpline.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnSelect)
    void select() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (!chatQuestions.get(count).getInputType().equalsIgnoreCase("select")) {
                if (chatQuestions.get(count).getInputType().equalsIgnoreCase("multiselect")) {
                    multiOptionsArrayList.clear();
                    addMultiRvAdapter();
                    showMultiSelectDialog();
                } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("lastQuestion")) {
                    moveToDashBoard = false;
                    // A false moveToDashBoard sends a successful submission to ProcessingActivity.
                    sendAllQuestion();
                } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("move_to_dashborad")) {
                    moveToDashBoard = true;
                    sendAllQuestion();
                }
            }
        }
    }

    @OnClick(R.id.tvContinueMyOT)
    void continueMyOT() {
        // Ends the flow from the emergency view. isSuicidalUser keeps the selfCare extra off the
        // dashboard intent.
        moveToDashBoard = true;
        isSuicidalUser = true;
        sendAllQuestion();
    }

    @OnClick(R.id.btnEndAssessment)
    void btnEndAssessment() {
        moveToDashBoard = true;
        sendAllQuestion();
    }

    @OnClick(R.id.btnApply)
    void btnApply() {
        // sheetAnswer is filled by the BOTTOM_SHEET_OPTIONS message, so pressing Apply before
        // picking an option does nothing.
        if (!sheetAnswer.isEmpty()) {

            // Question text and type are read before count moves, so the record describes the
            // question that was answered.
            String sheetQuestion = chatQuestions.get(count).getQuestion();
            String question_type = chatQuestions.get(count).getInputType();

            addAnswerToQuestions(sheetAnswer);

            // Each branch rule inserts k placeholders and advances count by k + 1, skipping that
            // many following questions. For example, id 14 with "This will be my first time" adds
            // 3 placeholders and moves from n to n + 4, so the next question shown is
            // chatQuestions[n + 4].
            if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("6") && !sheetAnswer.equalsIgnoreCase("North America")) {
                skippedQuestions(count, count + 1);
                count++;
                count++;
            } else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("8") && !sheetAnswer.equalsIgnoreCase("Yes")) {
                skippedQuestions(count, count + 1);
                count++;
                count++;
            } else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("10") && !sheetAnswer.equalsIgnoreCase("Frequent changes of mood")) {
                skippedQuestions(count, count + 1);
                count++;
                count++;
            } else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("14") && sheetAnswer.equalsIgnoreCase("This will be my first time")) {
                skippedQuestions(count, count + 3);
                count++;
                count++;
                count++;
                count++;
            } else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("15") && sheetAnswer.equalsIgnoreCase("I’ve never been on medication for my mental health")) {
                skippedQuestions(count, count + 1);
                count++;
                count++;
            } else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("22") && sheetAnswer.equalsIgnoreCase("No")) {
                skippedQuestions(count, count + 1);
                count++;
                count++;
            }else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("23") && (sheetAnswer.equalsIgnoreCase("Never") || sheetAnswer.equalsIgnoreCase("Occasionally"))) {
                skippedQuestions(count, count + 1);
                count++;
                count++;
            }else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("25") && (sheetAnswer.equalsIgnoreCase("No, never")  || sheetAnswer.equalsIgnoreCase("It has crossed my mind but I’d never act on it"))) {
                // The largest jump: 6 placeholders and count + 7 when the answer to 25 is one of
                // the two low-risk options.
                skippedQuestions(count, count + 6);
                count++;
                count++;
                count++;
                count++;
                count++;
                count++;
                count++;
            } else if (addChatQuestions.get(count).getQuestionId().equalsIgnoreCase("25a") && sheetAnswer.equalsIgnoreCase("Yes")) {
                skippedQuestions(count, count + 2);
                count++;
                count++;
                count++;
            } else {
                count++;
            }

            // Refreshes the chat to show the answer and any placeholders before send appends the
            // next question.
            setAdapter();

            send();

            // sheetQuestionId comes from bottomSheet, not from chatQuestions, so it is the id the
            // sheet was opened for.
            sendNetworkRequest(sheetQuestion, sheetQuestionId, sheetAnswer, question_type);

            btnSelect.setVisibility(View.GONE);
            frameButtons.setVisibility(View.GONE);
            viewSpaceBottom.setVisibility(View.GONE);
            // Unless the sheet reports state 4, it collapses, the adapter learns it is closed, and
            // the peek height goes to zero so the sheet leaves the screen.
            if (sheetBehavior.getState() != 4) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                chattingAdapter.setIsExpand(false, sheetHeight);
                sheetBehavior.setPeekHeight(0);
            }
            sheetAnswer = "";
        }
    }

    /**
     * Completion analytics, fired only after the final submission returns success.
     */
    private void sendEvents(){
        Utilities.appsFlyer(getActivity(), "assessment_completed");
        Utilities.sendGoogleTagEvents(getActivity(), "assessmentComplete", null);
    }

    @OnClick(R.id.imgSend)
    void sendLongText() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (!edtInput.getText().toString().trim().equalsIgnoreCase("")) {
                addAnswerToQuestions(edtInput.getText().toString().trim());
                setAdapter();
                count++;
                send();
                sendNetworkRequest(chatQuestions.get(count-1).getQuestion(),
                        chatQuestions.get(count-1).getQuestionId()+"",
                        edtInput.getText().toString().trim(),
                        chatQuestions.get(count-1).getInputType());
                // Clears the field only after sendNetworkRequest has read its text.
                hideInputBox();
            }
        }
    }

    private void hideInputBox() {
        edtInput.setText("");
        Utilities.hideSoftKeyboard(getActivity());
        frameSend.setVisibility(View.GONE);
    }

    /**
     * While the keyboard is open the helpline bar is hidden to free space. On close it is
     * restored, and in both cases the chat scrolls to the last entry.
     */
    void keyboardListener() {
        KeyboardVisibilityEvent.setEventListener(
                getActivity(),
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (isOpen) {
                            frameHelpline.setVisibility(View.GONE);
                            tvHelpline.setVisibility(View.GONE);
                        } else {
                            tvHelpline.setTextColor(Color.WHITE);
                            tvHelpline.setBackgroundResource(R.drawable.helpline_bg);
                            tvHelpline.setVisibility(View.VISIBLE);
                            frameHelpline.setVisibility(View.VISIBLE);
                        }
                        recyclerView.scrollToPosition(addChatQuestions.size() - 1);
                    }
                });
    }

    private void spaceUpdated(boolean spaceUpdate){
        // The adapter exists only after the first setAdapter, so the check avoids a call before
        // then.
        if(Utilities.isNotNull(chattingAdapter))
            chattingAdapter.showExtraSpace(spaceUpdate);
    }

    /**
     * Called from the dialog's Apply. Nothing is recorded offline or when no option is ticked.
     * Otherwise the ticked answers are joined into one string for both the chat and the
     * submission.
     */
    void multiSelect() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (!addMultiSelected.isEmpty()) {
                addAnswerToQuestions(concatenate(addMultiSelected));
                setAdapter();
                count++;
                send();
                sendNetworkRequest(chatQuestions.get(count-1).getQuestion(),
                        chatQuestions.get(count-1).getQuestionId()+"",
                        concatenate(addMultiSelected),
                        chatQuestions.get(count-1).getInputType());
                showViewAfterMultiSelect();
            }
        }
    }

    /**
     * Clears the selections so the next multiselect question starts empty.
     */
    private void showViewAfterMultiSelect() {
        addMultiSelected.clear();
        multiOptionsArrayList.clear();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns each option string of the current question into an unticked MultiOptions row for the
     * dialog.
     */
    private void addMultiRvAdapter() {
        for (int i = 0; i < chatQuestions.get(count).getOptions().size(); i++) {
            MultiOptions options = new MultiOptions();
            options.setAnswers(chatQuestions.get(count).getOptions().get(i));
            options.setSelected(false);
            multiOptionsArrayList.add(options);
        }
    }

    /**
     * Called from updateLabel after a date pick. Id, title and type are read from the displayed
     * entry before count moves.
     */
    void sendSeekBar() {
        if (Utilities.isNetworkAvailable(getActivity())) {

            addAnswerToQuestions(dateOfBirth);

            String question_id = addChatQuestions.get(count).getQuestionId();
            String question_title = addChatQuestions.get(count).getQuestion();
            String question_type = addChatQuestions.get(count).getInputType();

            // At question 5, an age of 18 or more inserts 3 placeholders and moves count by 4.
            // Ages 17 and under go to the next question and send HIDE_RESTART.
            if (question_id.equalsIgnoreCase("5") && getUserAge > 17) {
               skippedQuestions(count, count + 3);
                count++;
                count++;
                count++;
                count++;
            } else {
                count++;
                LocalMessageManager.getInstance().send(Constants.HIDE_RESTART);
            }

            setAdapter();

            send();

            seekBar.setVisibility(View.GONE);
            frameButtons.setVisibility(View.GONE);
            viewSpaceHelpline.setVisibility(View.VISIBLE);

            // Stored in a different format from the chat text. The call gets the display pattern
            // and the yyyy-MM-dd pattern for submission.
            sendNetworkRequest(question_title, question_id, Utilities.getNewDateFormat(dateOfBirth, "dd MMMM yyyy", "yyyy-MM-dd"), question_type);
        }
    }

    /**
     * Prepares and expands the answer sheet for a select question. Questions 10 and 26 get a fixed
     * 410 dp list height, and all others wrap their content.
     */
    private void bottomSheet(ArrayList<String> options, String questionId) {

        if(questionId.equalsIgnoreCase("10") || questionId.equalsIgnoreCase("26")){
            setSheetHeight(false);
        }else{
            setSheetHeight(true);
        }

        sheetQuestionId = questionId;

        sheetOptions.clear();

        for (int i = 0; i < options.size(); i++) {
            sheetOptions.add(new MultiOptions(options.get(i), false));
        }

        sheetAdapter = new BottomSheetAdapter(getActivity(), sheetOptions);
        rvSheetOptions.setAdapter(sheetAdapter);
        viewSpaceBottom.setVisibility(View.VISIBLE);
        // A 64 dp peek keeps part of the sheet visible if it is dragged down. getBottomSheetHeight
        // records the full height after layout.
        sheetBehavior.setPeekHeight(Utilities.dpToPx(Objects.requireNonNull(getActivity()), 64));
        getBottomSheetHeight();
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            // Arms expadedView so the slide from this expansion calls setIsExpand(true,
            // sheetHeight).
            expadedView = true;
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Adds one placeholder titled "question_skipped" for each index in the half-open range [from,
     * to). For example, (n, n + 3) adds 3 entries, and from == to adds none. These keep
     * addChatQuestions aligned with count.
     */
    private void skippedQuestions(int from, int to) {
        for (int i = from; i < to; i++) {
            addChatQuestions.add(new ChatQuestions(
                    chatQuestions.get(i).getQuestionId(),
                    "question_skipped",
                    chatQuestions.get(i).getInputType(),
                    chatQuestions.get(i).getAnswer(),
                    chatQuestions.get(i).getOptions()));
        }
    }

    private void addSkipQuestions() {
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Sent by ChattingAdapter for the question just shown. It decides whether the flow moves
        // on by itself or waits for user input.
        if (localMessage.getId() == Constants.CHAT_POPULATE_BROADCAST) {
            // This comment entry inserts 3 placeholders, moves count by 4 and shows the next
            // question after the reading delay.
            if (chatQuestions.get(count).getQuestionId().equalsIgnoreCase("comment25b(Two)")) {
                skippedQuestions(count, count + 3);
                count++;
                count++;
                count++;
                count++;
                setAdapter();
                sendWithDelay();
            } else if (chatQuestions.get(count).getQuestionId().equalsIgnoreCase("5a(Two)")) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    chattingAdapter.showUnderAgeView(true);
                    viewSpaceHelpline.setVisibility(View.GONE);
                    btnEndAssessment.setVisibility(View.VISIBLE);
                    frameButtons.setVisibility(View.VISIBLE);
                }, 16000);
            } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("comment")) {
                count++;
                sendWithDelay();
            } else {
                showSelectButton();
            }
            recyclerView.scrollToPosition(addChatQuestions.size() - 1);
        } else if (localMessage.getId() == Constants.ADD_MULTI) {
            String multiSelect = (String) localMessage.getObject();
            addMultiSelected.add(multiSelect);
        } else if (localMessage.getId() == Constants.REMOVE_MULTI) {
            String multiSelect = (String) localMessage.getObject();
            // Removes by the value's index. The empty check covers a remove with no earlier add.
            if(!addMultiSelected.isEmpty())
            addMultiSelected.remove(addMultiSelected.indexOf(multiSelect));
        } else if (localMessage.getId() == Constants.SELECT_AGE_BROADCAST) {

        } else if (localMessage.getId() == Constants.BOTTOM_SHEET_OPTIONS) {
            // Each tap replaces the pending sheet answer. Apply uses the last one.
            MultiOptions multiOptions = (MultiOptions) localMessage.getObject();
            sheetAnswer = multiOptions.getAnswers();
        } else if (localMessage.getId() == Constants.EXPAND_STATE) {
            // Only arg1 == 6 scrolls the chat. Other expand-state values are ignored here.
            if (localMessage.getArg1() == 6) {
                recyclerView.smoothScrollToPosition(addChatQuestions.size() - 1);
            }
        } else if(localMessage.getId() == Constants.CHAT_BOT_SCROLL){
                recyclerView.smoothScrollToPosition(addChatQuestions.size() -1);
        }
    }

    /**
     * Joins the items with ", " and removes the trailing separator, so ["Monday", "Friday"] gives
     * "Monday, Friday". An empty list gives an empty string.
     */
    private String concatenate(ArrayList<String> strings) {
        String concat = "";
        if (!strings.isEmpty()) {
            for (String s : strings) {
                concat = concat.concat(s + ", ");
            }
            if (concat.endsWith(", ")) {
                concat = concat.substring(0, concat.length() - 2);
            }
        }
        return concat;
    }

    /**
     * Final-question layout. Only the relabelled Select button and the helpline bar stay visible,
     * and the emergency and End Assessment controls are hidden.
     */
    private void hideWhenLastQuestion() {
        seekBar.setVisibility(View.GONE);
        frameSend.setVisibility(View.GONE);
        cardHelpLine.setVisibility(View.GONE);
        btnHelpLine.setVisibility(View.GONE);
        tvContinueMyOT.setVisibility(View.GONE);
        btnEndAssessment.setVisibility(View.GONE);
        tvHelpline.setVisibility(View.VISIBLE);
        frameHelpline.setVisibility(View.VISIBLE);
        btnSelect.setVisibility(View.VISIBLE);
        frameButtons.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing is sent here. The answer is only queued in submitArray, and sendAllQuestion posts
     * the whole list at the end.
     */
    private void sendNetworkRequest(String question, String questionId, String Answer, String question_type) {
        submitData(questionId, question_type, question, Answer);
    }

    private void submitData(String question_id, String question_type, String question_title, String Answer) {
        SubmissionData data = new SubmissionData();
        data.setQuestion_id(question_id);
        data.setQuestion_type(question_type);
        data.setQuestion_title(question_title);
        data.setAnswer(Answer);
        submitArray.add(data);
    }

    /**
     * The picker cannot go past today. On a pick, the date is stored, age is computed, ages 13 to
     * 17 relabel the End Assessment button, and updateLabel records the answer.
     */
    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener date = (view, year, month, dayOfMonth) -> {
            calendarDatePicker.set(Calendar.YEAR, year);
            calendarDatePicker.set(Calendar.MONTH, month);
            calendarDatePicker.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            getUserAge = calculateAge(year, month, dayOfMonth);
            if(getUserAge > 12 && getUserAge < 18)
                 btnEndAssessment.setText("Explore audio courses");
            updateLabel();
        };

        datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getActivity()), R.style.DialogTheme, date, calendarDatePicker
                .get(Calendar.YEAR), calendarDatePicker.get(Calendar.MONTH),
                calendarDatePicker.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * Formats the stored date with a US locale, so the month name does not depend on the device
     * language, and then submits it.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        dateOfBirth = sdf.format(calendarDatePicker.getTime());
        sendSeekBar();
    }

    /**
     * Age list dialog over ageModel, 334 dp tall. Cancel and Apply both just dismiss it.
     */
    private void showAgeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.select_age_layout);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvApply = dialog.findViewById(R.id.tvApply);
        RecyclerView rvAge = dialog.findViewById(R.id.recyclerView);
        AgeAdapter ageAdapter = new AgeAdapter(getActivity(), ageModel);
        rvAge.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAge.setAdapter(ageAdapter);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.dpToPxTruncated(getActivity(), 334f));
    }

    /**
     * Reuses the age dialog layout. If the first option is "Sunday" the title reads "Select days",
     * otherwise "Select times".
     */
    private void showMultiSelectDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.select_age_layout);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvApply = dialog.findViewById(R.id.tvApply);
        if (!multiOptionsArrayList.isEmpty()) {
            if(multiOptionsArrayList.get(0).getAnswers().equalsIgnoreCase("Sunday"))
            tvTitle.setText("Select days");
            else
            tvTitle.setText("Select times");

            RecyclerView rvMultiSelect = dialog.findViewById(R.id.recyclerView);
            MultiSelectAdapter multiSelectAdapter = new MultiSelectAdapter(getActivity(), multiOptionsArrayList, Constants.ADD_MULTI, Constants.REMOVE_MULTI);
            rvMultiSelect.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMultiSelect.setAdapter(multiSelectAdapter);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops the selections so a later Apply does not submit them.
                addMultiSelected.clear();
                dialog.dismiss();
            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes after multiSelect even when multiSelect records nothing.
                multiSelect();
                btnSelect.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Requires the fragment to be attached and the network to be available. Both routes serialise
     * all of submitArray and post it after a token check.
     */
    private void sendAllQuestion() {
        if (isAdded()) {
            String chatQuestionResponses = new Gson().toJson(submitArray);
            if (Utilities.isNetworkAvailable(getActivity())) {
                showProgress();
                Utilities.checkTokenValidity(getActivity(), accessToken -> NetworkRequest.chatBotQuestions(getActivity(), chatQuestionResponses, data -> {
                    // Progress is hidden before the response is examined, so the background is
                    // re-enabled whatever the code.
                    hideProgress();
                    Response<Message> response = (Response<Message>) data;
                    if (Utilities.isNotNull(response)) {
                        // On a 2xx response, analytics fire and the user is routed by
                        // moveToDashBoard. The processing screen starts a new task that clears the
                        // back stack.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            sendEvents();
                            if (!moveToDashBoard) {
                                // The host's extras ("fromDashboard") tell the processing screen
                                // where to go next.
                                startActivity(new Intent(getActivity(), ProcessingActivity.class).putExtras(getActivity().getIntent())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            } else {
                                moveToDashBoard(response.getResult());
                            }
                        } else if (response.getHeaders().code() == 406) {
                            showSkippedQuestionDialogue();
                        } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                            // NetworkRequest.HEADER_CODE logs the user out with the server's
                            // message, or with an empty string if the body has none.
                            Utilities.logoutActivity(getActivity(), Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                        } else {
                            if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(getActivity(), "" + response.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }));
            }
        }
    }

    /**
     * Asks the server whether questions were skipped. A non-empty user issue continues to
     * processing or the dashboard, and an empty one shows the restart dialog.
     */
    private void skipQuestionCheck(){
        if (isAdded()) {
            if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
                showProgress();
                Utilities.checkTokenValidity(getActivity(), accessToken -> NetworkRequest.checkSkipQuestion(getActivity(), data -> {
                    Response<SkipQuestions> response = (Response<SkipQuestions>) data;
                    hideProgress();
                    if(Utilities.isNotNull(response)) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            if (Utilities.isNotNull(response.getResult())) {
                                if (!response.getResult().getUserIssue().equalsIgnoreCase("")) {
                                    sendEvents();
                                    if (!moveToDashBoard) {
                                        Utilities.switchActivityClear(getActivity(), ProcessingActivity.class);
                                    } else {
                                        SharedPreference.getInstance(getActivity()).setUserToDashboard("yes");
                                        Utilities.switchActivityClear(getActivity(), DashBoardActivity.class);
                                    }
                                }else{
                                    showSkippedQuestionDialogue();
                                }
                            }else{
                                Toast.makeText(getActivity(), ""+response.getResult(), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                                Toast.makeText(getActivity(), ""+response.getResult(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. It clears submitArray and asks
     * the host ChatBaseActivity to restart the chat.
     */
    private void showSkippedQuestionDialogue() {
        final Dialog dialog1 = new Dialog(getActivity());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.skiped_questions_layout);
        TextView tvOk = dialog1.findViewById(R.id.tvOk);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvOk.setOnClickListener(v -> {
            dialog1.dismiss();
            submitArray.clear();
            ((ChatBaseActivity)getActivity()).restart();
        });

        dialog1.show();
    }

    /**
     * Pairs with hideProgress. Background input is disabled while a request is running.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        Utilities.disableBgView(getActivity());
    }

    private void hideProgress() {
        progress.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    /**
     * Flushes analytics and removes the LocalMessageManager listener added in onCreateView.
     */
    @Override
    public void onDestroy() {
        Utilities.flushMixpanel(FacebookSdk.getApplicationContext());
        super.onDestroy();
        LocalMessageManager.getInstance().removeListener(this);
    }

    private void bottomSheetListener() {
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    // When the sheet opens, the chat scrolls so the newest question stays above
                    // it.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        recyclerView.smoothScrollToPosition(addChatQuestions.size() - 1);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    default:
                        break;
                }
                switch (newState) {
                    // A collapse re-arms expadedView so the next drag reports expansion to the
                    // adapter again.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        expadedView = true;
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Handles the first slide event after arming only, so setIsExpand is not called on
                // every frame of the drag.
                if (expadedView) {
                    expadedView = false;
                    chattingAdapter.setIsExpand(true, sheetHeight);
                }
            }
        });
    }

    /**
     * One-shot listener: it removes itself on the first layout pass and stores the measured sheet
     * height for setIsExpand.
     */
    private void getBottomSheetHeight() {
        ViewTreeObserver viewTreeObserver = lyBottomSheet.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lyBottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                lyBottomSheet.getMeasuredWidth();
                sheetHeight = lyBottomSheet.getMeasuredHeight();
            }
        });
    }

    /**
     * true lets the option list wrap its content, and false fixes it at 410 dp. requestLayout
     * applies the change.
     */
    private void setSheetHeight(Boolean isMatch){
        if(Boolean.TRUE.equals(isMatch)) {
            lySheetChild.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }else{
            lySheetChild.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    Utilities.dpToPx(getActivity(), 410)));
        }
        lySheetChild.requestLayout();
    }

    /**
     * Year difference, minus one if this year's birthday is still ahead. With today in March and a
     * birthday in August, a difference of 24 gives 23. Months are zero-based as Calendar uses
     * them.
     */
    private Integer calculateAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance(Locale.US);
        Calendar today = Calendar.getInstance(Locale.US);

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    private void moveToDashBoard(Message message){
        // A server flag for under-13 users sends them to UnderAgeActivity. Everyone else is marked
        // as dashboard users and enters the dashboard in a new task, and the host activity is
        // finished.
        if(Boolean.TRUE.equals(message.getUnder13())) {
            Utilities.switchActivityClear(getActivity(), UnderAgeActivity.class);
        }else{
            Intent intent = new Intent(getActivity(), DashBoardActivity.class);
            SharedPreference.getInstance(getActivity()).setUserToDashboard("yes");
            if(Boolean.FALSE.equals(isSuicidalUser))
                intent.putExtra("selfCare", "selfCare");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            Objects.requireNonNull(getActivity()).finish();
        }
    }

    // Delay in milliseconds: one second per four words of the text
    private long getReadingDelayMillis(String string) {
        // Integer division drops partial groups. Ten words give 10 / 4 = 2, which is 2000 ms, and
        // three words give 0, so the next question appears without delay.
        long delayMillis = string.split("\\s+").length/4;
        delayMillis = delayMillis * 1000;
        return delayMillis;
    }

}
