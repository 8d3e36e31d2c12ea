/*
 * Records a rate routine run as a tree of worksheet nodes. A stack of open nodes decides where
 * each new node goes: push attaches it to the innermost open node, or to the container when
 * nothing is open, and then opens it. Terms, assignments, calls, arguments and conditionals open a
 * node, let the computation inside them log, and then close it. Notes always go straight to the
 * container. The logger is bound to its thread so the static frames can find it; end clears the
 * stack, and clear also unbinds.
 */
package gw.rating.worksheet;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IFunction0;
import gw.lang.function.IProcedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.rating.RateRoutineExecutionLoggedRateQuery;
import gw.rating.RateRoutineExecutionLogger;
import gw.rating.RateRoutineExecutionOperator;
import gw.rating.worksheet.domain.Worksheet;
import gw.rating.worksheet.domain.WorksheetArgument;
import gw.rating.worksheet.domain.WorksheetEntryContainer;
import gw.rating.worksheet.domain.WorksheetEntryContainerEnhancement;
import gw.rating.worksheet.domain.WorksheetFunction;
import gw.rating.worksheet.domain.WorksheetInstanceSubroutine;
import gw.rating.worksheet.domain.WorksheetNote;
import gw.rating.worksheet.domain.WorksheetObjectProperty;
import gw.rating.worksheet.domain.WorksheetOperand;
import gw.rating.worksheet.domain.WorksheetVariable;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The routine execution logger that records a worksheet: each logged term, assignment, call and
 * rate query becomes a node, nested in the node open when it was logged, or an entry of the
 * worksheet container when none is open. One logger is bound to the thread running a routine.
 */
public class WorksheetLogger implements RateRoutineExecutionLogger {
  /**
   * Per-thread binding. get(container) sets it, and clear removes it. The static frame classes
   * read it to reach the stack, so they act only on the thread's current logger.
   */
  private static final ThreadLocal<WorksheetLogger> CURRENT = new ThreadLocal<>();
  private final WorksheetEntryContainer _container;
  /**
   * Open nodes, innermost on top (ArrayDeque push and peek use the head). Example: push A, push B,
   * pop, push C leaves A as a container entry with operands B and C.
   */
  private final Deque<WorksheetOperand> _open = new ArrayDeque<>();

  protected WorksheetLogger(WorksheetEntryContainer container) {
    _container = container;
  }

  /** The logger bound to this thread; a new one on a new worksheet when there is none. */
  public static WorksheetLogger get() {
    WorksheetLogger logger = CURRENT.get();
    // With no logger bound, a new Worksheet becomes the container and the new logger is bound, so
    // later calls on this thread return it.
    return logger != null ? logger : get(new Worksheet());
  }

  /** A new logger recording into the container, bound to this thread. */
  public static WorksheetLogger get(WorksheetEntryContainer container) {
    WorksheetLogger logger = new WorksheetLogger(container);
    // Replaces any logger already bound to the thread; the previous one is no longer reached by
    // get() or by the frames.
    CURRENT.set(logger);
    return logger;
  }

  /** Opens the node, nested in the open node or as an entry of the worksheet; returns it. */
  public WorksheetOperand push(WorksheetOperand node) {
    if (_open.isEmpty()) {
      WorksheetEntryContainerEnhancement.addWorksheetEntry(_container, node);
    } else {
      _open.peek().getOperands().add(node);
    }
    // Opened after it is attached, so every node logged until the matching pop becomes its
    // operand.
    _open.push(node);
    return node;
  }

  /** Opens a void function call's node; returns it. */
  public WorksheetOperand pushVfn(WorksheetOperand node) {
    return push(node);
  }

  /** Closes the innermost open node. */
  public void pop() {
    // ArrayDeque.pop throws NoSuchElementException when nothing is open, so each pop needs an
    // earlier push.
    _open.pop();
  }

  /** Opens the node, computes its value with the block (whose logging nests in it), closes it. */
  public <T> T pushExecPop(WorksheetOperand node, IFunction0<T> block) {
    push(node);
    try {
      T value = block.invoke();
      // Keeps a value already set on the node during the block, for example by a frame; only a
      // null value takes the block's result.
      if (node.getValue() == null) {
        node.setValue(value);
      }
      return value;
    } finally {
      pop();
    }
  }

