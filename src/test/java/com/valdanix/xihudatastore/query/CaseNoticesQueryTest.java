/*
 * Seeds three case notices with verifications, a problem source, a file-store picture and report
 * rows. It then checks the case notice page, count, list and Excel export, and the fields the page
 * adds to each case. seed runs before each test and deletes everything it writes before inserting
 * again. Both tests therefore see the same three cases, newest check time first: Q-C1, Q-C2, then
 * Q-C3. The picture is uploaded to the file store in seed, and its id is kept in fileId for the
 * picture assertions.
 */
package com.valdanix.xihudatastore.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.converter.HttpMessageNotWritableException;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The case notice page, count, list and export, and the enrichment of the page. */
class CaseNoticesQueryTest extends QueryTestSupport {

    /**
     * File-store id of the picture uploaded by seed, compared with the page's picture list.
     */
    private String fileId;

    /**
     * Three cases, newest check time first: Q-CASE-1 (pump case, handled, from source Q-SRC, on a
     * river, two verifications, a picture and reports), Q-CASE-2 (river case, pending) and
     * Q-CASE-3 (river offence, handled).
     */
    @BeforeEach
    void seed() {
        // Reports are deleted first because the subquery finds them through the case rows that the
        // next deletes remove.
        sql("DELETE FROM SERV_REPORT_SITUATION WHERE BUSINESS_ID IN"
                + " (SELECT OBJECT_ID FROM DTS_CASE_NOTICES_DATA WHERE ID IN ('Q-C1', 'Q-C2', 'Q-C3'))");
        for (String table : List.of("DTS_CASE_NOTICES_DATA WHERE ID", "DTS_CASE_NOTICES_DATA_VERIFY WHERE CASE_ID",
                "DTS_CASE_NOTICES_DATA_REC_FILE WHERE CASE_ID", "DTS_PROBLEM_SOURCE WHERE ID")) {
            // Each entry ends with its key column, so one IN list clears all four tables; Q-PS
            // matches only the problem source.
            sql("DELETE FROM " + table + " IN ('Q-C1', 'Q-C2', 'Q-C3', 'Q-PS')");
        }
        // Columns are ID, CASE_NO, CASE_TYPE, STATE, CASE_RESOURCE, MONITOR_TIME and RIVER. The
        // times come in three precisions, which the page shows as full seconds.
        Object[][] cases = {{"Q-C1", "Q-CASE-1", "1", "3", "Q-SRC", "2020-05-01 10:00", "12"},
                {"Q-C2", "Q-CASE-2", "0", "1", null, "2020-05-01", null},
                {"Q-C3", "Q-CASE-3", "2", "4", null, "2020-04-30 09", null}};
        for (Object[] c : cases) {
            sql("INSERT INTO DTS_CASE_NOTICES_DATA (OBJECT_ID, ID, CASE_NO, CASE_TYPE, STATE, CASE_RESOURCE, MONITOR_TIME,"
                    + " RIVER) VALUES (NEXTVAL(CASE_NOTICES_DATA_SEQ), ?, ?, ?, ?, ?, ?, ?)", c);
        }
        // Maps source value Q-SRC to the name Q-来源 that Q-C1's caseResourceName shows.
        sql("INSERT INTO DTS_PROBLEM_SOURCE (OBJECT_ID, ID, VALUE, NAME) VALUES (NEXTVAL(DTS_PROBLEM_SOURCE_SEQ),"
                + " 'Q-PS', 'Q-SRC', 'Q-来源')");
        // Two verifications give Q-C1 an event count of 2.
        for (int i = 0; i < 2; i++) {
            sql("INSERT INTO DTS_CASE_NOTICES_DATA_VERIFY (ID, CASE_ID) VALUES (NEXTVAL(CASE_NOTICES_DATA_VERIFY_SEQ), 'Q-C1')");
        }
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("multipartFile", new ByteArrayResource(new byte[] {1, 2, 3}) {
            @Override
            public String getFilename() {
                return "q.jpg";
            }
        });
        fileId = JSON.parseObject(new RestTemplate().postForObject("http://localhost:18080/file/upload", form,
                String.class)).getJSONObject("ret").getString("id");
        // the same file as a picture (type 1) and as a video (type 2)
        sql("INSERT INTO DTS_CASE_NOTICES_DATA_REC_FILE (OBJECT_ID, CASE_ID, TYPE, FILE_ID) VALUES"
                + " (NEXTVAL(CASE_NOTICES_DATA_REC_FILE_SEQ), 'Q-C1', 1, ?),"
                + " (NEXTVAL(CASE_NOTICES_DATA_REC_FILE_SEQ), 'Q-C1', 2, ?)", fileId, fileId);
        // reports of Q-C1: business type 9 at 10:00 (0) and 11:00 (1); type 8 and a deleted one later
        Object[][] reports = {{9, 0, "10:00", 0}, {9, 1, "11:00", 0}, {8, 5, "12:00", 0}, {9, 7, "13:00", 1}};
        // Inserted through SELECT so BUSINESS_ID takes Q-C1's generated OBJECT_ID. The latest live
        // type-9 report is the 11:00 one with result 1, because the 12:00 row is type 8 and the
        // 13:00 row is deleted.
        for (Object[] r : reports) {
            sql("INSERT INTO SERV_REPORT_SITUATION (ID, BUSINESS_TYPE, BUSINESS_ID, RESULT, CREATE_TIME, IS_DELETED)"
                    + " SELECT NEXTVAL(SERV_REPORT_SITUATION_SEQ), ?, OBJECT_ID, ?, ?, ? FROM DTS_CASE_NOTICES_DATA"
                    + " WHERE ID = 'Q-C1'", r[0], r[1], "2020-05-01 " + r[2], r[3]);
        }
    }

