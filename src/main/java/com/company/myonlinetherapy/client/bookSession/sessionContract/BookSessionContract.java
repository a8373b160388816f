/*
 * MVP contract for the book-session screen. View lists the display and navigation operations the
 * presenter drives: session cards, tab visibility, article and video lists, progress indicators
 * and screen changes. Presenter lists the load triggers and user actions the view forwards to it.
 */
package com.company.myonlinetherapy.client.bookSession.sessionContract;

import com.company.myonlinetherapy.client.articles.ArticleAdapter;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.model.session.SessionCategory;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.model.session.SessionTypes;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.selfCare.green.GreenAdapter;

public interface BookSessionContract {
  interface View {

      /**
       * The presenter fills selectedCategory and selectedSessionType from the loaded session model
       * and copies isPartner and paidByOrg from the session types, so the card can preselect the
       * user's current choice.
       */
      void showSessionCard(SessionCategory sessionCategory, String selectedCategory, Integer selectedSessionType,
                           boolean isPartner, boolean paidByOrg);

      void showArticles(ArticleAdapter articleAdapter);

      void hideVideoTab();

      void hideChatTab();

      void hideCoachingTab();

      void hideArticles();

      void showProgress();

      void hideProgress();

      /**
       * moveTo is the activity class to open; paymentDetail may still be null when the payment
       * request has not finished or never ran.
       */
      void nextScreen(Class moveTo, BookingSessionResponse selectedSession, MatchedTherapist admin, PaymentDetail paymentDetail);

      void moveToNextScreen(Class moveTo, SessionTypes sessionTypes, boolean isPartner);

      void showNetworkProgress();

      void hideNetworkProgress();

      void showMessageScreen(SessionModel sessionModel);

      void showProGreenVideo(GreenAdapter greenAdapter);

      void hideProGreenVideo();

      void showArticleProgress();

      void showTherapistVideo(Interview videoUrl);

      void hideTherapistVideo();

      void showVideoScreen(Interview videoUrl, boolean therapistVideo);

      void showThreeDefaultTabs(String category);

      /**
       * The presenter passes false when two or more of the three tabs are hidden, and true
       * otherwise.
       */
      void showHideTabCard(boolean value);
  }

  interface Presenter {
      void getData();

      void sendNetworkRequest();

      void videoClicked();

      void chatClicked();

      void coachingClicked();

      /**
       * position indexes into the category's sessions list.
       */
      void priceSelected(SessionCategory sessionCategory, int position);

      void chooseTimeClicked();

      void messageUsClicked();

      void proGreenVideoClicked(Interview interview);

      void therapistVideoClicked();

      /**
       * Must be called when the view is torn down, because the presenter registers itself with the
       * shared message manager when it is constructed.
       */
      void unRegisterLocalManager();
  }
}
