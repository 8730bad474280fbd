/*
 * Drives the forum board editor through Robolectric, with a local server answering from the
 * qiuba_charge data. Every test starts with editor(), which opens the forum, logs in, opens a
 * board from the hot list, waits for the board's topics and taps its post button to reach the
 * editor. The tests then fill the editor or its charge dialog and check the dialogs shown and the
 * /ballpub/userdone.aspx requests the server records, which they tell apart by the qt parameter.
 * The button and all helpers search a dialog's whole view tree for a button by its label.
 */
package com.garvavio.mobile.score.qiuba;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.garvavio.mobile.score.Host;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.ScoreTest;
import com.garvavio.mobile.score.account.LoginTest;
import com.garvavio.mobile.score.activity.qiuba.EditActivity_QiuBa;
import com.garvavio.mobile.score.activity.qiuba.QiuBaDetailActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaIndexActivity;
import com.garvavio.mobile.score.fragment.qiuba.HotTip;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The board owner's editor: a topic the server wants charges applied for first, and the charge dialog's cancel. */
public class ForumChargeTest extends ScoreTest {

    private Activity editor() throws Exception {
        // Runs before anything is opened, so that every request made while reaching the editor is
        // answered from this data set.
        serve("qiuba_charge");
        QiuBaIndexActivity forum = ForumIndexTest.openForum(host);
        ForumBrowseTest.login(host, forum);
        // The row is matched by its text on the HotTip page and clicked through its tv_qiuba view.
        ForumBrowseTest.inRow(ForumBrowseTest.page(forum, HotTip.class).getView(), "梅西又进球了", R.id.tv_qiuba).performClick();
        Activity board = ForumBrowseTest.next(host, QiuBaDetailActivity.class);
        // the board's info (the owner's role, which the editor's charge box needs) loaded with its topics
        host.until(() -> ForumBrowseTest.rowTexts(board.getWindow().getDecorView()).contains("巴萨今晚首发"));
        // The board's post image starts the editor, which next is asked to return as an
        // EditActivity_QiuBa.
        board.findViewById(R.id.img_post).performClick();
        return ForumBrowseTest.next(host, EditActivity_QiuBa.class);
    }

    private static Button button(Dialog dialog, String text) {
        // Walks the tree in the order all gives and returns the first Button whose text equals the
        // label exactly.
        for (View v : all(dialog.getWindow().getDecorView()))
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        // When no button matches, the caller's performClick throws a NullPointerException, which
        // fails the test.
        return null;
    }

    private static java.util.List<View> all(View v) {
        // Pre-order and depth-first: the view itself comes first, then each child's subtree in
        // child order.
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void topicAsksToApplyForCharges() throws Exception {
        Activity editor = editor();
        ((EditText) editor.findViewById(R.id.tb_title)).setText("周末竞彩心得");
        ((EditText) editor.findViewById(R.id.tb_content_2)).setText("主队不败");
        // Only the title and the second content box are filled before posting.
        editor.findViewById(R.id.btn_post).performClick();
        host.until(() -> LoginTest.dialogTexts().contains("发表收费话题需先申请收费权限"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the prompt should send the apply request, which carries qt 21.
        button(confirm, "确定").performClick();
        // Waits until at least one recorded userdone request has qt 21.
        host.until(() -> !host.server.find("/ballpub/userdone.aspx").stream()
                .filter(r -> "21".equals(r.params.get("qt"))).toList().isEmpty());
        assertFalse(confirm.isShowing());
        assertEquals("7", host.server.find("/ballpub/userdone.aspx").stream()
                .filter(r -> "21".equals(r.params.get("qt"))).findFirst().get().params.get("pubid"));
        // Compares by identity, so this waits until a newer dialog has replaced the prompt before
        // its text is checked.
        host.until(() -> ShadowDialog.getLatestDialog() != confirm);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请已提交"));
    }

    @Test
    public void paidTopicAtTheLowestPriceSendsTheOpenChoice() throws Exception {
        Activity editor = editor();
        // Checking the pay box opens the amount dialog.
        editor.findViewById(R.id.cb_paymoney).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.tb_content)).setText("0"); // raised to the lowest price
        button(amount, "确定").performClick();
        CheckedTextView open = editor.findViewById(R.id.cb_open);
        // The open box must be visible once an amount has been confirmed.
        assertEquals(View.VISIBLE, open.getVisibility());
        // Turning the open box on is what should make the post send open=1.
        open.performClick();
        ((EditText) editor.findViewById(R.id.tb_title)).setText("周末竞彩心得");
        ((EditText) editor.findViewById(R.id.tb_content_1)).setText("看好主队");
        ((EditText) editor.findViewById(R.id.tb_content_2)).setText("主队不败");
        editor.findViewById(R.id.btn_post).performClick();
        // The post request is the one with qt 8. The test waits for it before reading its
        // parameters.
        host.until(() -> host.server.find("/ballpub/userdone.aspx").stream().anyMatch(r -> "8".equals(r.params.get("qt"))));
        assertEquals("1", host.server.find("/ballpub/userdone.aspx").stream()
                .filter(r -> "8".equals(r.params.get("qt"))).findFirst().get().params.get("open"));
    }

    @Test
    public void chargeDialogCancelResetsThePayBox() throws Exception {
        Activity editor = editor();
        CheckedTextView pay = editor.findViewById(R.id.cb_paymoney);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // The click both checks the box and opens the amount dialog.
        pay.performClick();
        assertTrue(pay.isChecked());
        Dialog amount = ShadowDialog.getLatestDialog();
        button(amount, "取消").performClick();
        assertFalse(amount.isShowing());
        // Cancelling must undo the check that the same click made.
        assertFalse(pay.isChecked());
    }
}
