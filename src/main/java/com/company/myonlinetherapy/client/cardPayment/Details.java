package com.company.myonlinetherapy.client.cardPayment;

/**
 * The card holder's billing details that the card screens hand to
 * NetworkRequest.createAccountStripe and updateAccountStripe. The token is the Stripe payment
 * method id (only the create call sends it). Every value starts as "" because the requests trim
 * them all.
 */
public class Details {

    private String token = "";
    private String firstName = "";
    private String address = "";
    private String apt = "";
    private String town = "";
    private String state = "";
    private String addressCountry = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApt() {
        return apt;
    }

    public void setApt(String apt) {
        this.apt = apt;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The ISO country code, e.g. "GB", not the displayed country name.
     */
    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }
}
