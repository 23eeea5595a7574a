/*
 * Holds one column name; the schema builders read it through getColumnName and compare Field
 * constants by reference, since equals is not overridden.
 */
package com.norlatra.Wrappers.DBWrappers;

/**
 * One table column. toString gives the column name, so a Field can be concatenated into SQL.
 */
public class Field {

    private final String m_columnName;

    public Field(String columnName) {
        m_columnName = columnName;
    }

    public String getColumnName() {
        return m_columnName;
    }

    @Override
    public String toString() {
        return m_columnName;
    }
}
