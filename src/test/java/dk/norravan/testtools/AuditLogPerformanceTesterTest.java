/*
 * An integration test. It records the highest AuditLog ID and a map from CPR to name taken from
 * sdm.Person, then starts AuditLogPerformanceTester on a daemon thread and waits for 1000 new
 * rows. It then checks each of those rows against the names and the tester's action list.
 */
package dk.norravan.testtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Runs the load test against the MariaDB that bin/setup prepares, and checks the rows of its first batch.
 */
public class AuditLogPerformanceTesterTest {

    private static final String URL = "jdbc:mariadb://localhost:3306/?user=testtools&password=testtools";

    @Test
    public void firstBatchLandsInAuditLogWithTheValuesSet() throws Exception {
        try (Connection c = DriverManager.getConnection(URL); Statement st = c.createStatement()) {
            // COALESCE turns an empty table's NULL into 0, so ID > before then matches every new
            // row.
            long before = single(st, "SELECT COALESCE(MAX(ID), 0) FROM auditlog.AuditLog");
            Map<String, String> names = new HashMap<String, String>();
            ResultSet persons = st.executeQuery("SELECT CPR, Fornavn, Efternavn FROM sdm.Person");
            while (persons.next()) {
                // Keys are CPRs, and values are first and last name joined by one space, the form
                // the checks expect in LogUser.
                names.put(persons.getString(1), persons.getString(2) + " " + persons.getString(3));
            }

            AuditLogPerformanceTester.init();
            AuditLogPerformanceTester tester = new AuditLogPerformanceTester();
            Thread thread = new Thread(tester);
            // Daemon, so the tester, which keeps running, does not hold the JVM open after the
            // test.
            thread.setDaemon(true);
            thread.start();

            String count = "SELECT COUNT(*) FROM auditlog.AuditLog WHERE ID > " + before;
            // Polls every 100 ms for at most 600 rounds, about 60 seconds, and stops early once
            // 1000 new rows exist.
            for (int i = 0; i < 600 && single(st, count) < 1000; i++) {
                Thread.sleep(100);
            }
            assertTrue("a full batch written", single(st, count) >= 1000);

            // actionNames is private, so it is read by reflection from this tester instance.
            Field field = AuditLogPerformanceTester.class.getDeclaredField("actionNames");
            field.setAccessible(true);
            String[] actionNames = (String[]) field.get(tester);
            ResultSet rows = st.executeQuery("SELECT CPR, LogUser, PersonCPR, Method, LogSystem, LogLevel FROM "
                + "auditlog.AuditLog WHERE ID > " + before + " ORDER BY ID LIMIT 1000");
            for (int i = 0; rows.next(); i++) {
                assertEquals(names.get(rows.getString("CPR")), rows.getString("LogUser"));
                assertTrue(names.containsKey(rows.getString("PersonCPR")));
                // Rows follow the action list in turn; with three names, row i = 3 expects
                // actionNames[0] again.
                assertEquals(actionNames[i % actionNames.length], rows.getString("Method"));
                assertEquals("PERF.TEST", rows.getString("LogSystem"));
                assertEquals(4, rows.getInt("LogLevel"));
            }
        }
    }

    /**
     * Returns the first column of the first row; every caller passes a query that yields exactly
     * one row.
     */
    private static long single(Statement st, String sql) throws Exception {
        ResultSet rs = st.executeQuery(sql);
        rs.next();
        return rs.getLong(1);
    }
}
