/*
 * Single-method callback that hands a Goals object to the implementer.
 */
package com.company.myonlinetherapy.client.selfCare.audio;

import com.company.myonlinetherapy.client.model.audioModel.Goals;

public interface CollectionListener {
    void collectionClicked(Goals goals);
}