    @Test
    void pageCountListAndExport() throws Exception {
        // Page 2 with size 1 holds the second case by newest check time, Q-CASE-2, while total
        // still counts all three.
        JSONObject page = data("/caseNoticesData/page?caseNo=Q-CASE&size=1&current=2");
        assertEquals(3, page.getIntValue("total"));
        assertEquals(List.of("Q-CASE-2"), col(page.getJSONArray("records"), "caseNo"));
        assertEquals("3", get("/caseNoticesData/count?caseNo=Q-CASE").getString("data"));
        assertEquals("1", get("/caseNoticesData/count?caseNo=Q-CASE&state=3").getString("data"));
        // Q-C2, at exactly 2020-05-01 00:00, is included, so the start bound is inclusive; Q-C3,
        // on the 30th, falls outside.
        JSONArray list = list("/caseNoticesData/list?caseNo=Q-CASE&startTime=2020-05-01 00:00:00&endTime=2020-05-02 00:00:00");
        assertEquals(List.of("Q-CASE-1", "Q-CASE-2"), col(list, "caseNo"));

        // The controller returns a Result after writing the workbook, which fails once the file is sent:
        // the caller has the whole file, so the answer is read from the exchange whatever follows.
        MockHttpServletRequest[] sent = new MockHttpServletRequest[1];
        try {
            // The request post-processor keeps the request, on which MockMvc stores its result
            // even when perform throws.
            mockMvc.perform(MockMvcRequestBuilders.get("/caseNoticesData/export?caseNo=Q-CASE").with(r -> sent[0] = r));
        } catch (Exception afterTheFile) {
            assertEquals(HttpMessageNotWritableException.class, afterTheFile.getCause().getClass());
        }
        // The result attribute gives the response bytes already written, which are the whole
        // workbook.
        byte[] xls = ((MvcResult) sent[0].getAttribute(MockMvc.class.getName() + ".MVC_RESULT_ATTRIBUTE")).getResponse()
                .getContentAsByteArray();
        Sheet sheet = WorkbookFactory.create(new ByteArrayInputStream(xls)).getSheetAt(0);
        assertEquals(List.of("序号", "案件编号", "案件类型", "检查时间", "状态", "问题来源", "对象类型", "所属河道", "所属片区",
                "地址", "问题描述", "整改期限", "总扣分值", "责任部门", "事件数", "报送结果"), cells(sheet.getRow(1)));
        // Q-C1's row shows river 12, event count 2 and latest type-9 report result 1, with its
        // other columns blank.
        assertEquals(List.of("1", "Q-CASE-1", "闸泵站管养案件", "2020-05-01 10:00:00", "已处理", "Q-来源", "河道", "12", "",
                "", "", "", "", "", "2", "1"), cells(sheet.getRow(2)));
        assertEquals(List.of("3", "Q-CASE-3"), cells(sheet.getRow(4)).subList(0, 2));
    }

    /** The page adds names, entity type, event count, pictures and the latest type-9 report result. */
    @Test
    void pageEnrichesEachCase() throws Exception {
        JSONArray records = data("/caseNoticesData/page?caseNo=Q-CASE").getJSONArray("records");
        // Each row gives a field name, then the expected values for Q-C1, Q-C2 and Q-C3. Q-C1 has
        // RIVER 12 and becomes entity type 1; the others have no river and become 10.
        String[][] expected = {{"caseTypeName", "闸泵站管养案件", "河道案件", "河道违法案件"}, {"stateName", "已处理", "待处理", "已处理"},
                {"monitorTime", "2020-05-01 10:00:00", "2020-05-01 00:00:00", "2020-04-30 09:00:00"},
                {"caseResourceName", "Q-来源", null, null}, {"entityType", "1", "10", "10"},
                {"entityTypeName", "河道", "闸泵站", "闸泵站"}, {"eventNum", "2", "0", "0"}, {"recordResult", "1", null, null}};
        for (String[] e : expected) {
            assertEquals(Arrays.asList(e).subList(1, 4), col(records, e[0]), e[0]);
        }
        JSONArray pictures = records.getJSONObject(0).getJSONArray("pictureList");
        // Only the type-1 row appears, although the same file is also linked as type 2.
        assertEquals(1, pictures.size());
        JSONObject p = pictures.getJSONObject(0);
        // The picture link is the file-store raw path followed by the fid, and the size 3 is the
        // three uploaded bytes.
        assertEquals(Arrays.asList(fileId, "q.jpg", "3", "jpg", "http://localhost:18080/file/raw/" + p.getString("fid")),
                Arrays.asList(p.getString("id"), p.getString("fileName"), p.getString("fileSize"), p.getString("suffix"),
                        p.getString("seaWeedfsMasterUrl")));
        // Q-C2 has no record rows, so its picture list is empty.
        assertEquals(0, records.getJSONObject(1).getJSONArray("pictureList").size());
    }

    /**
     * getLastCellNum is one past the last cell index. Missing cells become empty strings so later
     * columns keep their positions, and DataFormatter gives each cell's text as it is displayed.
     */
    private static List<String> cells(Row row) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < row.getLastCellNum(); i++) {
            cells.add(row.getCell(i) == null ? "" : new DataFormatter().formatCellValue(row.getCell(i)));
        }
        return cells;
    }
}