  private WorksheetTermWrapper term(RateRoutineExecutionOperator op) {
    return new WorksheetTermWrapper(this, op);
  }

  /**
   * Each getter gives the wrapper for one operator, which Gosu reaches as _log.Term, _log.Addition
   * and so on; Term uses the Blank operator.
   */
  @Override
  public WorksheetTermWrapper getTerm() {
    return term(RateRoutineExecutionOperator.Blank);
  }

  @Override
  public WorksheetTermWrapper getAddition() {
    return term(RateRoutineExecutionOperator.Add);
  }

  @Override
  public WorksheetTermWrapper getDivision() {
    return term(RateRoutineExecutionOperator.Divide);
  }

  @Override
  public WorksheetTermWrapper getMultiplication() {
    return term(RateRoutineExecutionOperator.Multiply);
  }

  @Override
  public WorksheetTermWrapper getSubtraction() {
    return term(RateRoutineExecutionOperator.Subtract);
  }

  @Override
  public WorksheetTermWrapper getEqualTo() {
    return term(RateRoutineExecutionOperator.EqualTo);
  }

  @Override
  public WorksheetTermWrapper getLessThan() {
    return term(RateRoutineExecutionOperator.LessThan);
  }

  @Override
  public WorksheetTermWrapper getGreaterThan() {
    return term(RateRoutineExecutionOperator.GreaterThan);
  }

  @Override
  public WorksheetTermWrapper getLessThanEqual() {
    return term(RateRoutineExecutionOperator.LessThanEqual);
  }

  @Override
  public WorksheetTermWrapper getGreaterThanEqual() {
    return term(RateRoutineExecutionOperator.GreaterThanEqual);
  }

  @Override
  public WorksheetTermWrapper getNotEqual() {
    return term(RateRoutineExecutionOperator.NotEqual);
  }

  @Override
  public WorksheetTermWrapper getLogicalOr() {
    return term(RateRoutineExecutionOperator.Or);
  }

  @Override
  public WorksheetTermWrapper getLogicalAnd() {
    return term(RateRoutineExecutionOperator.And);
  }

  @Override
  public WorksheetTermWrapper getTypekeyIn() {
    return term(RateRoutineExecutionOperator.In);
  }

  @Override
  public WorksheetTermWrapper getTypekeyNotIn() {
    return term(RateRoutineExecutionOperator.NotIn);
  }

  /** Notes which routine of which book the worksheet is of. */
  @Override
  public void begin(String bookId, String bookEdition, String routineId, String routineVer) {
    // Added to the container as a note. Example: book B, edition 1, routine R, version 2 give
    // "Rate routine R v2, rate book B edition 1".
    note("Rate routine " + routineId + " v" + routineVer + ", rate book " + bookId + " edition " + bookEdition);
  }

  @Override
  public void end() {
    // Drops any nodes still open but keeps the thread binding; clear does both.
    _open.clear();
  }

  private static WorksheetVariable variable(String name, RateRoutineExecutionOperator op) {
    WorksheetVariable variable = new WorksheetVariable();
    variable.setName(name);
    variable.setOperator(op);
    return variable;
  }

  @Override
  public <T> T let(LazyTypeResolver rTypeResolver, String varname, T value) {
    return pushExecPop(variable(varname, RateRoutineExecutionOperator.Store), () -> value);
  }

  @Override
  public <T> T let(LazyTypeResolver rTypeResolver, String varname, IFunction0<T> expr) {
    // The expression runs inside the variable's node, so whatever it logs becomes the variable's
    // operands.
    return pushExecPop(variable(varname, RateRoutineExecutionOperator.Store), expr);
  }

  @Override
  public <T> T store(LazyTypeResolver rTypeResolver, String varname, IFunction0<T> value) {
    return pushExecPop(variable(varname, RateRoutineExecutionOperator.Store), value);
  }

  @Override
  public <T> T retrn(LazyTypeResolver rTypeResolver, T value) {
    return value;
  }

  @Override
  public <T> T retrn(LazyTypeResolver rTypeResolver, IFunction0<T> value) {
    return value.invoke();
  }

