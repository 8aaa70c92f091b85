/*
 * Drives the merchant wallet screens against the admin server run by AppTestCase: the wallet home
 * with its day rows, the income detail of one day, withdrawal through the card picker popup, the
 * withdrawal records and adding a bank card. Before each test, signIn stores a token for the
 * seeded cashier in Constants.TOKEN, which the screens send with their requests. The screens load
 * asynchronously, so every check is reached through waitFor, waitForToast or waitForStarted. A
 * screen's next activity is captured as an Intent and then started on its own with launch. Some
 * tests change the server's data or routes before an activity is built, and they rely on that
 * order.
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.text;
import static com.solnorex.pos.Views.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.server.AdminServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** The merchant wallet: income by day, bank cards, withdrawals and their records (a POS-sized screen). */
@Config(qualifiers = "w1280dp-h800dp")
public class WalletTest extends AppTestCase {

    @Before
    public void signIn() {
        // The token comes from the server state for the cashier row with id 1. It must be set
        // before any activity is built, because every screen here requests data during setup. The
        // detail test later blanks it to reach the error path.
        Constants.TOKEN = server.state().newToken(server.state().find("cashiers", "id", "1"));
    }


    @Test
    public void walletShowsBalanceIncomeAndDaysAndADayOpensItsEntries() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Waiting for the two day rows shows that the wallet home response has been bound. The
        // balance fields are asserted only after this wait.
        waitFor(() -> wallet.recyclerview.getChildCount() == 2);
        // Amounts on this screen carry the currency sign and four decimals, so a balance of 35.5
        // reads ￥35.5000.
        assertEquals("￥35.5000", wallet.balanceTxt.getText().toString());
        assertEquals("￥35.5000", wallet.cumulativeIncomeTxt.getText().toString());
        assertEquals("￥0.0000", wallet.inComeTxt.getText().toString());
        // The second row is the day 2024-06-01. Each day row holds a nested RecyclerView of that
        // day's entries, and the seeded data gives it two.
        View day = wallet.recyclerview.getChildAt(1);
        assertEquals("2024-06-01", text(day, R.id.timeTxt));
        RecyclerView entries = day.findViewById(R.id.recyclerview);
        assertEquals(2, entries.getAdapter().getItemCount());

        // The day's query link starts WalletIncomeDetailActivity with the day in the "time" extra,
        // which is the only input the detail test below gives that screen.
        day.findViewById(R.id.queryTxt).performClick();
        Intent next = waitForStarted(wallet);
        assertEquals(WalletIncomeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-06-01", next.getStringExtra("time"));
    }

    @Test
    public void incomeDetailShowsTheEntriesOfItsDayOnly() {
        // The same Intent is reused for all three launches. putExtra on it returns the same
        // object, so after the change below the signed-out launch also asks for 2024-06-03.
        Intent intent = new Intent(app, WalletIncomeDetailActivity.class).putExtra("time", "2024-06-01");
        WalletIncomeDetailActivity detail = launch(intent);
        waitFor(() -> detail.recyclerview.getChildCount() == 2);
        assertEquals("2024-06-01", detail.timeTxt.getText().toString());
        // The detail screen puts a space after the currency sign (￥ 15.5000), unlike the wallet
        // home. The count is the number of entries on that day.
        assertEquals("奖励笔数 2", detail.strokenumberTxt.getText().toString());
        assertEquals("￥ 15.5000", detail.totalTxt.getText().toString());
        // Each entry's type is shown with a fixed prefix, and its amount uses four decimals, as on
        // the wallet home.
        assertEquals("本店收益 刷脸收益", text(detail.recyclerview.getChildAt(0), R.id.typeTxt));
        assertEquals("￥3.0000", text(detail.recyclerview.getChildAt(0), R.id.moneyTxt));
        assertEquals("本店收益 广告收益", text(detail.recyclerview.getChildAt(1), R.id.typeTxt));

        // A day without entries has no child rows to wait for, so the wait is on the count text.
        // Count and total fall to zero and the adapter is empty.
        WalletIncomeDetailActivity empty = launch(intent.putExtra("time", "2024-06-03"));
        waitFor(() -> empty.strokenumberTxt.getText().toString().equals("奖励笔数 0"));
        assertEquals("￥ 0.0000", empty.totalTxt.getText().toString());
        assertEquals(0, empty.recyclerview.getAdapter().getItemCount());

        // With an empty token the server refuses the request. The screen shows its error toast and
        // keeps the zero count it started with.
        Constants.TOKEN = "";
        WalletIncomeDetailActivity signedOut = launch(intent);
        waitForToast("获取错误");
        assertEquals("奖励笔数 0", signedOut.strokenumberTxt.getText().toString());
    }

