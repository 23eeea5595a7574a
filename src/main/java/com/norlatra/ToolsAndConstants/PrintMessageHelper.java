/*
 * Builds an HTML header table for printing one message. Its rows hold the date and subject, the
 * company name with the owning account's name and email, the subject on a grey band, the sender
 * with an avatar, the sender's domain, the date and time, the From/To/Cc/Bcc rows and one row per
 * attachment. The constructor first empties a folder on external storage and writes two drawables
 * into it as PNG files. It then looks up the account by the message's member id and fills a
 * StringBuffer through generateTable, whose row helpers append in call order. Image rows point at
 * those PNGs through file URIs, and every text value is HTML-escaped before it is appended.
 */
package com.norlatra.ToolsAndConstants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.norlatra.Model.Account;
import com.norlatra.Model.AppDataEngine.AccountEngine;
import com.norlatra.Model.AppDataEngine.AttachmentEngine;
import com.norlatra.Model.Attachment;
import com.norlatra.Model.Message;
import com.norlatra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PrintMessageHelper {

    private Message m_message;
    /**
     * Starts as START_TABLE and receives END_TABLE at the end of generateTable, so it holds a
     * complete table once the constructor returns.
     */
    private StringBuffer m_sbHeaderTableHTMLInfo;
    private final static String IMG_AVATAR_NAME = "print_avatar.png";
    private final static String IMG_ATTACH_NAME = "message_preview_attach_icon.png";


    /**
     * Two columns at 13% and 87%: labels and icons go in the narrow left cell, values in the wide
     * right one.
     */
    private final static String START_TABLE = "<table bgcolor=\"#FFFFFF\" style=\"undefined;table-layout: fixed; width: 100%\">\n" +
            "<colgroup>\n" +
            "<col style=\"width: 13%\">\n" +
            "<col style=\"width: 87%\">\n" +
            "</colgroup>\n";
    private final static String END_TABLE = "</table>";
    private Context m_context;
    /**
     * Folder under the external storage root; the same path is rebuilt in the constructor and in
     * addRowWithImg, so both must stay in step.
     */
    private final static String FOLDER_IMG_NAME = "ImgPrintM2W";

    public PrintMessageHelper(Message message, Context context) {
        m_message = message;
        m_context = context;


        m_sbHeaderTableHTMLInfo = new StringBuffer(START_TABLE);

        // Deletes each entry directly inside the folder so every instance writes fresh images; the
        // loop does not recurse, and File.delete on a non-empty subfolder just returns false.
        File deleteFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FOLDER_IMG_NAME);
        if (deleteFolder.isDirectory()) {
            String[] children = deleteFolder.list();
            if (children != null) {
                for (String aChildren : children) {
                    new File(deleteFolder, aChildren).delete();
                }
            }
        }

        FileOutputStream out = null;
        File folderSD = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FOLDER_IMG_NAME);
        // True when the folder already exists or mkdir just created it; if mkdir fails the images
        // are skipped, but the table is still built with img tags naming those files.
        if (!folderSD.exists() && folderSD.mkdir() || folderSD.exists() ) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.print_avatar);

            try {
                out = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FOLDER_IMG_NAME + File.separator + IMG_AVATAR_NAME);
                // The quality value 100 is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                // A write failure is only printed; the constructor still goes on to build the
                // table.
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Same write sequence for the attachment icon; out is reused after being closed in the
            // previous finally block.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.message_preview_attach_icon);

            try {
                out = new FileOutputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FOLDER_IMG_NAME + File.separator + IMG_ATTACH_NAME);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The account supplies the name and email shown beside the company name in the second row.
        Account account = new AccountEngine().getAccountByMemberId(m_message.getMemberId());
        generateTable(account, message);

    }

    /**
     * Each call appends rows in display order, so reordering the calls here reorders the printed
     * header.
     */
    private void generateTable(Account account, Message message) {
        m_sbHeaderTableHTMLInfo.append("<tr>\n" +
                "    <td align=\"center\">" + DateUtils.getDateWithoutTime(m_context, m_message.getDateReceived()) + "</td>\n" +
                "    <td align=\"center\">" + escapeHtml(message.getSubjectDisplayText()) + "</td>\n" +
                "  </tr>");

        m_sbHeaderTableHTMLInfo.append("<tr>\n" +
                "    <td colspan=\"2\" style=\"padding-left: 1%;\">" +
                BuildConstants.COMPANY_NAME +
                " - ");
        // escapeHtml goes through String.valueOf, so a null first or last name prints as the text
        // null.
        m_sbHeaderTableHTMLInfo.append(escapeHtml(account.getFirstName()) + " " + escapeHtml(account.getLastName()));
        // The angle brackets are written as entities so they show literally around the email
        // instead of being parsed as a tag.
        m_sbHeaderTableHTMLInfo.append(" &lt;");
        m_sbHeaderTableHTMLInfo.append(escapeHtml(account.getAccountEmail()));
        m_sbHeaderTableHTMLInfo.append("&gt;");
        m_sbHeaderTableHTMLInfo.append("</td>\n" +
                "  </tr>");

        addHorizontalLine(false);

        m_sbHeaderTableHTMLInfo.append("<tr>\n" +
                "    <td bgcolor=\"#DDDDDD\" colspan=\"2\" style=\"padding-left: 1%;\">" +
                escapeHtml(message.getSubjectDisplayText()) +
                "</td>\n" +
                "  </tr>");
        // Sender row with the avatar image at natural size, since addHeight is false.
        addRowWithImg(IMG_AVATAR_NAME, m_message.getFromDisplayText(m_context).toString(), false);
        if (m_message.getFromEmail() != null && m_message.getFromEmail().contains("@")) {
            addRow("", m_message.getFromEmail().split("@")[1],false);
        }
        // The date without time and the date with time are joined by a space in one row with
        // bottom padding.
        addRow("", DateUtils.getDateWithoutTime(m_context, m_message.getDateReceived()) + " " + DateUtils.getDateWithTime(m_context, m_message.getDateReceived()),true);

        addRow(m_context.getString(R.string.from), m_message.getFromEmail(),true);
        // Each recipient row is left out when its field is the empty string.
        if (!m_message.getToEmail().equals("")) {
            addRow(m_context.getString(R.string.to), m_message.getToEmail(),true);
        }
        if (!m_message.getCC().equals("")) {
            addRow(m_context.getString(R.string.cc), m_message.getCC(),true);
        }
        if (!m_message.getBCC().equals("")) {
            addRow(m_context.getString(R.string.bcc),m_message.getBCC(),true);
        }
        if (m_message.getHasAttachment()) {
            AttachmentEngine attachmentEngine = new AttachmentEngine(m_context);
            // The engine is queried only when the message is flagged as having attachments.
            List<Attachment> attachments = attachmentEngine.getAttachmentsForMessage(m_context, m_message.getMessageId());
            if (attachments.size() > 0) {
                for (Attachment attachment : attachments) {
                    // One row per attachment with the icon at height 50%, showing the original
                    // file name and its size formatted by Utils.getHumanReadableFileSize in
                    // parentheses.
                    addRowWithImg(IMG_ATTACH_NAME, attachment.getOriginalFileName() + " (" + Utils.getHumanReadableFileSize(attachment.getSize()) + ")", true);
                }
            }
        }


      // The lower-line style closes the header block, as against the inset divider drawn after the
      // account line.
      addHorizontalLine(true);

        // Closes the table opened by START_TABLE in the constructor.
        m_sbHeaderTableHTMLInfo.append(END_TABLE);
    }

    /**
     * false draws the thicker inset divider, true the light dotted line; each is a full-width row
     * spanning both columns.
     */
    private void addHorizontalLine(boolean isLowerLine) {
        if (!isLowerLine) {
            m_sbHeaderTableHTMLInfo.append("<tr><td colspan=\"2\"><hr style=\"display: block;\n" +
                    "    border-top: dotted 1px;\n" +
                    "    margin-top: 0.5em;\n" +
                    "    margin-bottom: 0.5em;\n" +
                    "    margin-left: auto;\n" +
                    "    margin-right: auto;\n" +
                    "    border-style: inset;\n" +
                    "    border-width: 2px;\"></td></tr>");
        } else {
            m_sbHeaderTableHTMLInfo.append("<tr><td colspan=\"2\"><hr style=\"border: 1px dotted #555;\n" +
                    "    border-style: none none dotted; \n" +
                    "    color: #fff; \n" +
                    "    background-color: #fff;\"></td></tr>");
        }

    }

    /**
     * addMarginBottom adds 1em bottom padding to both cells to space out groups; an empty title
     * yields an empty right-aligned label cell.
     */
    private void addRow(String title, String value, boolean addMarginBottom  ) {
        if (addMarginBottom) {
            m_sbHeaderTableHTMLInfo.append("<tr>\n" + "    <td align=\"right\" style=\" padding-bottom: 1em;\">");
        } else {
            m_sbHeaderTableHTMLInfo.append("<tr>\n" + "    <td align=\"right\">");
        }

        m_sbHeaderTableHTMLInfo.append(escapeHtml(title));
        if (addMarginBottom) {
            m_sbHeaderTableHTMLInfo.append("</td>\n" + "    <td align=\"left\" style=\"padding-left: 1%; padding-bottom: 1em;\">");
        } else {
            m_sbHeaderTableHTMLInfo.append("</td>\n" + "    <td align=\"left\" style=\"padding-left: 1%;\">");
        }

        m_sbHeaderTableHTMLInfo.append(escapeHtml(value));
        m_sbHeaderTableHTMLInfo.append("</td>\n" + "  </tr>");
    }

    /**
     * Takes Object so a null becomes the text null instead of throwing; TextUtils.htmlEncode
     * escapes angle brackets, ampersands and quotes.
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }


    /**
     * The src is a file URI built from the same folder path the constructor writes to, so the
     * image shows only if that file exists when the HTML is rendered; the title is escaped, the
     * image name is not.
     */
    private void addRowWithImg(String imgName, String title, boolean addHeight) {
        m_sbHeaderTableHTMLInfo.append("<tr>\n" + "    <td align=\"right\">");
        m_sbHeaderTableHTMLInfo.append("<img alt=\"Logo\" src=\"");
        Uri imageImg = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FOLDER_IMG_NAME + File.separator + imgName));
        m_sbHeaderTableHTMLInfo.append(imageImg.toString());
       if (addHeight) {
           m_sbHeaderTableHTMLInfo.append("\" style=\"height: 50%\"/>");
       } else {
           m_sbHeaderTableHTMLInfo.append("\"/>");
       }
        m_sbHeaderTableHTMLInfo.append("</td>\n" + "    <td valign=\"bottom\" style=\"padding-left: 1%;\">");
        m_sbHeaderTableHTMLInfo.append(escapeHtml(title));
        m_sbHeaderTableHTMLInfo.append("</td>\n" + "  </tr>");

    }

    /**
     * Returns the markup built in the constructor; nothing appends afterwards, so repeated calls
     * give the same string.
     */
    public String getTableWithAdditionalInfo() {
        return m_sbHeaderTableHTMLInfo.toString();
    }
}
