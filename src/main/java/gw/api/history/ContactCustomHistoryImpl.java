/*
 * Creates custom History records tied to one contact. Each call builds a History in the contact's
 * bundle and fills in the contact, current user, current time, the CUSTOM history type and the
 * given custom subtype. It then computes the description while the contact's primary language is
 * active. The description callable runs inside a DescriptionBlock, which a RunnableProxy wraps so
 * LocaleUtil.runAsCurrentLanguage can run it.
 */
package gw.api.history;

import entity.Contact;
import entity.History;
import entity.User;

import gw.api.util.LocaleUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IBlock;
import gw.lang.function.Procedure0;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bundle;
import gw.pl.util.GWRunnable;
import gw.util.GWBaseDateCoreEnhancement;

import java.util.concurrent.Callable;

import manifold.internal.runtime.Bootstrap;

import typekey.CustomHistoryType;
import typekey.HistoryType;
import typekey.LanguageType;

public class ContactCustomHistoryImpl extends AbstractCustomHistoryImpl implements IGosuClassObject {

  /**
   * Set once by the constructor and reused for every event created.
   */
  Contact _contact;

  static {
    Bootstrap.init();
  }

  /**
  * A proxy class that allows for GW Runnables to be coerced from Gosu blocks.
  */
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

  public ContactCustomHistoryImpl(Contact contact) {
    _contact = contact;
  }

  @Override
  public History createCustomHistoryEvent(final CustomHistoryType customEventType, Callable<String> history) {
    // One-element holders let the inner DescriptionBlock read the callable and write into the same
    // History this method returns.
    final Callable<String>[] historyRef = new Callable[]{history};
    // The new History is created in the contact's bundle; with no contact, a null bundle is
    // passed.
    final History[] histRef = new History[]{new History(_contact == null ? (Bundle) null : _contact.getBundle())};
    histRef[0].setContact(_contact);
    // If User.util is null, the event gets no user.
    histRef[0].setUser((User.util == null ? (User) null : User.util.getCurrentUser()));
    histRef[0].setEventTimestamp(GWBaseDateCoreEnhancement.getCurrentDate());
    histRef[0].setType(HistoryType.TC_CUSTOM);
    histRef[0].setCustomType(customEventType);
    // A null description callable skips the language switch, and the History is returned without a
    // description.
    if (historyRef[0] != null) {
      // With a null contact, a null language is passed to toLanguage.
      LocaleUtil.runAsCurrentLanguage(LocaleUtil.toLanguage(_contact == null ? (LanguageType) null : _contact.getPrimaryLanguage()), new RunnableProxy(new ContactCustomHistoryImpl.DescriptionBlock(historyRef, histRef)));
    }
    return histRef[0];
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Inner class, so each instance is bound to the ContactCustomHistoryImpl that created it.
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
        // Runs while the contact's language is active, so localized text in the callable resolves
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
