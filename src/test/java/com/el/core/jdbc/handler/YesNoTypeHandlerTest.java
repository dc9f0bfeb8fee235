/*
 * Runs a bare MyBatis setup over an unpooled in-memory H2 database with the two YesNo type
 * handlers registered. It writes enum values through an annotated mapper and reads back both the
 * raw column text and the enums. The checks show that the enums are stored as their codes, not
 * their names, and that null columns read as N.
 */
package com.el.core.jdbc.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.el.core.domain.YesNoChar;
import com.el.core.domain.YesNoFlag;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.Test;

class YesNoTypeHandlerTest {

    public interface FlagMapper {
        /**
         * The table is created inside the test's own session, so each run starts empty.
         */
        @Update("create table flags (id int, c char(1), f int)")
        void create();

        @Insert("insert into flags values (#{id}, #{c}, #{f})")
        void insert(@Param("id") int id, @Param("c") YesNoChar c, @Param("f") YesNoFlag f);

        /**
         * With one unannotated parameter, #{id} binds that value directly.
         */
        @Insert("insert into flags values (#{id}, null, null)")
        void insertNulls(int id);

        /**
         * Concatenating both columns exposes the raw stored codes, bypassing the handlers.
         */
        @Select("select c || ',' || f from flags where id = #{id}")
        String stored(int id);

        @Select("select c from flags where id = #{id}")
        YesNoChar charOf(int id);

        @Select("select f from flags where id = #{id}")
        YesNoFlag flagOf(int id);
    }

    @Test
    void yesNoColumnsWriteCodesAndReadEnums() {
        // Registering the handlers on the configuration before the mapper is added lets the
        // mapper's statements use them.
        Configuration configuration = new Configuration(new Environment("test",
                new JdbcTransactionFactory(),
                new UnpooledDataSource("org.h2.Driver", "jdbc:h2:mem:mybatis", "sa", "")));
        configuration.getTypeHandlerRegistry().register(YesNoCharTypeHandler.class);
        configuration.getTypeHandlerRegistry().register(YesNoFlagTypeHandler.class);
        configuration.addMapper(FlagMapper.class);

        // The session keeps one connection open for the whole test, so the in-memory table and the
        // uncommitted rows stay visible to the later selects.
        try (SqlSession session = new SqlSessionFactoryBuilder().build(configuration).openSession()) {
            FlagMapper mapper = session.getMapper(FlagMapper.class);
            mapper.create();
            mapper.insert(1, YesNoChar.Y, YesNoFlag.Y);
            mapper.insert(2, YesNoChar.N, YesNoFlag.N);
            mapper.insertNulls(3);

            // The char column holds "1" and the int column holds 1, so the row concatenates to
            // "1,1" rather than to the enum names.
            assertEquals("1,1", mapper.stored(1));
            assertEquals("0,0", mapper.stored(2));
            assertEquals(YesNoChar.Y, mapper.charOf(1));
            assertEquals(YesNoFlag.Y, mapper.flagOf(1));
            assertEquals(YesNoChar.N, mapper.charOf(2));
            assertEquals(YesNoFlag.N, mapper.flagOf(2));
            // Row 3 has nulls in both columns, and both handlers read them as N rather than null.
            assertEquals(YesNoChar.N, mapper.charOf(3));
            assertEquals(YesNoFlag.N, mapper.flagOf(3));
        }
    }
}
