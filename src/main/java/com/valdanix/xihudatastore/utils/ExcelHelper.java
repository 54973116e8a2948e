package com.valdanix.xihudatastore.utils;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Writes an easypoi export straight into the HTTP response as an .xls or .xlsx attachment, after its type.
 */
public final class ExcelHelper {

    private ExcelHelper() {
    }

    /**
     * Exports the {@code @Excel} columns of pojoClass for every element of list (null means no rows). The file
     * is named after the sheet name, or the title when there is none.
     */
    public static void exportExcel(HttpServletResponse response, Class<?> pojoClass, List<?> list,
                                   ExportParams exportParams) throws IOException {
        // easypoi rejects a null data set and removes the rows it writes from the collection it is given, so it
        // gets a modifiable copy (an empty page gives a sheet with just the header)
        Workbook workbook = ExcelExportUtil.exportExcel(exportParams, pojoClass,
                list == null ? new ArrayList<>() : new ArrayList<>(list));
        String name = exportParams.getSheetName() != null ? exportParams.getSheetName() : exportParams.getTitle();
        boolean xlsx = exportParams.getType() == ExcelType.XSSF;
        String fileName = URLEncoder.encode((name == null ? "export" : name) + (xlsx ? ".xlsx" : ".xls"), StandardCharsets.UTF_8.name())
                .replace("+", "%20");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType(xlsx ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : "application/vnd.ms-excel");
        response.setHeader("Content-Disposition", "attachment;filename=" + fileName + ";filename*=UTF-8''" + fileName);
        try (OutputStream out = response.getOutputStream()) {
            workbook.write(out);
            out.flush();
        } finally {
            workbook.close();
        }
    }
}
