/*
 * Stores case-notice messages that arrive on a stream channel and answers paged, list and detail
 * queries on them, adding display labels, linked files and report results to the raw rows. consume
 * parses the message's JSON "data" node into an entity, inserts it only when its case number is
 * set and not already stored, and then always caches the entity in Redis. page and detail share
 * the private label mappers and the file lookups, which resolve linked file ids through the file
 * record client into file DTOs carrying a full URL. detail also resolves question-class codes, the
 * crime type and the basic-info entity id.
 */
package com.valdanix.xihudatastore.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.dts.common.constant.RedisKeyConstant;
import com.valdanix.dts.common.dto.CaseNoticesDataDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataReqDTO;
import com.valdanix.dts.common.dto.CaseNoticesDataResDTO;
import com.valdanix.dts.common.dto.FileDTO;
import com.valdanix.dts.common.dto.MessageDataDTO;
import com.valdanix.dts.common.dto.VideoFileDTO;
import com.valdanix.xihu.basicinfo.api.EntityApi;
import com.valdanix.xihu.basicinfo.dto.response.entity.EntityInfoDTO;
import com.valdanix.xihu.common.api.Result;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesData;
import com.valdanix.xihudatastore.dao.entity.CaseNoticesDataRecFile;
import com.valdanix.xihudatastore.dao.entity.CrimialType;
import com.valdanix.xihudatastore.dao.entity.ProblemSource;
import com.valdanix.xihudatastore.dao.entity.PullQuestionClass;
import com.valdanix.xihudatastore.dao.entity.ReportSituation;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataMapper;
import com.valdanix.xihudatastore.dao.mapper.CaseNoticesDataRecFileMapper;
import com.valdanix.xihudatastore.dao.mapper.CrimialTypeMapper;
import com.valdanix.xihudatastore.dao.mapper.ProblemSourceMapper;
import com.valdanix.xihudatastore.dao.mapper.PullQuestionClassMapper;
import com.valdanix.xihudatastore.dao.mapper.ReportSituationMapper;
import com.valdanix.xihudatastore.service.CaseNoticesDataService;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.messaging.handler.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * consume and countAll use the inherited baseMapper, while the query methods use the injected
 * caseNoticesDataMapper field; both are typed CaseNoticesDataMapper.
 */
@Service
public class CaseNoticesDataServiceImpl extends ServiceImpl<CaseNoticesDataMapper, CaseNoticesData> implements CaseNoticesDataService {

    private static Logger logger = LoggerFactory.getLogger(CaseNoticesDataServiceImpl.class);

    /**
     * Raw template, so the cached entity is written with whatever value serializer this bean is
     * configured with.
     */
    @Resource
    private RedisTemplate redisTemplate;
    @Resource
    private CaseNoticesDataMapper caseNoticesDataMapper;
    @Resource
    private ProblemSourceMapper problemSourceMapper;
    @Resource
    private CaseNoticesDataRecFileMapper caseNoticesDataRecFileMapper;
    /**
     * Used only by listFile and listVideo, which send one batch of file ids per call.
     */
    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;
    @Resource
    private PullQuestionClassMapper questionClassMapper;
    @Resource
    private CrimialTypeMapper crimialTypeMapper;
    /**
     * Used only by detail, to swap a stored relation id for the basic-info entity id.
     */
    @Resource
    private EntityApi entityApi;
    /**
     * Supplies recordResult in page, read from the latest report row per record.
     */
    @Resource
    private ReportSituationMapper reportSituationMapper;


