package com.elratix.sp_lite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleDataTest extends AppTestBase {

    @Test
    public void sampleButtonDownloadsTheSampleServer() {
        Splash splash = withSampleData();
        SQLiteDatabase db = splash.openOrCreateDatabase("SPLite", 0, null);
        assertEquals(2, count(db, "SELECT * FROM Users_Web"));
        assertEquals(5, count(db, "SELECT * FROM TBS_Nasabah_Q"));
        assertEquals(1, count(db, "SELECT * FROM PIUTANG_B_Kurang WHERE Lunas=0"));
        assertEquals(10000000.0, scalar(db, "SELECT [Limit] FROM KRK_Nasabah_Q WHERE No_Rek='00003001'"), 0.001);
    }

    static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.getCount();
        }
    }

    static double scalar(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getDouble(0);
        }
    }
}
