/*
 * Callback for list clicks: one method receives a tapped blog article, the other a tapped video
 * interview.
 */
package com.company.myonlinetherapy.client.articles.listener;

import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;

public interface ArticleItemClickListener {
    void articleItemClicked(BlogModel blogModel);
    void videoInterviewClicked(Interview interview);
}