    /**
     * Only messages on the "input" binding whose 'flag' header equals "case_notice" reach this
     * method.
     */
    @StreamListener(value = "input", condition = "headers['flag']=='case_notice'")
    public void consume(@Payload MessageDataDTO message) {
        if (message == null) {
            logger.error("接受案件抄告消息为空！");
            return;
        }
        // The payload's jsonData is a JSON string whose "data" object holds the DTO fields; when
        // "data" is absent, getJSONObject returns null and the next call throws, ending this call
        // before anything is stored.
        JSONObject jsonData = JSONObject.parseObject(message.getJsonData());
        CaseNoticesDataDTO caseNoticesDataDTO = jsonData.getJSONObject("data").toJavaObject(CaseNoticesDataDTO.class);
        logger.info("开始处理案件抄告接口数据:" + caseNoticesDataDTO.toString());
        CaseNoticesData caseNoticesData = new CaseNoticesData();
        // Copies only properties whose names and types match between DTO and entity; the rest stay
        // unset.
        BeanUtils.copyProperties(caseNoticesDataDTO, caseNoticesData);
        logger.info("准备插入的数据：" + caseNoticesData.toString());
        logger.info("案件抄告数据准备插入数据库");

        // Blank case numbers and the literal text "null" are never inserted; e.g. caseNo "A1" is
        // inserted only if no stored row already has "A1", so a repeated message does not add a
        // second row.
        if (StrUtil.isNotBlank(caseNoticesData.getCaseNo()) && !("null".equals(caseNoticesData.getCaseNo()))) {
            List<CaseNoticesData> existingCases = caseNoticesDataMapper.selectList(new LambdaQueryWrapper<CaseNoticesData>()
                    .eq(CaseNoticesData::getCaseNo, caseNoticesData.getCaseNo())
            );
            if (CollectionUtils.isEmpty(existingCases)) {
                // Drops any objectId copied from the message so the inserted row does not carry
                // it.
                caseNoticesData.setObjectId(null);
                baseMapper.insert(caseNoticesData);
            }
        }

        // Runs whether or not an insert happened: after an insert, any id the insert filled in is
        // used, otherwise the id copied from the message, and a null id makes the key end in
        // "null" by string concatenation.
        redisTemplate.opsForValue().set(RedisKeyConstant.CASE_NOTICE + caseNoticesData.getId(), caseNoticesData);
    }


    @Override
    public Page<CaseNoticesDataResDTO> page(CaseNoticesDataReqDTO reqDTO) {
        Page<CaseNoticesData> page = new Page<>();
        // The request's size and current page go into a Page that serves only as the paging
        // argument; the mapper returns DTO rows.
        page.setSize(reqDTO.getSize()).setCurrent(reqDTO.getCurrent());

        // Only when both bounds are present are they formatted as "yyyy-MM-dd HH:mm:ss" strings
        // into start and end; with one bound missing neither string is set here.
        if (reqDTO.getStartTime() != null && reqDTO.getEndTime() != null) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            reqDTO.setStart(dateTimeFormatter.format(reqDTO.getStartTime()));
            reqDTO.setEnd(dateTimeFormatter.format(reqDTO.getEndTime()));
        }

        // filled from a parallel stream below
        List<Long> recordIds = Collections.synchronizedList(new ArrayList<>());

