package com.company.myonlinetherapy.client.model.transactionModel;

import java.io.Serializable;

/**
 * One entry of the user's transaction history. No code reads a member of it yet, so it
 * holds none.
 */
public class Transaction implements Serializable {
}
