/*
 * Stand-in for the jTDS JDBC driver (see README): no SQL Server can be had here. It takes
 * jdbc:jtds:sqlserver://HOST[:PORT]/DB;instance=...;user=...;password=...; URLs and hands each
 * connection to an H2 file database named DB, in MSSQLServer mode, in the folder that the system
 * property jtds.stub.dir names (default target/sqlserver). HOST, PORT and instance are ignored,
 * so nothing leaves this machine. A database that does not exist yet is created from the
 * classpath script sqlserver/DB.sql; a database with no script is refused, as is a wrong login.
 */
package net.sourceforge.jtds.jdbc;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

public class Driver implements java.sql.Driver {
    private static final String PREFIX = "jdbc:jtds:sqlserver://";
    private static final String H2_OPTIONS = ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    private static final org.h2.Driver h2 = new org.h2.Driver();

    static {
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String[] parts = url.substring(PREFIX.length()).split(";");
        int slash = parts[0].indexOf('/');
        String database = slash < 0 ? "master" : parts[0].substring(slash + 1);
        Properties login = new Properties();
        if (info != null) {
            login.putAll(info);
        }
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                login.setProperty(parts[i].substring(0, eq).trim().toLowerCase(), parts[i].substring(eq + 1));
            }
        }
        Properties h2Login = new Properties();
        h2Login.setProperty("user", login.getProperty("user", ""));
        h2Login.setProperty("password", login.getProperty("password", ""));
        String h2Url = "jdbc:h2:" + create(database) + H2_OPTIONS + ";IFEXISTS=TRUE";
        return h2.connect(h2Url, h2Login);
    }

    /** The H2 path of the database, created from its script on first use. */
    private static synchronized String create(String database) throws SQLException {
        File dir = new File(System.getProperty("jtds.stub.dir", "target/sqlserver")).getAbsoluteFile();
        String path = new File(dir, database).getPath();
        if (new File(path + ".mv.db").exists()) {
            return path;
        }
        InputStream script = Driver.class.getResourceAsStream("/sqlserver/" + database + ".sql");
        if (script == null) {
            throw new SQLException("Cannot open database \"" + database + "\" requested by the login. The login failed.", "S1000", 4060);
        }
        dir.mkdirs();
        Properties owner = new Properties();
        owner.setProperty("user", "stub_owner");
        owner.setProperty("password", UUID.randomUUID().toString());
        try (Connection connection = h2.connect("jdbc:h2:" + path + H2_OPTIONS, owner);
             InputStreamReader reader = new InputStreamReader(script, StandardCharsets.UTF_8)) {
            RunScript.execute(connection, reader);
        } catch (SQLException | java.io.IOException e) {
            new File(path + ".mv.db").delete();
            throw new SQLException("Server database " + database + " could not be created: " + e.getMessage(), e);
        }
        return path;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 3;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
