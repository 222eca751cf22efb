/*
 * Drives the phone number, airtime plan and account screens under Robolectric and checks their
 * texts, toasts, dialogs and the greenDAO rows they leave, while AppHost's billing server answers
 * SMS codes and payments. Before each test, setUp starts a new process and the servers, makes the
 * billing server hold a plan for 22796000001 and launches the app; tearDown stops the servers.
 * store() puts a number straight into the database when a test only needs one to exist; the SMS
 * flow is typed through when it is the subject. list(), icon(), row() and pick() all read the
 * newest dialog, so they act on whichever dialog opened last.
 */
package com.brilavik.app.archivesdafriques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.bumptech.glide.request.Request;
import com.brilavik.app.archivesdafriques.activities.AccountActivity;
import com.brilavik.app.archivesdafriques.activities.BuyingOptionsActivity;
import com.brilavik.app.archivesdafriques.activities.MainActivity;
import com.brilavik.app.archivesdafriques.activities.PhoneNumbersActivity;
import com.brilavik.app.archivesdafriques.activities.SavePhoneNumberActivity;
import com.brilavik.app.archivesdafriques.services.RetrieveService;
import com.brilavik.app.archivesdafriques.utils.MyApplication;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import greendao.CurrentSubscription;
import greendao.CurrentSubscriptionDao;
import greendao.DaoSession;
import greendao.PhoneNumber;
import greendao.Service;
import greendao.ServiceDao;