        Page<CaseNoticesDataResDTO> caseNoticesDataIPage = caseNoticesDataMapper.page(page, reqDTO);
        // All problem sources are loaded once per call; rows with a null value are skipped and, on
        // a duplicate value, the first row wins.
        List<ProblemSource> problemSources = problemSourceMapper.selectList(null);
        Map<String, ProblemSource> problemSourceMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(problemSources)){
            problemSourceMap.putAll(problemSources.stream().filter(f->f.getValue() != null).collect(Collectors.toMap(ProblemSource::getValue, t -> t, (t1, t2) -> t1)));
        }

        // A null or empty page is returned untouched, and no report query runs.
        if (caseNoticesDataIPage != null && !CollectionUtils.isEmpty(caseNoticesDataIPage.getRecords())) {
            // Each parallel task mutates only its own row; the one shared write goes to recordIds,
            // which is a synchronized list because concurrent adds to a plain ArrayList can lose
            // elements, and its order does not follow the page order.
            caseNoticesDataIPage
                    .getRecords()
                    .stream()
                    .parallel()
                    .forEach(caseNoticesDataResDTO -> {
                        caseNoticesDataResDTO.setCaseTypeName(getCaseType(caseNoticesDataResDTO));
                        // objectId rather than id is collected, because report rows and event
                        // counts are keyed by objectId.
                        recordIds.add(caseNoticesDataResDTO.getObjectId());
                        caseNoticesDataResDTO.setMonitorTime(getMonitorTime(caseNoticesDataResDTO));
                        caseNoticesDataResDTO.setStateName(getStateName(caseNoticesDataResDTO));
                        if (caseNoticesDataResDTO.getCaseResource() != null && problemSourceMap.containsKey(caseNoticesDataResDTO.getCaseResource())){
                            ProblemSource problemSource = problemSourceMap.get(caseNoticesDataResDTO.getCaseResource());
                            if (problemSource != null){
                                caseNoticesDataResDTO.setCaseResourceName(problemSource.getName());
                            }
                        }
                        // A row with any river value gets entity type 1; every other row, even one
                        // with no entity at all, gets type 10.
                        if (caseNoticesDataResDTO.getRiver() != null){
                            caseNoticesDataResDTO.setEntityType(1);
                            caseNoticesDataResDTO.setEntityTypeName("河道");
                        }else {
                            caseNoticesDataResDTO.setEntityType(10);
                            caseNoticesDataResDTO.setEntityTypeName("闸泵站");
                        }
                        // Each row costs one countEvent query plus, in listFile, one file query
                        // and one remote call, all run inside the parallel stream.
                        caseNoticesDataResDTO.setEventNum(caseNoticesDataMapper.countEvent(caseNoticesDataResDTO.getObjectId()));
                        caseNoticesDataResDTO.setPictureList(listFile(caseNoticesDataResDTO.getId()));
                    });

            // Report rows are limited to business type 9 and to the objectIds collected above.
            List<ReportSituation> reportSituations = reportSituationMapper.selectList(new LambdaQueryWrapper<ReportSituation>()
                    .eq(ReportSituation::getBusinessType,9)
                    .in(ReportSituation::getBusinessId,recordIds));
            Map<Long,Integer> situationMap = new HashMap<>();
            if (!CollectionUtils.isEmpty(reportSituations)){
                // keep the result of the latest report per business id
                reportSituations.stream().collect(Collectors.groupingBy(ReportSituation::getBusinessId)).forEach((k,v) -> {
                    v.sort(Comparator.comparing(ReportSituation::getCreateTime));
                    situationMap.put(k,v.get(v.size() - 1).getResult());
                });
            }
            // Sequential pass after the map is built; rows with no report keep whatever
            // recordResult the mapper gave them.
            caseNoticesDataIPage.getRecords().stream().forEach(t -> {
                Integer result = situationMap.get(t.getObjectId());
                if (result != null){
                    t.setRecordResult(result);
                }
            });
        }

        return caseNoticesDataIPage;
    }

    @Override
    public List<CaseNoticesDataResDTO> list(CaseNoticesDataReqDTO reqDTO) {
        Page<CaseNoticesData> page = new Page<>();
        page.setSize(reqDTO.getSize()).setCurrent(reqDTO.getCurrent());

        if (reqDTO.getStartTime() != null && reqDTO.getEndTime() != null) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            reqDTO.setStart(dateTimeFormatter.format(reqDTO.getStartTime()));
            reqDTO.setEnd(dateTimeFormatter.format(reqDTO.getEndTime()));
        }
        return caseNoticesDataMapper.list(reqDTO);
    }

    @Override
    public CaseNoticesDataResDTO detail(Long objectId) {
        CaseNoticesDataResDTO caseNoticesDataResDTO = caseNoticesDataMapper.detail(objectId);
        if (caseNoticesDataResDTO != null) {
            caseNoticesDataResDTO.setCaseTypeName(getCaseType(caseNoticesDataResDTO));
            caseNoticesDataResDTO.setMonitorTime(getMonitorTime(caseNoticesDataResDTO));
            caseNoticesDataResDTO.setStateName(getStateName(caseNoticesDataResDTO));
            // Same value-keyed lookup as in page, but built only when the table has rows.
            List<ProblemSource> problemSources = problemSourceMapper.selectList(null);
            if (!CollectionUtils.isEmpty(problemSources)){
                Map<String, ProblemSource> problemSourceMap = problemSources.stream().filter(f->f.getValue() != null).collect(Collectors.toMap(ProblemSource::getValue, t -> t, (t1, t2) -> t1));
                if (caseNoticesDataResDTO.getCaseResource() != null && problemSourceMap.containsKey(caseNoticesDataResDTO.getCaseResource())){
                    ProblemSource problemSource = problemSourceMap.get(caseNoticesDataResDTO.getCaseResource());
                    caseNoticesDataResDTO.setCaseResourceName(problemSource.getName());
                }
            }
            if (caseNoticesDataResDTO.getRiver() != null){
                caseNoticesDataResDTO.setEntityType(1);
                caseNoticesDataResDTO.setEntityTypeName("河道");
            }else {
                caseNoticesDataResDTO.setEntityType(10);
                caseNoticesDataResDTO.setEntityTypeName("闸泵站");
            }
            // Question classes are keyed by id; the map stays null when the table is empty, so no
            // question-class name is set.
            List<PullQuestionClass> questionListContents = questionClassMapper.selectList(null);
            Map<String, PullQuestionClass> listContentMap = null;
            if (!CollectionUtils.isEmpty(questionListContents)){
                listContentMap = questionListContents.stream().collect(Collectors.toMap(PullQuestionClass::getId,t->t,(t1,t2)->t1));
            }
            // questionClass is a comma-separated list whose items look like "id&rest", and only
            // the part before the first "&" is kept; e.g. "12&a,15&b" gives ids 12 and 15, and an
            // item with no "&" is used whole.
            if (caseNoticesDataResDTO.getQuestionClass() != null){
                List<String> questionClassList = new ArrayList<>();
                String[] split = caseNoticesDataResDTO.getQuestionClass().split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i] != null){
                        String[] split1 = split[i].split("&");
                        questionClassList.add(split1[0]);
                    }
                }
                if (!CollectionUtils.isEmpty(questionClassList)){
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String value : questionClassList) {
                        if (listContentMap != null && listContentMap.containsKey(value)){
                            PullQuestionClass pullQuestionClass = listContentMap.get(value);
                            // Each id found appends "name(扣score分,整改期限period天)、"; e.g. a class
                            // with score 2 and period 7 adds "(扣2分,整改期限7天)" after its name, and
                            // unknown ids are skipped.
                            stringBuffer.append(pullQuestionClass.getInsName()).append("(扣").append(pullQuestionClass.getInsScore()).append("分,整改期限").append(pullQuestionClass.getRectifiPeriod()).append("天)").append("、");
                        }
                    }
                    if (stringBuffer != null && stringBuffer.length() > 0){
                        // Removes the trailing separator; when no id matched the buffer is empty
                        // and the name stays unset.
                        String questionType = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
                        caseNoticesDataResDTO.setQuestionClassName(questionType);
                    }

                }
            }
            List<CrimialType> crimialTypes = crimialTypeMapper.selectList(null);
            if (!CollectionUtils.isEmpty(crimialTypes)){
                // Crime types are keyed by type with null types dropped and the first row kept on
                // duplicates.
                Map<String, CrimialType> crimialTypeMap = crimialTypes.stream().filter(f->f.getType() != null).collect(Collectors.toMap(CrimialType::getType, t -> t, (t1, t2) -> t1));
                if (caseNoticesDataResDTO.getQuestionType() !=null && crimialTypeMap != null && crimialTypeMap.containsKey(caseNoticesDataResDTO.getQuestionType())){
                    CrimialType crimialType = crimialTypeMap.get(caseNoticesDataResDTO.getQuestionType());
                    caseNoticesDataResDTO.setQuestionTypeName(crimialType.getTypeName());
                }
            }

            // map the relation id to the basic-info entity id
            if (caseNoticesDataResDTO.getEntityType() == 1){
                // For river rows the stored entityId is a relation id; when basic-info has an
                // entity of type 1 with that relation id, entityId is replaced by that entity's
                // id, otherwise it is left as is.
                Result<List<EntityInfoDTO>> byEntityTypeId = entityApi.getByEntityTypeId(1L);
                if (byEntityTypeId != null && !CollectionUtils.isEmpty(byEntityTypeId.getData())){
                    List<EntityInfoDTO> data = byEntityTypeId.getData();
                    Map<Long, EntityInfoDTO> dtoMap = data.stream().filter(f->f.getRelationId() != null).collect(Collectors.toMap(EntityInfoDTO::getRelationId, t -> t, (t1, t2) -> t1));
                    if (caseNoticesDataResDTO.getEntityId() != null && dtoMap != null && dtoMap.containsKey(caseNoticesDataResDTO.getEntityId())){
                        EntityInfoDTO entityInfoDTO = dtoMap.get(caseNoticesDataResDTO.getEntityId());
                        caseNoticesDataResDTO.setEntityId(entityInfoDTO.getId());
                    }
                }
            }else {
                // Non-river rows search types 10 and 11 together; type 10 entries are added first,
                // so when both share a relation id the type 10 entity wins because toMap keeps the
                // first value.
                List<EntityInfoDTO> list = new ArrayList<>();
                Result<List<EntityInfoDTO>> byEntityTypeId1 = entityApi.getByEntityTypeId(10L);
                Result<List<EntityInfoDTO>> byEntityTypeId2 = entityApi.getByEntityTypeId(11L);
                if (byEntityTypeId1 != null && !CollectionUtils.isEmpty(byEntityTypeId1.getData())){
                    List<EntityInfoDTO> data = byEntityTypeId1.getData();
                    list.addAll(data);
                }
                if (byEntityTypeId2 != null && !CollectionUtils.isEmpty(byEntityTypeId2.getData())){
                    List<EntityInfoDTO> data = byEntityTypeId2.getData();
                    list.addAll(data);
                }
                if (!CollectionUtils.isEmpty(list)){
                    Map<Long, EntityInfoDTO> dtoMap = list.stream().filter(f->f.getRelationId() != null).collect(Collectors.toMap(EntityInfoDTO::getRelationId, t -> t, (t1, t2) -> t1));
                    if (caseNoticesDataResDTO.getEntityId() != null && dtoMap != null && dtoMap.containsKey(caseNoticesDataResDTO.getEntityId())){
                        EntityInfoDTO entityInfoDTO = dtoMap.get(caseNoticesDataResDTO.getEntityId());
                        caseNoticesDataResDTO.setEntityId(entityInfoDTO.getId());
                    }
                }
            }
            // Pictures are file rows of type 1 and videos rows of type 2, both looked up by the
            // string id rather than objectId.
            caseNoticesDataResDTO.setPictureList(listFile(caseNoticesDataResDTO.getId()));
            caseNoticesDataResDTO.setVideoList(listVideo(caseNoticesDataResDTO.getId()));
        }

        return caseNoticesDataResDTO;
    }


    /**
     * Maps case type codes "0", "1" and "2" to labels; any other code, a null code or a null row
     * gives null.
     */
    private String getCaseType(CaseNoticesDataResDTO caseNoticesData) {
        if (caseNoticesData != null) {
            if ("0".equals(caseNoticesData.getCaseType())) {
                return "河道案件";
            } else if ("1".equals(caseNoticesData.getCaseType())) {
                return "闸泵站管养案件";
            } else if ("2".equals(caseNoticesData.getCaseType())) {
                return "河道违法案件";
            }
        }
        return null;
    }

    /**
     * Maps state codes "0" to "4" to labels, with "3" and "4" sharing one label; a null or unknown
     * code gives null.
     */
    private String getStateName(CaseNoticesDataResDTO caseNoticesData) {
        if (caseNoticesData.getState() != null) {
            if ("0".equals(caseNoticesData.getState())) {
                return "草稿";
            } else if ("1".equals(caseNoticesData.getState())) {
                return "待处理";
            } else if ("2".equals(caseNoticesData.getState())) {
                return "处理中";
            } else if ("3".equals(caseNoticesData.getState())) {
                return "已处理";
            } else if ("4".equals(caseNoticesData.getState())) {
                return "已处理";
            }
        }
        return null;
    }


    // pads a partial timestamp to yyyy-MM-dd HH:mm:ss
    public String getMonitorTime(CaseNoticesDataResDTO caseNoticesData) {
        // Pads by length: 16 characters (yyyy-MM-dd HH:mm) get ":00", 13 (yyyy-MM-dd HH) get
        // ":00:00" and 10 (yyyy-MM-dd) get " 00:00:00"; any other length is returned unchanged and
        // a null time gives null.
        if (caseNoticesData.getMonitorTime() != null) {
            String time = null;
            if (caseNoticesData.getMonitorTime().length() == 16) {
                time = caseNoticesData.getMonitorTime() + ":00";
            } else if (caseNoticesData.getMonitorTime().length() == 13) {
                time = caseNoticesData.getMonitorTime() + ":00:00";
            } else if (caseNoticesData.getMonitorTime().length() == 10) {
                time = caseNoticesData.getMonitorTime() + " 00:00:00";
            } else {
                time = caseNoticesData.getMonitorTime();
            }
            return time;
        }
        return null;
    }

    /**
     * Returns an empty list, never null, when there are no type 1 file rows for the case, no
     * non-null file ids, or no response from the file service.
     */
    private List<FileDTO> listFile(String id) {
        List<FileDTO> retList = new ArrayList<>();
        List<CaseNoticesDataRecFile> caseNoticesDataRecFileList = caseNoticesDataRecFileMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataRecFile>()
                .eq(CaseNoticesDataRecFile::getCaseId, id).eq(CaseNoticesDataRecFile::getType,1));
        if (CollectionUtils.isEmpty(caseNoticesDataRecFileList)) {
            return retList;
        }
        // Rows without a file id are dropped so that only real ids go into the single batch call.
        List<String> fileIds = caseNoticesDataRecFileList.stream().filter(f->f.getFileId() != null).map(CaseNoticesDataRecFile::getFileId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(fileIds)) {
            return retList;
        }
        com.valdanix.dto.Result<List<FileRecordDto>> details = fileRecordFeignClient.details(fileIds);
        if (details == null){
            return retList;
        }
        List<FileRecordDto> dtoList = details.getRet();
        for (FileRecordDto d : dtoList) {
            FileDTO fileDTO = new FileDTO();
            fileDTO.setFileName(d.getFileName());
            fileDTO.setFileSize(d.getFileSize());
            fileDTO.setFid(d.getFid());
            fileDTO.setSuffix(d.getSuffix());
            fileDTO.setId(d.getId());
            // Master URL and fid are joined with nothing in between, so the full URL is right only
            // if the master URL already ends with the needed separator.
            fileDTO.setSeaWeedfsMasterUrl(d.getSeaWeedfsMasterUrl() + d.getFid());
            retList.add(fileDTO);
        }
        return retList;
    }

    /**
     * Same flow as listFile for type 2 rows, but fills the video fields and does not copy the file
     * record id.
     */
    private List<VideoFileDTO> listVideo(String id) {
        List<VideoFileDTO> retList = new ArrayList<>();
        List<CaseNoticesDataRecFile> caseNoticesDataRecFileList = caseNoticesDataRecFileMapper.selectList(new LambdaQueryWrapper<CaseNoticesDataRecFile>()
                .eq(CaseNoticesDataRecFile::getCaseId, id).eq(CaseNoticesDataRecFile::getType,2));
        if (CollectionUtils.isEmpty(caseNoticesDataRecFileList)) {
            return retList;
        }
        List<String> fileIds = caseNoticesDataRecFileList.stream().filter(f->f.getFileId() != null).map(CaseNoticesDataRecFile::getFileId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(fileIds)) {
            return retList;
        }
        com.valdanix.dto.Result<List<FileRecordDto>> details = fileRecordFeignClient.details(fileIds);
        if (details == null){
            return retList;
        }
        List<FileRecordDto> dtoList = details.getRet();
        for (FileRecordDto d : dtoList) {
            VideoFileDTO fileDTO = new VideoFileDTO();
            fileDTO.setVideoFileName(d.getFileName());
            fileDTO.setVideoFileSize(d.getFileSize());
            fileDTO.setVideoFid(d.getFid());
            fileDTO.setVideoSuffix(d.getSuffix());
            fileDTO.setVideoFullUrl(d.getSeaWeedfsMasterUrl() + d.getFid());
            retList.add(fileDTO);
        }
        return retList;
    }

    @Override
    public Long countAll(CaseNoticesDataReqDTO reqDTO) {
        return baseMapper.countAll(reqDTO);
    }
}
