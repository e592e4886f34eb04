/*
 * Inserts one AuditLogVO as one AuditLog row, through the JdbcTemplate that JdbcDaoSupport builds
 * from its data source.
 */
package dk.norravan.dao;

import dk.norravan.shared.AuditLogVO;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Writes audit log rows to table AuditLog. The data source is set by Spring (property dataSource).
 */
public class AuditLogDAO extends JdbcDaoSupport {

    /**
     * The 21 columns and the 21 placeholders pair up by position with the arguments in createNew,
     * so adding or moving a column means changing both lists in the same order.
     */
    private static final String INSERT = "INSERT INTO AuditLog (AccessType, CPR, LogDate, Exception, JSessionId, "
        + "LogLevel, MessageId, Method, OnBehalfOf, OrganisationName, PersonCPR, ProcessingTime, RemoteAddr, "
        + "RequestID, SamlAssertionId, SksCode, SorIdentifier, LogSystem, LogUser, UserRole, YderNummer) "
        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Each call writes exactly one row and returns nothing; the ID the table gives the row is not
     * read back.
     */
    public void createNew(AuditLogVO vo) {
        getJdbcTemplate().update(INSERT, vo.getAccessType(), vo.getCpr(), vo.getDate(), vo.getException(),
            vo.getJSessionId(), vo.getLevel(), vo.getMessageId(), vo.getMethod(), vo.getOnBehalfOf(),
            vo.getOrganisationName(), vo.getPersonCPR(), vo.getProcessingTime(), vo.getRemoteAddr(),
            vo.getRequestID(), vo.getSamlAssertionId(), vo.getSksCode(), vo.getSorIdentifier(), vo.getSystem(),
            vo.getUser(), vo.getUserRole(), vo.getYderNummer());
    }
}