    /** Opens the withdrawal screen as the wallet does and picks the seeded card from its popup. */
    private CashOutActivity cashOutWithCard() {
        // Both the balance tip and the daily count must be filled before the popup is opened,
        // since they show that the screen's own load has finished.
        CashOutActivity cash = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        waitFor(() -> cash.tipsTxt.getText().length() > 0 && cash.cashOutTimesTxt.getText().length() > 0);
        // The popup loads its card list asynchronously. The helper requires exactly one seeded
        // card, and clicking that row copies its label into accountTxt.
        cash.cashLin.performClick();
        View pop = popup();
        RecyclerView cards = pop.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals("中国工商银行（4567）", text(cards.getChildAt(0), R.id.channelTxt));
        cards.getChildAt(0).performClick();
        assertEquals("中国工商银行（4567）", cash.accountTxt.getText().toString());
        return cash;
    }


    /**
     * The waitFor with a condition that already holds comes before the click, so whatever waitFor
     * runs between checks happens before the view is clicked.
     */
    private static void click(View v) {
        waitFor(() -> true);
        v.performClick();
    }

    @Test
    public void cashOutWithdrawsToTheCardAndTheBalanceFalls() {
        CashOutActivity cash = cashOutWithCard();
        // This screen shows the balance with two decimals, and the daily count as used out of the
        // limit, 0 of 3.
        assertEquals("零钱余额￥35.50", cash.tipsTxt.getText().toString());
        assertEquals("今日提现次数0/3", cash.cashOutTimesTxt.getText().toString());
        // The all-cash link fills in the whole balance, 35.50. An amount of 35.51 is one cent over
        // that balance and is refused with the over-limit toast.
        click(cash.findViewById(R.id.allcashTxt));
        assertEquals("35.50", cash.moneyEdit.getText().toString());
        cash.moneyEdit.setText("35.51");
        click(cash.operationLin);
        waitForToast("超出可提现金额，请修改提现金额");

        // A valid amount starts the success screen. Its Intent carries the card label and the
        // amount as typed, so 10 shows as ￥10.
        cash.moneyEdit.setText("10");
        click(cash.operationLin);
        Intent next = waitForStarted(cash);
        waitForToast("提现申请已提交");
        CashOutSuccessActivity success = launch(next);
        assertEquals("中国工商银行（4567）", success.accountTxt.getText().toString());
        assertEquals("￥10", success.moneyTxt.getText().toString());

        // A new screen loads again from the server. 35.50 − 10 gives 25.50, and the count rises to
        // 1/3, which shows that the server recorded the withdrawal.
        CashOutActivity again = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        waitFor(() -> again.tipsTxt.getText().toString().equals("零钱余额￥25.50"));
        waitFor(() -> again.cashOutTimesTxt.getText().toString().equals("今日提现次数1/3"));
    }

    @Test
    public void cashOutRefusesWithoutChannelOrAmountAndPastTheDailyCount() {
        // Setting the server's daily limit to 0 before the screen is built makes the count read
        // 0/0. A well-formed amount then still fails on the count check.
        server.state().data.getAsJsonObject("wallet").addProperty("withdraw_day_limit", 0);
        CashOutActivity none = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        waitFor(() -> none.cashOutTimesTxt.getText().toString().equals("今日提现次数0/0"));
        // The checks run in this order: channel, empty amount, zero amount, then daily count. Each
        // refusal is shown as a toast.
        click(none.operationLin);
        waitForToast("请选择提现方式");
        CashOutActivity cash = cashOutWithCard();
        click(cash.operationLin);
        waitForToast("请输入提现金额");
        cash.moneyEdit.setText("0");
        click(cash.operationLin);
        waitForToast("请输入正确的提现金额");
        cash.moneyEdit.setText("1");
        click(cash.operationLin);
        waitForToast("超过提现次数");
        // None of the refused attempts stores a withdrawal on the server.
        assertEquals(0, server.state().list("withdrawals").size());
    }

