/*
 * The self-care part of the backend stand-in (BackendServer): skills, collections, courses,
 * check-ins, search and the self-care subscription, under api/cl/v3.1/self_care/v3/. The content
 * is seeded from the "self_care" object of seed.json; what each account did with it (intro done,
 * saved items, progress, completions, ratings, check-ins) is kept in its SelfCareState, and every
 * reply is computed from the two. Media URLs point at the stand-in itself, which holds no media.
 */
package com.company.myonlinetherapy.backend;

import com.company.myonlinetherapy.backend.BackendServer.Account;
import com.company.myonlinetherapy.backend.BackendServer.Reply;
import com.company.myonlinetherapy.backend.BackendServer.Request;
import com.company.myonlinetherapy.backend.BackendServer.Subscription;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import static com.company.myonlinetherapy.backend.BackendServer.message;

public class SelfCareApi {

    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM", Locale.US);
    private static final DateTimeFormatter MONTH_TITLE = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US);

    /** What one account did with self-care. */
    public static class SelfCareState {
        public boolean introDone;
        /** Whether the client has opened the Self-care tab's home, and has had the Therapy tab's self-care row. */
        public boolean homeOpened;
        public boolean dashboardSeen;
        public final Set<Integer> savedSkills = new LinkedHashSet<>();
        public final Set<Integer> savedCollections = new LinkedHashSet<>();
        public final Set<Integer> savedCourses = new LinkedHashSet<>();
        /** Seconds listened and the resume point of skills started and not finished, by skill id. */
        public final Map<Integer, int[]> skillProgress = new HashMap<>();
        public final Set<Integer> completedSkills = new LinkedHashSet<>();
        public final Map<Integer, Integer> skillRatings = new HashMap<>();
        /** The resume point of course exercises, by exercise id, and those finished. */
        public final Map<Integer, Integer> exerciseProgress = new HashMap<>();
        public final Set<Integer> completedExercises = new LinkedHashSet<>();
        public final Map<Integer, Integer> exerciseRatings = new HashMap<>();
        public final List<CheckIn> checkIns = new ArrayList<>();
        /** Store purchase tokens recorded as subscriptions. */
        public final Set<String> purchaseTokens = new LinkedHashSet<>();
    }

    /** A finished check-in: its questionnaire, its day and its score. */
    public static class CheckIn {
        public final int questionnaireId;
        public final LocalDate date;
        public final int score;

        public CheckIn(int questionnaireId, LocalDate date, int score) {
            this.questionnaireId = questionnaireId;
            this.date = date;
            this.score = score;
        }
    }

    private final JsonObject content;
    private final Supplier<String> address;

    SelfCareApi(JsonObject seed, Supplier<String> address) {
        this.content = seed.getAsJsonObject("self_care");
        this.address = address;
    }

    /** Answers a request under self_care/v3/, or null when the path is not one of these. */
    Reply route(String key, Request request, Account account) {
        SelfCareState state = account.selfCare;
        switch (key) {
            case "GET self_care/v3/home":
                return home(request, account);
            case "GET self_care/v3/dashboard":
                return dashboard(account);
            case "PUT self_care/v3/complete_intro_skill":
                state.introDone = true;
                return message(200, "Intro skill completed.");
            case "GET self_care/v3/skill/detail":
                return skillDetail(request, account);
            case "GET self_care/v3/skill/url":
                return skillUrl(request, account);
            case "PUT self_care/v3/skill/watch-time":
                return watchTime(request, account);
            case "PUT self_care/v3/skill/complete":
                return completeSkill(request, account);
            case "PUT self_care/v3/skill/rate":
                return rate(request, state.skillRatings, skill(intParam(request, "skill_id")) == null);
            case "PUT self_care/v3/skill/save":
                return toggle(state.savedSkills, intParam(request, "skill_id"), skill(intParam(request, "skill_id")) == null);
            case "PUT self_care/v3/collection/save":
                return toggle(state.savedCollections, intParam(request, "collection_id"), collection(intParam(request, "collection_id")) == null);
            case "PUT self_care/v3/course/save":
                return toggle(state.savedCourses, intParam(request, "course_id"), course(intParam(request, "course_id")) == null);
            case "GET self_care/v3/get/saved_data":
                return savedData(account);
            case "GET self_care/v3/collection":
                return collectionReply(request, account);
            case "GET self_care/v3/category/skills":
                return categorySkills(request, account);
            case "GET self_care/v3/immediate-relief":
                return immediateRelief(account);
            case "GET self_care/v3/courses":
                return courses(request, account);
            case "GET self_care/v3/course/detail":
                return courseDetail(request, account);
            case "GET self_care/v3/course/exercise/detail":
                return exerciseDetail(request, account);
            case "GET self_care/v3/exercise/url":
                return exerciseUrl(request, account);
            case "PUT self_care/v3/course/exercise/log-watch-time":
                return exerciseWatchTime(request, account);
            case "PUT self_care/v3/course/exercise/rate":
                return rate(request, state.exerciseRatings, exercise(intParam(request, "skill_id")) == null);
            case "GET self_care/v3/checkins":
                return checkIns();
            case "GET self_care/v3/checkin-graph":
                return checkInGraph(request, account);
            case "GET self_care/v3/checkin":
                return questionnaire(request);
            case "PUT self_care/v3/checkin":
                return submitCheckIn(request, account);
            case "GET self_care/v3/skill/search_data":
                return searchData(account);
            case "GET self_care/v3/search":
                return search(request, account);
            case "GET self_care/v3/plans":
                return plans(account);
            case "PUT self_care/v3/subscribe":
                return subscribe(request, account);
            case "GET self_care/v3/subscription/find":
                return findSubscription(request, account);
            default:
                return null;
        }
    }

    private Reply home(Request request, Account account) {
        SelfCareState state = account.selfCare;
        state.homeOpened = true;
        JsonObject body = new JsonObject();
        body.add("intro_skill", state.introDone ? new JsonArray() : introSkills(account));
        JsonArray listenAgain = new JsonArray();
        for (int id : state.completedSkills) {
            listenAgain.add(skillJson(skill(id), account, false));
        }
        body.add("keep_listening", keepListening(account));
        body.add("listen_again", listenAgain);
        body.add("suggested_skills", suggested(account));
        body.addProperty("suggested_skills_title", "Suggested for you");
        JsonArray courses = new JsonArray();
        boolean inProgress = false;
        for (JsonElement element : content.getAsJsonArray("courses")) {
            JsonObject course = courseJson(element.getAsJsonObject(), account, false);
            inProgress |= course.get("progress").getAsFloat() > 0 && course.get("progress").getAsFloat() < 100;
            courses.add(course);
        }
        body.add("courses", courses);
        body.addProperty("in_progress_course", inProgress);
        if ("true".equals(request.param("immediateRelief"))) {
            JsonObject card = new JsonObject();
            card.addProperty("title", "Immediate relief");
            card.addProperty("heading", "Feeling overwhelmed?");
            card.addProperty("description", "Short practices that help right now");
            body.add("immediate_relief_card", card);
        }
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private JsonArray introSkills(Account account) {
        JsonArray skills = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("skills")) {
            if (element.getAsJsonObject().get("introductory").getAsBoolean()) {
                skills.add(skillJson(element.getAsJsonObject(), account, false));
            }
        }
        return skills;
    }

    /** The skills started and not finished, with a point to resume from. */
    private JsonArray keepListening(Account account) {
        SelfCareState state = account.selfCare;
        JsonArray skills = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("skills")) {
            int id = element.getAsJsonObject().get("id").getAsInt();
            if (!state.completedSkills.contains(id) && state.skillProgress.containsKey(id) && state.skillProgress.get(id)[1] > 0) {
                skills.add(skillJson(element.getAsJsonObject(), account, false));
            }
        }
        return skills;
    }

    /** The skills that are neither introductory nor started yet. */
    private JsonArray suggested(Account account) {
        SelfCareState state = account.selfCare;
        JsonArray skills = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("skills")) {
            JsonObject skill = element.getAsJsonObject();
            int id = skill.get("id").getAsInt();
            if (!skill.get("introductory").getAsBoolean() && !state.completedSkills.contains(id)
                    && !state.skillProgress.containsKey(id)) {
                skills.add(skillJson(skill, account, false));
            }
        }
        return skills;
    }

    /**
     * The Therapy tab's self-care row: nothing until the client has got started with self-care
     * (the sheet, open on the first fetch, then "Get started"), then the intro until it is done,
     * then keep listening, then suggestions; the search card once nothing is left to list.
     */
    private Reply dashboard(Account account) {
        SelfCareState state = account.selfCare;
        JsonObject body = new JsonObject();
        JsonArray keepListening = keepListening(account);
        boolean started = state.homeOpened || !state.skillProgress.isEmpty() || !state.completedSkills.isEmpty();
        if (!started) {
            body.add("skills", new JsonArray());
        } else if (!state.introDone) {
            body.addProperty("type", "intro_skill");
            body.add("skills", introSkills(account));
        } else if (keepListening.size() > 0) {
            body.addProperty("type", "keep_listening");
            body.add("skills", keepListening);
        } else {
            body.addProperty("type", "suggested_skills");
            body.add("skills", suggested(account));
            body.addProperty("suggested_skills_title", "Suggested for you");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("user_id", account.id);
        data.addProperty("first_visit", !started && !state.dashboardSeen);
        data.addProperty("get_started", started);
        state.dashboardSeen = true;
        data.addProperty("intro_skill_completed", state.introDone);
        body.add("selfCareData", data);
        return new Reply(200, body);
    }

    private Reply skillDetail(Request request, Account account) {
        JsonObject skill = skill(intParam(request, "skill_id"));
        if (skill == null) {
            return message(404, "This skill is not available.");
        }
        JsonObject body = new JsonObject();
        body.add("skill", skillJson(skill, account, true));
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply skillUrl(Request request, Account account) {
        JsonObject skill = skill(intParam(request, "skill_id"));
        if (skill == null) {
            return message(404, "This skill is not available.");
        }
        if (locked(skill, account)) {
            return message(403, "Subscribe to listen to this skill.");
        }
        return mediaReply("skill-" + skill.get("id").getAsInt(), !account.selfCare.skillRatings.containsKey(skill.get("id").getAsInt()));
    }

    private Reply mediaReply(String name, boolean showRating) {
        JsonObject body = new JsonObject();
        body.addProperty("url", media(name));
        body.addProperty("show_rating", showRating);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private String media(String name) {
        return "http://" + address.get() + "/media/" + name + ".mp3";
    }

    private Reply watchTime(Request request, Account account) {
        int id = intParam(request, "skill_id");
        if (skill(id) == null) {
            return message(404, "This skill is not available.");
        }
        int resume = intParam(request, "resume_time");
        account.selfCare.skillProgress.put(id, new int[]{intParam(request, "watched_progress"), resume});
        return message(200, "Progress saved.");
    }

    private Reply completeSkill(Request request, Account account) {
        int id = intParam(request, "skill_id");
        if (skill(id) == null) {
            return message(404, "This skill is not available.");
        }
        account.selfCare.skillProgress.remove(id);
        account.selfCare.completedSkills.add(id);
        return message(200, "Well done, you finished this skill.");
    }

    private static Reply rate(Request request, Map<Integer, Integer> ratings, boolean unknown) {
        if (unknown) {
            return message(404, "Not available.");
        }
        int rating = intParam(request, "rating");
        if (rating < 1 || rating > 5) {
            return message(422, "A rating is from 1 to 5.");
        }
        ratings.put(intParam(request, "skill_id"), rating);
        return message(200, "Thanks for your rating.");
    }

    private static Reply toggle(Set<Integer> saved, int id, boolean unknown) {
        if (unknown) {
            return message(404, "Not available.");
        }
        if (saved.remove(id)) {
            return message(200, "Removed from Saved");
        }
        saved.add(id);
        return message(200, "Added to Saved");
    }

    private Reply savedData(Account account) {
        SelfCareState state = account.selfCare;
        JsonObject body = new JsonObject();
        JsonArray skills = new JsonArray();
        for (int id : state.savedSkills) {
            skills.add(skillJson(skill(id), account, false));
        }
        JsonArray collections = new JsonArray();
        for (int id : state.savedCollections) {
            collections.add(collectionJson(collection(id), account, false));
        }
        JsonArray courses = new JsonArray();
        for (int id : state.savedCourses) {
            courses.add(courseJson(course(id), account, false));
        }
        body.add("saved_skills", skills);
        body.add("saved_collections", collections);
        body.add("saved_courses", courses);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply collectionReply(Request request, Account account) {
        JsonObject collection = collection(intParam(request, "collection_id"));
        if (collection == null) {
            return message(404, "This collection is not available.");
        }
        JsonObject body = new JsonObject();
        body.add("collection", collectionJson(collection, account, true));
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply categorySkills(Request request, Account account) {
        int category = intParam(request, "category_id");
        JsonArray skills = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("skills")) {
            if (element.getAsJsonObject().get("category_id").getAsInt() == category) {
                skills.add(skillJson(element.getAsJsonObject(), account, false));
            }
        }
        JsonObject body = new JsonObject();
        body.add("skills", skills);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply immediateRelief(Account account) {
        JsonArray collections = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("collections")) {
            if (element.getAsJsonObject().get("relief").getAsBoolean()) {
                collections.add(collectionJson(element.getAsJsonObject(), account, false));
            }
        }
        JsonObject body = new JsonObject();
        body.add("immediate_relief", collections);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Courses by status: in-progress (started, not finished), complete, or all. */
    private Reply courses(Request request, Account account) {
        String status = request.param("status", "all");
        JsonArray courses = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("courses")) {
            JsonObject course = courseJson(element.getAsJsonObject(), account, false);
            float progress = course.get("progress").getAsFloat();
            if (status.equals("all") || (status.equals("complete") && progress == 100)
                    || (status.equals("in-progress") && progress > 0 && progress < 100)) {
                courses.add(course);
            }
        }
        JsonObject body = new JsonObject();
        body.add("courses", courses);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply courseDetail(Request request, Account account) {
        JsonObject course = course(intParam(request, "course_id"));
        if (course == null) {
            return message(404, "This course is not available.");
        }
        JsonObject body = new JsonObject();
        body.add("course", courseJson(course, account, true));
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply exerciseDetail(Request request, Account account) {
        JsonObject exercise = exercise(intParam(request, "exercise_id"));
        if (exercise == null) {
            return message(404, "This exercise is not available.");
        }
        JsonObject body = new JsonObject();
        body.add("exercise", exerciseJson(exercise, account));
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private Reply exerciseUrl(Request request, Account account) {
        int id = intParam(request, "skill_id");
        if (exercise(id) == null) {
            return message(404, "This exercise is not available.");
        }
        return mediaReply("exercise-" + id, !account.selfCare.exerciseRatings.containsKey(id));
    }

    private Reply exerciseWatchTime(Request request, Account account) {
        int id = intParam(request, "exercise_id");
        if (exercise(id) == null) {
            return message(404, "This exercise is not available.");
        }
        if ("1".equals(request.param("is_completed"))) {
            account.selfCare.exerciseProgress.remove(id);
            account.selfCare.completedExercises.add(id);
        } else {
            account.selfCare.exerciseProgress.put(id, intParam(request, "resume_time"));
        }
        return message(200, "Progress saved.");
    }

    private Reply checkIns() {
        JsonArray checkIns = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("questionnaires")) {
            checkIns.add(checkInCard(element.getAsJsonObject()));
        }
        JsonObject body = new JsonObject();
        body.add("checkins", checkIns);
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private static JsonObject checkInCard(JsonObject questionnaire) {
        JsonObject card = new JsonObject();
        card.addProperty("questionnaire_id", questionnaire.get("id").getAsString());
        card.addProperty("name", questionnaire.get("name").getAsString());
        card.addProperty("sub_heading", questionnaire.get("sub_heading").getAsString());
        card.addProperty("color", questionnaire.get("color").getAsString());
        JsonObject points = new JsonObject();
        points.addProperty("heading", questionnaire.get("heading").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement point : questionnaire.getAsJsonArray("points")) {
            JsonObject item = new JsonObject();
            item.addProperty("title", point.getAsString());
            list.add(item);
        }
        points.add("list", list);
        card.add("check_in_points", points);
        return card;
    }

    /** A month's check-ins of one questionnaire, a point a day; checking in again is allowed once a day. */
    private Reply checkInGraph(Request request, Account account) {
        int questionnaire = intParam(request, "questionnaire_id");
        ZoneId zone = BackendServer.zone(request);
        LocalDate today = LocalDate.now(zone);
        YearMonth month = YearMonth.parse(request.param("month", MONTH.format(today)), MONTH);
        JsonArray points = new JsonArray();
        boolean checkedInToday = false;
        for (CheckIn checkIn : account.selfCare.checkIns) {
            if (checkIn.questionnaireId != questionnaire) {
                continue;
            }
            checkedInToday |= checkIn.date.equals(today);
            if (YearMonth.from(checkIn.date).equals(month)) {
                JsonObject point = new JsonObject();
                point.addProperty("day", checkIn.date.getDayOfMonth());
                point.addProperty("score", checkIn.score);
                points.add(point);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("message", "");
        body.addProperty("show_empty_state", points.size() == 0);
        body.addProperty("is_questionnaire_allowed", !checkedInToday);
        body.addProperty("current_month", MONTH_TITLE.format(month));
        body.add("graph_data", points);
        return new Reply(200, body);
    }

    private Reply questionnaire(Request request) {
        JsonObject questionnaire = questionnaire(request.param("questionnaire_type", ""));
        if (questionnaire == null) {
            return message(404, "This check-in is not available.");
        }
        JsonArray questions = new JsonArray();
        for (JsonElement element : questionnaire.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("title", question.get("title").getAsString());
            JsonArray answers = new JsonArray();
            for (JsonElement answerElement : question.getAsJsonArray("answers")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", answerElement.getAsJsonObject().get("id").getAsInt());
                answer.addProperty("question_id", question.get("id").getAsInt());
                answer.addProperty("title", answerElement.getAsJsonObject().get("title").getAsString());
                answers.add(answer);
            }
            item.add("answers", answers);
            questions.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("questionnaire", questions);
        body.addProperty("questionnaire_id", questionnaire.get("id").getAsInt());
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Scores the answers (each question once) and records the check-in for today. */
    private Reply submitCheckIn(Request request, Account account) {
        JsonObject questionnaire = null;
        for (JsonElement element : content.getAsJsonArray("questionnaires")) {
            if (element.getAsJsonObject().get("id").getAsInt() == intParam(request, "questionnaire_id")) {
                questionnaire = element.getAsJsonObject();
            }
        }
        if (questionnaire == null) {
            return message(404, "This check-in is not available.");
        }
        JsonArray given = new JsonParser().parse(request.param("questionnaire_data", "[]")).getAsJsonArray();
        int score = 0;
        int total = 0;
        for (JsonElement element : questionnaire.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            Integer answerScore = null;
            int top = 0;
            for (JsonElement answerElement : question.getAsJsonArray("answers")) {
                JsonObject answer = answerElement.getAsJsonObject();
                top = Math.max(top, answer.get("score").getAsInt());
                for (JsonElement pick : given) {
                    if (pick.getAsJsonObject().get("question_id").getAsInt() == question.get("id").getAsInt()
                            && pick.getAsJsonObject().get("answer_id").getAsInt() == answer.get("id").getAsInt()) {
                        answerScore = answer.get("score").getAsInt();
                    }
                }
            }
            if (answerScore == null) {
                return message(422, "Please answer every question.");
            }
            score += answerScore;
            total += top;
        }
        account.selfCare.checkIns.add(new CheckIn(questionnaire.get("id").getAsInt(), LocalDate.now(BackendServer.zone(request)), score));
        JsonObject body = new JsonObject();
        body.addProperty("message", "");
        body.addProperty("total_score", total);
        body.addProperty("obtained_score", score);
        body.addProperty("success_message", questionnaire.get("success_message").getAsString());
        body.addProperty("name", questionnaire.get("name").getAsString());
        JsonArray collections = new JsonArray();
        for (JsonElement id : questionnaire.getAsJsonArray("collections")) {
            collections.add(collectionJson(collection(id.getAsInt()), account, false));
        }
        body.add("immediate_relief", collections);
        JsonArray courses = new JsonArray();
        for (JsonElement id : questionnaire.getAsJsonArray("courses")) {
            courses.add(courseJson(course(id.getAsInt()), account, false));
        }
        body.add("course", courses);
        return new Reply(200, body);
    }

    /** The search chips, with every skill and collection as the default lists. */
    private Reply searchData(Account account) {
        JsonObject body = searchResults(account, "");
        JsonObject keywords = content.getAsJsonObject("search");
        for (String list : new String[]{"moods", "issues", "therapies"}) {
            JsonArray chips = new JsonArray();
            for (JsonElement name : keywords.getAsJsonArray(list)) {
                JsonObject chip = new JsonObject();
                chip.addProperty("name", name.getAsString());
                chips.add(chip);
            }
            body.add(list, chips);
        }
        return new Reply(200, body);
    }

    private Reply search(Request request, Account account) {
        return new Reply(200, searchResults(account, request.param("search", "").trim()));
    }

    /** Skills and collections whose name or keywords hold the text, ignoring case. */
    private JsonObject searchResults(Account account, String text) {
        String query = text.toLowerCase(Locale.ROOT);
        JsonArray skills = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("skills")) {
            JsonObject skill = element.getAsJsonObject();
            if (matches(skill, query)) {
                skills.add(skillJson(skill, account, false));
            }
        }
        JsonArray collections = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("collections")) {
            if (matches(element.getAsJsonObject(), query)) {
                collections.add(collectionJson(element.getAsJsonObject(), account, false));
            }
        }
        JsonObject body = new JsonObject();
        body.add("skills", skills);
        body.add("collections", collections);
        body.addProperty("message", "");
        return body;
    }

    private static boolean matches(JsonObject item, String query) {
        return (item.get("name").getAsString() + " " + item.get("keywords").getAsString())
                .toLowerCase(Locale.ROOT).contains(query);
    }

    private Reply plans(Account account) {
        JsonObject body = new JsonObject();
        body.add("plans", content.getAsJsonArray("plans").deepCopy());
        body.addProperty("is_free_trial", account.subscription == null && account.selfCare.purchaseTokens.isEmpty());
        body.addProperty("update_plans", false);
        body.addProperty("show_voucher_code", true);
        body.addProperty("self_care_plans_descriptions", content.get("plans_description").getAsString());
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    /** Records a subscription paid with a voucher code, or with a store purchase of a plan. */
    private Reply subscribe(Request request, Account account) {
        Subscription subscription = new Subscription();
        subscription.id = account.id;
        if ("voucher_code".equals(request.param("payment_method"))) {
            String code = request.param("voucher_code", "");
            boolean known = false;
            for (JsonElement voucher : content.getAsJsonArray("vouchers")) {
                known |= voucher.getAsString().equalsIgnoreCase(code);
            }
            if (!known) {
                return message(422, "This voucher code is not valid.");
            }
            subscription.source = "voucher_code";
            subscription.formattedPrice = "Voucher " + code.toUpperCase(Locale.ROOT);
        } else {
            JsonObject plan = plan(request.param("plan_id", ""));
            String token = request.param("purchase_token", "");
            if (plan == null || token.isEmpty() || !plan.get("product_id").getAsString().equals(request.param("product_id"))) {
                return message(422, "This purchase could not be recorded.");
            }
            account.selfCare.purchaseTokens.add(token + "/" + plan.get("id").getAsInt());
            subscription.source = "google_play";
            subscription.name = "Self-care " + plan.get("name").getAsString();
            subscription.formattedPrice = plan.get("formatted_price").getAsString() + " " + plan.get("formatted_billing").getAsString();
        }
        account.subscription = subscription;
        JsonObject body = new JsonObject();
        body.addProperty("update_plans", false);
        body.addProperty("message", "Your self-care subscription is active.");
        return new Reply(200, body);
    }

    private Reply findSubscription(Request request, Account account) {
        if (!account.selfCare.purchaseTokens.contains(request.param("token", "") + "/" + request.param("plan_id", ""))) {
            return message(404, "No subscription holds this purchase.");
        }
        JsonObject body = new JsonObject();
        body.add("subscription", new JsonObject());
        body.addProperty("message", "");
        return new Reply(200, body);
    }

    private boolean locked(JsonObject skill, Account account) {
        return skill.get("premium").getAsBoolean() && account.subscription == null;
    }

    private JsonObject skillJson(JsonObject seeded, Account account, boolean detail) {
        SelfCareState state = account.selfCare;
        int id = seeded.get("id").getAsInt();
        JsonObject skill = mediaItem(seeded);
        int[] progress = state.skillProgress.get(id);
        boolean completed = state.completedSkills.contains(id);
        int duration = seeded.get("duration").getAsInt();
        skill.addProperty("watched_progress", progress == null ? 0 : progress[1]);
        skill.addProperty("watched_percentage", progress == null ? 0 : Math.min(100, progress[1] * 100 / duration));
        skill.addProperty("watched_type", completed ? "listen_again" : progress != null && progress[1] > 0 ? "keep_listening" : "");
        skill.addProperty("category_id", seeded.get("category_id").getAsInt());
        skill.addProperty("concept", seeded.get("concept").getAsString());
        skill.addProperty("label", seeded.get("label").getAsString());
        skill.addProperty("is_introductory", seeded.get("introductory").getAsBoolean());
        skill.addProperty("therapy_note", seeded.get("therapy_note").getAsString());
        skill.addProperty("therapy_detail", seeded.get("therapy_detail").getAsString());
        skill.addProperty("is_locked", locked(seeded, account));
        skill.addProperty("saved", state.savedSkills.contains(id));
        skill.addProperty("is_completed", completed);
        if (detail) {
            JsonArray related = new JsonArray();
            for (JsonElement element : content.getAsJsonArray("skills")) {
                JsonObject other = element.getAsJsonObject();
                if (other.get("id").getAsInt() != id && other.get("category_id").getAsInt() == seeded.get("category_id").getAsInt()) {
                    related.add(skillJson(other, account, false));
                }
            }
            skill.add("related_skills", related);
        }
        return skill;
    }

    private JsonObject exerciseJson(JsonObject seeded, Account account) {
        SelfCareState state = account.selfCare;
        int id = seeded.get("id").getAsInt();
        JsonObject exercise = mediaItem(seeded);
        Integer resume = state.exerciseProgress.get(id);
        boolean completed = state.completedExercises.contains(id);
        exercise.addProperty("watched_progress", resume == null ? 0 : resume);
        exercise.addProperty("watched_percentage", resume == null ? 0 : Math.min(100, resume * 100 / seeded.get("duration").getAsInt()));
        exercise.addProperty("watched_type", completed ? "listen_again" : resume != null && resume > 0 ? "keep_listening" : "");
        exercise.addProperty("concept", "");
        exercise.addProperty("label", "");
        exercise.addProperty("is_locked", false);
        exercise.addProperty("is_disabled", false);
        exercise.addProperty("saved", false);
        exercise.addProperty("is_completed", completed);
        return exercise;
    }

    /** What a skill and an exercise share: names, length, author and requirements. */
    private static JsonObject mediaItem(JsonObject seeded) {
        JsonObject item = new JsonObject();
        int duration = seeded.get("duration").getAsInt();
        item.addProperty("id", seeded.get("id").getAsInt());
        item.addProperty("name", seeded.get("name").getAsString());
        item.addProperty("description", seeded.get("description").getAsString());
        item.addProperty("type", "audio");
        item.addProperty("url", "");
        item.addProperty("thumbnail_url", "");
        item.addProperty("duration", duration);
        item.addProperty("formatted_duration", duration / 60 + " min");
        item.addProperty("bottom_desc", duration / 60 + " min");
        item.addProperty("orientation", "portrait");
        JsonObject author = new JsonObject();
        author.addProperty("name", seeded.get("author").getAsString());
        author.addProperty("profile_picture", "");
        item.add("author", author);
        JsonArray requirements = new JsonArray();
        if (seeded.has("requirements")) {
            for (JsonElement name : seeded.getAsJsonArray("requirements")) {
                JsonObject requirement = new JsonObject();
                requirement.addProperty("name", name.getAsString());
                requirements.add(requirement);
            }
        }
        item.add("requirements", requirements);
        return item;
    }

    private JsonObject collectionJson(JsonObject seeded, Account account, boolean detail) {
        int id = seeded.get("id").getAsInt();
        JsonObject collection = new JsonObject();
        collection.addProperty("id", id);
        collection.addProperty("name", seeded.get("name").getAsString());
        collection.addProperty("description", seeded.get("description").getAsString());
        collection.addProperty("collection_bottom", seeded.get("collection_bottom").getAsString());
        collection.addProperty("saved", account.selfCare.savedCollections.contains(id));
        JsonArray started = new JsonArray();
        JsonArray deeper = new JsonArray();
        JsonArray intro = new JsonArray();
        JsonArray howTo = new JsonArray();
        if (detail) {
            for (JsonElement skill : seeded.getAsJsonArray("started")) {
                started.add(skillJson(skill(skill.getAsInt()), account, false));
            }
            for (JsonElement skill : seeded.getAsJsonArray("deeper")) {
                deeper.add(skillJson(skill(skill.getAsInt()), account, false));
            }
            if (!seeded.get("intro").getAsString().isEmpty()) {
                intro.add(module(seeded.get("intro").getAsString(), "collection-" + id + "-intro"));
            }
            if (!seeded.get("how_to").getAsString().isEmpty()) {
                howTo.add(module(seeded.get("how_to").getAsString(), "collection-" + id + "-how-to"));
            }
        }
        collection.add("started_skills", started);
        collection.add("deeper_skills", deeper);
        collection.add("intro_module", intro);
        collection.add("how_to_exercise", howTo);
        return collection;
    }

    private JsonObject module(String name, String media) {
        JsonObject module = new JsonObject();
        module.addProperty("name", name);
        module.addProperty("landscape_url", media(media + "-landscape"));
        module.addProperty("portrait_url", media(media + "-portrait"));
        module.addProperty("bottom_desc", "3 min");
        return module;
    }

    /** A course with the progress derived from its finished exercises; with detail, its modules. */
    private JsonObject courseJson(JsonObject seeded, Account account, boolean detail) {
        SelfCareState state = account.selfCare;
        int id = seeded.get("id").getAsInt();
        int exercises = 0;
        int done = 0;
        boolean started = false;
        JsonArray modules = new JsonArray();
        for (JsonElement moduleElement : seeded.getAsJsonArray("modules")) {
            JsonObject seededModule = moduleElement.getAsJsonObject();
            JsonArray items = new JsonArray();
            int moduleDone = 0;
            for (JsonElement exercise : seededModule.getAsJsonArray("exercises")) {
                int exerciseId = exercise.getAsJsonObject().get("id").getAsInt();
                exercises++;
                if (state.completedExercises.contains(exerciseId)) {
                    done++;
                    moduleDone++;
                }
                started |= state.exerciseProgress.containsKey(exerciseId);
                items.add(exerciseJson(exercise.getAsJsonObject(), account));
            }
            JsonObject module = new JsonObject();
            module.addProperty("id", seededModule.get("id").getAsInt());
            module.addProperty("title", seededModule.get("title").getAsString());
            module.addProperty("description", seededModule.get("description").getAsString());
            module.addProperty("course_id", id);
            module.addProperty("exercise_completed", moduleDone + "/" + items.size() + " completed");
            module.add("exercises", items);
            modules.add(module);
        }
        float progress = exercises == 0 ? 0 : done * 100f / exercises;
        JsonObject course = new JsonObject();
        course.addProperty("id", id);
        course.addProperty("title", seeded.get("title").getAsString());
        course.addProperty("label", seeded.get("label").getAsString());
        course.addProperty("featured_image", "");
        course.addProperty("description", seeded.get("description").getAsString());
        course.addProperty("saved", state.savedCourses.contains(id));
        course.addProperty("progress", progress);
        course.addProperty("progress_percentage", done == 0 && !started ? "" : Math.round(progress) + "% complete");
        course.add("therapy_notes", seeded.getAsJsonArray("therapy_notes").deepCopy());
        course.add("intro_module", new JsonArray());
        course.add("how_to_exercise", new JsonArray());
        if (detail) {
            course.add("modules", modules);
        }
        return course;
    }

    private JsonObject skill(int id) {
        return byId("skills", id);
    }

    private JsonObject collection(int id) {
        return byId("collections", id);
    }

    private JsonObject course(int id) {
        return byId("courses", id);
    }

    private JsonObject exercise(int id) {
        for (JsonElement course : content.getAsJsonArray("courses")) {
            for (JsonElement module : course.getAsJsonObject().getAsJsonArray("modules")) {
                for (JsonElement exercise : module.getAsJsonObject().getAsJsonArray("exercises")) {
                    if (exercise.getAsJsonObject().get("id").getAsInt() == id) {
                        return exercise.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject plan(String id) {
        for (JsonElement plan : content.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("id").getAsString().equals(id)) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject questionnaire(String name) {
        for (JsonElement questionnaire : content.getAsJsonArray("questionnaires")) {
            if (questionnaire.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) {
                return questionnaire.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byId(String list, int id) {
        for (JsonElement element : content.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static int intParam(Request request, String name) {
        return Integer.parseInt(request.param(name, "0"));
    }
}
