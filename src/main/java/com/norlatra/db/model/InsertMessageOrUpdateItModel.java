/*
 * Inserts or replaces a MESSAGES row from caller values while keeping the stored body, draft,
 * original and loaded-flag content of that message. insert builds one statement in which the
 * caller's columns are bound as parameters, while _id and the eight content columns are filled by
 * subqueries that read the existing row with the same message id. It runs the statement with
 * execSQL and returns 0.
 */
package com.norlatra.db.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.norlatra.ToolsAndConstants.DBConstants;
import com.norlatra.Wrappers.DBWrappers.Field;
import com.norlatra.utils.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InsertMessageOrUpdateItModel extends SQLiteTableProvider {

    private static final String TAG = InsertMessageOrUpdateItModel.class.getName();

    public final static String QUERY = "insert_message_or_update_it";

    public static final Uri URI = Uri
            .parse("content://com.bizmail.ContentProviders.DataBaseContentProvider/MESSAGES/" + QUERY);

    /**
     * Opens the column list with _id and the eight content columns. insert appends the caller's
     * columns and the closing parenthesis, and the VALUES list must follow the same order.
     */
    public final static String MAIN_INSERT_QUERY = "Insert or replace into messages(_id, "
            + DBConstants.MessageFields.BodyHTML +"," + DBConstants.MessageFields.BodyText + "," + DBConstants.MessageFields.BodyTextLowerCase + "," +
            DBConstants.MessageFields.Draft + "," + DBConstants.MessageFields.DraftHTML + "," +
            DBConstants.MessageFields.OriginalText + "," +
            DBConstants.MessageFields.OriginalHTML + "," +
            DBConstants.MessageFields.IsContentLoaded;


    public InsertMessageOrUpdateItModel() {
        super("");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public Uri getBaseUri() {
        return URI;
    }

    @Override
    public long insert(SQLiteDatabase db, ContentValues cv) {

        Set<String> columns = cv.keySet();
        StringBuilder query = new StringBuilder();
        StringBuilder valuesString = new StringBuilder();
        List<Object> bindArgs = new ArrayList<Object>();

        query.append(MAIN_INSERT_QUERY);
        Iterator<String> iter = columns.iterator();

        // One pass fills the column names, the ? marks and bindArgs from the same iterator, so the
        // nth caller column always lines up with the nth placeholder and value, whatever order the
        // set gives. Example: keys a and b give ,a,b in the column list and ,?,? after the
        // subqueries.
        while (iter.hasNext()) {
            String key = iter.next();
            query.append(',');
            query.append(key);
            valuesString.append(',');
            valuesString.append('?');
            bindArgs.add(cv.get(key));

        }

        query.append(')');

        // The message id must be among the values, because every subquery looks up the stored row
        // by it. When no row matches, each subquery yields NULL.
        String msgId = cv.getAsString(DBConstants.MessageFields.MessageId.getColumnName());

        // content columns keep the values already stored for this message
        String localIdQuery = createSubQueryFor(msgId, DBConstants.MessageFields.LocalId);
        String originalHTML = createSubQueryFor(msgId, DBConstants.MessageFields.OriginalHTML);
        String bodyHTML = createSubQueryFor(msgId, DBConstants.MessageFields.BodyHTML);
        String bodyText = createSubQueryFor(msgId, DBConstants.MessageFields.BodyText);
        String bodyTextLowerCase = createSubQueryFor(msgId, DBConstants.MessageFields.BodyTextLowerCase);
        String draftHTML = createSubQueryFor(msgId, DBConstants.MessageFields.DraftHTML);
        String draft = createSubQueryFor(msgId, DBConstants.MessageFields.Draft);
        String originalText = createSubQueryFor(msgId, DBConstants.MessageFields.OriginalText);
        String isContentLoaded = createSubQueryFor(msgId, DBConstants.MessageFields.IsContentLoaded);


        // These nine values match the nine fixed columns of MAIN_INSERT_QUERY in order, with _id
        // taking the stored LocalId.
        query.append("VALUES(");
        query.append(localIdQuery);
        query.append(',');
        query.append(bodyHTML);
        query.append(',');
        query.append(bodyText);
        query.append(',');
        query.append(bodyTextLowerCase);
        query.append(',');
        query.append(draft);
        query.append(',');
        query.append(draftHTML);
        query.append(',');
        query.append(originalText);
        query.append(',');
        query.append(originalHTML);
        query.append(',');
        query.append(isContentLoaded);

        query.append(valuesString);
        query.append(')');

        Log.d(TAG, query.toString());
        db.execSQL(query.toString(), bindArgs.toArray());
        return 0;
    }

    private String createSubQueryFor(String msgId, Field field)
    {
        // Doubling single quotes keeps the id inside the SQL string literal: a'b becomes 'a''b'.
        String escapedMsgId = msgId == null ? null : msgId.replace("'", "''");
        return "(Select " + field.getColumnName() + " FROM MESSAGES WHERE " +
                DBConstants.MessageFields.MessageId + " = '" + escapedMsgId + "')";

    }
}