    @Test
    public void cashOutTellsAWithdrawalThatCouldNotBeSent() {
        CashOutActivity cash = cashOutWithCard();
        cash.moneyEdit.setText("10");
        // The server is stopped after the card is picked, so only the submit request fails. It
        // gives the timeout toast and starts no next screen.
        server.stop();
        click(cash.operationLin);
        waitForToast("请求超时");
        assertNull(shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void walletDayRowShowsTheEntriesOrTheEmptyTextOfTheDayItNowShows() {
        JsonArray days = new JsonArray();
        // The route returns the days array by reference. Anything added to it later shows up in
        // later responses. The day is added before the activity is built, so the first load
        // already sees it.
        server.route("GET /commission/merchants/walletHome", r -> AdminServer.ok("获取成功", "balance", 0,
                "cumulative_income", 0, "in_come", 0, "list", days));
        JsonObject day = new JsonObject();
        day.addProperty("day", "2024-06-01");
        day.add("list", new JsonArray());
        days.add(day);
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        waitFor(() -> wallet.recyclerview.getChildCount() == 1);
        View row = wallet.recyclerview.getChildAt(0);
        // A day with an empty list shows the no-entries text and hides the nested list.
        assertEquals(View.VISIBLE, row.findViewById(R.id.noreceivablesTxt).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.recyclerview).getVisibility());

        // Back from another screen, the same day has an entry now.
        JsonArray entries = new JsonArray();
        entries.add(server.state().list("incomes").get(0));
        // The day object is shared with the route's response, so it is changed while holding the
        // server state's monitor.
        synchronized (server.state()) {
            day.add("list", entries);
        }
        // Going through stop and restart to resume is expected to make the wallet load again. The
        // same row position must then switch both views, and a row that kept its old visibility
        // would fail the next checks.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> wallet.recyclerview.getChildAt(0).findViewById(R.id.recyclerview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wallet.recyclerview.getChildAt(0).findViewById(R.id.noreceivablesTxt).getVisibility());
    }

    @Test
    public void withdrawalRecordsListTheWithdrawalJustMade() {
        CashOutActivity cash = cashOutWithCard();
        cash.moneyEdit.setText("12.5");
        click(cash.operationLin);
        // The first started activity is the success screen, and the records link gives the next
        // one.
        waitForStarted(cash);
        click(cash.rightTxt);
        Intent next = waitForStarted(cash);
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());

        WithdrawalActivity records = launch(next);
        assertEquals("提现记录", records.titleTxt.getText().toString());
        waitFor(() -> records.recyclerview.getChildCount() == 1);
        View row = records.recyclerview.getChildAt(0);
        // The 12.5 typed earlier is shown with two decimals. A new withdrawal is in the pending
        // state.
        assertEquals("￥12.50", text(row, R.id.moneyTxt));
        assertEquals("中国工商银行（4567）", text(row, R.id.bankTxt));
        assertEquals("处理中", text(row, R.id.stateTxt));
        // The timestamp must start with today's local date, so the row has to be stamped when it
        // is made.
        assertTrue(text(row, R.id.timeTxt).startsWith(LocalDate.now().toString()));
    }

    @Test
    public void addBankCardLooksTheNumberUpAndAddsTheCard() {
        CashOutActivity cash = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        cash.cashLin.performClick();
        // The popup's add-card link starts AddBinkCardActivity, and launch opens it from the
        // captured Intent.
        popup().findViewById(R.id.addBankCardLin).performClick();
        AddBinkCardActivity add = launch(waitForStarted(cash));
        assertEquals("添加银行卡", add.titleTxt.getText().toString());

        // A 17-digit number gets its indicator image, but no lookup result appears, and submitting
        // refuses it with the wrong-number toast.
        add.cardNumEdit.setText("99999999999999999");
        waitFor(() -> add.istureImg.getDrawable() != null);
        assertEquals(View.GONE, add.cardInfoLin.getVisibility());
        add.nameEdit.setText("李四");
        click(add.operationLin);
        waitForToast("请输入正确的卡号");

        // A number of 16 digits is looked up as well.
        add.cardNumEdit.setText("6222020000000001");
        // A 16-digit number is looked up, and the card info block appears with the bank name.
        waitFor(() -> add.cardInfoLin.getVisibility() == View.VISIBLE);
        assertEquals("中国工商银行", add.cardNameTxt.getText().toString());

        // A 19-digit number of a different bank replaces the name and shows the card type.
        add.cardNumEdit.setText("6217000010002000300");
        waitFor(() -> add.cardNameTxt.getText().toString().equals("中国建设银行"));
        assertEquals(View.VISIBLE, add.cardInfoLin.getVisibility());
        assertEquals("储蓄卡", add.cardTypeTxt.getText().toString());
        // A missing phone number blocks submission.
        click(add.operationLin);
        waitForToast("请输入手机号");
        add.phoneEdit.setText("13900000002");
        click(add.operationLin);
        // On success the screen finishes. The server stores the card with the bank name in
        // sub_channel, the card type in channel and the holder's name in name.
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject card = server.state().find("bank_cards", "account", "6217000010002000300");
        assertEquals("中国建设银行", card.get("sub_channel").getAsString());
        assertEquals("储蓄卡", card.get("channel").getAsString());
        assertEquals("李四", card.get("name").getAsString());
    }
}
