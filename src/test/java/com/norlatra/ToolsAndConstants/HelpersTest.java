/*
 * Robolectric tests for helpers that read stored accounts and attachments through the app's
 * content provider. Each test inserts the rows it needs, then checks the HTML print header, which
 * server address is picked for an account, the composer opened by the contact-us intent, the
 * unread label and file-size formatting. All of them share the application context.
 */
package com.norlatra.ToolsAndConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.norlatra.Activities.ComposerActivity;
import com.norlatra.ContentProviders.DataBaseContentProvider;
import com.norlatra.Model.Message;
import com.norlatra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The print header, the server address, the contact-us intent and the display helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Context m_context = RuntimeEnvironment.getApplication();

    /**
     * The name is fixed, so the print header's account line is expected to read "Anna Berg
     * <email>", HTML-escaped.
     */
    private void storeAccount(long memberId, String email, boolean isImap) {
        ContentValues cv = new ContentValues();
        cv.put("MEMBER_ID", memberId);
        cv.put("USER_EMAIL", email);
        cv.put("FIRST_NAME", "Anna");
        cv.put("LAST_NAME", "Berg");
        // The IMAP flag is stored as 1 or 0, and getServerAddress chooses between the REST and
        // IMAP addresses by this flag.
        cv.put("IS_IMAP_ACCOUNT", isImap ? 1 : 0);
        m_context.getContentResolver().insert(DataBaseContentProvider.USER_URI, cv);
    }

    /**
     * Attachments are keyed by message id, and the print header should list only the rows for its
     * own message.
     */
    private void storeAttachment(String messageId, String attachmentId, String name, long size) {
        ContentValues cv = new ContentValues();
        cv.put("MESSAGE_ID", messageId);
        cv.put("ATTACHMENT_ID", attachmentId);
        cv.put("ORIGINAL_FILE_NAME", name);
        cv.put("SIZE", size);
        m_context.getContentResolver().insert(DataBaseContentProvider.ATTACHMENT_URI, cv);
    }

    @Test
    public void printHeaderShowsAccountSenderCopiesAndAttachments() {
        storeAccount(7, "anna@mail.example", false);
        // 1536 / 1024 = 1.5, so this row is expected as "1.5 KB".
        storeAttachment("m1", "a1", "report.pdf", 1536);
        // 2 * 1024 * 1024 = 2097152 bytes, expected as "2.0 MB".
        storeAttachment("m1", "a2", "photo.jpg", 2 * 1024 * 1024);
        // This row reuses attachment id a1 under message m2, so its absence checks that the header
        // filters by message id, not by attachment id.
        storeAttachment("m2", "a1", "other.txt", 10);

        Message message = new Message();
        message.setMemberId(7);
        message.setMessageId("m1");
        message.setSubject("Quarterly report");
        message.setFromName("Carl Dahl");
        message.setFromEmail("carl@office.example");
        message.setToEmail("anna@mail.example");
        message.setCC("eva@office.example");
        message.setHasAttachment(true);

        String html = new PrintMessageHelper(message, m_context).getTableWithAdditionalInfo();

        assertTrue(html.contains("Anna Berg &lt;anna@mail.example&gt;"));
        assertTrue(html.contains("Carl Dahl"));
        // The sender's domain is expected in a cell of its own.
        assertTrue(html.contains(">office.example<"));
        assertTrue(html.contains(">CC:<") && html.contains(">eva@office.example<"));
        // No BCC is set on the message, so no BCC row may appear.
        assertFalse(html.contains("BCC:"));
        assertTrue(html.contains("report.pdf (1.5 KB)"));
        assertTrue(html.contains("photo.jpg (2.0 MB)"));
        assertFalse(html.contains("other.txt"));
        assertTrue(html.endsWith("</table>"));

        // Building the header also writes its avatar and attachment icon images to this folder,
        // and a nonzero length shows each one was written.
        File folder = new File(Environment.getExternalStorageDirectory(), "ImgPrintM2W");
        assertTrue(new File(folder, "print_avatar.png").length() > 0);
        assertTrue(new File(folder, "message_preview_attach_icon.png").length() > 0);
    }

    @Test
    public void serverAddressFollowsTheAccountKind() {
        storeAccount(1, "rest@mail.example", false);
        storeAccount(2, "imap@mail.example", true);

        assertEquals(BuildConstants.RESTAPI, NetworkConstants.getServerAddress(m_context, "rest@mail.example"));
        assertEquals(NetworkConstants.SERVER_ADDRESS_IMAP, NetworkConstants.getServerAddress(m_context, "imap@mail.example"));
        // An email with no stored account falls back to the REST address.
        assertEquals(BuildConstants.RESTAPI, NetworkConstants.getServerAddress(m_context, "nobody@mail.example"));
    }

    @Test
    public void contactUsOpensTheComposerAddressedToSupport() {
        Intent intent = BuildConstants.prepareContactUsIntent(m_context);
        ComposerActivity composer = Robolectric.buildActivity(ComposerActivity.class, intent).setup().get();

        TextView to = composer.findViewById(R.id.txtComposerTo);
        assertEquals("To: " + BuildConstants.SUPPORT_EMAIL, to.getText().toString());
    }

    @Test
    public void unreadFilterLabel() {
        assertEquals("Unread", BuildConstants.getUnreadSceleton(m_context));
    }

    @Test
    public void fileSizeChangesUnitAt1024() {
        assertEquals("1023 B", Utils.getHumanReadableFileSize(1023));
        assertEquals("1.0 KB", Utils.getHumanReadableFileSize(1024));
        // 1048575 bytes is one byte short of 1 MB, yet the expected text is "1.0 MB", which fixes
        // how values just under a boundary are rounded.
        assertEquals("1.0 MB", Utils.getHumanReadableFileSize(1024 * 1024 - 1));
        assertEquals("1.0 GB", Utils.getHumanReadableFileSize(1024L * 1024 * 1024));
    }
}
