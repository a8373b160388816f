package com.company.myonlinetherapy.client.model.audioModel.subscription;

import java.io.Serializable;

/**
 * The user's self-care subscription inside SubscriptionResponse. Callers only test whether it
 * is present, so it holds no member yet.
 */
public class SubscriptionData implements Serializable {
}
