package com.company.myonlinetherapy.client.myAccount;

/**
 * One row of the account menu: the label shown, the type that MyAccountFragment switches on when
 * the row is tapped (e.g. "payment", "packages"), and the drawable id of its icon.
 */
public class AccountModel {

    private final String name;
    private final String type;
    private final int icon;

    public AccountModel(String name, String type, int icon) {
        this.name = name;
        this.type = type;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * A drawable resource id, passed to ImageView.setImageResource.
     */
    public int getIcon() {
        return icon;
    }
}
