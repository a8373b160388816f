/*
 * Builds the scripted chatbot conversation as in-memory lists. getQuestions and getNewQuestions
 * each return a new ordered list of ChatQuestions. Each entry pairs a prompt, a type string and
 * either a choice list or null. getOptions returns option sets whose integer ids match entries in
 * getQuestions. The private helpers create a new choice list on every call. The builders read the
 * user's name and a user-type flag from SharedPreference, and strings from resources, at the
 * moment they run, so the Activity must be usable then.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.app.Activity;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;

import java.util.ArrayList;

public class ChatAnswersLogic {
    /**
     * Used only while a list is being built, for SharedPreference lookups and string resources;
     * nothing is cached between calls.
     */
    private Activity activity;

    public ChatAnswersLogic(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns 19 option sets in a fixed order. Each set has an integer id, a type string
     * ("select", "multiselect" or "text") and the choice list from the helper that the question
     * with the same id uses. Example: set 4 and question 4 both take get4Answers.
     */
    public ArrayList<AnswerOptions> getOptions() {
        ArrayList<AnswerOptions> answerOptions = new ArrayList<>();
        // Sets 3 and 4 call the same helpers as questions 3 and 4 in getQuestions, so both show
        // identical choices; set 4 holds the 83 age strings.
        AnswerOptions streamAnswers = new AnswerOptions(3, "select", genderAnswers());
        AnswerOptions ageAnswers = new AnswerOptions(4, "select", get4Answers());
        AnswerOptions concernAnswer = new AnswerOptions(6, "multiselect", issuesAnswers());
        AnswerOptions therapyHelpAnswers = new AnswerOptions(8, "select", therapyHelpAnswers());
        AnswerOptions therapyExperience = new AnswerOptions(100, "select", therapyExperienceAnswers());
        AnswerOptions treatmentHelpful = new AnswerOptions(101, "select", treatment8bAnswers());
        // Free-text sets pass null instead of an empty list, so their choice list is null.
        AnswerOptions therapyExperienceText = new AnswerOptions(102, "text", null);
        AnswerOptions medication9Answers = new AnswerOptions(9, "select", medication9Answers());
        AnswerOptions medication9aAnswers = new AnswerOptions(200, "text", null);
        AnswerOptions medication9bAnswers = new AnswerOptions(201, "select", medication9bAnswers());
        AnswerOptions answers11 = new AnswerOptions(11, "select", get11Answers());
        AnswerOptions answers12 = new AnswerOptions(12, "select", get12Answers());
        AnswerOptions answers13 = new AnswerOptions(13, "select", get13Answers());
        AnswerOptions answers14 = new AnswerOptions(14, "select", get14Answers());
        AnswerOptions answers15 = new AnswerOptions(15, "select", get15Answers());
        AnswerOptions answers16 = new AnswerOptions(16, "select", get16Answers());
        AnswerOptions answers17 = new AnswerOptions(17, "select", get17Answers());
        AnswerOptions answers17a = new AnswerOptions(500, "select", get17aAnswers());
        AnswerOptions answers18 = new AnswerOptions(18, "multiselect", get18Answers());

        // The order of these add calls, not the order in which the sets are created, decides the
        // order of the returned list.
        answerOptions.add(streamAnswers);
        answerOptions.add(ageAnswers);
        answerOptions.add(concernAnswer);
        answerOptions.add(therapyHelpAnswers);
        answerOptions.add(therapyExperience);
        answerOptions.add(treatmentHelpful);
        answerOptions.add(therapyExperienceText);
        answerOptions.add(medication9Answers);
        answerOptions.add(medication9aAnswers);
        answerOptions.add(medication9bAnswers);
        answerOptions.add(answers11);
        answerOptions.add(answers12);
        answerOptions.add(answers13);
        answerOptions.add(answers14);
        answerOptions.add(answers15);
        answerOptions.add(answers16);
        answerOptions.add(answers17);
        answerOptions.add(answers17a);
        answerOptions.add(answers18);
        return answerOptions;
    }

    /**
     * Returns the 31-entry sequence with integer ids. Entries join the list only in the add block
     * at the end, so moving a question means moving its add call there.
     */
    public ArrayList<ChatQuestions> getQuestions() {
        ArrayList<ChatQuestions> sequence = new ArrayList<>();
        // answer1 is reassigned before each question and read when the question is built. Each
        // ChatQuestions keeps the list answer1 holds on its own line, and any entry built while
        // answer1 is null gets no choices.
        ArrayList<String> answer1 = null;

        // The user name is read and joined into the greeting when the list is built. If the stored
        // name changes later, a list already built keeps the old text.
        ChatQuestions question1 = new ChatQuestions(1, "Hello " + SharedPreference.getInstance(activity).getUserName() + ", welcome to My Online Therapy! I am Elena and I will be asking you a series of questions to help find the right psychologist for you." + "", "comment", "", answer1);
        ChatQuestions question1a = new ChatQuestions(2, "First tell me a bit more about yourself.", "comment", "", answer1);
        answer1 = genderAnswers();
        ChatQuestions question1b = new ChatQuestions(3, "What is your gender?", "select", "", answer1);
        answer1 = get4Answers();
        ChatQuestions question1c = new ChatQuestions(4, "Thank you! And what is your age?", "select", "", answer1);
        // Comment entries here pass null directly instead of going through answer1.
        ChatQuestions question1d = new ChatQuestions(5, "Thank you for sharing these details.", "comment", "", null);
        answer1 = issuesAnswers();
        ChatQuestions question2 = new ChatQuestions(6, "Let's think about your most pressing concern - please select the closest match from the list below.", "select", "", answer1);
        answer1 = getAnswers10a();
        // Id 6000 sits right after question 6 in the list; its two choices come from
        // getAnswers10a.
        ChatQuestions question2a = new ChatQuestions(6000, "Is this something that you experience on a daily basis or over a period of weeks or months?", "select", "", answer1);
        answer1 = null;
        ChatQuestions question3 = new ChatQuestions(7, "Please tell me about your current situation and difficulties. Remember that this information is confidential and will only be passed on to the psychologist we match you with you if you decide to go ahead.", "text", "", answer1);
        answer1 = therapyHelpAnswers();
        ChatQuestions question8 = new ChatQuestions(8, "Can you tell me about any help or therapy you have had before or are currently receiving?", "select", "", answer1);
        answer1 = therapyExperienceAnswers();
        ChatQuestions questionExperience = new ChatQuestions(100, "What type of therapy have you experienced?", "select", "", answer1);
        answer1 = treatment8bAnswers();
        ChatQuestions treatment8b = new ChatQuestions(101, "How helpful was the treatment you are receiving or received before?", "select", "", answer1);
        answer1 = null;
        ChatQuestions question8a = new ChatQuestions(102, "Please use this box to provide me with any further information about your previous therapy.", "text", "", answer1);
        answer1 = medication9Answers();
        ChatQuestions question9 = new ChatQuestions(9, "Are you currently taking any form of medication for these difficulties?", "select", "", answer1);

        // Clearing answer1 also leaves question10 with null, since question10 is built before
        // answer1 is set again.
        answer1 = null;
        ChatQuestions question9a = new ChatQuestions(200, "What type of medication have you taken?", "text", "", answer1);

        ChatQuestions question10 = new ChatQuestions(10, "Now I am going to ask you a series of questions about how much your current difficulties impact on your life", "comment", "", answer1);
        answer1 = get11Answers();
        ChatQuestions question11 = new ChatQuestions(11, "How affected are you in your daily life by your difficulties?", "select", "", answer1);
        answer1 = get12Answers();
        ChatQuestions question12 = new ChatQuestions(12, "How would you rate your physical health?", "select", "", answer1);
        answer1 = get13Answers();
        ChatQuestions question13 = new ChatQuestions(13, "How would you rate your sleep?", "select", "", answer1);
        answer1 = get14Answers();
        ChatQuestions question14 = new ChatQuestions(14, "Are you currently working?", "select", "", answer1);
        answer1 = get15Answers();
        ChatQuestions question15 = new ChatQuestions(15, "Do you have any concerns about your alcohol intake?", "select", "", answer1);
        // The disclaimer entries after questions 15 and 16 have the same text and null choices;
        // their ids 1500 and 1600 keep them apart.
        ChatQuestions q15Disclaimer = new ChatQuestions(1500, "This is an area that will be further explored by your psychologist during the assessment process.", "comment", "", null);
        answer1 = get16Answers();
        ChatQuestions question16 = new ChatQuestions(16, "Do you use recreational drugs? Please remember that all information you share with us is confidential.", "select", "", answer1);
        ChatQuestions q16Disclaimer = new ChatQuestions(1600, "This is an area that will be further explored by your psychologist during the assessment process.", "comment", "", null);
        answer1 = get17Answers();
        // Question 17 offers five choices, and question 500 right after it offers a No/Yes pair.
        ChatQuestions question17 = new ChatQuestions(17, "Have you ever felt so distressed that you have considered ending your life?", "select", "", answer1);

        answer1 = get17aAnswers();
        ChatQuestions question17a = new ChatQuestions(500, "Are you currently feeling suicidal?", "select", "", answer1);

        ChatQuestions question17aa = new ChatQuestions(501, "I am sorry to hear you have felt suicidal in the past. This can often happen when someone experiences intense distress even if they don’t always want to end their life. This could be an area you wish to discuss with your psychologist. You can also download our online resources for managing crises", "comment", "", null);
        // The text comes from the question17Text string resource and is resolved when the list is
        // built. The type string is passed exactly as spelled.
        ChatQuestions question17123 = new ChatQuestions(502, activity.getString(R.string.question17Text), "move_to_dashborad", "", null);
        // Entries 50223 and 50224 use the same type string as 502 and carry no choices.
        ChatQuestions question17a3 = new ChatQuestions(50223, "You will be contacted by MOT within 48 hours. If you need immediate help please contact your GP or call 111. If it is an emergency please dial 999 or attend your nearest A&E.", "move_to_dashborad", "", null);
        ChatQuestions question17a4 = new ChatQuestions(50224, "If you need immediate help please contact your GP or call 111. If it is an emergency please dial 999 or attend your nearest A&E", "move_to_dashborad", "", null);

        answer1 = get18Answers();
        ChatQuestions question18 = new ChatQuestions(18, "What would you like to get out of therapy?", "select", "", answer1);
        // The closing entry uses type "lastQuestion" and id 22, which differs from its place as
        // the 31st entry.
        ChatQuestions questionLast = new ChatQuestions(22, "Thank you for providing your responses. Now it’s time to decide how you want to get therapy and connect with the right psychologist for your needs.", "lastQuestion", "", null);

        // All 31 entries are appended without conditions. Only the greeting name varies between
        // users.
        sequence.add(question1);
        sequence.add(question1a);
        sequence.add(question1b);
        sequence.add(question1c);
        sequence.add(question1d);
        sequence.add(question2);
        sequence.add(question2a);
        sequence.add(question3);
        sequence.add(question8);
        sequence.add(questionExperience);
        sequence.add(treatment8b);
        sequence.add(question8a);
        sequence.add(question9);
        sequence.add(question9a);
        sequence.add(question10);
        sequence.add(question11);
        sequence.add(question12);
        sequence.add(question13);
        sequence.add(question14);
        sequence.add(question15);
        sequence.add(q15Disclaimer);
        sequence.add(question16);
        sequence.add(q16Disclaimer);
        sequence.add(question17);
        sequence.add(question17a);
        sequence.add(question17aa);
        sequence.add(question17123);
        sequence.add(question17a3);
        sequence.add(question17a4);
        sequence.add(question18);
        sequence.add(questionLast);
        return sequence;
    }

    /**
     * Builds the sequence with string ids. Its length depends on the user-type flag in
     * SharedPreference: 39 entries, or 44 when the flag is exactly Boolean.FALSE. In that case it
     * adds region, country, insurance, insurer and therapy-format questions.
     */
    public ArrayList<ChatQuestions> getNewQuestions() {
        ArrayList<ChatQuestions> sequence = new ArrayList<>();
        ArrayList<String> answer1 = null;

        // The greeting joins in the stored first name and holds an HTML numeric entity instead of
        // a literal emoji character.
        ChatQuestions question1 = new ChatQuestions("1", "Hey " + SharedPreference.getInstance(activity).getFirstName() + ", welcome to My Online Therapy &#128522. We're going to ask you a few questions to get started. Please be as open and honest as you can - it’ll help us match you to the right psychologist.", "comment", "", answer1);
        ChatQuestions question2 = new ChatQuestions("2", "Everything you share here is completely confidential. Your assessment will be shared with your psychologist if you decide to start therapy.", "comment", "", answer1);

        ChatQuestions q3 = new ChatQuestions("3", "OK, so, let’s start with the basics.", "comment", "", answer1);
        answer1 = genderAnswers();
        ChatQuestions q4 = new ChatQuestions("4", "What is your gender? Your answer helps us to get to know you.", "select", "", answer1);
        answer1 = get4Answers();
        // Typed "number" and given the 83 strings "18" to "100" from get4Answers as its choices.
        ChatQuestions q5 = new ChatQuestions("5", "Great thanks! What is your date of birth?", "number", "", answer1);
        // These three comment entries take their text from string resources, so their wording is
        // changed in the resources, not here.
        ChatQuestions q5Comment = new ChatQuestions("5a", activity.getString(R.string.question5a), "comment", "", null);
        ChatQuestions q5CommentOne = new ChatQuestions("5a(One)", activity.getString(R.string.question5aOne), "comment", "", null);
        ChatQuestions q5CommentTwo = new ChatQuestions("5a(Two)", activity.getString(R.string.question5aTwo), "comment", "", null);

        // The first eight entries are added before the conditional blocks, so any optional
        // questions land between q5CommentTwo and q10.
        sequence.add(question1);
        sequence.add(question2);
        sequence.add(q3);
        sequence.add(q4);
        sequence.add(q5);
        sequence.add(q5Comment);
        sequence.add(q5CommentOne);
        sequence.add(q5CommentTwo);

        // Boolean.FALSE.equals is true only for a stored value of exactly false; null and true
        // both skip the block. Example: a null flag gives 39 entries and false gives 44.
        if (Boolean.FALSE.equals(SharedPreference.getInstance(activity.getApplicationContext()).getIsVitalityUser())) {
            answer1 = get6Answers();
            ChatQuestions q6 = new ChatQuestions("6", "And where do you live?", "select", "", answer1);
            answer1 = get6aAnswers();
            ChatQuestions q6a = new ChatQuestions("6a", "Thank you, and which country specifically?", "select", "", answer1);
            sequence.add(q6);
            sequence.add(q6a);
        }


        // Added between the two conditional groups. With the flag false, the order is 6, 6a,
        // 7Comment, 8, 8a, 9.
        ChatQuestions q7 = new ChatQuestions("7Comment", "Thank you", "comment", "", null);
        sequence.add(q7);
        // Each conditional block reads the flag from SharedPreference again instead of reusing one
        // local value.
        if (Boolean.FALSE.equals(SharedPreference.getInstance(activity.getApplicationContext()).getIsVitalityUser())) {
            answer1 = get8Answers();
            ChatQuestions q8 = new ChatQuestions("8", "Do you have health insurance?", "select", "", answer1);
            answer1 = get8aAnswers();
            ChatQuestions q8a = new ChatQuestions("8a", "Excellent! And who’s that with?", "select", "", answer1);
            sequence.add(q8);
            sequence.add(q8a);
        }
        if (Boolean.FALSE.equals(SharedPreference.getInstance(activity.getApplicationContext()).getIsVitalityUser())) {
            answer1 = get9Answers();
            ChatQuestions q9 = new ChatQuestions("9", "Good to know. And are you looking for therapy for yourself, with a partner or with your family?", "select", "", answer1);
            sequence.add(q9);
        }
        // From here on, entries are only built. They join the list in the add block at the end, in
        // that block's order.
        answer1 = issuesAnswers();
        ChatQuestions q10 = new ChatQuestions("10", "And what are you mainly looking for help with? Please select one option only.", "select", "", answer1);
        answer1 = getAnswers10a();
        ChatQuestions q10a = new ChatQuestions("10a", "Do you feel this happens on a daily basis or more over a period of weeks or months?", "select", "", answer1);
        ChatQuestions q11 = new ChatQuestions("11Comment", "OK, got it.", "comment", "", null);

        // Setting answer1 to null before q12 also leaves q13 with no choices, because q13 is built
        // before answer1 is set again.
        answer1 = null;
        ChatQuestions q12 = new ChatQuestions("12", "Now it’d be great if you could share a bit more about what you’re going through at the moment. Remember, anything you share here is confidential.", "text", "", answer1);
        ChatQuestions q13 = new ChatQuestions("13Comment", "OK, thank you.", "comment", "", answer1);

        answer1 = therapyHelpAnswers();
        ChatQuestions q14 = new ChatQuestions("14", "Have you ever had therapy before?", "select", "", answer1);

        answer1 = therapyExperienceAnswers();
        ChatQuestions q14a = new ChatQuestions("14a", "That’s great. Do you remember what type of therapy you had?", "select", "", answer1);

        answer1 = treatment8bAnswers();
        ChatQuestions q14b = new ChatQuestions("14b", "And how did you find it?", "select", "", answer1);

        answer1 = null;
        // The text holds <br/> tags, which are passed through unchanged as part of the string.
        ChatQuestions q14c = new ChatQuestions("14c", "Is there anything else you’d like to share about the therapy you’ve had?<br/><br/>It’s not essential. But the more detail you can share the better as it’ll give your psychologist an idea of what’s helped - or hasn’t helped - in the past.", "text", "", answer1);

        answer1 = medication9Answers();
        ChatQuestions q15 = new ChatQuestions("15", "And are you taking any medication at the moment?", "select", "", answer1);
        // Both q15a and q17Comment are built while answer1 is null, so neither gets choices.
        answer1 = null;
        ChatQuestions q15a = new ChatQuestions("15a", "What psychiatric medication are you currently on, or have you taken in the past?", "text", "", answer1);
        ChatQuestions q17Comment = new ChatQuestions("17Comment", "Now it’d be great to get a better idea of how you’re feeling at the moment.", "comment", "", answer1);


        answer1 = get11Answers();
        ChatQuestions q18 = new ChatQuestions("18", "To what extent would you say your difficulties are interfering in your day-to-day life?", "select", "", answer1);

        answer1 = get12Answers();
        ChatQuestions q19 = new ChatQuestions("19", "And how would you rate your physical health right now? Your answer helps us get a more holistic assessment of you.", "select", "", answer1);

        answer1 = get13Answers();
        ChatQuestions q20 = new ChatQuestions("20", "How about your sleep?", "select", "", answer1);
        answer1 = get14Answers();
        ChatQuestions q21 = new ChatQuestions("21", "Are you working at the moment?", "select", "", answer1);
        answer1 = get15Answers();
        ChatQuestions q22 = new ChatQuestions("22", "Do you ever worry that you’re drinking too much?", "select", "", answer1);
        ChatQuestions q22a = new ChatQuestions("22a", "OK, thanks for sharing. This is something you can work on with your psychologist in your sessions.", "comment", "", null);

        answer1 = get16Answers();
        ChatQuestions q23 = new ChatQuestions("23", "And do you ever use recreational drugs? Please remember that anything you share here is confidential.", "select", "", answer1);
        ChatQuestions qComment23a = new ChatQuestions("comment23a", "Thanks for sharing. You'll be able to explore this more with your psychologist in your sessions.", "comment", "", null);


        ChatQuestions qComment24 = new ChatQuestions("comment24", "Now we’re going to ask you a question on suicidal thoughts.", "comment", "", null);
        answer1 = get17Answers();
        // The ids "25" and "25a" are kept by question17 and question17a in this sequence, though
        // getQuestions uses 17 and 500 for the same helpers.
        ChatQuestions question17 = new ChatQuestions("25", "Have you ever felt so overwhelmed that you considered ending your life?", "select", "", answer1);
        answer1 = get17aAnswers();
        ChatQuestions question17a = new ChatQuestions("25a", "Are you feeling suicidal at the moment?", "select", "", answer1);

        ChatQuestions q25bOne = new ChatQuestions("comment25b(One)", "We're sorry to hear you’ve felt suicidal in the past. This can sometimes happen to people when they’re feeling very distressed - even if they have no intention of acting on it.", "comment", "", null);
        ChatQuestions q25bTwo = new ChatQuestions("comment25b(Two)", "We suggest bringing this up with your psychologist in your initial consultation if you can.", "comment", "", null);
        // Resolved from the same question17Text resource that getQuestions uses, but typed
        // "comment" here.
        ChatQuestions q25cOne = new ChatQuestions("comment25c(one)", activity.getString(R.string.question17Text), "comment", "", null);
        ChatQuestions q25cTwo = new ChatQuestions("comment25c(two)", "If you’re not sure who that is, we've included a list of resources that can help.", "comment", "", null);
        // The only "move_to_dashborad" entry in this sequence. It follows the two 25c comments and
        // comes before q26.
        ChatQuestions q25cThree = new ChatQuestions("moveToDashboard25c", "You can also call the Samaritans, they are available 24 hours a day, 7 days a week. Call or text them anytime. Their services are free, confidential, and anonymous.", "move_to_dashborad", "", null);


        answer1 = get18Answers();
        ChatQuestions q26 = new ChatQuestions("26", "What's your overriding aim of therapy?", "select", "", answer1);

        // The closing "lastQuestion" entry, added last after q26.
        ChatQuestions q28 = new ChatQuestions("28LastQuestion", "Thanks so much for taking the time out to go through this with us &#128522", "lastQuestion", "", null);

        // The remaining 30 entries are appended in this order, which decides the returned order
        // whatever the construction order above.
        sequence.add(q10);
        sequence.add(q10a);
        sequence.add(q11);
        sequence.add(q12);
        sequence.add(q13);
        sequence.add(q14);
        sequence.add(q14a);
        sequence.add(q14b);
        sequence.add(q14c);
        sequence.add(q15);
        sequence.add(q15a);
        sequence.add(q17Comment);
        sequence.add(q18);
        sequence.add(q19);
        sequence.add(q20);
        sequence.add(q21);
        sequence.add(q22);
        sequence.add(q22a);
        sequence.add(q23);
        sequence.add(qComment23a);
        sequence.add(qComment24);
        sequence.add(question17);
        sequence.add(question17a);
        sequence.add(q25bOne);
        sequence.add(q25bTwo);
        sequence.add(q25cOne);
        sequence.add(q25cTwo);
        sequence.add(q25cThree);
        sequence.add(q26);
        sequence.add(q28);


        return sequence;
    }

    /**
     * Four choices, used by question 3 in getQuestions, q4 in getNewQuestions and option set 3.
     */
    private ArrayList<String> genderAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Female");
        list.add("Male");
        list.add("Non binary");
        list.add("Prefer not to say");
        return list;
    }

    /**
     * 23 concern choices for question 6 and q10. Option set 6 uses the same list with the type
     * "multiselect".
     */
    private ArrayList<String> issuesAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Low Mood");
        list.add("Anxiety");
        list.add("Stress");
        list.add("Difficulties in relationships");
        list.add("Struggling at work");
        list.add("Using alcohol or other substances");
        list.add("Problems around eating");
        list.add("Self-harm");
        list.add("Having lost a loved one");
        list.add("Body image");
        list.add("Panic attacks");
        list.add("Frequent changes of mood");
        list.add("Out of control feelings");
        list.add("Lots of worries about your health");
        list.add("Phobias");
        list.add("Obsessional thinking");
        list.add("Needing to engage in repetitive behaviours");
        list.add("Feeling low after having a baby");
        list.add("Something terrible has happened to me");
        list.add("Having flashbacks to something traumatic");
        list.add("Inability to get to sleep or stay asleep");
        list.add("Difficulties with sex");
        list.add("Anxious in social situations");
        return list;
    }

    /**
     * Two frequency choices for question 6000 and q10a; getOptions has no set with these choices.
     */
    private ArrayList<String> getAnswers10a() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Daily basis");
        list.add("Over weeks or months");
        return list;
    }

    /**
     * Three choices for question 8, q14 and option set 8.
     */
    private ArrayList<String> therapyHelpAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("This will be my first time");
        list.add("I’ve had therapy before");
        list.add("I’m currently in therapy");
        return list;
    }

    /**
     * Five therapy types for question 100, q14a and option set 100.
     */
    private ArrayList<String> therapyExperienceAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Counselling");
        list.add("Cognitive behavioural therapy (CBT)");
        list.add("Psychotherapy");
        list.add("Other");
        list.add("I don’t know");
        return list;
    }

    /**
     * Four ratings from least to most helpful, for question 101, q14b and option set 101.
     */
    private ArrayList<String> treatment8bAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Not at all helpful");
        list.add("A little helpful");
        list.add("Helpful but not with everything");
        list.add("Super helpful");
        return list;
    }

    /**
     * Three choices for question 9, q15 and option set 9.
     */
    private ArrayList<String> medication9Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("I’ve never been on medication for my mental health");
        list.add("Not at the moment but I have in the past");
        list.add("Yes");
        return list;
    }

    /**
     * Yes/No pair used only by option set 201 in getOptions.
     */
    private ArrayList<String> medication9bAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Yes");
        list.add("No");
        return list;
    }

    /**
     * Returns two reply choices as a new list.
     */
    private ArrayList<String> answers17c() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Yes please contact me");
        list.add("No, I do not wish to proceed with MOT at this time");
        return list;
    }

    /**
     * Nine aims for question 18, q26 and option set 18, which is typed "multiselect".
     */
    private ArrayList<String> get18Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("I want someone to talk to and to get support");
        list.add("I want my symptoms to reduce and to feel better");
        list.add("I want to understand myself better");
        list.add("I want to stop engaging in problematic behaviours to manage my emotions");
        list.add("I want to live a more fulfilling life");
        list.add("I want to change my patterns in relationships");
        list.add("I want to learn skills to manage my emotions");
        list.add("I want to explore and understand my childhood and how it impacts my life now");
        list.add("I want to process past trauma");
        return list;
    }

    /**
     * Seven weekday names in calendar order, starting with Sunday.
     */
    private ArrayList<String> get21Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Sunday");
        list.add("Monday");
        list.add("Tuesday");
        list.add("Wednesday");
        list.add("Thursday");
        list.add("Friday");
        list.add("Saturday");
        return list;
    }

    /**
     * Three parts of the day, in order from morning to evening.
     */
    private ArrayList<String> get20Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Morning");
        list.add("Afternoon");
        list.add("Evening");
        return list;
    }

    /**
     * Four levels of impact, from none to all areas, for question 11, q18 and option set 11.
     */
    private ArrayList<String> get11Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Not at all");
        list.add("One or two areas of my life are affected");
        list.add("Quite a few areas of my life are affected");
        list.add("All areas of my life are affected");
        return list;
    }

    /**
     * Four health ratings from best to worst, for question 12, q19 and option set 12.
     */
    private ArrayList<String> get12Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("I’m fit and healthy");
        list.add("So-so, I could be doing better");
        list.add("I’m in bad shape");
        list.add("I have severe health concerns");
        return list;
    }

    /**
     * Four sleep ratings from best to worst, for question 13, q20 and option set 13.
     */
    private ArrayList<String> get13Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Sleep comes easy to me");
        list.add("My sleep is disturbed every now and then");
        list.add("I struggle to fall asleep - or stay asleep - most nights");
        list.add("Sleep is a big problem for me");
        return list;
    }

    /**
     * Five work-status choices for question 14, q21 and option set 14; the last three are variants
     * of "No".
     */
    private ArrayList<String> get14Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Yes");
        list.add("No");
        list.add("No, I’m a student");
        list.add("No, I’m a stay-at-home parent");
        list.add("No, I’m having a career break right now");
        return list;
    }

    /**
     * The order is "No" then "Yes", the reverse of medication9bAnswers; used by question 15, q22
     * and option set 15.
     */
    private ArrayList<String> get15Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("No");
        list.add("Yes");
        return list;
    }

    /**
     * Four frequencies from "Never" to "Daily", for question 16, q23 and option set 16.
     */
    private ArrayList<String> get16Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Never");
        list.add("Occasionally");
        list.add("Regularly");
        list.add("Daily");
        return list;
    }

    /**
     * Five choices of rising severity for question 17, the "25" entry and option set 17.
     */
    private ArrayList<String> get17Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("No, never");
        list.add("It has crossed my mind but I’d never act on it");
        list.add("Yes, sometimes I feel like ending my life");
        list.add("I often feel like ending my life");
        list.add("I’ve attempted suicide in the past");
        return list;
    }

    /**
     * "No" then "Yes", for question 500, the "25a" entry and option set 500.
     */
    private ArrayList<String> get17aAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("No");
        list.add("Yes");
        return list;
    }

    /**
     * Six regions for q6, which is only added when the user-type flag is false.
     */
    private ArrayList<String> get6Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("United Kingdom");
        list.add("Europe (excluding UK)");
        list.add("Africa and Middle East");
        list.add("Asia Pacific");
        list.add("North America");
        list.add("South and Central America");
        return list;
    }

    /**
     * Four country choices for q6a, also only added on the flag-false path.
     */
    private ArrayList<String> get6aAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("United States of America");
        list.add("Canada");
        list.add("Mexico");
        list.add("Puerto Rico");
        return list;
    }

    /**
     * "No" then "Yes", for q8.
     */
    private ArrayList<String> get8Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("No");
        list.add("Yes");
        return list;
    }

    /**
     * Four insurer choices for q8a, ending with "None of the above".
     */
    private ArrayList<String> get8aAnswers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Vitality Health");
        list.add("Adyen");
        list.add("Geo Blue");
        list.add("None of the above");
        return list;
    }

    /**
     * Three therapy formats (individual, couples, family) for q9.
     */
    private ArrayList<String> get9Answers() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Individual therapy");
        list.add("Couples therapy");
        list.add("Family therapy");
        return list;
    }

    /**
     * Builds the age choices "18" through "100" inclusive, 83 entries in all, since i starts at 18
     * and the loop runs while i <= 100.
     */
    private ArrayList<String> get4Answers() {
        ArrayList<String> list = new ArrayList<>();
        int i = 18;
        while (i <= 100) {
            // Joining with "" turns the int into its decimal string, so 18 becomes "18".
            list.add(i + "");
            i++;
        }
        return list;
    }
}
