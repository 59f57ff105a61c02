/*
 * Opens a JDBC connection to a SQL Server database through the jTDS driver. Host, database,
 * optional instance and credentials all come from Global, which the Preference screen loads. Open
 * returns null on any failure, so callers must check the result.
 */
package com.elratix.sp_lite;

import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;

public class SQL_Conn {
    String classs = "net.sourceforge.jtds.jdbc.Driver";
    public Connection Open()
    {
        Connection con = null;
        String ConnURL = "";

        // Permits every operation on the calling thread, including network access on the main
        // thread, so the connection can be opened synchronously.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        try
        {
            Class.forName(classs);

            // The connection attempt gives up after 30 seconds.
            DriverManager.setLoginTimeout(30);

            // An instance left empty, or at the settings' default "NA", means the default instance.
            if(TextUtils.isEmpty(Global.instance) || Global.instance.equals("NA")){
                ConnURL = "jdbc:jtds:sqlserver://" + Global.ip + "/" + Global.db + ";user=" + Global.un+ ";password=" + Global.password + ";";
            }else {
                ConnURL = "jdbc:jtds:sqlserver://" + Global.ip + "/" + Global.db + ";instance=" + Global.instance + ";user=" + Global.un + ";password=" + Global.password + ";";
            }

            con = DriverManager.getConnection(ConnURL);
        }
        catch (Exception e)
        {
            // Any failure is only logged, and con stays null.
            Log.e("ERRO", e.getMessage());
        }
        return con;
    }
}
