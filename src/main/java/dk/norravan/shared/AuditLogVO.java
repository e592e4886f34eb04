/*
 * Holds the values of one audit log row as plain bean properties, filled through setters and read
 * by AuditLogDAO.createNew, which passes each getter to one column of its insert.
 */
package dk.norravan.shared;

import java.util.Date;

/**
 * One row of the audit log.
 */
public class AuditLogVO {
    /**
     * Most properties go to the column of the same name in AuditLogDAO's insert; the exceptions
     * are date to LogDate, level to LogLevel, system to LogSystem and user to LogUser.
     */
    private String accessType;
    private String cpr;
    /**
     * The String and Date properties start as null and reach the table as NULL when they are never
     * set.
     */
    private Date date;
    private String exception;
    private String jSessionId;
    /**
     * A primitive, so a row whose level was never set is written with 0, not NULL.
     */
    private int level;
    private String messageId;
    private String method;
    private String onBehalfOf;
    private String organisationName;
    private String personCPR;
    /**
     * Also primitive: if it is never set, ProcessingTime gets 0, and this class has no way to pass
     * NULL.
     */
    private long processingTime;
    private String remoteAddr;
    private String requestID;
    private String samlAssertionId;
    private String sksCode;
    /**
     * A long, unlike the String identifiers around it; if it is never set, it is written as 0.
     */
    private long sorIdentifier;
    private String system;
    private String user;
    private String userRole;
    private String yderNummer;

    public String getAccessType() { return accessType; }
    public void setAccessType(String accessType) { this.accessType = accessType; }

    public String getCpr() { return cpr; }
    public void setCpr(String cpr) { this.cpr = cpr; }

    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }

    public String getException() { return exception; }
    public void setException(String exception) { this.exception = exception; }

    /**
     * The accessors use a capital J although the field is jSessionId; under JavaBeans naming the
     * property is JSessionId, and AuditLogDAO calls these exact names.
     */
    public String getJSessionId() { return jSessionId; }
    public void setJSessionId(String jSessionId) { this.jSessionId = jSessionId; }

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }

    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }

    public String getOnBehalfOf() { return onBehalfOf; }
    public void setOnBehalfOf(String onBehalfOf) { this.onBehalfOf = onBehalfOf; }

    public String getOrganisationName() { return organisationName; }
    public void setOrganisationName(String organisationName) { this.organisationName = organisationName; }

    public String getPersonCPR() { return personCPR; }
    public void setPersonCPR(String personCPR) { this.personCPR = personCPR; }

    public long getProcessingTime() { return processingTime; }
    public void setProcessingTime(long processingTime) { this.processingTime = processingTime; }

    public String getRemoteAddr() { return remoteAddr; }
    public void setRemoteAddr(String remoteAddr) { this.remoteAddr = remoteAddr; }

    public String getRequestID() { return requestID; }
    public void setRequestID(String requestID) { this.requestID = requestID; }

    public String getSamlAssertionId() { return samlAssertionId; }
    public void setSamlAssertionId(String samlAssertionId) { this.samlAssertionId = samlAssertionId; }

    public String getSksCode() { return sksCode; }
    public void setSksCode(String sksCode) { this.sksCode = sksCode; }

    public long getSorIdentifier() { return sorIdentifier; }
    public void setSorIdentifier(long sorIdentifier) { this.sorIdentifier = sorIdentifier; }

    public String getSystem() { return system; }
    public void setSystem(String system) { this.system = system; }

    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }

    public String getUserRole() { return userRole; }
    public void setUserRole(String userRole) { this.userRole = userRole; }

    public String getYderNummer() { return yderNummer; }
    public void setYderNummer(String yderNummer) { this.yderNummer = yderNummer; }
}
