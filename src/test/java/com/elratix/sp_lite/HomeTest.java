/*
 * Robolectric tests of the screens around Home. They cover Login with its remember option, the
 * Home tabs and exit dialog, the day totals on the home tab, and access refusals on the
 * transaction and recap tabs. They also cover the tools menu, the subscription and company
 * screens, and cursor closing in the four search screens. Most tests start from withSampleData, so
 * the local tables hold the sample users and data; the static helpers at the end tap tabs, pick
 * dates, check refusal dialogs and insert transaction rows.
 */
package com.elratix.sp_lite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void loginChecksUsersWebFillsGlobalAndRemembers() {
        withSampleData();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        EditText user = login.findViewById(R.id.txtUserID), pass = login.findViewById(R.id.txtPassword);
        ShadowToast.reset();
        user.setText("admin");
        // A password of a single space produces no toast at all, so the screen stops before
        // checking credentials. A wrong password then gets Login Gagal and starts nothing.
        pass.setText(" ");
        login.findViewById(R.id.btnLogin).performClick();
        assertNull(ShadowToast.getLatestToast());
        pass.setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(toastShown("Login Gagal"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Cleared first, so the 50000.0 read back below can only have come from this login.
        Global.TBS_SMS_Min = null;
        ((CheckBox) login.findViewById(R.id.chkRemember)).setChecked(true);
        pass.setText("admin");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The second assertion prints each loaded setting as its Java value, which is why doubles
        // appear with .0.
        assertEquals("ADM01 ADMIN true true", Global.User_ID + " " + Global.Username + " " + Global.PB_Trx + " " + Global.KRK_Trx);
        assertEquals("0.5 25000.0 Angsuran 5 100000.0 100.0 true 50000.0", Global.PB_Denda + " " + Global.TBS_Saldo_Minimum + " "
                + Global.PB_Perhitungan_Denda + " " + Global.Toleransi + " " + Global.TBS_Saldo_Minimum_Bunga + " "
                + Global.Pembulatan + " " + Global.Send_SMS + " " + Global.TBS_SMS_Min);

        // The next Login opens with the remembered user; unchecking Remember clears it.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("admin", ((EditText) again.findViewById(R.id.txtUserID)).getText().toString());
        CheckBox remember = again.findViewById(R.id.chkRemember);
        assertTrue(remember.isChecked());
        remember.setChecked(false);
        again.findViewById(R.id.btnLogin).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Unchecking Remember stores empty strings for UserID and Pass and false for Remember; a
        // missing key would print null instead of the empty string.
        assertEquals("||false", prefs.getString("UserID", null) + "|" + prefs.getString("Pass", null) + "|" + prefs.getBoolean("Remember", true));
    }

    @Test
    public void homeShowsCompanyAndUserSwapsTabsAndAsksBeforeLeaving() {
        withSampleData();
        Home home = login("admin", "admin");
        assertEquals("KSP Sejahtera Bersama", ((TextView) home.findViewById(R.id.Naper)).getText().toString());
        assertEquals("ADMIN", ((TextView) home.findViewById(R.id.txtUserID)).getText().toString());
        assertTrue(tab(home, R.id.transaksi) instanceof FragmentTransaksi);
        assertTrue(tab(home, R.id.rekap) instanceof FragmentRekap);
        assertTrue(tab(home, R.id.tools) instanceof FragmentTools);
        assertTrue(tab(home, R.id.home) instanceof FragmentHome);

        // Back is pressed once per button. No and Cancel both close the dialog and keep Home open;
        // only Yes finishes it.
        for (int button : new int[]{R.id.btnNo, R.id.btnCancel, R.id.btnYes}) {
            home.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Keluar dari aplikasi?", ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
            // The dialog layout's OK button stays hidden for this yes/no/cancel question.
            assertFalse(dialog.findViewById(R.id.btnOK).isShown());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(button == R.id.btnYes, home.isFinishing());
        }
    }

    @Test
    public void homeTabTotalsTheUsersDayWithCreditLineDepositsAsReceipts() throws Exception {
        Splash splash = withSampleData();
        // Opens the same local database the app filled, so rows dated today can be added for the
        // logged-in user ADM01.
        SQLiteDatabase db = splash.openOrCreateDatabase("SPLite", 0, null);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        trx(db, "TBS_Transaksi", "ADM01", today, "1001", 0, 100000);
        trx(db, "TBS_Transaksi", "ADM01", today, "2001", 40000, 0);
        // This row belongs to another user and must not count, so 999 never appears in the totals.
        trx(db, "TBS_Transaksi", "KSR01", today, "1001", 0, 999);
        trx(db, "TBB_Transaksi", "ADM01", today, "1001", 0, 50000);
        trx(db, "TBB_Transaksi", "ADM01", today, "2001", 10000, 0);
        trx(db, "KRK_Transaksi", "ADM01", today, "1001", 0, 300000);
        trx(db, "KRK_Transaksi", "ADM01", today, "2001", 1000000, 0);
        db.execSQL("INSERT INTO PIUTANG_B_Header (No_Trx, No_Rek, Tgl_Bayar, Jumlah, User_ID) VALUES (?,?,?,?,?)",
                new Object[]{"P1", "00004002", today, 20000, "ADM01"});

        Home home = login("admin", "admin");
        TextView flow = home.findViewById(R.id.txtFlow);
        // Receipts are 100,000 + 50,000 + 300,000 + 20,000 = 470,000, with the credit line deposit
        // (code 1001) counted as a receipt. Payments are 40,000 + 10,000 + 1,000,000 = 1,050,000,
        // so the flow is 470,000 − 1,050,000 = −580,000.
        waitFor(() -> "-580,000".contentEquals(flow.getText()));
        assertEquals("100,000 40,000 50,000 10,000 300,000 1,000,000 20,000 470,000 1,050,000",
                figures(home, R.id.txtTabunganIn, R.id.txtTabunganOut, R.id.txtTBBIn, R.id.txtTBBOut, R.id.txtKRKIn,
                        R.id.txtKRKOut, R.id.txtPBIn, R.id.txtPenerimaan, R.id.txtPengeluaran));
        // A negative flow is drawn in orange.
        assertEquals(Color.rgb(255, 87, 34), flow.getCurrentTextColor());

        // The date picker reloads for the picked date.
        trx(db, "TBS_Transaksi", "ADM01", "2020-01-02", "1001", 0, 5000);
        TextView date = home.findViewById(R.id.dtTanggal);
        // Month 0 is January, as in DatePicker, which gives 2020-01-02; that date holds only the
        // 5,000 deposit.
        pickDate(date, 2020, 0, 2);
        assertEquals("2020-01-02", date.getText().toString());
        waitFor(() -> "5,000".contentEquals(flow.getText()));
        // A positive flow is drawn in teal.
        assertEquals(Color.rgb(39, 165, 154), flow.getCurrentTextColor());

        // Pull-to-refresh reloads.
        trx(db, "KRK_Transaksi", "ADM01", "2020-01-02", "1001", 0, 7000);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh);
        // The refresh listener is a private field of SwipeRefreshLayout; calling its onRefresh
        // does what a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The added 7,000 credit line deposit joins the 5,000 already on that date, giving a flow
        // of 12,000.
        waitFor(() -> "12,000".contentEquals(flow.getText()));
        assertEquals("7,000", ((TextView) home.findViewById(R.id.txtKRKIn)).getText().toString());
    }

    @Test
    public void transaksiTabOpensAllowedScreensAndRefusesOthers() {
        withSampleData();
        // The kasir user may open TBS_Transaksi but is refused the PB transaction screen.
        Home home = login("kasir", "kasir");
        tab(home, R.id.transaksi);
        home.findViewById(R.id.btnTBSTransaksi).performClick();
        startedFrom(home, TBS_Transaksi.class);
        home.findViewById(R.id.btnPBTransaksi).performClick();
        assertRefused(home);
    }

    @Test
    public void rekapTabPassesThePickedDateAndRefusesWithoutRight() {
        withSampleData();
        Home home = login("kasir", "kasir");
        tab(home, R.id.rekap);
        // Month 2 is March, so the stored date is 2024-03-05. Kasir may then open the TBB recap
        // but is refused the KRK one.
        pickDate(home.findViewById(R.id.dtTanggal), 2024, 2, 5);
        assertEquals("2024-03-05", Global.PickedDate);
        home.findViewById(R.id.btnTBBRekap).performClick();
        startedFrom(home, TBB_Rekap.class);
        home.findViewById(R.id.btnKRKRekap).performClick();
        assertRefused(home);
    }

    @Test
    public void toolsTabOpensSettingsSyncronAndLogsOut() {
        withSampleData();
        Home home = login("admin", "admin");
        tab(home, R.id.tools);
        home.findViewById(R.id.mTSettings).performClick();
        assertStarted(home, Preference.class);
        home.findViewById(R.id.mTSyncron).performClick();
        assertStarted(home, Syncron.class);
        // Settings and Syncron open over Home without finishing it; only Logout finishes Home.
        assertFalse(home.isFinishing());
        home.findViewById(R.id.mTLogout).performClick();
        assertStarted(home, Login.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void subscriptionShowsLicenceAndUpdateIsRefused() {
        withSampleData();
        Home home = login("admin", "admin");
        // These are set after login, so the Subscription screen shows them as given.
        Global.IMEI = "5f2a9c01d4e3b7a8";
        Global.Company = "KSP Sejahtera Bersama";
        Global.Expired = "Mon 31 December 2029";
        tab(home, R.id.tools);
        home.findViewById(R.id.mTLangganan).performClick();
        Subscription sub = startedFrom(home, Subscription.class);
        assertEquals("5f2a9c01d4e3b7a8|KSP Sejahtera Bersama|Mon 31 December 2029",
                text(sub, R.id.IMEI) + "|" + text(sub, R.id.Company) + "|" + text(sub, R.id.Expired));
        // The update's failure path shows a snackbar with RETRY and leaves the expiry date
        // unchanged.
        sub.findViewById(R.id.btnUpdate).performClick();
        View root = sub.findViewById(R.id.coordinatorLayout);
        waitFor(() -> findText(root, "Mohon Periksa Koneksi Internet!") != null);
        assertNotNull(findText(root, "RETRY"));
        assertEquals("Mon 31 December 2029", text(sub, R.id.Expired));
    }

    @Test
    public void companyChecksEmailAndNameThenReturnsToSplash() {
        Company company = Robolectric.buildActivity(Company.class).setup().get();
        EditText name = company.findViewById(R.id.txtCompany), email = company.findViewById(R.id.txtEmail);
        email.setText("budi@mail");
        // An address without a dot after the @ is refused first. A valid address with an empty
        // name is refused next, and nothing starts until both checks pass.
        company.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toastShown("Invalid email address"));
        email.setText("budi@mail.com");
        company.findViewById(R.id.btnSubmit).performClick();
        assertTrue(toastShown("Masukkan Nama Perusahaan Atau Nama Anda"));
        assertNull(shadowOf(company).getNextStartedActivity());
        name.setText("KSP Maju");
        company.findViewById(R.id.btnSubmit).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("KSP Maju|budi@mail.com", prefs.getString("Company", null) + "|" + prefs.getString("Email", null));
        assertStarted(company, Splash.class);
        assertTrue(company.isFinishing());
    }

    @Test
    public void searchScreensCloseTheCursorOfEachSearch() throws Exception {
        withSampleData();
        List<Cursor> opened = new ArrayList<>();
        // Builds each cursor as SQLite would and records it. Set into each screen's private db
        // field so that every query the screen runs is tracked.
        SQLiteDatabase.CursorFactory tracking = (db, driver, table, query) -> {
            Cursor c = new SQLiteCursor(driver, table, query);
            opened.add(c);
            return c;
        };
        for (Class<? extends Activity> type : Arrays.asList(KRK_Find.class, PB_Find.class, TBB_Find.class, TBS_Find.class)) {
            Activity find = Robolectric.buildActivity(type).setup().get();
            Field db = type.getDeclaredField("db");
            db.setAccessible(true);
            db.set(find, find.openOrCreateDatabase("SPLite", 0, tracking));
            ((EditText) find.findViewById(R.id.txtCariNama)).setText("a");
            find.findViewById(R.id.btnRefresh).performClick();
            assertTrue(((ListView) find.findViewById(R.id.lstNasabah)).getAdapter().getCount() > 0);
            assertFalse(opened.isEmpty());
            // The list accumulates across screens, so each later screen rechecks the earlier
            // screens' cursors too; every cursor must be closed once the list is filled.
            for (Cursor c : opened) {
                assertTrue(type.getSimpleName() + " left a cursor open", c.isClosed());
            }
        }
    }

    /** Taps a bottom navigation item and returns the fragment it shows. */
    static Object tab(Home home, int item) {
        home.findViewById(R.id.bottomnav).findViewById(item).performClick();
        // Idling runs the pending fragment transaction, so the container holds the new tab's
        // fragment.
        shadowOf(getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.flFragment);
    }

    static void pickDate(View button, int year, int month, int day) {
        button.performClick();
        // The date button opens a DatePickerDialog, whose month argument is zero-based.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void assertRefused(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hak Akses Tidak Cukup", ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
        // A refusal shows the message with the button row gone and the exclamation icon, and
        // starts no screen.
        assertEquals(View.GONE, dialog.findViewById(R.id.lnrButton).getVisibility());
        ImageView icon = dialog.findViewById(R.id.imageView);
        assertEquals(R.drawable.ic_exclamation, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    static void assertStarted(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    static void trx(SQLiteDatabase db, String table, String user, String date, String kode, double debet, double kredit) {
        // No_Trx is T plus nanoTime so that it differs between inserts; No_Rek is '0' for every
        // row.
        db.execSQL("INSERT INTO " + table + " (No_Trx, No_Rek, Tgl_Trx, Kode_Trx, Debet, Kredit, User_ID) VALUES (?,?,?,?,?,?,?)",
                new Object[]{"T" + System.nanoTime(), "0", date, kode, debet, kredit, user});
    }

    static String figures(Activity screen, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Joins the texts with single spaces, in the order the ids are given.
            s.append(s.length() > 0 ? " " : "").append(text(screen, id));
        }
        return s.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
