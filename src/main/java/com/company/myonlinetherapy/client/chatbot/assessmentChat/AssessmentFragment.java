/*
 * Runs a chat-style assessment. It fetches a questionnaire, then shows its questions one at a time
 * in a RecyclerView and takes an answer for each through a text box, a bottom sheet, a
 * multi-select dialog or an age list. At the end it posts all answers as one JSON array.
 * chatQuestions holds the full questionnaire and addChatQuestions holds the questions shown so far
 * with their answers. The shared index count points at the current question in both lists, so each
 * question must be appended by send() before it is answered. The adapter's populate broadcast
 * arrives in handleMessage, which picks the next input control; prompt questions advance on their
 * own after a delay.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chatbot.AgeAdapter;
import com.company.myonlinetherapy.client.chatbot.AgeNumberModel;
import com.company.myonlinetherapy.client.chatbot.ChatQuestions;
import com.company.myonlinetherapy.client.chatbot.MultiOptions;
import com.company.myonlinetherapy.client.chatbot.MultiSelectAdapter;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.questions.AssessmentQuestions;
import com.company.myonlinetherapy.client.model.questions.Questionnaire;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.gson.Gson;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Implements LocalMessageCallback so adapters can report through LocalMessageManager that a
 * question was shown, an option was ticked or unticked, or an age was chosen; every such message
 * arrives in handleMessage.
 */
public class AssessmentFragment extends Fragment implements LocalMessageCallback {

    /**
     * Every question from the server, in server order; filled by addAssessmentData and only read
     * afterwards.
     */
    private ArrayList<ChatQuestions> chatQuestions = new ArrayList<>();

    /**
     * Index of the current question in both chatQuestions and addChatQuestions; it only grows, by
     * one after each answered non-last question and after each auto-advanced prompt.
     */
    private int count = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created by the first setAdapter call and reused afterwards; later calls hand it the grown
     * list through update.
     */
    private AssessmentAdapter chattingAdapter;

    @BindView(R.id.btnSelect)
    Button btnSelect;

    @BindView(R.id.edtInput)
    EditText edtInput;

    @BindView(R.id.imgSend)
    ImageView imgSend;

