/*
 * Holds the application's named ProfilerTag constants, grouped by stage: job handling, quoting,
 * binding, validation, rating, cost handling, rate table lookup, calc routines, product model
 * sync, forms and bean transfer. Most quote, bind and rate stages use LoggableProfilerTag, which
 * pairs the profiler name with a PCLoggingMarker, while the other groups use plain ProfilerTag
 * with only a name. All fields are static finals, created in textual order the first time the
 * class is initialized, so touching any one constant builds every tag. Callers pass these shared
 * instances to the profiler rather than creating their own tags.
 */
package gw.api.profiler;

import gw.api.system.PCLoggingMarker;

public final class PCProfilerTag
{
  /**
   * Plain tags carry only a display name; the string is separate from the field name, so renaming
   * a constant leaves profiler output unchanged, and changing the string changes what reports
   * show.
   */
  public static final ProfilerTag JOB_FIND_BASED_ON_PERIOD = new ProfilerTag( "JobFindBasedOnPeriod" );
  public static final ProfilerTag JOB_CREATE_DRAFT = new ProfilerTag( "JobCreateDraft" );
  public static final ProfilerTag JOB_COMMIT_DRAFT = new ProfilerTag( "JobCommitDraft" );
  public static final ProfilerTag JOB_START_PROCESS = new ProfilerTag( "JobStartProcess" );

  public static final ProfilerTag JOB_CLEAR_ASYNC_QUOTE_ISSUES = new ProfilerTag( "JobClearAsyncQuoteIssues" );
  public static final ProfilerTag JOB_PRE_QUOTE = new ProfilerTag( "JobPreQuote" );
  public static final ProfilerTag JOB_CHECK_CAN_QUOTE = new ProfilerTag( "JobCheckCanQuote" );
  public static final ProfilerTag JOB_CHECK_CAN_RATE = new ProfilerTag( "JobCheckCanRate" );
  public static final ProfilerTag JOB_CHECK_CAN_POSTRATINGQUOTE = new ProfilerTag("JobCheckCanPostRatingQuote");
  /**
   * Declared as ProfilerTag although the object is a LoggableProfilerTag, so callers see only the
   * base type; reaching anything specific to the subtype needs a cast.
   */
  public static final ProfilerTag JOB_REQUEST_QUOTE = new LoggableProfilerTag( "JobRequestQuote", PCLoggingMarker.JOB_REQUEST_QUOTE );
  public static final ProfilerTag JOB_REQUEST_POST_RATING_QUOTE = new LoggableProfilerTag("JobRequestPostRatingQuote", PCLoggingMarker.JOB_REQUEST_POST_RATING_QUOTE);
  public static final ProfilerTag JOB_REQUEST_RATE = new LoggableProfilerTag( "JobRequestRate", PCLoggingMarker.JOB_REQUEST_RATE );

