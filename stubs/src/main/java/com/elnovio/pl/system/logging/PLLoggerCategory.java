// Stand-in for the platform's logging categories: named SLF4J loggers, a child's name under its
// parent's.
package com.elnovio.pl.system.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PLLoggerCategory {
  public static final Logger SERVER = createLogger("Server");
  public static final Logger SERVER_BATCHPROCESS = createLogger(SERVER, "BatchProcess");
  public static final Logger APPLICATION = createLogger("Application");
  public static final Logger API = createLogger("Api");
  public static final Logger CONFIG = createLogger("Config");
  public static final Logger PLUGIN = createLogger("Plugin");
  public static final Logger UI = createLogger("UI");
  public static final Logger ARCHIVING = createLogger("Archiving");
  public static final Logger WORK_QUEUE = createLogger(SERVER, "WorkQueue");
  public static final Logger SECURITY = createLogger("Security");
  public static final Logger ASSIGNMENT = createLogger("Assignment");
  public static final Logger MESSAGING = createLogger("Messaging");

  protected static Logger createLogger(String name) {
    return LoggerFactory.getLogger(name);
  }

  protected static Logger createLogger(Logger parent, String name) {
    return LoggerFactory.getLogger(parent.getName() + "." + name);
  }
}