  @Override
  public <T> T set(LazyTypeResolver rTypeResolver, String code, Object o, String propName, IFunction0<T> expr) {
    WorksheetObjectProperty property = new WorksheetObjectProperty();
    property.setObjectName(code);
    property.setObjectValue(o);
    property.setPropertyName(propName);
    property.setOperator(RateRoutineExecutionOperator.Store);
    return pushExecPop(property, expr);
  }

  private void call(WorksheetOperand node, IProcedure0 procedure) {
    pushExecPop(node, () -> {
      procedure.invoke();
      return null;
    });
  }

  @Override
  public void subr(IType iType, String id, IProcedure0 procedure) {
    subr(iType, id, null, procedure);
  }

  @Override
  public void subr(IType iType, String id, String type, IProcedure0 procedure) {
    WorksheetInstanceSubroutine subroutine = new WorksheetInstanceSubroutine();
    subroutine.setFunctionName(id);
    subroutine.setObject(iType);
    subroutine.setType(type);
    call(subroutine, procedure);
  }

  @Override
  public void method(String id, IProcedure0 procedure) {
    method(id, null, null, null, procedure);
  }

  @Override
  public void method(String id, Object o, String objectType, IProcedure0 procedure) {
    method(id, o, objectType, null, procedure);
  }

  @Override
  public void method(String id, Object o, String objectType, String name, IProcedure0 procedure) {
    WorksheetFunction function = new WorksheetFunction();
    // The display name falls back to the id. The id becomes the object name only when an object is
    // given; id f with no object gives name f and no object name.
    function.setName(name != null ? name : id);
    function.setObjectName(o == null ? null : id);
    function.setObjectValue(o);
    function.setType(objectType);
    call(function, procedure);
  }

  /**
   * Opens a Loop node holding the size and leaves it open. Everything logged before endloop nests
   * in it, so each loop needs its endloop, or later nodes stay nested until end clears the stack.
   */
  @Override
  public void loop(String var, String type, String loopvarName, String loopvarType, String loopIndexVarName, int size) {
    WorksheetFunction loop = new WorksheetFunction();
    loop.setName(var);
    loop.setType("Loop");
    loop.setValue(size);
    push(loop);
  }

  @Override
  public void iteration(String var, String type, String loopvarName, String loopvarType, String loopIndexVarName, int loopvarCurrent) {
    // A note, so it goes to the container's top level rather than into the loop node; index 2 of
    // var items gives "Iteration 2 of items".
    note("Iteration " + loopvarCurrent + " of " + var);
  }

  @Override
  public void endloop() {
    // Closes the innermost node, which is the loop node only when everything opened inside it was
    // closed.
    pop();
  }

  @Override
  public void conditionals(IProcedure0 procedure) {
    procedure.invoke();
  }

  @Override
  public boolean iff(IFunction0<Boolean> condition) {
    return condition("if", condition);
  }

  @Override
  public boolean elsif(IFunction0<Boolean> condition) {
    return condition("else if", condition);
  }

  private boolean condition(String name, IFunction0<Boolean> condition) {
    WorksheetFunction node = new WorksheetFunction();
    node.setName(name);
    node.setType("Conditional");
    // Boolean.TRUE.equals makes a null condition result count as false, so that branch is not
    // taken.
    return Boolean.TRUE.equals(pushExecPop(node, condition));
  }

  @Override
  public void els() {
    note("else");
  }

  @Override
  public void beginConditional(boolean condition) {
  }

  @Override
  public void setConditionalResult(boolean result) {
    note("condition " + result);
  }

  @Override
  public void endConditional(boolean condition) {
  }

  @Override
  public void note(String resource) {
    // Notes ignore the open-node stack and are always added to the container.
    WorksheetNote note = new WorksheetNote();
    note.setDescription(resource);
    WorksheetEntryContainerEnhancement.addWorksheetEntry(_container, note);
  }

  @Override
  public void note(String key, String param) {
    note(key + " " + param);
  }

  @Override
  public void br() {
  }

  @Override
  public <T> T arg(LazyTypeResolver rTypeResolver, String objectType, T arg) {
    return arg(rTypeResolver, objectType, () -> arg);
  }

