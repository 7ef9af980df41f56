/*
 * Stand-in for an account of the sign-in service (jd.wjlogin_sdk.model.Account), as the
 * service's data would hold it.
 */
package jd.wjlogin_sdk.model;

import java.util.ArrayList;
import java.util.List;

public class Account {

    public final String name;
    public String password;
    public final String phone;
    /** Past delivery recipients. */
    public final List<String> recipients = new ArrayList<String>();
    public boolean realName;
    public boolean faceLogin;
    /** A phone-number login must first name a past recipient. */
    public boolean asksRecipient;

    public Account(String name, String password, String phone) {
        this.name = name;
        this.password = password;
        this.phone = phone;
    }
}
