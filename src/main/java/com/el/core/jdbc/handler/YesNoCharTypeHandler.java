/*
 * MyBatis handler that stores a YesNoChar as its "1" or "0" string and turns CHAR or NCHAR column
 * values back into the enum through YesNoChar.of, reading by column name, column index or
 * callable-statement output.
 */
package com.el.core.jdbc.handler;

import com.el.core.domain.YesNoChar;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;

/**
 * {@link YesNoChar} TypeHandler 类型
 *
 */
@MappedJdbcTypes({JdbcType.NCHAR, JdbcType.CHAR})
public class YesNoCharTypeHandler extends BaseTypeHandler<YesNoChar> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, YesNoChar parameter,
                                    JdbcType jdbcType) throws SQLException {
        // The base class binds null parameters itself, so parameter is not null here.
        ps.setString(i, parameter.getVal());
    }

    @Override
    public YesNoChar getNullableResult(ResultSet rs, String columnName) throws SQLException {
        // For a SQL NULL, getString returns null, and of turns that into N rather than null.
        return YesNoChar.of(rs.getString(columnName));
    }

    @Override
    public YesNoChar getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return YesNoChar.of(rs.getString(columnIndex));
    }

    @Override
    public YesNoChar getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return YesNoChar.of(cs.getString(columnIndex));
    }
}