  @Override
  public <T> T arg(LazyTypeResolver rTypeResolver, String objectType, IFunction0<T> arg) {
    WorksheetArgument argument = new WorksheetArgument();
    // The argument node is named by the objectType string; the block runs inside it.
    argument.setName(objectType);
    return pushExecPop(argument, arg);
  }

  @Override
  public <T> T argVar(LazyTypeResolver rTypeResolver, String code, String objectType, T arg) {
    WorksheetArgument argument = new WorksheetArgument();
    argument.setName(code);
    return pushExecPop(argument, () -> arg);
  }

  @Override
  public <T> RateRoutineExecutionLoggedRateQuery<T> loggedRateQuery(LazyTypeResolver rTypeResolver, String op, RateBook rbook, String table) {
    // Rate query logging is handed to a WorksheetLoggedRateQuery holding this logger, the
    // operation, the book and the table.
    return new WorksheetLoggedRateQuery<>(rTypeResolver, this, op, rbook, table);
  }

  @Override
  public <T> RateRoutineExecutionLoggedRateQuery<T> loggedRateQuery(LazyTypeResolver rTypeResolver, String op, int leftParentheses, int rightParentheses, RateBook rbook, String table) {
    return new WorksheetLoggedRateQuery<>(rTypeResolver, this, op, leftParentheses, rightParentheses, rbook, table);
  }

  @Override
  public AssignmentFrame startAssignment(String varname, boolean callFrame) {
    // Leaves the variable node open; the returned frame sets its value and closes it, so nodes
    // logged in between become its operands.
    return new WorksheetAssignmentFrame(push(variable(varname, RateRoutineExecutionOperator.Store)));
  }

  @Override
  public AssignmentFrame startSet(String propName, Object owner, String code) {
    WorksheetObjectProperty property = new WorksheetObjectProperty();
    property.setObjectName(code);
    property.setObjectValue(owner);
    property.setPropertyName(propName);
    property.setOperator(RateRoutineExecutionOperator.Store);
    return new WorksheetAssignmentFrame(push(property));
  }

  @Override
  public AssignmentFrame startCostDataRounding() {
    WorksheetFunction rounding = new WorksheetFunction();
    rounding.setName("round");
    rounding.setType("CostDataRounding");
    return new WorksheetAssignmentFrame(push(rounding));
  }

  /** Forgets the open nodes and unbinds this logger from the thread. */
  @Override
  public void clear() {
    _open.clear();
    // Unbinds only when this logger is the bound one, so clearing a logger that was replaced does
    // not unbind the newer one.
    if (CURRENT.get() == this) {
      CURRENT.remove();
    }
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /** An assignment's node, open until its value is known. */
  public class WorksheetAssignmentFrame implements AssignmentFrame {
    private final WorksheetOperand _node;

    WorksheetAssignmentFrame(WorksheetOperand node) {
      _node = node;
    }

    @Override
    public <T> void finishAssignment(T value) {
      _node.setValue(value);
      finish();
    }

    @Override
    public void finish() {
      // Closes the node only if it is innermost. If nodes opened after it are still open, it stays
      // open and later logging keeps nesting under it.
      if (_open.peek() == _node) {
        pop();
      }
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /** An operation's node (a function call, an argument), open until its value is computed. */
  public static class WorksheetOperationFrame implements OperationFrame {
    private final WorksheetOperand _node;

    public WorksheetOperationFrame(WorksheetOperand node) {
      _node = node;
    }

    @Override
    public <T> T calcValue(T value) {
      _node.setValue(value);
      // Static, so it reaches the stack through the thread's bound logger. With none bound, or on
      // another thread, the value is still set but nothing is closed.
      WorksheetLogger logger = CURRENT.get();
      if (logger != null && logger._open.peek() == _node) {
        logger.pop();
      }
      return value;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /** A void function call's node, open until the call finishes. */
  public static class WorksheetVoidFunctionFrame implements VoidFunctionFrame {
    private final WorksheetOperand _node;

    public WorksheetVoidFunctionFrame(WorksheetOperand node) {
      _node = node;
    }

    @Override
    public void finishVFn() {
      WorksheetLogger logger = CURRENT.get();
      if (logger != null && logger._open.peek() == _node) {
        logger.pop();
      }
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
