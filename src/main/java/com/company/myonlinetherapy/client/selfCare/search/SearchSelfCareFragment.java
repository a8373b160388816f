/*
 * Drives a self-care search screen: the user's text goes to a presenter, and the presenter calls
 * back through the view methods here to fill five lists, show or hide their headers and switch
 * between the results layout, a placeholder panel and a progress bar. Typing is debounced with a
 * main-looper Handler, so only the text left after a pause is searched, while the keyboard's
 * search action searches at once. The isInput flag records whether the field is in search mode.
 * The back icon uses it either to leave search mode and reload the default content or to leave the
 * screen.
 */
package com.company.myonlinetherapy.client.selfCare.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.search.adapter.SearchKeywordAdapter;
import com.company.myonlinetherapy.client.selfCare.search.adapter.SearchSkillAdapter;
import com.company.myonlinetherapy.client.selfCare.search.contract.SearchSelfContract;
import com.company.myonlinetherapy.client.selfCare.search.contract.SearchSelfPresenter;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.Objects;

public class SearchSelfCareFragment extends Fragment implements SearchSelfContract.View {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.tvMood)
    TextView tvMood;
    @BindView(R.id.rvMood)
    RecyclerView rvMood;
    @BindView(R.id.tvIssues)
    TextView tvIssues;
    @BindView(R.id.rvIssues)
    RecyclerView rvIssues;
    @BindView(R.id.tvTherapy)
    TextView tvTherapy;
    @BindView(R.id.rvTherapy)
    RecyclerView rvTherapy;
    @BindView(R.id.tvSkills)
    TextView tvSkills;
    @BindView(R.id.rvSkills)
    RecyclerView rvSkills;
    @BindView(R.id.tvCollections)
    TextView tvCollections;
    @BindView(R.id.rvCollections)
    RecyclerView rvCollections;
    @BindView(R.id.lyItems)
    LinearLayout lyItems;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.imgViewSearch)
    ImageView imgViewSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvSearchDetail)
    TextView tvSearchDetail;
    @BindView(R.id.lyParent)
    LinearLayout lyParent;

    private SearchSelfPresenter presenter;
    private Handler handler;
    /**
     * True while the field is in search mode; set by the first touch on the field or by
     * showSearchKeyword, and cleared only by the back icon.
     */
    private boolean isInput = false;

    /**
     * Debounce wait in milliseconds between the last non-empty edit and the run of
     * input_finish_checker.
     */
    private long delay = 800;
    /**
     * Time of the most recent non-empty edit, written by afterTextChanged and read by
     * input_finish_checker.
     */
    private long lastTextEdit = 0;
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            // Runs the search only if more than delay minus 500 ms (300 ms) has passed since the
            // last edit. For example, an edit at t=1000 posts this check for about t=1800, and
            // 1800 > 1300 lets the search run.
            if (System.currentTimeMillis() > (lastTextEdit + delay - 500)) {
                imgClear.setVisibility(View.VISIBLE);
                presenter.searchInput(edtSearch.getText().toString());
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_self_care, container, false);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);
        rvMood.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvIssues.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvTherapy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvSkills.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCollections.setLayoutManager(new LinearLayoutManager(getActivity()));
        // None of the five lists dispatches nested scroll events to a scrolling parent.
        rvMood.setNestedScrollingEnabled(false);
        rvIssues.setNestedScrollingEnabled(false);
        rvTherapy.setNestedScrollingEnabled(false);
        rvSkills.setNestedScrollingEnabled(false);
        rvCollections.setNestedScrollingEnabled(false);
        addTextWatcher();
        searchKey();
        keyboardTouchListener();
        showSoftKeyboard(lyParent);
        // The handler and presenter are assigned after the listeners are attached; the listeners
        // read them only on later user events.
        handler = new Handler(Looper.getMainLooper());
        presenter = new SearchSelfPresenter(this, getActivity());
        // Requests the default content once the presenter exists; the back icon repeats this call
        // with the same argument when leaving search mode.
        presenter.sendNetworkRequest(true);
        return view;
    }

    private void keyboardTouchListener() {
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor. Only the first touch while not in search mode switches to search mode and shows
        // the placeholder.
        edtSearch.setOnTouchListener((view, motionEvent) -> {
            if (!isInput) {
                isInput = true;
                edtSearch.setCursorVisible(true);
                edtSearch.setHint("Search feelings, issues, therapies");
                defaultHideView();
            }
            return false;
        });
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        // Skips everything when the fragment has no activity or is not added, since both branches
        // need the host.
        if (Utilities.isNotNull(getActivity()) && isAdded()) {
            if (isInput) {
                isInput = false;
                // Clearing the text reaches afterTextChanged, which hides the clear icon and shows
                // the default placeholder before the default content is requested again.
                edtSearch.setText("");
                edtSearch.setCursorVisible(false);
                edtSearch.setHint("Search feelings, issues, therapies");
                presenter.sendNetworkRequest(true);
            } else {
                // Outside search mode the back press is posted 100 ms later, so the keyboard hide
                // below is requested first.
                new Handler(Looper.getMainLooper()).postDelayed(() -> getActivity().onBackPressed(), 100);
            }
            hideKeyBoard(lyParent);
        }
    }

    private void hideKeyBoard(View view) {
        // requireNonNull throws if the fragment has no activity at this point.
        InputMethodManager inputMethodManager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void searchKey() {
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is consumed; other actions return false and get default
            // handling. An empty field skips the search, but the keyboard still closes.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!Utilities.isEmpty(edtSearch)) {
                    presenter.searchInput(edtSearch.getText().toString());
                }
                Utilities.hideSoftKeyboard(getActivity());
                return true;
            }
            return false;
        });
    }


    @OnClick(R.id.imgClear)
    void imgClear() {
        // Empty text reaches afterTextChanged, which hides this icon and restores the default
        // placeholder.
        edtSearch.setText("");
    }


    private void addTextWatcher() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the pending check, so a burst of keystrokes leaves at most
                // one queued search.
                handler.removeCallbacks(input_finish_checker);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text posts no check and shows the placeholder instead of results.
                if (editable.length() == 0) {
                    imgClear.setVisibility(View.GONE);
                    defaultHideView();
                } else {
                    lastTextEdit = System.currentTimeMillis();
                    // The clear icon appears only when the posted check fires, not on every
                    // keystroke.
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });
    }


    public void showSoftKeyboard(View view) {

        view.requestFocus();

        // The 10 ms post lets the focus request take effect before the toggle. SHOW_FORCED keeps
        // the keyboard open until it is hidden explicitly, as hideKeyBoard does.
        view.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }, 10);

    }

    @Override
    public void showNetworkProgress() {
        progress.setVisibility(View.VISIBLE);
        lyItems.setVisibility(View.GONE);
        lySearch.setVisibility(View.GONE);
        // Paired with Utilities.enableBgView in the matching hide method.
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideNetworkProgress() {
        progress.setVisibility(View.GONE);
        lyItems.setVisibility(View.VISIBLE);
        lySearch.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    @Override
    public void showAudioProgress() {
        progress.setVisibility(View.VISIBLE);
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideAudioProgress() {
        progress.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    @Override
    public void showNextScreen(Class classType, Skills bodyData) {
        // The Skills object travels under the "skillsData" extra key; showSkillScreen uses
        // "goalData" for Goals.
        startActivity(new Intent(getActivity(),
                classType).
                putExtra("skillsData", bodyData));
        hideKeyBoard(lyParent);
    }

    @Override
    public void showSkillScreen(Class classType, Goals goalData) {
        // Starts the activity only while the fragment is added.
        if (isAdded()) {
            startActivity(new Intent(getActivity(),
                    classType).
                    putExtra("goalData", goalData));
            hideKeyBoard(lyParent);
        }
    }

    @Override
    public void showMood() {
        tvMood.setVisibility(View.VISIBLE);
        rvMood.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIssue() {
        tvIssues.setVisibility(View.VISIBLE);
        rvIssues.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTherapy() {
        tvTherapy.setVisibility(View.VISIBLE);
        rvTherapy.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMood() {
        tvMood.setVisibility(View.GONE);
        rvMood.setVisibility(View.GONE);
    }

    @Override
    public void hideIssue() {
        tvIssues.setVisibility(View.GONE);
        rvIssues.setVisibility(View.GONE);
    }

    @Override
    public void hideTherapy() {
        tvTherapy.setVisibility(View.GONE);
        rvTherapy.setVisibility(View.GONE);
    }

    @Override
    public void showSkills() {
        tvSkills.setVisibility(View.VISIBLE);
        rvSkills.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSkills() {
        tvSkills.setVisibility(View.GONE);
        rvSkills.setVisibility(View.GONE);
    }

    @Override
    public void showCollection() {
        tvCollections.setVisibility(View.VISIBLE);
        rvCollections.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCollection() {
        tvCollections.setVisibility(View.GONE);
        rvCollections.setVisibility(View.GONE);
    }

    @Override
    public void showSearchData(SearchKeywordAdapter adapter, String tag) {
        // Tags are matched ignoring case ("Mood" fills rvMood); a tag matching none of the three
        // leaves every list unchanged.
        if (tag.equalsIgnoreCase("mood")) {
            rvMood.setAdapter(adapter);
        }
        if (tag.equalsIgnoreCase("issues")) {
            rvIssues.setAdapter(adapter);
        }
        if (tag.equalsIgnoreCase("therapy")) {
            rvTherapy.setAdapter(adapter);
        }
    }

    @Override
    public void showSearchSkill(SearchSkillAdapter adapter) {
        rvSkills.setAdapter(adapter);
    }

    @Override
    public void showSearchCollection(SelfCareAdapter adapter) {
        rvCollections.setAdapter(adapter);
    }

    @Override
    public void showSearchKeyword(String keyword) {
        // Marks search mode and puts the keyword in the field before asking the presenter to
        // search it directly.
        isInput = true;
        edtSearch.setText(keyword);
        presenter.searchInput(keyword);
    }

    @Override
    public void showView() {
        lyItems.setVisibility(View.VISIBLE);
        lySearch.setVisibility(View.GONE);
    }

    @Override
    public void defaultHideView() {
        lyItems.setVisibility(View.GONE);
        lySearch.setVisibility(View.VISIBLE);
        imgViewSearch.setImageDrawable(getResources().getDrawable(R.drawable.img_search));
        tvSearch.setText("Search Self-care");
        tvSearchDetail.setText("Search by your feelings, your issues,\nor therapy types");
    }

    @Override
    public void searchHideView(String keyWord) {
        lyItems.setVisibility(View.GONE);
        lySearch.setVisibility(View.VISIBLE);
        imgViewSearch.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_type));
        // For keyWord "sleep" the title reads No results for, then on the next line "sleep" in
        // quotes.
        tvSearch.setText("No results for" + "\n" + "\"" + keyWord + "\"");
        tvSearchDetail.setText("Please try another spelling or\ndifferent search term");
    }

    @Override
    public void showEmptyMessage(String message) {
    }

}
