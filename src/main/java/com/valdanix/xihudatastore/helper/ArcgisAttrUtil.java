/*
 * Flattens an entity's fields into an attribute map keyed by the MyBatis-Plus column names.
 * copyProperties walks only the fields declared on the bean's own class, since getDeclaredFields
 * leaves out inherited ones. It skips isDeleted and shape, writes updateTime as a fresh
 * epoch-millis number, and reads every other value as a string through its getter.
 */
package com.valdanix.xihudatastore.helper;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;

public class ArcgisAttrUtil {
    public static void copyProperties(Object bean, Map<String, Object> attrs) {
        Field[] fields = bean.getClass().getDeclaredFields();
        for (Field field : fields) {
            // 获取字段名称
            String fieldName = field.getName();
            // 获取字段对应数据库表中的名称
            String tableid = null == field.getAnnotation(TableId.class) ? null : field.getAnnotation(TableId.class).value();
            // The TableId value wins over the TableField value when both are present.
            String tablefield = null == field.getAnnotation(TableField.class) ? null : field.getAnnotation(TableField.class).value();

            if("isDeleted".equals(fieldName) || "shape".equals(fieldName)) {
                //忽略字段
                continue;
            }

            if("updateTime".equals(fieldName)) {
                // The clock time is moved eight hours ahead and then read at +08:00, so a server
                // clock of 10:00 gives the epoch millis of 18:00 at +08:00. The key here is the
                // TableField value, even when the field carries a TableId.
                attrs.put(tablefield, LocalDateTime.now().plusHours(8).toInstant(ZoneOffset.of("+8")).toEpochMilli() );
            }else {
                try {
                    // 获取字段对应的值
                    String name = StringUtils.isBlank(tableid) ? tablefield : tableid;
                    // Fields with no annotation value are left out of the map.
                    if(StringUtils.isBlank(name)){
                        continue;
                    }
                    // The value is fetched as a string through the bean's getter. A blank result
                    // adds nothing, so any entry already under that key stays.
                    String value = BeanUtils.getProperty(bean, fieldName);

                    if (!StringUtils.isBlank(value)) {
                        attrs.put(name, value);
                    }
                } catch (IllegalAccessException e) {
                    // A failed read is printed and only that field is skipped; the loop goes on.
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
