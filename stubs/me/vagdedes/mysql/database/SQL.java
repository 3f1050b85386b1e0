// Stand-in for the MySQL API plug-in's SQL class, over JDBC to mysql.url.
package me.vagdedes.mysql.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SQL {
    private static Connection connect() throws SQLException {
        return DriverManager.getConnection(System.getProperty("mysql.url", "jdbc:mariadb://localhost:3306/test"),
                System.getProperty("mysql.user", "root"), System.getProperty("mysql.password", ""));
    }

    private static void update(String sql) {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.executeUpdate(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static boolean tableExists(String table) {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(
                "SELECT 1 FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?")) {
            statement.setString(1, table);
            try (ResultSet result = statement.executeQuery()) {
                return result.next();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void createTable(String table, String columns) {
        update("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
    }

    public static void insertData(String columns, String values, String table) {
        update("INSERT INTO " + table + " (" + columns + ") VALUES (" + values + ")");
    }
}
