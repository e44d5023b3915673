/*
 * Stand-in for the platform library's logger, written from this project's calls: each line writes the code and
 * the message, through SLF4J.
 */
package com.yqbsoft.laser.service.tool.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil {
    private final Logger logger;

    public LogUtil(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public void error(String code, Object message) {
        logger.error("{}: {}", code, message);
    }

    public void debug(String code, Object message) {
        logger.debug("{}: {}", code, message);
    }
}
