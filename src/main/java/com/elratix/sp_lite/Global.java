/*
 * Holds process-wide state in public static fields that activities and fragments read and write
 * directly, instead of passing values through intents. Login details, today's date in several
 * string forms, per-module permission flags, SMS format strings and the picked recap date all live
 * here. Fields without an initializer start as null, so the Boolean and Double ones must be
 * assigned before any code unboxes them.
 */
package com.elratix.sp_lite;

public class Global {
    public static String IDKomputer;
    public static String User_ID;
    public static String KodeCabang;
    public static String Naper;
    public static String Company="";
    public static String Alamat ;
    public static String Email ="";
    public static String Telp;
    public static String Kas;
    public static Boolean LZ = false;
    public static Boolean Koperasi = false;
    public static String Username;
    public static String Password;
    public static String Level;
    public static Double Pembulatan;
    public static String Expired;

    public static String IMEI;
    public static String PrinterType;

    public static String Today_D;
    public static String Today_M;
    public static String Today_Y;
    public static String Today_ID;
    public static String Today_Long;
    public static String Today_MDYT;
    public static String Today;
    public static String Today_YM;
    public static String Today_YMD;

    /**
     * Permission flags tested by the transaction and recap menus. Each one is unboxed there, so it
     * must be non-null by then.
     */
    public static Boolean TBS_Trx;
    public static Double TBS_Saldo_Minimum;
    public static Double TBS_Saldo_Minimum_Bunga;
    public static Double TBS_SMS_Min;
    public static Boolean TBB_Trx;
    public static Boolean KRK_Trx;
    public static Boolean PB_Trx;
    /**
     * Written by FragmentRekap from its date button, as yyyy-MM-dd text.
     */
    public static String PickedDate;
    public static String cmdSMS;
    public static String cmdNUM;
    public static Boolean Realtime = false;
    public static Integer Toleransi;
    public static Boolean Send_SMS;
    public static String PB_Perhitungan_Denda;
    public static Double PB_Denda;

    public static String db = "SPLPD";
    public static String un="sa";
    public static String password = "DB_PASSWORD_PLACEHOLDER";
    public static String ip = "db.example:1414";
    public static String instance = "";

    /**
     * SMS format strings filled by Home.Read_F_SMS from column 1 of SMS_Format, or set to empty
     * when no row exists.
     */
    public static String F_TBS_Trx ;
    public static String F_TBB_Trx ;
    public static String F_PB_Trx ;
    public static String F_KRK_Trx ;

    public static String TelegramID = "";

    public static String AdmobMain = "ADMOB_AD_UNIT_ID_PLACEHOLDER";
}
