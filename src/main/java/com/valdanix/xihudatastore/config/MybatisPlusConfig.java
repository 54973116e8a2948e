/*
 * Configures MyBatis-Plus for MariaDB and registers the mapper interfaces of the mapper package as
 * beans. Entities with a key sequence get their key from the generator below, which MyBatis-Plus
 * runs as a select before each insert. Paged queries pass through the pagination interceptor, and
 * the handler stamps audit columns on insert and on update.
 */
package com.valdanix.xihudatastore.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.incrementer.IKeyGenerator;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import java.time.LocalDateTime;

import org.apache.ibatis.reflection.MetaObject;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis-Plus setup that the entities rely on: @KeySequence ids from MariaDB sequences, paging,
 * and the FieldFill columns (createTime, updateTime, isDeleted = 0). It also registers the mappers.
 */
@Configuration
@MapperScan("com.valdanix.xihudatastore.dao.mapper")
public class MybatisPlusConfig {

    @Bean
    public IKeyGenerator keyGenerator() {
        return new IKeyGenerator() {
            @Override
            public String executeSql(String incrementerName) {
                // The sequence name is joined straight into the SQL. For example, FLUX_DATA_SEQ
                // gives SELECT NEXTVAL(FLUX_DATA_SEQ), and MariaDB answers it with the sequence's
                // next number.
                return "SELECT NEXTVAL(" + incrementerName + ")";
            }

            @Override
            public DbType dbType() {
                return DbType.MARIADB;
            }
        };
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // With the MariaDB dialect, paged selects get a LIMIT clause plus a count query for the
        // total.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler metaObjectHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                // One timestamp serves both columns, so a new row has createTime equal to
                // updateTime.
                LocalDateTime now = LocalDateTime.now();
                // Strict fill sets a property only when its field is marked for insert fill, its
                // type matches and its value is null, so a time the caller set is kept.
                this.strictInsertFill(metaObject, "createTime", LocalDateTime.class, now);
                this.strictInsertFill(metaObject, "updateTime", LocalDateTime.class, now);
                this.strictInsertFill(metaObject, "isDeleted", Integer.class, 0);
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                // Only updateTime is refreshed on update.
                this.strictUpdateFill(metaObject, "updateTime", LocalDateTime.class, LocalDateTime.now());
            }
        };
    }
}