  /**
   * In the quote group the marker name is mostly QUOTE_ plus the field name, for example
   * QUOTE_SYNC with QUOTE_SYNC, so the two can be matched by eye.
   */
  public static final ProfilerTag QUOTE_SYNC = new LoggableProfilerTag( "QuoteSync", PCLoggingMarker.QUOTE_SYNC );
  public static final ProfilerTag QUOTE_VALIDATE = new LoggableProfilerTag( "QuoteValidate", PCLoggingMarker.QUOTE_VALIDATE );
  /**
   * This field has no QUOTE_ prefix while its marker is QUOTE_REMOVE_UNUSED_LOCATIONS, so
   * searching by the marker name will not find the field name.
   */
  public static final ProfilerTag REMOVE_UNUSED_LOCATIONS = new LoggableProfilerTag( "RemoveUnusedLocations", PCLoggingMarker.QUOTE_REMOVE_UNUSED_LOCATIONS);
  public static final ProfilerTag QUOTE_MERGE = new LoggableProfilerTag( "QuoteMerge", PCLoggingMarker.QUOTE_MERGE);
  public static final ProfilerTag QUOTE_SEGMENTATION = new LoggableProfilerTag( "QuoteSegmentation", PCLoggingMarker.QUOTE_SEGMENTATION );
  public static final ProfilerTag QUOTE_CHECK_UW_ISSUES = new LoggableProfilerTag( "QuoteCheckUWIssues", PCLoggingMarker.QUOTE_CHECK_UW_ISSUES );
  public static final ProfilerTag QUOTE_PREPARE_ACCOUNT_SYNCABLES = new LoggableProfilerTag( "QuotePrepareAccountSyncables", PCLoggingMarker.QUOTE_PREPARE_ACCOUNT_SYNCABLES );
  public static final ProfilerTag QUOTE_REMOVE_WORKSHEETS = new LoggableProfilerTag( "QuoteRemoveWorksheets", PCLoggingMarker.QUOTE_REMOVE_WORKSHEETS );
  public static final ProfilerTag QUOTE_RATE_PERIOD = new LoggableProfilerTag( "QuoteRatePeriod", PCLoggingMarker.QUOTE_RATE_PERIOD );
  public static final ProfilerTag QUOTE_CALC_TRANSACTIONS = new LoggableProfilerTag( "QuoteCalcTransactions", PCLoggingMarker.QUOTE_CALC_TRANSACTIONS );
  public static final ProfilerTag QUOTE_INFER_FORMS = new LoggableProfilerTag( "QuoteInferForms", PCLoggingMarker.QUOTE_INFER_FORMS );
  public static final ProfilerTag QUOTE_DENORM_FINANCIALS = new LoggableProfilerTag( "QuoteDenormFinancials", PCLoggingMarker.QUOTE_DENORM_FINANCIALS );
  public static final ProfilerTag QUOTE_FINISH = new LoggableProfilerTag( "QuoteFinish", PCLoggingMarker.QUOTE_FINISH );
  /**
   * The word order differs between the field, POST_RATING_QUOTE_FINISH, and its marker,
   * QUOTE_POST_RATING_FINISH; the same holds for the handle-response pair two lines down.
   */
  public static final ProfilerTag POST_RATING_QUOTE_FINISH = new LoggableProfilerTag("PostRatingQuoteFinish", PCLoggingMarker.QUOTE_POST_RATING_FINISH);
  public static final ProfilerTag QUOTE_HANDLE_RESPONSE = new LoggableProfilerTag( "QuoteHandleResponse", PCLoggingMarker.QUOTE_HANDLE_RESPONSE );
  public static final ProfilerTag POST_RATING_QUOTE_HANDLE_RESPONSE = new LoggableProfilerTag("PostRatingQuoteHandleResponse", PCLoggingMarker.QUOTE_POST_RATING_HANDLE_RESPONSE);
  public static final ProfilerTag QUOTE_HANDLE_REINSURANCE = new LoggableProfilerTag( "QuoteHandleReinsurance", PCLoggingMarker.QUOTE_HANDLE_REINSURANCE );
  public static final ProfilerTag QUOTE_SETPAYMENTINFO = new LoggableProfilerTag( "QuoteSetPaymentInfo", PCLoggingMarker.QUOTE_SETPAYMENTINFO );

  /**
   * These two tags have no logging marker, unlike the quote tags around them, so they are profiled
   * by name only.
   */
  public static final ProfilerTag DIST_QUOTE_SEND_DATA = new ProfilerTag( "DistributedQuoteSendData" );
  public static final ProfilerTag DIST_QUOTE_GET_ACCOUNT = new ProfilerTag( "DistributedQuoteGetAccount" );
  
