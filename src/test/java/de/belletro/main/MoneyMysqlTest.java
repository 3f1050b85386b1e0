/*
 * Checks BelleTro.saveMoneyInMYSQL against a MariaDB or MySQL database reached over JDBC through
 * the mysql.url, mysql.user and mysql.password system properties. The table is dropped first, so
 * the first save must create MoneyInGame. A second save then adds the same rows again instead of
 * replacing them.
 */
package de.belletro.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/** Needs MariaDB at mysql.url (localhost:3306/test, root, no password by default). */
class MoneyMysqlTest extends ServerTest {
    private static String rows(Connection db) throws Exception {
        // GROUP_CONCAT joins every MoneyInINT value with | into one string, so the query always
        // returns a single row.
        try (ResultSet result = db.createStatement().executeQuery("SELECT GROUP_CONCAT(MoneyInINT SEPARATOR '|') FROM MoneyInGame")) {
            result.next();
            return result.getString(1);
        }
    }

    @Test
    void saveMoneyInMysqlCreatesTheTableAndAddsARowEachOnlinePlayer() throws Exception {
        try (Connection db = DriverManager.getConnection(System.getProperty("mysql.url", "jdbc:mariadb://localhost:3306/test"),
                System.getProperty("mysql.user", "root"), System.getProperty("mysql.password", ""))) {
            db.createStatement().execute("DROP TABLE IF EXISTS MoneyInGame");
            type("join Alice", "join Bob");
            BelleTro.setMoney("Alice", 100);
            BelleTro.setMoney("Bob", 250);
            BelleTro.saveMoneyInMYSQL();
            // Each row holds the name, a space, a comma and the balance as a whole number.
            assertEquals("Alice ,100|Bob ,250", rows(db));
            BelleTro.saveMoneyInMYSQL();
            assertEquals("Alice ,100|Bob ,250|Alice ,100|Bob ,250", rows(db));
        }
    }
}
