/*
 * Robolectric tests that drive the account, cloud backup and settings screens through the click,
 * fill and screen-opening helpers inherited from AplikasiTest. Before each test, the user is
 * signed out and cloud storage is pointed at a fresh temporary folder through a system property,
 * so uploaded files can be read back from disk. The tests cover four flows in turn: register and
 * login, backup gated by sign-in, download and restore gated first by sign-in and then by
 * purchase, and a full backup, delete, download and restore round trip.
 */
package com.fenremex.chartgraph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.fenremex.chartgraph.database.DBHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The account screen, the cloud backup screen and the settings rows that download and restore the backup.
 */
@RunWith(RobolectricTestRunner.class)
public class AkunTest extends AplikasiTest {
    /**
     * A new folder for each test, so no cloud file carries over between tests.
     */
    @Rule
    public TemporaryFolder cloud = new TemporaryFolder();

    /**
     * Runs before every test. diCloud relies on the folder set here to find uploaded files.
     */
    @Before
    public void keluar() {
        FirebaseAuth.getInstance().signOut();
        System.setProperty("chartgraph.storage.dir", cloud.getRoot().getPath());
    }

    /** The settings tab, made anew so it reads the current user. */
    private View setelan(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bnv_main)).setSelectedItemId(R.id.mi_setting);
        // Called after switching tabs and before the new fragment's view is read.
        jalankan();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
    }

    private String error(Activity a, int id) {
        // getError may be null, and String.valueOf turns that into "null", so a field without an
        // error never matches a message.
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    /**
     * Registers email with the same password in both fields, a combination
     * registerLogoutLoginAndGoogle shows is accepted.
     */
    private void daftar(AkunActivity akun, String email) {
        View root = akun.getWindow().getDecorView();
        klik(root, R.id.rb_register);
        isi(root, R.id.et_email_register, email);
        isi(root, R.id.et_password_register, "rahasia1");
        isi(root, R.id.et_confirm_password_register, "rahasia1");
        klik(root, R.id.btn_register);
    }

    /** The signed-in panel with the email, or the signed-out panel when email is null. */
    private void panel(AkunActivity akun, String email) {
        // Exactly one panel is visible at a time, and the email text is checked only when signed
        // in.
        assertEquals(email != null ? View.GONE : View.VISIBLE, akun.findViewById(R.id.ll_belum).getVisibility());
        assertEquals(email != null ? View.VISIBLE : View.GONE, akun.findViewById(R.id.rl_sudah).getVisibility());
        if (email != null) {
            assertEquals(email, ((TextView) akun.findViewById(R.id.tv_email)).getText().toString());
        }
    }

    /** The row opens the account screen with the not-signed-in message. */
    private AkunActivity perluMasuk(Activity dari, View root, int row) {
        // Clicking a protected row while signed out shows the sign-in toast and moves to the
        // account screen, which is returned.
        klik(root, row);
        assertEquals(dari.getString(R.string.not_yet_login_login_first), ShadowToast.getTextOfLatestToast());
        return bukaBerikut(dari, AkunActivity.class);
    }

    /**
     * The local backup file, the same path that StorageFirebase.downloadCloud writes into.
     */
    private File folderBackup() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/Data/data000.db");
    }

    /**
     * Mirrors the remote path under the temporary folder. It needs a signed-in user for the uid.
     */
    private File diCloud() {
        return new File(cloud.getRoot(), "backup/" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "/data000.db");
    }

    private String chart() {
        Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT nama_chart FROM chart;", null);
        // Name of the first chart row, or null when the table is empty.
        return c.moveToFirst() ? c.getString(0) : null;
    }

    @Test
    public void registerLogoutLoginAndGoogle() {
        MainActivity main = bukaMain();
        klik(setelan(main), R.id.tv_account);
        AkunActivity akun = bukaBerikut(main, AkunActivity.class);
        View root = akun.getWindow().getDecorView();
        String kosong = akun.getString(R.string.cannot_empty);
        panel(akun, null);

        klik(root, R.id.rb_register);
        assertEquals(View.VISIBLE, akun.findViewById(R.id.ll_register).getVisibility());
        assertEquals(View.GONE, akun.findViewById(R.id.ll_login).getVisibility());
        // The register form checks email, then password, then confirm, then whether the two
        // passwords match. Each click reports only the first failing check.
        klik(root, R.id.btn_register);
        assertEquals(kosong, error(akun, R.id.et_email_register));
        isi(root, R.id.et_email_register, "akun@contoh.id");
        klik(root, R.id.btn_register);
        assertEquals(kosong, error(akun, R.id.et_password_register));
        isi(root, R.id.et_password_register, "rahasia1");
        klik(root, R.id.btn_register);
        assertEquals(kosong, error(akun, R.id.et_confirm_password_register));
        isi(root, R.id.et_confirm_password_register, "lain");
        klik(root, R.id.btn_register);
        assertTrue(adaTeks(root, akun.getString(R.string.password_not_same)));
        // After a mismatch the confirm field is cleared, while the password field keeps its text.
        assertEquals("", ((EditText) akun.findViewById(R.id.et_confirm_password_register)).getText().toString());
        isi(root, R.id.et_confirm_password_register, "rahasia1");
        klik(root, R.id.btn_register);
        panel(akun, "akun@contoh.id");

        // The reset message appears while the user stays signed in.
        klik(root, R.id.tv_edit_password);
        assertTrue(adaTeks(root, akun.getString(R.string.reset_password_was_send_to_your_email)));
        klik(root, R.id.btn_logout);
        panel(akun, null);

        klik(root, R.id.rb_login);
        assertEquals(View.VISIBLE, akun.findViewById(R.id.ll_login).getVisibility());
        klik(root, R.id.btn_login);
        assertEquals(kosong, error(akun, R.id.et_email_login));
        isi(root, R.id.et_email_login, "akun@contoh.id");
        klik(root, R.id.btn_login);
        assertEquals(kosong, error(akun, R.id.et_password_login));
        isi(root, R.id.et_password_login, "salah");
        // A wrong password reports a connection failure and leaves the signed-out panel showing.
        klik(root, R.id.btn_login);
        assertTrue(adaTeks(root, akun.getString(R.string.failed_to_connection)));
        panel(akun, null);
        isi(root, R.id.et_password_login, "rahasia1");
        klik(root, R.id.btn_login);
        panel(akun, "akun@contoh.id");

        klik(root, R.id.iv_google);
        Intent google = shadowOf(akun).getNextStartedActivity();
        // Cancelling the Google sign-in result leaves the email user signed in.
        shadowOf(akun).receiveResult(google, Activity.RESULT_CANCELED, null);
        jalankan();
        panel(akun, "akun@contoh.id");
    }

    @Test
    public void cloudBackupNeedsSignInThenUploadsTheDatabase() throws Exception {
        MainActivity main = bukaMain();
        klik(setelan(main), R.id.tv_backup_cloud);
        BackupCloudActivity backup = bukaBerikut(main, BackupCloudActivity.class);
        // Before sign-in, the save button sends the user to the account screen and no local file
        // is written.
        AkunActivity akun = perluMasuk(backup, backup.getWindow().getDecorView(), R.id.btn_save_lbackup);
        assertFalse(folderBackup().exists());

        daftar(akun, "backup@contoh.id");
        klik(akun.getWindow().getDecorView(), R.id.iv_back);
        klik(backup.getWindow().getDecorView(), R.id.btn_save_lbackup);
        assertTrue(folderBackup().exists());
        // After sign-in, save writes the local file first and then uploads identical bytes.
        assertArrayEquals(Files.readAllBytes(folderBackup().toPath()), Files.readAllBytes(diCloud().toPath()));
        assertEquals(backup.getString(R.string.backup_finished), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cloudDownloadAndRestoreNeedSignInThenPro() {
        MainActivity main = bukaMain();
        View setelan = setelan(main);
        perluMasuk(main, setelan, R.id.tv_download);
        AkunActivity akun = perluMasuk(main, setelan, R.id.tv_restore_cloud);
        // Registering here gives a signed-in user with no purchase.
        daftar(akun, "gratis@contoh.id");

        // Back on the same settings view, the rows see the new user.
        for (int row : new int[] {R.id.tv_download, R.id.tv_restore_cloud}) {
            klik(setelan, row);
            // Both rows then point to the pro version instead of downloading, so no local file
            // appears.
            assertEquals(main.getString(R.string.get_pro_version), ShadowToast.getTextOfLatestToast());
            assertEquals(VersionActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(folderBackup().exists());
    }

    @Test
    public void proDownloadsAndRestoresTheCloudBackup() throws Exception {
        // Added before the app starts so the pro checks pass from the first screen on.
        BillingClient.addTestPurchase("bulanan");
        MainActivity main = bukaMain();
        klik(main.getWindow().getDecorView(), R.id.fab_add);
        TambahChartActivity tambah = bukaBerikut(main, TambahChartActivity.class);
        // Names the new chart "Sales" in the dialog, then picks the basic bar type.
        isi(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.et_email_register, "Sales");
        klik(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cr_barbasic);
        klik(tambah.getWindow().getDecorView(), R.id.iv_back);

        klik(setelan(main), R.id.tv_account);
        daftar(bukaBerikut(main, AkunActivity.class), "pro@contoh.id");
        klik(setelan(main), R.id.tv_backup_cloud);
        klik(bukaBerikut(main, BackupCloudActivity.class).getWindow().getDecorView(), R.id.btn_save_lbackup);
        // With the local copy and chart 1 removed, only the cloud copy can bring the chart back.
        assertTrue(folderBackup().delete());
        new DBHelper(main).hapusChart(1);
        assertNull(chart());

        View setelan = setelan(main);
        klik(setelan, R.id.tv_download);
        assertEquals(main.getString(R.string.data_was_backup), ShadowToast.getTextOfLatestToast());
        // Download recreates the local file with the cloud bytes.
        assertArrayEquals(Files.readAllBytes(diCloud().toPath()), Files.readAllBytes(folderBackup().toPath()));

        klik(setelan, R.id.tv_restore_cloud);
        // Restore imports the database, brings back "Sales" and restarts the app at the splash
        // screen.
        assertEquals(main.getString(R.string.restore_finished), ShadowToast.getTextOfLatestToast());
        assertEquals("Sales", chart());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