  /**
   * Each bind-stage tag pairs with a marker of the same name, for example BIND_START with
   * PCLoggingMarker.BIND_START.
   */
  public static final ProfilerTag BIND_CHECK_CAN_BIND = new LoggableProfilerTag( "BindCheckCanBind", PCLoggingMarker.BIND_CHECK_CAN_BIND );
  public static final ProfilerTag BIND_VALIDATE = new LoggableProfilerTag( "BindValidate", PCLoggingMarker.BIND_VALIDATE );
  public static final ProfilerTag BIND_CHECK_UW_ISSUES = new LoggableProfilerTag( "BindCheckUwIssues", PCLoggingMarker.BIND_CHECK_UW_ISSUES );
  public static final ProfilerTag BIND_PREPARE_ACCOUNT_SYNCABLES = new LoggableProfilerTag( "BindPrepareAccountSyncables", PCLoggingMarker.BIND_PREPARE_ACCOUNT_SYNCABLES );
  public static final ProfilerTag BIND_CHECK_CAN_FINISH = new LoggableProfilerTag( "BindCheckCanFinish", PCLoggingMarker.BIND_CHECK_CAN_FINISH );
  public static final ProfilerTag BIND_START = new LoggableProfilerTag( "BindStart", PCLoggingMarker.BIND_START );
  public static final ProfilerTag BIND_FINISH = new LoggableProfilerTag( "BindFinish", PCLoggingMarker.BIND_FINISH );
  public static final ProfilerTag BIND_INFER_FORMS = new LoggableProfilerTag( "BindInferForms", PCLoggingMarker.BIND_INFER_FORMS );
  public static final ProfilerTag BIND_FINISH_ISSUANCE = new LoggableProfilerTag( "BindFinishIssuance", PCLoggingMarker.BIND_FINISH_ISSUANCE );
  public static final ProfilerTag BIND_HOLD_ISSUANCE = new LoggableProfilerTag( "BindHoldIssuance", PCLoggingMarker.BIND_HOLD_ISSUANCE );
  public static final ProfilerTag BIND_DECLINE = new LoggableProfilerTag( "BindDecline", PCLoggingMarker.BIND_DECLINE );

  /**
   * VALIDATE and VALIDATE_PERIOD are plain tags whose names differ from the logged
   * "QuoteValidate", "BindValidate" and "RateValidate" tags, so each shows as a separate entry.
   */
  public static final ProfilerTag VALIDATE = new ProfilerTag( "Validate" );
  public static final ProfilerTag VALIDATE_PERIOD = new  ProfilerTag( "ValidatePeriod" );

  /**
   * RATE_PERIOD ("RatePeriod") and QUOTE_RATE_PERIOD ("QuoteRatePeriod") are distinct tags with
   * distinct markers, so a caller must pick the one for its own stage.
   */
  public static final ProfilerTag RATE_PERIOD = new LoggableProfilerTag( "RatePeriod" , PCLoggingMarker.RATE_PERIOD);
  public static final ProfilerTag RATE_IN_PARALLEL = new LoggableProfilerTag( "RateInParallel" , PCLoggingMarker.RATE_IN_PARALLEL);
  public static final ProfilerTag RATE_CP_LOCATION = new LoggableProfilerTag( "RateCPLocation", PCLoggingMarker.RATE_CP_LOCATION);
  /**
   * The marker here adds a RATE_ prefix, RATE_GET_CP_BUILDING_RATE_BOOK, that the field name does
   * not have.
   */
  public static final ProfilerTag GET_CP_BUILDING_RATE_BOOK = new LoggableProfilerTag( "GetCPBuildingRateBook", PCLoggingMarker.RATE_GET_CP_BUILDING_RATE_BOOK);
  public static final ProfilerTag RATE_CP_BUILDING = new LoggableProfilerTag( "RateCPBuilding", PCLoggingMarker.RATE_CP_BUILDING);
  public static final ProfilerTag RATE_LINE = new LoggableProfilerTag( "RateLine", PCLoggingMarker.RATE_LINE );
  public static final ProfilerTag RATE_SLICES = new LoggableProfilerTag( "RateSlices", PCLoggingMarker.RATE_SLICES );
  public static final ProfilerTag RATE_MERGE = new LoggableProfilerTag( "RateMerge", PCLoggingMarker.RATE_MERGE );
  public static final ProfilerTag RATE_PRORATE = new LoggableProfilerTag( "RateProrate", PCLoggingMarker.RATE_PRORATE );
  public static final ProfilerTag RATE_WINDOW = new LoggableProfilerTag( "RateWindow" , PCLoggingMarker.RATE_WINDOW);
  public static final ProfilerTag RATE_ATTACH_COSTS = new LoggableProfilerTag( "RateAttachCosts" , PCLoggingMarker.RATE_ATTACH_COSTS);
  public static final ProfilerTag RATE_VALIDATE = new LoggableProfilerTag( "RateValidate" , PCLoggingMarker.RATE_VALIDATE);
  public static final ProfilerTag RATE_HANDLE_RESPONSE = new LoggableProfilerTag( "RateHandleResponse" , PCLoggingMarker.RATE_HANDLE_RESPONSE);
  public static final ProfilerTag RATE_CHECK_UW_ISSUES = new LoggableProfilerTag( "RateCheckUWIssues" , PCLoggingMarker.RATE_CHECK_UW_ISSUES);
  public static final ProfilerTag RATE_FINISH = new LoggableProfilerTag( "RateFinish" , PCLoggingMarker.RATE_FINISH);

