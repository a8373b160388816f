/*
 * Pairs the filter screen with its presenter. The View forwards clicks to Presenter methods and
 * gets back label text, a ready bottom sheet and the finished filter through its own callbacks.
 */
package com.company.myonlinetherapy.client.articles.filter.contract;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.model.filterModel.Filter;

public interface FilterContract {

    interface Presenter {

        void sortClicked();

        void treatmentClicked();

        void symptomClicked();

        void resetClicked();

        void applyFilters();

        void getPreviousData();

    }
    interface View {

        void sortText(String sortName);

        void treatmentText(String treatmentName);

        void symptomText(String symptomName);

        void showBottomSheet(BottomSheet.Builder builder);

        void updateScreen(Filter filters);
    }

}
