/*
 * Drives the case notice endpoints and the case_notice message end to end against the HTTP server
 * at STANDIN, which serves the patrol, file-store and sign-in routes these tests use. rest talks
 * to that server directly to seed files, sign in and read back what the service sent. Case rows
 * are written straight through jdbcTemplate, so each test first clears its case ids across the
 * case tables with clearCase. storeFile puts files into the file store and seedPatrolFile puts
 * them into the patrol store; fileContent reads them back, and named gives the multipart parts
 * their file names.
 */
package com.valdanix.xihudatastore.outside;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.xihudatastore.ServiceTestBase;
import com.valdanix.xihudatastore.service.CaseNoticesDataFileService;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Case notice jobs that go through the patrol platform, the file store, basic info and sign-in. */
class CaseNoticesOutsideTest extends ServiceTestBase {

    /**
     * Base of every direct call the tests make to the server holding the patrol, file-store and
     * sign-in routes.
     */
    private static final String STANDIN = "http://localhost:18080";

    /**
     * Plain client with no service configuration, used only by the tests to reach STANDIN.
     */
    private final RestTemplate rest = new RestTemplate();

    /**
     * Read and rewritten by reflection in the upload-failure case, on the bean behind any proxy.
     */
    @Autowired
    private CaseNoticesDataFileService fileService;