  /**
   * Cost handling tags are plain and carry no marker.
   */
  public static final ProfilerTag COST_PRELOAD = new ProfilerTag( "CostPreload" );
  public static final ProfilerTag COST_KEEP_CHANGED = new ProfilerTag( "CostKeepChanged" );
  public static final ProfilerTag COST_GET_OR_CREATE = new ProfilerTag( "CostGetOrCreate" );
  public static final ProfilerTag COST_INIT_BASE = new ProfilerTag( "CostInitBase" );
  public static final ProfilerTag COST_INIT_SUBTYPE = new ProfilerTag( "CostInitSubtype" );
  public static final ProfilerTag COST_WORKSHEET = new ProfilerTag( "CostWorksheet" );
  public static final ProfilerTag COST_REMOVE_UNUSED = new ProfilerTag( "CostRemoveUnused" );

  /**
   * Plain tags for the rate table lookup steps, named by the "RTM" prefix that appears in both the
   * field and the string.
   */
  public static final ProfilerTag RTM_LOOKUP = new ProfilerTag("RTMLookup");
  public static final ProfilerTag RTM_CACHE_MISS_HANDLER = new ProfilerTag("RTMCacheMissHandler");
  public static final ProfilerTag RTM_INDEX = new ProfilerTag("RTMIndex");
  public static final ProfilerTag RTM_INDEX_FILTER = new ProfilerTag("RTMIndexFilter");
  public static final ProfilerTag RTM_INDEX_COMPOSITE_KEY_MATCH = new ProfilerTag("RTMIndexCompositeKeyMatch");

  /**
   * Calc routine tags split execution into setup and run beside the overall exec tag, so nesting
   * them lets the two parts be told apart within one exec frame.
   */
  public static final ProfilerTag CALC_ROUTINE_PARSE = new ProfilerTag("CalcRoutineParse");
  public static final ProfilerTag CALC_ROUTINE_EXEC = new ProfilerTag("CalcRoutineExec");
  public static final ProfilerTag CALC_ROUTINE_EXEC_SETUP = new ProfilerTag("CalcRoutineExecSetup");
  public static final ProfilerTag CALC_ROUTINE_EXEC_RUN = new ProfilerTag("CalcRoutineExecRun");

  /**
   * A single plain tag with no other members in its group.
   */
  public static final ProfilerTag CREATE_RATE_TABLE_DEFINITION_CACHE_STATE = new ProfilerTag( "CreateRateTableDefinitionCacheState" );

  /**
   * Nested enum whose ordinal() follows declaration order: Coverage is 0, RateFactor is 5 and
   * ForceSyncOffering is 11, so inserting or reordering values shifts any ordinal a caller relies
   * on.
   */
  public enum ProductModelSyncType
  {
    Coverage,
    Condition,
    Exclusion,
    CovTerm,
    Modifier,
    RateFactor,
    QuestionSet,
    PolicyLine,
    PolicyTerm,
    Offering,
    Branch,
    ForceSyncOffering
  }

