/*
 * Tests the outlet's account book in Robolectric against the stub server's seeded balances. Each
 * test opens the book through the 首页 tile 账本 and waits for its balance. From there it follows the
 * balance to its breakdown by kind and to the fund flow lists, the late-fee transfer and its
 * dialog, and the withholding and bank-card screens. The server is reset before each test and all
 * screens are closed after it, so the transfer request one test sends is absent from the next.
 * Both flow searches go through searchFromAWeekAgo, which lets the journal's own first load finish
 * before it widens the dates.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.outlets.BankCardListA;
import com.pelrario.oc.outlets.OpWithHoldA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.await;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.follow;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.row;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.tap;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs O36 and O37: the outlet's account book, its balances and fund flows, and the late-fee conversion. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NOutletBookActivityTest {

    /**
     * Reset before each test because the transfer test changes the server's data.
     */
    @Before
    public void freshServer() {
        StubServer.reset();
    }

    @After
    public void close() throws Exception {
        StationLogin.closeAll();
    }

    /** The book, from the outlet home's icon 账本 (303). */
    private NOutletBookActivity openBook() throws Exception {
        // tabTile taps the 首页 tab and then the tile named 账本 in that fragment's grid, and returns
        // the book it starts.
        NOutletBookActivity book = StationLogin.tabTile(TeamPopupJobsTest.home("dailidian"), R.id.layout_tab_homepage, "OutletsHomepageF", R.id.grid_recy, "账本", NOutletBookActivity.class);
        // The balance text stays empty until the book's reply arrives; reading it earlier would
        // give "".
        await(() -> text(book, R.id.balance_money).length() > 0);
        return book;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: Robolectric's 470 dp has no room below the flow's header
    public void theBookShowsTheBalancesAndTheirFundFlowsDownToOneFlow() throws Exception {
        NOutletBookActivity book = openBook();
        assertEquals("3,693.70", text(book, R.id.balance_money));

        tap(book.findViewById(R.id.balance));
        // follow builds the activity that the book started on the tap.
        NBalanceDetailsActivity details = follow(book, NBalanceDetailsActivity.class);
        assertEquals("3,693.70", text(details, R.id.balance));
        RecyclerView balances = (RecyclerView) details.findViewById(R.id.content_recy);
        // The four balance kinds come in a fixed order: row 0 is the fare balance and row 1 the
        // late-fee balance, which the next test relies on.
        await(() -> balances.getAdapter() != null && balances.getAdapter().getItemCount() == 4);
        View fare = row(balances, 0);
        assertEquals("票款余额", ((TextView) fare.findViewById(R.id.name_hint)).getText().toString());
        assertEquals("3,520.50", ((TextView) fare.findViewById(R.id.money)).getText().toString());

        tap(fare);
        NJournalAccountActivity fareFlows = follow(details, NJournalAccountActivity.class);
        assertEquals("票款余额资金流水", text(fareFlows, R.id.tv_title));
        ListView fareList = searchFromAWeekAgo(fareFlows);
        // 微信充值, 汇缴扣款, 微信充值, 汇缴扣款 and the fare part of 佣金结算
        await(() -> fareList.getAdapter() != null && fareList.getAdapter().getCount() == 6);

        tap(StationLogin.word(book.findViewById(android.R.id.content), "资金流水")); // the user finds the fund flows by their word
        NJournalAccountActivity flows = follow(book, NJournalAccountActivity.class);
        assertEquals("资金流水", text(flows, R.id.tv_title));
        ListView list = searchFromAWeekAgo(flows);
        // The fare list above lists five flows in 6 adapter rows, so these counts include one
        // extra leading row and the first flow sits at position 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // These are the week's income and expenditure totals, with thousands separators and two
        // decimals.
        assertEquals("4,570.50", text(flows, R.id.income_money));
        assertEquals("2,460.00", text(flows, R.id.expend_money));
        // The app drops a tap that comes within 500 ms of the last one, so without this wait the
        // item click below would be ignored.
        Thread.sleep(550);
        // The row view is freshly inflated for position 1, the first flow.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        NCapitalDetailsActivity flow = follow(flows, NCapitalDetailsActivity.class);
        // The detail's name comes from its own request, so any of the four seeded kinds is
        // accepted here; the next assertion then ties it to the clicked row.
        await(() -> text(flow, R.id.deal_name_str).matches("微信充值|汇缴扣款|迟交金返还|佣金结算"));
        assertTrue(text(flow, R.id.deal_name_str), text(flow, R.id.deal_name_str).matches("微信充值|汇缴扣款|迟交金返还|佣金结算"));
        assertEquals(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.type)).getText().toString(),
                text(flow, R.id.deal_name_str));
        // This holds only with room below the header, which the phone-sized qualifier on this test
        // provides.
        assertTrue(StationLogin.onScreen(flow.findViewById(R.id.data_rec))); // the flow's detail rows have room
    }

    private static ListView searchFromAWeekAgo(NJournalAccountActivity journal) throws Exception {
        // getRefreshableView gives the inner ListView whose adapter the callers count.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) journal.findViewById(R.id.data_rec)).getRefreshableView();
        await(() -> list.getAdapter() != null); // the screen's own first load has been answered, so its reply can't land on the search's
        // Seven days of 86,400,000 ms before now, formatted as yyyy-MM-dd, the same form the date
        // field shows.
        String weekAgo = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 7L * 86400000));
        ((TextView) journal.findViewById(R.id.time_start)).setText(weekAgo);
        // The search sends the new range; each caller then waits for the expected count.
        tap(journal.findViewById(R.id.search));
        return list;
    }

    @Test
    public void theLateFeeBalanceIsAskedOnceToMoveIntoTheFareBalance() throws Exception {
        NOutletBookActivity book = openBook();
        tap(book.findViewById(R.id.balance));
        NBalanceDetailsActivity details = follow(book, NBalanceDetailsActivity.class);
        RecyclerView balances = (RecyclerView) details.findViewById(R.id.content_recy);
        await(() -> balances.getAdapter() != null && balances.getAdapter().getItemCount() == 4);
        // Row 1 is the late-fee balance; its transfer button shows while no request is under
        // review.
        View lateFee = row(balances, 1);
        assertEquals("迟交金余额", ((TextView) lateFee.findViewById(R.id.name_hint)).getText().toString());
        View transfer = lateFee.findViewById(R.id.transfer);
        assertEquals(View.VISIBLE, transfer.getVisibility());

        tap(transfer);
        // The confirmation dialog is the latest one shown, and its submit sends the transfer
        // request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        // the list is asked again and now shows the request as under review
        await(() -> "转票款审核中".equals(((TextView) row(balances, 1).findViewById(R.id.transfer_name)).getText().toString()));
        assertEquals("转票款审核中", ((TextView) row(balances, 1).findViewById(R.id.transfer_name)).getText().toString());
    }

    @Test
    public void withholdingAndBankCardsShowTheOutletsCards() throws Exception {
        NOutletBookActivity book = openBook();
        // The book first asks whether withholding is open and only then starts a screen, so the
        // next line polls with peek and leaves the intent in place for follow.
        tap(book.findViewById(R.id.withhold));
        // no card under withholding yet (isDeductions "0"): the screen to open it, with the cards kept
        await(() -> org.robolectric.Shadows.shadowOf(book).peekNextStartedActivity() != null);
        OpWithHoldA open = follow(book, OpWithHoldA.class);
        ListView cards = (ListView) open.findViewById(R.id.lv_rows);
        // This is counted without waiting, so the card is already in the list when the screen is
        // created.
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("中国工商银行（对私 尾号3445）\n单笔限额：50000.00元  单日限额：200000.00元", cards.getAdapter().getItem(0));

        tap(book.findViewById(R.id.bank_card));
        BankCardListA bankCards = follow(book, BankCardListA.class);
        ListView list = (ListView) bankCards.findViewById(R.id.lv_rows);
        // The bank card list loads from its own reply, so here the test waits.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("已绑定的银行卡：", ((TextView) bankCards.findViewById(R.id.tv_info)).getText().toString());
        // startsWith, because this item carries more text after the card's name.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("中国工商银行（对私 尾号3445）"));
    }
}