    @BindView(R.id.frameSend)
    FrameLayout frameSend;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.lyTop)
    LinearLayout lyTop;

    @BindView(R.id.frameButton)
    FrameLayout frameButton;

    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;

    /**
     * Main-looper handler, used only to delay the question that follows a prompt.
     */
    private Handler handler;

    /**
     * Questions shown so far, copied one by one from chatQuestions by addQuestion; answers are
     * written into these copies, and these copies are what get submitted.
     */
    private ArrayList<ChatQuestions> addChatQuestions = new ArrayList<>();

    /**
     * Last age delivered by SELECT_AGE_BROADCAST; 0 means nothing was chosen, and sendSeekBar
     * ignores that value.
     */
    private int seekBarValue = 0;

    /**
     * Option rows for the multi-select dialog, rebuilt from the current question each time the
     * select button opens it.
     */
    private ArrayList<MultiOptions> multiOptionsArrayList = new ArrayList<>();
    /**
     * Option texts the user has ticked, in the order they were ticked, kept up to date by
     * ADD_MULTI and REMOVE_MULTI messages.
     */
    private ArrayList<String> addMultiSelected = new ArrayList<>();

    /**
     * Age rows from 18 to 100, built once on the first number question and reused by every later
     * age dialog.
     */
    private ArrayList<AgeNumberModel> ageModel = new ArrayList<>();

    /**
     * Built at submit time; cleared at the start of each submission and in onCreateView.
     */
    private ArrayList<SubmitAssessment> submitArray = new ArrayList<>();

    /**
     * Input type of single-choice questions, always compared case-insensitively.
     */
    private String MULTI_CHOICE = "multiple_choice";

    /**
     * Becomes true once the last question has an answer; from then on the select button submits
     * instead of opening an input.
     */
    private boolean isLastQuestion = false;

    /**
     * Order matters: ButterKnife binds the views before anything touches them, the listener is
     * registered before the adapter can broadcast, and the handler exists before a prompt can
     * schedule a delayed send.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_assessment, container, false);
        ButterKnife.bind(this, view);
        LocalMessageManager.getInstance().addListener(this);
        handler = new Handler(Looper.getMainLooper());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        submitArray.clear();
        addInputListener();
        // Starts the asynchronous fetch; questions appear only when its callback runs.
        assessmentData();
        keyboardListener();
        return view;
    }

    /*
    Assessment Data network call
     */

    private void assessmentData() {

        // Does nothing when the fragment is detached or the device is offline; in those cases the
        // loading layout is never shown and no questions load.
        if (isAdded()) {
            if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
                // Enable progress
                showQuestionProgress();

                // Check token
                Utilities.checkTokenValidity(getActivity(), token -> {
                    // The questionnaire request is made only from inside the token-check callback.
                    NetworkRequest.getAssessmentData(getActivity(), result -> {
                        Response response = (Response) result;

                        // If result is not null
                        if (Utilities.isNotNull(response)) {
                            // Any status from 200 to 299 counts as success; a success with no body
                            // just hides the progress and leaves the chat empty.
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                // If chat questions is not null
                                if (Utilities.isNotNull(response.getResult())) {
                                    AssessmentQuestions assessmentQuestions = (AssessmentQuestions) response.getResult();
                                    // addAssessmentData hides the progress itself, including when
                                    // the questionnaire is empty and no question is sent.
                                    addAssessmentData(assessmentQuestions);
                                } else {
                                    // Hide progress
                                    hideQuestionProgress();
                                }

                            } else {
                                // Hide progress
                                hideQuestionProgress();
                                // If chat questions is not null
                                if (Utilities.isNotNull(response.getResult())) {
                                    AssessmentQuestions assessmentQuestions = (AssessmentQuestions) response.getResult();
                                    // On an error status the body is still read as
                                    // AssessmentQuestions, and its message is shown as a long
                                    // toast.
                                    Toast.makeText(getActivity().getApplicationContext(), assessmentQuestions.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // Hide progress
                            hideQuestionProgress();
                        }
                    });
                });
            }
        }
    }

    /*
    Add assessment questions data to model
    @params(assessment questions)
     */

    private void addAssessmentData(AssessmentQuestions assessmentQuestions) {
        // If questionnaire is not empty
        if (!assessmentQuestions.getQuestionnaire().isEmpty()) {
            // Clear chat questions
            chatQuestions.clear();

            // Get questions and answers
            ArrayList<Questionnaire> questionnairesArray = assessmentQuestions.getQuestionnaire();

            // Iterate through questionnaires
            for (int i = 0; i < questionnairesArray.size(); i++) {
                // Chat questions model
                ChatQuestions chatQuestionModel = new ChatQuestions();

                // Set assessment data to chat questions model
                chatQuestionModel.setQuestionIdAssessment(questionnairesArray.get(i).getQuestionId());
                chatQuestionModel.setQuestion(questionnairesArray.get(i).getQuestionTitle());
                chatQuestionModel.setInputType(questionnairesArray.get(i).getQuestionType());
                chatQuestionModel.setAnswer(questionnairesArray.get(i).getAnswer());
                chatQuestionModel.setOptions(questionnairesArray.get(i).getOptions());
                chatQuestionModel.setQuestionnaireSet(questionnairesArray.get(i).getQuestionnaireSet());
                chatQuestionModel.setBookingType(questionnairesArray.get(i).getBooking());

                // Flags only the final entry; for example, with 5 questions only index 4 is
                // marked. The answer handlers read this flag from chatQuestions to switch to the
                // submit button instead of advancing.
                if (i == questionnairesArray.size() - 1) {
                    chatQuestionModel.setLastQuestion(true);
                }

                // Add chat questions model to chat arrayList
                chatQuestions.add(chatQuestionModel);
            }
            // Send to adapter
            send();
        }
        // Hide progress
        hideQuestionProgress();
    }

    /*
    Show question data loading progress
     */

    private void showQuestionProgress() {
        // Swaps the chat area for the loading layout; hideQuestionProgress reverses both
        // visibilities.
        lyProgress.setVisibility(View.VISIBLE);
        lyTop.setVisibility(View.GONE);
    }

    /*
    Hide question data loading progress
     */

    private void hideQuestionProgress() {
        lyTop.setVisibility(View.VISIBLE);
        lyProgress.setVisibility(View.GONE);
    }

    // Add input listener
    private void addInputListener() {
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // If input starts with white space
                if (text.toString().startsWith(" ")) {
                    // Clear input
                    text.clear();
                } else if (text.length() > 0) {
                    imgSend.setImageResource(R.drawable.send_ic);
                } else {
                    imgSend.setImageResource(R.drawable.send_disabled_ic);
                }
            }
        });
    }

    // Add age numbers
    private void addAgeNumbers() {
        // Inclusive range, so 83 rows (18 through 100), each starting unselected.
        for (int i = 18; i <= 100; i++) {
            AgeNumberModel ageModel = new AgeNumberModel(i, false);
            this.ageModel.add(ageModel);
        }
    }

    // Send next question
    private void send() {
        // If prompt question
        if (chatQuestions.get(count).getInputType().equalsIgnoreCase("prompt")) {
            // Hide button
            frameButton.setVisibility(View.GONE);
        }

        // Add question
        addQuestion();

        // Load adapter
        setAdapter();
    }

    // Send with delay
    private void sendWithDelay() {
        // Posts to the main looper after 1500 ms. handleMessage has already incremented count, so
        // the delayed send shows the question that follows the prompt.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, 1500L);
    }

    // Add chat questions to add chat array
    private void addQuestion() {
        // Model
        ChatQuestions chatQuestionModel = new ChatQuestions();

        // Set questions data to model
        chatQuestionModel.setQuestionIdAssessment(chatQuestions.get(count).getQuestionIdAssessment());
        // The copy is a new model, so later setAnswer calls change addChatQuestions and not
        // chatQuestions. It is appended at index count, which keeps the two lists aligned. The
        // last-question flag is not copied; the code always reads that flag from chatQuestions.
        chatQuestionModel.setQuestion(chatQuestions.get(count).getQuestion());
        chatQuestionModel.setInputType(chatQuestions.get(count).getInputType());
        chatQuestionModel.setAnswer(chatQuestions.get(count).getAnswer());
        chatQuestionModel.setOptions(chatQuestions.get(count).getOptions());
        chatQuestionModel.setQuestionnaireSet(chatQuestions.get(count).getQuestionnaireSet());
        chatQuestionModel.setBookingType(chatQuestions.get(count).getBookingType());

        // Add model to array
        addChatQuestions.add(chatQuestionModel);
    }

    /*
    Add answer to questions
     */

    private void addAnswerToQuestions(String answer) {
        // Precondition: send() has already appended the question at index count; otherwise the get
        // throws IndexOutOfBoundsException.
        addChatQuestions.get(count).setAnswer(answer);
    }

    // Load adapter
    private void setAdapter() {
        // The first call builds the adapter around addChatQuestions with the populate broadcast id
        // it reports back through. Later calls pass the list to update and scroll to its newest
        // item. Both branches call questionCompleted first.
        if (chattingAdapter == null) {
            chattingAdapter = new AssessmentAdapter(getActivity(), addChatQuestions, Constants.ASSESSMENT_POPULATE_BROADCAST);
            chattingAdapter.questionCompleted();
            recyclerView.setAdapter(chattingAdapter);
        } else {
            chattingAdapter.questionCompleted();
            chattingAdapter.update(addChatQuestions);
            recyclerView.scrollToPosition(addChatQuestions.size() - 1);
        }
    }

    // Show select button if question has multiple choices
    private void showSelectButton() {
        // If last question
        if (isLastQuestion || chatQuestions.get(count).getInputType().equalsIgnoreCase("prompt")) {
            showSubmitButton();
        } else {
            // Choice, multiselect and number questions are answered through the select button, and
            // text questions through the send box. Any other type leaves both visibilities as they
            // were.
            if (chatQuestions.get(count).getInputType().equalsIgnoreCase(MULTI_CHOICE) || chatQuestions.get(count).getInputType().equalsIgnoreCase("multiselect")) {
                frameButton.setVisibility(View.VISIBLE);
                frameSend.setVisibility(View.GONE);
            } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("number")) {
                // Number questions use the select button, which opens the age dialog.
                frameButton.setVisibility(View.VISIBLE);
                frameSend.setVisibility(View.GONE);
            } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("text")) {
                frameSend.setVisibility(View.VISIBLE);
                frameButton.setVisibility(View.GONE);
            }
        }

    }

    // Show submit button
    private void showSubmitButton() {
        // hideProgress restores this same label after each submission attempt.
        btnSelect.setText("Submit assessment");
        frameSend.setVisibility(View.GONE);
        frameButton.setVisibility(View.VISIBLE);
    }

    /*
    Select button functionality when multi-choice is selected
     */

    @OnClick(R.id.btnSelect)
    void select() {
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            // Does nothing offline. Once isLastQuestion is set, the press submits; otherwise it
            // opens the input that matches the current question's type. A prompt here is a final
            // prompt, so it submits too.
            if (isLastQuestion) {
                sendAllQuestion();
            } else {
                if (chatQuestions.get(count).getInputType().equalsIgnoreCase(MULTI_CHOICE)) {
                    bottomSheet(chatQuestions.get(count).getOptions(), "" + chatQuestions.get(count).getQuestionIdAssessment());
                } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("multiselect")) {
                    // Clearing first keeps rows from an earlier multiselect question, or an
                    // earlier opening of this dialog, out of the list.
                    multiOptionsArrayList.clear();
                    addMultiRvAdapter();
                    showMultiSelectDialog();
                } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("number")) {
                    // Builds the age rows only on the first number question.
                    if (ageModel.isEmpty()) {
                        addAgeNumbers();
                    }
                    showAgeDialog();
                } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("prompt")) {
                    sendAllQuestion();
                }
            }
        }
    }

    /*
    Send long text in edit text
     */

    @OnClick(R.id.imgSend)
    void sendLongText() {
        // If network is available
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            // If edit text is not empty
            if (!edtInput.getText().toString().trim().equalsIgnoreCase("")) {
                // Add answer
                addAnswerToQuestions(edtInput.getText().toString().trim());

                // Load adapter
                setAdapter();

                // If last item
                if (chatQuestions.get(count).isLastQuestion()) {
                    // Last question: count stays where it is, and the submit press later sends
                    // everything in addChatQuestions.
                    isLastQuestion = true;
                    showSubmitButton();
                } else {
                    // Advances first so that send() appends and shows the next question at the new
                    // index; the multi-select, bottom-sheet and age handlers follow the same
                    // order.
                    count++;
                    send();
                    isLastQuestion = false;
                }

                // Hide input box
                hideInputBox();
            }
        }
    }

    // Hide input box
    private void hideInputBox() {
        // Clear edit text
        edtInput.setText("");

        // Hide soft keyboard
        Utilities.hideSoftKeyboard(getActivity());

        // Hide layout
        frameSend.setVisibility(View.GONE);
    }

    /*
    Keyboard listener when it is visible
     */

    void keyboardListener() {
        // Whenever the soft keyboard opens, jumps to the newest chat item so the current question
        // stays in view above the input.
        KeyboardVisibilityEvent.setEventListener(getActivity(), isOpen -> {
            // If keyboard is open
            if (isOpen) {
                recyclerView.scrollToPosition(addChatQuestions.size() - 1);
            }
        });
    }

    /*
    Send the selected options as the answer
     */

    void multiSelect() {
        // If network is available and multi selected is not empty
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            // With nothing ticked, no answer is recorded.
            if (!addMultiSelected.isEmpty()) {
                // Concatenate strings
                String answer = concatenate(addMultiSelected);

                // Add answer
                addAnswerToQuestions(answer);

                // Load adapter
                setAdapter();

                // If last question
                if (chatQuestions.get(count).isLastQuestion()) {
                    isLastQuestion = true;
                    showSubmitButton();
                } else {
                    count++;
                    send();
                    // Ticked texts and option rows are reset only on this branch, before the next
                    // question needs them.
                    showViewAfterMultiSelect();
                    isLastQuestion = false;
                }
            }
        }
    }

    /*
    When multi select is selected
     */

    private void showViewAfterMultiSelect() {
        // Empties both lists so the next multiselect question starts with nothing ticked.
        addMultiSelected.clear();
        multiOptionsArrayList.clear();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /*
    Multi select recycler view
     */

    private void addMultiRvAdapter() {
        // One unticked row per option of the current question, in server order.
        for (int i = 0; i < chatQuestions.get(count).getOptions().size(); i++) {
            MultiOptions multiOptions = new MultiOptions();
            multiOptions.setAnswers(chatQuestions.get(count).getOptions().get(i));
            multiOptions.setSelected(false);
            multiOptionsArrayList.add(multiOptions);
        }
    }

    // Show bottom sheet
    private void bottomSheet(ArrayList<String> answers, String questionId) {
        BottomSheet.Builder builder = new BottomSheet.Builder(getActivity());

        String question = chatQuestions.get(count).getQuestion();
        String inputType = chatQuestions.get(count).getInputType();

        for (int i = 0; i < answers.size(); i++) {
            // Each option's sheet id is its index, so which in the listener indexes straight back
            // into answers; for example, with options [Yes, No], tapping No gives which 1 and the
            // answer "No".
            builder.sheet(i, null, answers.get(i));
        }
        builder.listener((dialog, which) -> {
            // Add answer to questions
            addAnswerToQuestions(answers.get(which));

            // Load adapter
            setAdapter();

            // If last question
            if (chatQuestions.get(count).isLastQuestion()) {
                isLastQuestion = true;
                // Show submit button
                showSubmitButton();
            } else {
                count++;
                send();
                // The next question is sent before the button is hidden; the populate broadcast
                // for the new question then shows the right control again in handleMessage.
                frameButton.setVisibility(View.GONE);
                isLastQuestion = false;
            }
        });
        builder.show();
    }

    // Concatenate strings
    private String concatenate(ArrayList<String> arrayList) {
        // Joins with ", " and strips the trailing separator; for example, ["Monday", "Friday"]
        // gives "Monday, Friday", and an empty list gives "".
        String result = "";
        if (!arrayList.isEmpty()) {

            //Iterate through the list
            for (String str : arrayList) {
                result += str + ", ";
            }

            //Check if the string ends with ',' and then remove it
            if (result.endsWith(", ")) {
                result = result.substring(0, result.length() - 2);
            }
        }
        return result;
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Broadcast by the adapter built in setAdapter with this id; it always acts on the
        // question at count.
        if (localMessage.getId() == Constants.ASSESSMENT_POPULATE_BROADCAST) {

            // If last question
            if (chatQuestions.get(count).isLastQuestion()) {
                showSelectButton();
            } else if (chatQuestions.get(count).getInputType().equalsIgnoreCase("prompt")) {
                // Prompts need no answer, so count moves on at once and the next question follows
                // after the delay. A prompt that is last takes the first branch instead and gets
                // the submit button.
                count++;
                sendWithDelay();
            } else {
                showSelectButton();
            }

            // Scroll recyclerview
            recyclerView.scrollToPosition(addChatQuestions.size() - 1);
        } else if (localMessage.getId() == Constants.ADD_MULTI) {
            // Get object and add it to array list
            String optionAnswer = (String) localMessage.getObject();

            // Add to array list
            addMultiSelected.add(optionAnswer);
        } else if (localMessage.getId() == Constants.REMOVE_MULTI) {
            String optionAnswer = (String) localMessage.getObject();
            if (!addMultiSelected.isEmpty()) {
                // Remove from array list
                addMultiSelected.remove(addMultiSelected.indexOf(optionAnswer));
            }

        } else if (localMessage.getId() == Constants.SELECT_AGE_BROADCAST) {
            // Only stored here; sendSeekBar reads it when Apply is pressed in the age dialog.
            seekBarValue = localMessage.getArg1();
        }
    }

    // Hide when last question
    private void hideWhenLastQuestion() {
        frameSend.setVisibility(View.GONE);
        frameButton.setVisibility(View.VISIBLE);
    }

    // Show age dialog
    private void showAgeDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only Cancel or Apply closes it; Cancel records nothing, and Apply
        // answers through sendSeekBar.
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSeekBar();
                dialog.dismiss();
            }
        });

        dialog.show();
        // The window size is set after show(); the height is 334 dp converted to pixels.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utilities.dpToPxTruncated(getActivity(), 334.0F));
    }

    /*
    Send seek bar value
     */

    void sendSeekBar() {
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            if (seekBarValue != 0) {
                // Add answer to questions
                addAnswerToQuestions("I am " + seekBarValue);

                // Load adapter
                setAdapter();
                if (chatQuestions.get(count).isLastQuestion()) {
                    isLastQuestion = true;
                    showSubmitButton();
                } else {
                    count++;
                    send();
                }
            }
        }
    }

    // Show multi select dialog
    private void showMultiSelectDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Reuses the age dialog layout and fills its list with option rows instead.
        dialog.setContentView(R.layout.select_age_layout);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvApply = dialog.findViewById(R.id.tvApply);

        // With no options, the list gets no adapter and the dialog shows only its buttons.
        if (!multiOptionsArrayList.isEmpty()) {
            // The title comes from the first option: a list that starts with Sunday is titled as
            // days, anything else as times.
            if (multiOptionsArrayList.get(0).getAnswers().equalsIgnoreCase("Sunday")) {
                tvTitle.setText("Select days");
            } else {
                tvTitle.setText("Select times");
            }

            RecyclerView rvOptions = dialog.findViewById(R.id.recyclerView);

            MultiSelectAdapter ageAdapter = new MultiSelectAdapter(getActivity(), multiOptionsArrayList,
                    Constants.ADD_MULTI, Constants.REMOVE_MULTI);
            rvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvOptions.setAdapter(ageAdapter);
        }


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops ticks made in this opening so they don't join a later answer.
                addMultiSelected.clear();
                dialog.dismiss();
            }
        });
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select button is hidden even when multiSelect recorded nothing.
                multiSelect();
                frameButton.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /*
    Send all questions after answering all questions
     */

    private void sendAllQuestion() {
        // Rebuilt from addChatQuestions on every submit press, so a retry after a failure sends
        // each answer once rather than appending duplicates.
        submitArray.clear();
        // Iterate through
        for (int i = 0; i < addChatQuestions.size(); i++) {
            SubmitAssessment submitAssessment = new SubmitAssessment();
            submitAssessment.setQuestion_id(addChatQuestions.get(i).getQuestionIdAssessment());
            submitAssessment.setQuestion_type(addChatQuestions.get(i).getInputType());
            submitAssessment.setQuestion_title(addChatQuestions.get(i).getQuestion());
            submitAssessment.setAnswer(addChatQuestions.get(i).getAnswer());
            submitAssessment.setQuestionnaire_set(addChatQuestions.get(i).getQuestionnaireSet());
            submitAssessment.setBooking(addChatQuestions.get(i).getBookingType());
            submitAssessment.setOptions(addChatQuestions.get(i).getOptions());
            submitArray.add(submitAssessment);
        }

        Gson gson = new Gson();
        // A JSON array with one object per shown question, in the order the questions were asked.
        String payload = gson.toJson(submitArray);

        // The payload is built before the connectivity check; offline, the press has no visible
        // effect.
        if (Utilities.isNetworkAvailable(getActivity().getApplicationContext())) {
            // Progress show
            showProgress();

            // Check token
            Utilities.checkTokenValidity(getActivity(), token -> {
                NetworkRequest.sendAssessmentQuestions(getActivity().getApplicationContext(), payload, result -> {
                    // Runs first in every callback, so the button label and background input come
                    // back whether or not the request succeeded.
                    hideProgress();
                    Response response = (Response) result;
                    if (Utilities.isNotNull(response)) {
                        // A 2xx status opens the success screen with switchActivityClear;
                        // NetworkRequest.HEADER_CODE logs the user out with the server message;
                        // any other status with a body shows that message as a toast.
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                            Utilities.switchActivityClear(getActivity(), AssessmentSuccessActivity.class);
                        } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                            if (Utilities.isNotNull(response.getResult())) {
                                Message message = (Message) response.getResult();
                                Utilities.logoutActivity(getActivity(), message.getMessage());
                            }
                        } else {
                            if (Utilities.isNotNull(response.getResult())) {
                                Message message = (Message) response.getResult();
                                Toast.makeText(getActivity().getApplicationContext(), "" + message.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            });
        }
    }

    /*
    Show progress when progress is loading
     */

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Background input is disabled while the request runs, and the button label is blanked
        // while the spinner shows.
        Utilities.disableBgView(getActivity());
        btnSelect.setText("");
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
        btnSelect.setText("Submit assessment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the addListener in onCreateView; without it the manager would keep
        // delivering messages to a destroyed fragment.
        LocalMessageManager.getInstance().removeListener(this);
    }

}
