/*
 * MyBatis handler that stores a YesNoFlag as the int 1 or 0 and turns values from the listed
 * numeric JDBC types back into the enum through YesNoFlag.of, reading by column name, column index
 * or callable-statement output.
 */
package com.el.core.jdbc.handler;

import com.el.core.domain.YesNoFlag;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;

/**
 * {@link YesNoFlag} TypeHandler 类型
 *
 */
@MappedJdbcTypes({JdbcType.NUMERIC, JdbcType.INTEGER,
                  JdbcType.TINYINT, JdbcType.SMALLINT,
                  JdbcType.BIT, JdbcType.BIGINT})
public class YesNoFlagTypeHandler extends BaseTypeHandler<YesNoFlag> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, YesNoFlag parameter,
                                    JdbcType jdbcType) throws SQLException {
        // Binds the enum's int, so Y goes in as 1 and N as 0; the base class binds null parameters
        // itself.
        ps.setInt(i, parameter.getVal());
    }

    @Override
    public YesNoFlag getNullableResult(ResultSet rs, String columnName) throws SQLException {
        // For a SQL NULL, getInt returns 0, so a NULL column reads as N, as does any stored value
        // other than 1.
        return YesNoFlag.of(rs.getInt(columnName));
    }

    @Override
    public YesNoFlag getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return YesNoFlag.of(rs.getInt(columnIndex));
    }

    @Override
    public YesNoFlag getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return YesNoFlag.of(cs.getInt(columnIndex));
    }
}
