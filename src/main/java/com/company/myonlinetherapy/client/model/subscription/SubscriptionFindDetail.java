/*
 * Empty serializable type that receives SubscriptionCheck's subscription object.
 */
package com.company.myonlinetherapy.client.model.subscription;

import java.io.Serializable;

public class SubscriptionFindDetail implements Serializable {
}