    @Test
    void detailMapsTheEntityThroughBasicInfoAndListsTheStoredFiles() throws Exception {
        clearCase("S-PAGE-R");
        clearCase("S-PAGE-P");
        String picture = storeFile("s-h8.jpg", "S-h8 picture".getBytes(StandardCharsets.UTF_8));
        String video = storeFile("s-h8.mp4", "S-h8 video".getBytes(StandardCharsets.UTF_8));
        // River 1002 and pump 3001 exercise the two ways the detail resolves an entity through
        // basic info.
        long river = insertCase("S-PAGE-R", "1002", null);
        long pump = insertCase("S-PAGE-P", null, "3001");
        // Record rows of type 1 and type 2 put the stored files into the picture list and the
        // video list respectively.
        insertRecFile("S-PAGE-R", 1, picture);
        insertRecFile("S-PAGE-R", 2, video);

        JSONObject r = get("/caseNoticesData/detail?objectId=" + river).getJSONObject("data");
        assertEquals(1, r.getIntValue("entityType"));
        // River code 1002 resolves to entity type 1 with entity id 102.
        assertEquals(102L, r.getLongValue("entityId"));
        JSONObject pic = r.getJSONArray("pictureList").getJSONObject(0);
        assertEquals("s-h8.jpg", pic.getString("fileName"));
        // The detail's seaWeedfsMasterUrl is fetched as it stands and yields the stored bytes. It
        // is therefore already a full file link, unlike the file-store details, whose url
        // fileContent joins with fid.
        assertArrayEquals("S-h8 picture".getBytes(StandardCharsets.UTF_8), rest.getForObject(pic.getString("seaWeedfsMasterUrl"), byte[].class));
        assertEquals("s-h8.mp4", r.getJSONArray("videoList").getJSONObject(0).getString("videoFileName"));

        // a case without a river is a gate/pump station case: its relation id is looked up among entity types 10 and 11
        JSONObject p = get("/caseNoticesData/detail?objectId=" + pump).getJSONObject("data");
        assertEquals(10, p.getIntValue("entityType"));
        assertEquals(301L, p.getLongValue("entityId"));
        // The pump case has no record rows, so its picture list comes back empty rather than
        // missing.
        assertTrue(p.getJSONArray("pictureList").isEmpty());
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void caseVerifySendsTheExamAndStoresTheVerification(CapturedOutput output) throws Exception {
        clearCase("S-VERIFY");
        long objectId = insertCase("S-VERIFY", "1001", null);
        String picture = storeFile("s-h9.jpg", "S-h9 picture".getBytes(StandardCharsets.UTF_8));
        // Signing in at STANDIN ties the token to staff id 7, org S-org and name S-staff, which
        // the verification reads back later.
        rest.postForObject(STANDIN + "/signIn?token=S-TOKEN-VERIFY",
                JSON.parseObject("{\"staffInfo\":{\"id\":7,\"orgName\":\"S-org\",\"name\":\"S-staff\"}}"), String.class);
        // The picture is given by its file-store id, and the verify detail later answers the same
        // id.
        String body = "{\"id\":" + objectId + ",\"caseId\":\"S-VERIFY\",\"content\":\"S-checked\",\"pictures\":[\"" + picture + "\"]}";

        JSONObject result = call(post("/caseNoticesDataVerify/caseVerify").header("token", "S-TOKEN-VERIFY")
                .contentType(MediaType.APPLICATION_JSON).content(body));

        assertTrue(result.getBooleanValue("data"));
        // Earlier runs can leave exams with the same id on the server, so the last matching exam
        // is taken.
        JSONObject exam = JSON.parseArray(rest.getForObject(STANDIN + "/patrolReport/exams", String.class), JSONObject.class)
                .stream().filter(e -> "S-VERIFY".equals(e.getString("id"))).reduce((a, b) -> b).orElseThrow();
        assertEquals("S-checked", exam.getString("content"));
        assertEquals("s-h9.jpg", exam.getJSONArray("pictures").getJSONObject(0).getString("originName"));
        // A verification sets the case state to 3 and records a business type 9 report whose
        // result is 1.
        assertEquals("3", jdbcTemplate.queryForObject("SELECT STATE FROM DTS_CASE_NOTICES_DATA WHERE ID = 'S-VERIFY'", String.class));
        assertEquals(1, jdbcTemplate.queryForObject(
                "SELECT RESULT FROM SERV_REPORT_SITUATION WHERE BUSINESS_TYPE = 9 AND BUSINESS_ID = ?", Integer.class, objectId));

        JSONObject verify = get("/caseNoticesDataVerify/detail?caseId=S-VERIFY").getJSONObject("data");
        // staffInfo joins a fixed district prefix, the org name and the staff name with hyphens.
        assertEquals("西湖区-S-org-S-staff", verify.getString("staffInfo"));
        assertEquals(7L, verify.getLongValue("staffId"));
        assertEquals(picture, verify.getJSONArray("pictures").getJSONObject(0).getString("id"));

        // verified again: the detail shows the latest verification
        call(post("/caseNoticesDataVerify/caseVerify").header("token", "S-TOKEN-VERIFY")
                .contentType(MediaType.APPLICATION_JSON).content(body.replace("S-checked", "S-again")));
        assertEquals("S-again", get("/caseNoticesDataVerify/detail?caseId=S-VERIFY").getJSONObject("data").getString("content"));
        // the patrol platform's token stays out of the log
        String token = JSON.parseObject(rest.getForObject(STANDIN + "/patrolReport/getToken", String.class)).getJSONObject("data").getString("token");
        // getAll holds both standard output and standard error captured during the test, so the
        // token must appear in neither.
        assertFalse(output.getAll().contains(token));
    }

    @Test
    void fileRelayChecksMoveThePatrolFileAndUploadToTheFileStore() throws Exception {
        // Case id the test endpoint works on. Its record rows are removed first so the single-row
        // FILE_ID query below cannot also see an earlier run's row, which would make
        // queryForObject fail.
        String fixedCase = "451abdac2226415bbaeb131d02d90b6b";
        jdbcTemplate.update("DELETE FROM DTS_CASE_NOTICES_DATA_REC_FILE WHERE CASE_ID = ?", fixedCase);
        byte[] content = "S-h11 picture".getBytes(StandardCharsets.UTF_8);
        // Seeds the patrol store under the dir the test endpoint relays for that case.
        seedPatrolFile("jpg/20200528/20200528183751533377.jpg", "S-h11.jpg", content);

        assertEquals("200", get("/caseNoticesData/test").getString("code"));
        String fileId = jdbcTemplate.queryForObject(
                "SELECT FILE_ID FROM DTS_CASE_NOTICES_DATA_REC_FILE WHERE CASE_ID = ? AND TYPE = 1", String.class, fixedCase);
        assertArrayEquals(content, fileContent(fileId));

        MockMultipartFile file = new MockMultipartFile("multipartFile", "S-h11b.jpg", "image/jpeg", content);
        // test2 takes an upload under the multipartFile part name and answers code 200.
        assertEquals("200", call(multipart("/caseNoticesData/test2").file(file)).getString("code"));
    }

    @Test
    void caseNoticeFilesAreRelayedFromThePatrolStoreToTheFileStore() throws Exception {
        clearCase("S-FILES");
        byte[] content = "S-m10 picture".getBytes(StandardCharsets.UTF_8);
        seedPatrolFile("jpg/20240501/S-m10.jpg", "S-m10.jpg", content);

        // One picture with its patrol dir and original name; sizes 13 matches the 13 bytes of
        // "S-m10 picture".
        publish("case_notice", "{\"data\":{\"id\":\"S-FILES\",\"caseNo\":\"S-NO-FILES\"},\"pictures\":[{\"id\":\"S-FILES-P1\","
                + "\"dir\":\"jpg/20240501/S-m10.jpg\",\"originName\":\"S-m10.jpg\",\"sizes\":\"13\"}]}");

        // The second half shows that record rows exist only after a successful upload, so this
        // count marks the end of the relay.
        await(() -> count("SELECT COUNT(1) FROM DTS_CASE_NOTICES_DATA_REC_FILE WHERE CASE_ID = 'S-FILES' AND TYPE = 1") == 1);
        // The file row keeps the patrol dir, while the record row holds the file-store id.
        assertEquals("jpg/20240501/S-m10.jpg", jdbcTemplate.queryForObject(
                "SELECT DIR FROM DTS_CASE_NOTICES_DATA_FILE WHERE CASE_ID = 'S-FILES' AND TYPE = 1", String.class));
        String fileId = jdbcTemplate.queryForObject(
                "SELECT FILE_ID FROM DTS_CASE_NOTICES_DATA_REC_FILE WHERE CASE_ID = 'S-FILES'", String.class);
        assertArrayEquals(content, fileContent(fileId));

        // the file store refuses the upload: the file rows stay, without record rows
        clearCase("S-FILESB");
        seedPatrolFile("mp4/20240501/S-m10.mp4", "S-m10.mp4", content);
        // Spring beans may be proxies, so the field is read and set on the ultimate target, where
        // the service actually uses it.
        Object files = AopTestUtils.getUltimateTargetObject(fileService);
        String upload = (String) ReflectionTestUtils.getField(files, "upLoadFile");
        // An address where nothing accepts connections makes every upload fail.
        ReflectionTestUtils.setField(files, "upLoadFile", "http://localhost:9/file/upload");
        try {
            publish("case_notice", "{\"data\":{\"id\":\"S-FILESB\"},\"pictures\":[{\"id\":\"S-FILESB-P1\",\"dir\":\"jpg/20240501/S-m10.jpg\","
                    + "\"originName\":\"S-m10.jpg\"}],\"videos\":[{\"id\":\"S-FILESB-V1\",\"dir\":\"mp4/20240501/S-m10.mp4\",\"originName\":\"S-m10.mp4\"}]}");
            // Both file rows, picture and video, are still written even though their uploads fail.
            await(() -> count("SELECT COUNT(1) FROM DTS_CASE_NOTICES_DATA_FILE WHERE CASE_ID = 'S-FILESB'") == 2);
        } finally {
            // Restoring the upload address in finally keeps later tests working even when the
            // await times out.
            ReflectionTestUtils.setField(files, "upLoadFile", upload);
        }
        assertEquals(0, count("SELECT COUNT(1) FROM DTS_CASE_NOTICES_DATA_REC_FILE WHERE CASE_ID = 'S-FILESB'"));
    }

    /**
     * Deletes every row of one case id: the main table is keyed by ID, the others by CASE_ID.
     */
    private void clearCase(String id) {
        for (String table : List.of("DTS_CASE_NOTICES_DATA", "DTS_CASE_NOTICES_DATA_FILE", "DTS_CASE_NOTICES_DATA_REC_FILE", "DTS_CASE_NOTICES_DATA_USER")) {
            jdbcTemplate.update("DELETE FROM " + table + (table.equals("DTS_CASE_NOTICES_DATA") ? " WHERE ID = ?" : " WHERE CASE_ID = ?"), id);
        }
        // Verify files are deleted before the verifications because the subquery reaches them
        // through the verification rows.
        jdbcTemplate.update("DELETE FROM DTS_CASE_NOTICES_VERIFY_FILE WHERE CASE_VERIFY_ID IN (SELECT ID FROM DTS_CASE_NOTICES_DATA_VERIFY WHERE CASE_ID = ?)", id);
        jdbcTemplate.update("DELETE FROM DTS_CASE_NOTICES_DATA_VERIFY WHERE CASE_ID = ?", id);
    }

    /**
     * Inserts a case with either a river code or a pump code and returns its sequence-generated
     * OBJECT_ID, read back by ID because the NEXTVAL value is not known beforehand.
     */
    private long insertCase(String id, String river, String pump) {
        jdbcTemplate.update("INSERT INTO DTS_CASE_NOTICES_DATA (OBJECT_ID, ID, CASE_NO, CASE_TYPE, STATE, RIVER, PUMP, MONITOR_TIME) "
                + "VALUES (NEXTVAL(CASE_NOTICES_DATA_SEQ), ?, ?, '0', '1', ?, ?, '2024-05-01 10:00')", id, "S-NO-" + id, river, pump);
        return jdbcTemplate.queryForObject("SELECT OBJECT_ID FROM DTS_CASE_NOTICES_DATA WHERE ID = ?", Long.class, id);
    }

    /**
     * Links a file-store id to a case; type 1 lists it as a picture and type 2 as a video.
     */
    private void insertRecFile(String caseId, int type, String fileId) {
        jdbcTemplate.update("INSERT INTO DTS_CASE_NOTICES_DATA_REC_FILE (OBJECT_ID, CASE_ID, TYPE, FILE_ID) "
                + "VALUES (NEXTVAL(CASE_NOTICES_DATA_REC_FILE_SEQ), ?, ?, ?)", caseId, type, fileId);
    }

    /** Puts a file into the file store and answers its record id. */
    private String storeFile(String name, byte[] content) {
        // curPath names the folder in the file store; the answer's ret.id is the id that record
        // rows and verification pictures refer to.
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("multipartFile", named(name, content));
        form.add("curPath", "/xihu");
        return JSON.parseObject(rest.postForObject(STANDIN + "/file/upload", form, String.class)).getJSONObject("ret").getString("id");
    }

    /**
     * Uploads bytes to the patrol store under dir, the same path a case_notice message later
     * names.
     */
    private void seedPatrolFile(String dir, String name, byte[] content) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", named(name, content));
        rest.postForObject(STANDIN + "/ossFile/upload?dir=" + dir, form, String.class);
    }

    /** The bytes behind a file-store record, fetched the way the service's lists link them. */
    private byte[] fileContent(String fileId) {
        JSONObject record = JSON.parseObject(rest.getForObject(STANDIN + "/file/details?fileIds=" + fileId, String.class))
                .getJSONArray("ret").getJSONObject(0);
        return rest.getForObject(record.getString("seaWeedfsMasterUrl") + record.getString("fid"), byte[].class);
    }

    /**
     * ByteArrayResource has no file name of its own. Overriding getFilename makes the form
     * converter send a file part with this name, so the uploads are stored under the given name.
     */
    private static ByteArrayResource named(String name, byte[] content) {
        return new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return name;
            }
        };
    }
}
