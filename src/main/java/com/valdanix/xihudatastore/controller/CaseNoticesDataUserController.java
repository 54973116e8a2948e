package com.valdanix.xihudatastore.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 案件抄告阅读表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/caseNoticesDataUser")
public class CaseNoticesDataUserController {

}
