package com.talronor.proxyapi.data.request;

/**
 * A message for the support team, answered at the given email.
 */
public class ContactMsg {

    private String subject;
    private String message;
    private String email;

    public ContactMsg(String subject, String message, String email) {
        this.subject = subject;
        this.message = message;
        this.email = email;
    }
}
