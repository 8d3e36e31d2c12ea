/*
 * Creates custom History records tied to one job. Each call links the job, its policy, the policy
 * term of the job's selected period, and the policy's account. It also sets the current user,
 * current time, the CUSTOM history type and the given custom subtype. The description is computed
 * while the policy's primary language is active. The description callable runs inside a
 * DescriptionBlock, which a RunnableProxy wraps so LocaleUtil.runAsCurrentLanguage can run it.
 */
package gw.api.history;

import entity.Account;
import entity.History;
import entity.Job;
import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyTerm;
import entity.User;

import gw.api.util.LocaleUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IBlock;
import gw.lang.function.Procedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.util.GWRunnable;
import gw.util.GWBaseDateCoreEnhancement;

import java.util.concurrent.Callable;

import manifold.internal.runtime.Bootstrap;

import typekey.CustomHistoryType;
import typekey.HistoryType;
import typekey.LanguageType;

public class JobCustomHistoryImpl extends AbstractCustomHistoryImpl implements IGosuClassObject {

  /**
   * Set once by the constructor and reused for every event created.
   */
  Job job;

  static {
    Bootstrap.init();
  }

  public static class RunnableProxy implements GWRunnable, IGosuClassObject {

    /**
     * Run with an empty argument array each time run is called.
     */
    final IBlock _block;

    static final String RUNNABLE_TYPE_NAME = "gw.pl.util.GWRunnable";

    static {
      Bootstrap.init();
    }

    public RunnableProxy(IBlock block) {
      _block = block;
    }

    @Override
    public String toString() {
      // Delegates to the block, so the proxy prints as the block it wraps.
      return _block.toString();
    }

    @Override
    public void run() {
      _block.invokeWithArgs(new Object[0]);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  public JobCustomHistoryImpl(Job jb) {
    job = jb;
  }

  @Override
  public History createCustomHistoryEvent(final CustomHistoryType customEventType, Callable<String> history) {
    // One-element holders let the inner DescriptionBlock read the callable and write into the same
    // History this method returns.
    final Callable<String>[] historyRef = new Callable[]{history};
    final History[] histRef = new History[]{new History(job)};
    histRef[0].setJob(job);
    histRef[0].setPolicy(job == null ? (Policy) null : job.getPolicy());
    // The policy term comes from the job's selected period; it stays null when there is no job or
    // no selected period.
    histRef[0].setPolicyTerm((job == null ? (PolicyPeriod) null : job.getSelectedVersion()) == null ? (PolicyTerm) null : (job == null ? (PolicyPeriod) null : job.getSelectedVersion()).getPolicyTerm());
    // The account is reached through the policy, so a job without a policy leaves the account
    // unset.
    histRef[0].setAccount((job == null ? (Policy) null : job.getPolicy()) == null ? (Account) null : (job == null ? (Policy) null : job.getPolicy()).getAccount());
    // If User.util is null, the event gets no user.
    histRef[0].setUser((User.util == null ? (User) null : User.util.getCurrentUser()));
    histRef[0].setEventTimestamp(GWBaseDateCoreEnhancement.getCurrentDate());
    histRef[0].setType(HistoryType.TC_CUSTOM);
    histRef[0].setCustomType(customEventType);
    // A null description callable skips the language switch, and the History is returned without a
    // description.
    if (historyRef[0] != null) {
      // The language comes from the policy, not the job; with no job or no policy, a null language
      // is passed to toLanguage.
      LocaleUtil.runAsCurrentLanguage(LocaleUtil.toLanguage((job == null ? (Policy) null : job.getPolicy()) == null ? (LanguageType) null : (job == null ? (Policy) null : job.getPolicy()).getPrimaryLanguage()), new RunnableProxy(new JobCustomHistoryImpl.DescriptionBlock(historyRef, histRef)));
    }
    return histRef[0];
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Inner class, so each instance is bound to the JobCustomHistoryImpl that created it.
   */
  public class DescriptionBlock extends Procedure0 {

    static {
      Bootstrap.init();
    }

    private final Callable<String>[] historyRef;

    private final History[] histRef;

    public DescriptionBlock(Callable<String>[] historyRef, History[] histRef) {
      this.historyRef = historyRef;
      this.histRef = histRef;
    }

    @Override
    public final void invoke() {
      try {
        // Runs while the policy's language is active, so localized text in the callable resolves
        // in that language.
        histRef[0].setDescription(historyRef[0].call());
      } catch (Throwable thrown) {
        // Any exception from the callable, checked ones included, leaves invoke unchanged.
        throw rethrow(thrown);
      }
    }

    // Rethrows checked exceptions from the callable without wrapping them
    @SuppressWarnings("unchecked")
    private <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E) thrown;
    }
  }
}