  /**
   * Product model tags are plain; the parallel and non-parallel sync steps have separate names, so
   * both show up when one runs inside the other.
   */
  public static final ProfilerTag PARALLEL_PRODUCT_MODEL_SYNC = new ProfilerTag( "ParallelProductModelSync" );
  public static final ProfilerTag PRODUCT_MODEL_SYNC = new ProfilerTag( "ProductModelSync" );
  public static final ProfilerTag PRODUCT_MODEL_SCRIPT = new ProfilerTag( "ProductModelScript" );
  public static final ProfilerTag PRODUCT_MODEL_AVAILABILITY_CACHE = new ProfilerTag( "ProductModelAvailabilityCache" );
  public static final ProfilerTag PRODUCT_MODEL_RELATIONSHIP_CACHE = new ProfilerTag( "ProductModelRelationshipCache" );
  public static final ProfilerTag PRODUCT_MODEL_VALIDATE = new ProfilerTag( "ProductModelValidate" );
  public static final ProfilerTag PRODUCT_MODEL_FIX_ISSUES = new ProfilerTag( "ProductModelFixIssues" );

  /**
   * Two unrelated plain tags that sit outside any prefixed group.
   */
  public static final ProfilerTag SIDE_BY_SIDE = new ProfilerTag( "SideBySide" );
  public static final ProfilerTag SYNC_COMPUTED_VALUES = new ProfilerTag( "SyncComputedValues" );

  /**
   * Form tags are plain and share the "Form" prefix in both the field and the string, which keeps
   * them together when profiler output is sorted by name.
   */
  public static final ProfilerTag FORM_FIND_PATTERNS = new ProfilerTag( "FormFindPatterns" );
  public static final ProfilerTag FORM_PROCESS_PATTERNS = new ProfilerTag( "FormProcessPatterns" );
  public static final ProfilerTag FORM_CALC_GROUP = new ProfilerTag( "FormCalcGroup" );
  public static final ProfilerTag FORM_PROCESS_GROUP = new ProfilerTag( "FormProcessGroup" );
  public static final ProfilerTag FORM_PROCESS_PATTERN = new ProfilerTag( "FormProcessPattern" );
  public static final ProfilerTag FORM_DATA_LOOKUP_DATES = new ProfilerTag( "FormDataLookupDates" );
  public static final ProfilerTag FORM_DATA_AVAILABLE_STATES = new ProfilerTag( "FormDataAvailableStates" );
  public static final ProfilerTag FORM_APPLY_REPLACEMENTS = new ProfilerTag( "FormApplyReplacements" );
  public static final ProfilerTag FORM_MULTIPLES = new ProfilerTag( "FormMultiples" );
  public static final ProfilerTag FORM_DATA_POPULATE = new ProfilerTag( "FormDataPopulate" );
  public static final ProfilerTag FORM_NUMBER_ENDORSEMENTS = new ProfilerTag( "FormNumberEndorsements" );

  /**
   * Bean transfer tags are plain, covering the find, set id, export and post-import and
   * post-export steps.
   */
  public static final ProfilerTag BEAN_TRANSFER_FIND_ENTITY = new ProfilerTag( "BeanTransferFindEntity" );
  public static final ProfilerTag BEAN_TRANSFER_SET_ID = new ProfilerTag( "BeanTransferSetID" );
  public static final ProfilerTag BEAN_TRANSFER_BEAN_EXPORT = new ProfilerTag( "BeanTransferBeanExport" );
  public static final ProfilerTag BEAN_TRANSFER_POST_IMPORT = new ProfilerTag( "BeanTransferPostImport" );
  public static final ProfilerTag BEAN_TRANSFER_POST_EXPORT = new ProfilerTag( "BeanTransferPostExport" );
  
  
  /**
   * The private constructor means the class has no instances; only its static constants are used.
   */
  private PCProfilerTag()
  {
  }
}
