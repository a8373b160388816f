/*
 * Wraps a list of transactions and a server message read by Gson, replacing missing values with
 * empty ones when they are read.
 */
package com.company.myonlinetherapy.client.model.transactionModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionHistory implements Serializable {
    @SerializedName("transactions")
    @Expose
    private ArrayList<Transaction> transactions;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * A null list yields a fresh empty list on each call that is not stored, so items added to it
     * are lost; use setTransactions to keep them.
     */
    public ArrayList<Transaction> getTransactions(){
        return transactions==null? new ArrayList<>():transactions;
    }

    public void setTransactions(ArrayList<Transaction> transactions){
        this.transactions =transactions;
    }

    public String getMessage() {
        return message==null?"":message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
