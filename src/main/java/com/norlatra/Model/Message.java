/*
 * Mutable message fields, set one by one through setters. The subject and address getters pass
 * through nonNull. The from display text falls back from the sender's name to the sender's
 * address.
 */
package com.norlatra.Model;

import android.content.Context;
import android.text.TextUtils;

/**
 * A plain message model that its caller fills. The address getters never return null: an empty
 * value is "".
 */
public class Message {

    private long m_memberId;
    private String m_messageId;
    private long m_dateReceived;
    private String m_subject;
    private String m_fromName;
    private String m_fromEmail;
    private String m_toEmail;
    private String m_cc;
    private String m_bcc;
    private boolean m_hasAttachment;

    public long getMemberId() {
        return m_memberId;
    }

    public void setMemberId(long memberId) {
        m_memberId = memberId;
    }

    public String getMessageId() {
        return m_messageId;
    }

    public void setMessageId(String messageId) {
        m_messageId = messageId;
    }

    /**
     * Milliseconds, as the MESSAGES rows keep it.
     */
    public long getDateReceived() {
        return m_dateReceived;
    }

    public void setDateReceived(long dateReceived) {
        m_dateReceived = dateReceived;
    }

    /**
     * Returns the subject as set, or "" when none was set.
     */
    public String getSubjectDisplayText() {
        return nonNull(m_subject);
    }

    public void setSubject(String subject) {
        m_subject = subject;
    }

    /**
     * The sender's name, else the sender's address.
     */
    public CharSequence getFromDisplayText(Context context) {
        // An empty or null name falls back to the address; for example, name "" and address "x@y"
        // give "x@y". With neither set, the result is "".
        return TextUtils.isEmpty(m_fromName) ? getFromEmail() : m_fromName;
    }

    public void setFromName(String fromName) {
        m_fromName = fromName;
    }

    public String getFromEmail() {
        return nonNull(m_fromEmail);
    }

    public void setFromEmail(String fromEmail) {
        m_fromEmail = fromEmail;
    }

    public String getToEmail() {
        return nonNull(m_toEmail);
    }

    public void setToEmail(String toEmail) {
        m_toEmail = toEmail;
    }

    public String getCC() {
        return nonNull(m_cc);
    }

    public void setCC(String cc) {
        m_cc = cc;
    }

    public String getBCC() {
        return nonNull(m_bcc);
    }

    public void setBCC(String bcc) {
        m_bcc = bcc;
    }

    public boolean getHasAttachment() {
        return m_hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        m_hasAttachment = hasAttachment;
    }

    /**
     * Maps null to "" and returns every other value, including "", unchanged.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