/** The phone number, airtime subscription and account screens. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Before
    public void setUp() {
        AppHost.newProcess();
        AppHost.startServers();
        // the number the tests verify already holds a plan
        AppHost.billingServer.hold("22796000001", "Airtel Niger : 700 FCFA par mois", 20);
        // The plan is held before launch, so the billing server already has it whenever the app
        // asks about that number in these tests.
        AppHost.launch();
        AppHost.waitFor(1500);
    }

    @After
    public void tearDown() {
        AppHost.stopServers();
    }

    @Test
    public void aNumberFromAVideoIsSavedByItsSmsCode() {
        // Opened with a video id, the screen shows a country list dialog, which the asserts below
        // read through list().
        Activity save = AppHost.show(SavePhoneNumberActivity.class, intent(SavePhoneNumberActivity.class).putExtra("id_video", 5L));
        AppHost.waitFor(1000);
        // The dialog has one row per stored Country, so its row count must equal the Country
        // table's count.
        assertEquals(db().getCountryDao().count(), list().getItemCount());
        assertTrue(list().getItem(row("Niger")).getIcon() != null);
        // Picking Niger opens the operator list, whose second row (index 1) must carry the orange
        // drawable, as its created-from resource id shows.
        pick("Niger");
        assertEquals(R.drawable.orange, icon(1));
        pick("Airtel Niger");

        EditText number = (EditText) save.findViewById(R.id.phone_number);
        // Each pass types a value and saves. An error must appear exactly when fewer than 8
        // characters were typed: "" (0) and "96x" (3) get one, while "96000001" (8) does not and
        // leads on to the code step.
        for (String typed : new String[]{"", "96x", "96000001"}) {
            // Without this reset, an error left by the previous pass would still count as set.
            number.setError(null);
            number.setText(typed);
            save.findViewById(R.id.btn_save).performClick();
            assertEquals(typed.length() < 8, number.getError() != null);
        }
        AppHost.waitFor(500);
        assertTrue(shown(save, R.id.btn_save2));
        assertEquals("Un SMS contenant un code de validation vous a été envoyé.", toast());
        // The code was sent to the full number, 227 followed by the 8 typed digits, and must be
        // exactly six digits.
        String code = AppHost.billingServer.lastSms("22796000001");
        assertTrue(code.matches("[0-9]{6}"));
        // The first pass types a wrong seven-digit code (the real one plus 0), the second the real
        // one. The count check at the start of each pass proves that no PhoneNumber row exists
        // before either click, so the wrong code stored nothing.
        for (String typed : new String[]{code + "0", code}) {
            assertEquals(0, db().getPhoneNumberDao().count());
            ((EditText) save.findViewById(R.id.validation_code)).setText(typed);
            save.findViewById(R.id.btn_save2).performClick();
        }
        // After both clicks, the newest toast is still the wrong code's message, so the accepted
        // code raised no other toast.
        assertEquals("Code invalide.", toast());
        // The saved row is read back and its country and service ids are resolved to names, so all
        // three fields are checked in one string.
        PhoneNumber phone = db().getPhoneNumberDao().loadAll().get(0);
        assertEquals("22796000001 Niger Airtel Niger", phone.getPhoneNumber() + " " + db().getCountryDao().load(phone.getCountryId()).getName()
                + " " + db().getServiceDao().load(phone.getRegisterId()).getName());
        // Saving the number opened a plan list whose first row is the 200 FCFA plan.
        assertEquals("Airtel Niger : 200 FCFA par semaine", list().getItem(0).getContent());

        // RetrieveService, started with the number, finds its plan on the stand-in: the screen ends
        AppHost.settle();
        AppHost.waitFor(1500);
        // The held plan turns the save into the already-subscribed toast, and the screen finishes
        // without a plan being chosen.
        assertEquals("Vous avez un abonnement déjà en cours", toast());
        assertTrue(save.isFinishing());
    }

    /**
     * Subscribes the same plan twice from its summary: first while the billing server reports the
     * number unpaid, then after setPaid marks it paid.
     */
    @Test
    public void theSummarySubscribesUnpaidThenPaid() {
        store("22796000123", "Airtel Niger");
        Activity summary = summary();
        // The summary lists the plan, price, number and renewal line in this order, joined by
        // newlines.
        assertTrue(texts(summary).contains("Airtel Niger : 200 FCFA par semaine\nPrix : 200XOF\nNuméro de Téléphone : 22796000123\nRenouvellement"));
        summary.findViewById(R.id.btn_save).performClick();
        // Right after the click, the progress dialog is the newest dialog and must be showing
        // before the wait.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        AppHost.waitFor(1000);
        // Once the answer comes, the dialog is dismissed and the summary finishes, even though the
        // payment was refused.
        assertTrue(!progress.isShowing() && summary.isFinishing());
        // The unpaid refusal shows the French message of the first stored response code row, and
        // no CurrentSubscription is written.
        assertEquals(db().getResponseCodeDao().loadAll().get(0).getMessageFr(), toast());
        assertEquals(0, current().count());

        AppHost.billingServer.setPaid("22796000123", true);
        // A new summary is opened because the first one finished.
        summary = summary();
        summary.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(1000);
        CurrentSubscription plan = current().loadAll().get(0);
        assertEquals("hebdo-airtel-ne", db().getSubscriptionDao().load(plan.getSubscriptionId()).getName());
        // The end date must lie seven days ahead: 7 × 86,400,000 = 604,800,000 ms, with a
        // tolerance of 7,200,000 ms (two hours).
        assertEquals(7 * 86400000L, plan.getEndDate().getTime() - System.currentTimeMillis(), 7200000);
        // Success is reported in a MaterialDialog's content view, not a toast.
        assertEquals("Abonnement effectué avec succès", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    /**
     * Shows the account screen empty, then with the held plan, unsubscribes from it, and finally
     * tries to unsubscribe from a plan the billing server does not hold.
     */
    @Test
    public void theAccountShowsThePlanAndUnsubscribes() {
        Activity account = show(AccountActivity.class);
        // With no CurrentSubscription row, the no-account layout is shown and the account layout
        // is hidden.
        assertTrue(shown(account, R.id.no_account_layout) && !shown(account, R.id.account_layout));

        // the number holding a plan, stored and synced as its verification does
        store("22796000001", "Airtel Niger");
        RuntimeEnvironment.getApplication().startService(intent(RetrieveService.class).putExtra("phoneNumber", "22796000001"));
        AppHost.settle();
        AppHost.waitFor(1500);
        // The end date comes from the synced row, so the expected text formats that same date as
        // dd/MM/yyyy rather than computing one.
        Date end = current().loadAll().get(0).getEndDate();
        account = show(AccountActivity.class);
        assertTrue(texts(account).contains("Num. Téléphone : 22796000001\nAirtel Niger : 700 FCFA par mois\nValable jusqu'au\n"
                + new SimpleDateFormat("dd/MM/yyyy").format(end) + "\nJe me désabonne"));
        account.findViewById(R.id.unsuscribe_btn).performClick();
        // While the request runs, the spinner replaces the unsubscribe button.
        assertTrue(shown(account, R.id.progressBarCircularIndeterminate2) && !shown(account, R.id.unsuscribe_btn));
        AppHost.waitFor(1000);
        assertEquals("Vous n'êtes désormais plus abonné.", toast());
        assertEquals(0, current().count());
        // Unsubscribing deletes the row and finishes the screen; the screen that follows says no
        // plan is held.
        assertTrue(account.isFinishing() && texts(AppHost.follow(account)).contains("Vous n'avez souscris à aucun abonnement"));

        // a plan stored here that the server no longer holds: its refusal shows
        current().insert(new CurrentSubscription(null, 1L, 1L, new Date(), end));
        // The row inserted above, with subscription id 1 and the earlier end date, is refused by
        // the server, and the toast carries code=404.
        account = show(AccountActivity.class);
        account.findViewById(R.id.unsuscribe_btn).performClick();
        AppHost.waitFor(1000);
        assertTrue(toast().contains("code=404"));
        // After the refusal, the spinner goes away, the button comes back and the row stays.
        assertTrue(!shown(account, R.id.progressBarCircularIndeterminate2) && shown(account, R.id.unsuscribe_btn));
        assertEquals(1, current().count());
    }

    /**
     * setUp already launched the app, so these rows are added afterwards and a new MainActivity
     * must remove the expired one. The first row ended 1,000 ms before now; the second ends
     * 86,400,000 ms (one day) after it. The third constructor argument is the subscription id,
     * which is how the remaining row is recognised.
     */
    @Test
    public void mainActivityDropsExpiredSubscriptionsAtStart() {
        long now = System.currentTimeMillis();
        current().insert(new CurrentSubscription(null, 1L, 1L, new Date(now), new Date(now - 1000)));
        current().insert(new CurrentSubscription(null, 1L, 2L, new Date(now), new Date(now + 86400000L)));
        show(MainActivity.class);
        assertEquals(1, current().count());
        assertEquals(Long.valueOf(2L), current().loadAll().get(0).getSubscriptionId());
    }

    @Test
    public void phoneNumbersAndSettingsListAndAddNumbers() throws Exception {
        // The "position" extra is the String "4"; with it, MainActivity shows the same phone
        // number list as PhoneNumbersActivity.
        Intent settings = intent(MainActivity.class).putExtra("position", "4");
        assertTrue(shown(show(PhoneNumbersActivity.class), R.id.no_phone_number_tv));
        assertTrue(shown(AppHost.show(MainActivity.class, settings), R.id.no_phone_number_tv));
        // One number is stored first, so both screens show a non-empty list before numbers are
        // added through them.
        store("22796000009", "Airtel Niger");
        // Each call adds one number from a different screen and expects the list text to hold
        // every earlier number, in the order added, each followed by its country.
        addsANumber(show(PhoneNumbersActivity.class), "22796000009\nNiger\n", "96000002");
        addsANumber(AppHost.show(MainActivity.class, settings), "22796000009\nNiger\n22796000002\nNiger\n", "96000003");
        assertEquals("22796000009\nNiger\n22796000002\nNiger\n22796000003\nNiger\n",
                AppHost.texts(show(PhoneNumbersActivity.class).findViewById(R.id.phone_numbers_recyclerview)));
    }

    @Test
    public void buyingOptionsShowPricesAndOpenTheAccount() {
        // The video id, the price "0,99" and the currency "EUR" are passed as extras; the screen
        // must show that price with its currency and the airtime option's starting price.
        Activity options = AppHost.show(BuyingOptionsActivity.class, intent(BuyingOptionsActivity.class)
                .putExtra("id_video", 5L).putExtra("price_video", "0,99").putExtra("currency", "EUR"));
        assertTrue(texts(options).contains("0,99 EUR\n") && texts(options).contains("A partir de 200 XOF\n"));
        options.findViewById(R.id.abonnement_btn).performClick();
        // The subscription button leaves the options screen for the account screen.
        assertTrue(options.isFinishing() && AppHost.follow(options) instanceof AccountActivity);
    }

    // the stored number, with the image loader's request for its operator's icon done; the add
    // button: country, operator, then the save screen with both chosen, where the local number is
    // typed after what the field holds and stored, once its SMS code is entered, after the country code
    private static void addsANumber(Activity host, String listed, String local) throws Exception {
        AppHost.waitFor(500);
        assertTrue(!shown(host, R.id.no_phone_number_tv));
        assertEquals(listed, AppHost.texts(host.findViewById(R.id.phone_numbers_recyclerview)));
        // The operator icon's tag is the image loader's Request, and its model field is read by
        // reflection. getDeclaredField only finds a field declared on the request's own class, not
        // on its superclasses.
        Request icon = (Request) host.findViewById(R.id.image_register).getTag();
        Field model = icon.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The request must be finished and must have loaded the airtel drawable resource.
        assertTrue(icon.isComplete() && model.get(icon).equals(R.drawable.airtel));

        // The add button opens the country list, whose first row shows the ne drawable; after
        // Niger is picked, the operator list's first row shows the airtel drawable.
        host.findViewById(R.id.fab).performClick();
        assertEquals(R.drawable.ne, icon(0));
        pick("Niger");
        assertEquals(R.drawable.airtel, icon(0));
        pick("Airtel Niger");
        assertTrue(host.isFinishing());
        Activity save = AppHost.follow(host);
        // append keeps whatever the field already holds in front of the typed digits, where
        // setText would replace it.
        assertTrue(texts(save).contains("Pays : Niger\nOpérateur : Airtel Niger\n227\n"));
        ((EditText) save.findViewById(R.id.phone_number)).append(local);
        save.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(500);
        ((EditText) save.findViewById(R.id.validation_code)).setText(AppHost.billingServer.lastSms("227" + local));
        // The code is looked up for 227 + local, for example 22796000002 when local is 96000002.
        save.findViewById(R.id.btn_save2).performClick();
        // The row at index count - 1 of loadAll must be the number just added.
        assertEquals("227" + local, db().getPhoneNumberDao().loadAll().get((int) db().getPhoneNumberDao().count() - 1).getPhoneNumber());
        assertTrue(save.isFinishing() && AppHost.follow(save) instanceof AccountActivity);
    }

    // the plan dialog of the stored number, as the payment dialog opens it; a plan's summary
    private static Activity summary() {
        // Uses the first stored PhoneNumber row, so a test calls store() before this.
        long phone = db().getPhoneNumberDao().loadAll().get(0).getId();
        // Opened with phone_number_id, the save screen shows the plan list straight away, and the
        // 200 FCFA plan is picked from it.
        Activity save = AppHost.show(SavePhoneNumberActivity.class, intent(SavePhoneNumberActivity.class).putExtra("phone_number_id", phone));
        pick("Airtel Niger : 200 FCFA par semaine");
        return AppHost.follow(save);
    }

    // a number of the given operator, stored as its verification stores it
    private static void store(String number, String operator) {
        // greenDAO's unique() returns null when no Service has that name and throws when more than
        // one does, so an unknown operator fails on the next line.
        Service service = db().getServiceDao().queryBuilder().where(ServiceDao.Properties.Name.eq(operator)).unique();
        // The row gets the fixed code 123456 and the country of the operator's service.
        db().getPhoneNumberDao().insert(new PhoneNumber(null, number, "123456", service.getCountryId(), service.getId()));
    }

    private static <T extends Activity> T show(Class<T> cls) {
        return AppHost.show(cls, intent(cls));
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static DaoSession db() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    private static String texts(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a hidden parent
     * layout also counts as not shown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    private static CurrentSubscriptionDao current() {
        return db().getCurrentSubscriptionDao();
    }

    private static String toast() {
        // Only the newest toast is read, so each check has to follow the step that should raise
        // it.
        return ShadowToast.getTextOfLatestToast();
    }

    // the list dialog on screen: its rows, a row's icon, the row of a text, a tap on a row
    private static MaterialSimpleListAdapter list() {
        // Throws ClassCastException if the newest dialog is not a MaterialDialog.
        return (MaterialSimpleListAdapter) ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getAdapter();
    }

    private static int icon(int row) {
        // Robolectric's drawable shadow reports the resource id the icon was created from, which
        // the tests compare with R.drawable values.
        return shadowOf(list().getItem(row).getIcon()).getCreatedFromResId();
    }

    /**
     * Scans from row 0 and returns the first row whose content equals text; the text must be in
     * the list.
     */
    private static int row(String text) {
        int row = 0;
        while (!list().getItem(row).getContent().equals(text)) {
            row++;
        }
        return row;
    }

    private static void pick(String text) {
        // findViewHolderForAdapterPosition only returns a holder for a laid-out row, hence the
        // settle before it; the second settle lets the click's effects run before the caller
        // checks them.
        AppHost.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(row(text)).itemView.performClick();
        AppHost.settle();
    }
}
