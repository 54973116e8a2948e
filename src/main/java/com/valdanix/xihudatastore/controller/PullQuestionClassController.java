/*
 * Registers a REST controller at /pullQuestionClass that declares no handler methods.
 */
package com.valdanix.xihudatastore.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pullQuestionClass")
public class PullQuestionClassController {

}
