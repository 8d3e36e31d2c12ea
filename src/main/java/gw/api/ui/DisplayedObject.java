/*
 * Pairs a value of type T with a block that produces a string, and computes the display text on
 * demand by running the block inside LocaleUtil.runAsCurrentLocaleAndLanguage. getdisplay reads
 * the current user's locale and language from User.util. It wraps a SetDisplayValueBlock in a
 * BlockRunnable and collects the block's result through a one-element array. toString returns the
 * same text, and getIntrinsicType parameterizes the runtime type with the type from the resolver.
 */
package gw.api.ui;

import com.elnovio.commons.metadata.i18n.config.GWLanguage;
import com.elnovio.commons.metadata.i18n.config.GWLocale;

import entity.User;

import gw.api.community.PublicUserUtil;
import gw.api.util.LocaleUtil;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IBlock;
import gw.lang.function.IFunction0;
import gw.lang.function.Procedure0;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.util.GWRunnable;

import manifold.internal.runtime.Bootstrap;

/**
 * Pairs a value with a block that produces its display text. The block is run
 * under the current user's locale and language.
 */
public class DisplayedObject<T> implements IGosuClassObject {
  Object _value;
  IFunction0<String> _displayBlock;
  /**
   * Supplies T for getIntrinsicType, and the two-argument constructor passes
   * ClassLazyTypeResolver.Object here.
   */
  final LazyTypeResolver _typeResolver;

  static {
    Bootstrap.init();
  }

  public DisplayedObject(LazyTypeResolver typeResolver, IFunction0<String> aDisplayBlock, T aValue) {
    _typeResolver = typeResolver;
    _displayBlock = aDisplayBlock;
    _value = aValue;
  }

  public DisplayedObject(IFunction0<String> aDisplayBlock, T aValue) {
    this(ClassLazyTypeResolver.Object, aDisplayBlock, aValue);
  }

  /** Adapts a block to GWRunnable so it can be passed to LocaleUtil. */
  public static class BlockRunnable implements GWRunnable {
    private final IBlock _block;

    public BlockRunnable(IBlock block) {
      _block = block;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    @Override
    public void run() {
      // Invokes the block with no arguments and drops any return value, so results must leave
      // through side effects.
      _block.invokeWithArgs(new Object[0]);
    }
  }

  /**
   * The class is non-static so that invoke reads the enclosing object's current _displayBlock when
   * it runs, not when the block is built.
   */
  public class SetDisplayValueBlock extends Procedure0 {
    private String[] displayValue;

    public SetDisplayValueBlock(String []displayValue) {
      this.displayValue = displayValue;
    }

    @Override
    public void invoke() {
      // Writes into slot 0 of the caller's array because run returns void, and this is how
      // getdisplay receives the text.
      displayValue[0] = _displayBlock.invoke();
    }
  }

  public Object getvalue() {
    return _value;
  }

  public void setvalue(Object value) {
    _value = value;
  }

  public
  IFunction0<String> getdisplayBlock() {
    return _displayBlock;
  }

  public void setdisplayBlock(
    IFunction0<String> displayBlock) {
    _displayBlock = displayBlock;
  }

  public String getdisplay() {
    final String[] displayValue = new String[]{null};
    PublicUserUtil util = User.util;
    // If User.util is null, both locale and language are passed to LocaleUtil as null.
    GWLocale locale = util == null ? null : util.getCurrentLocale();
    PublicUserUtil util1 = User.util;
    GWLanguage lang = util1 == null ? null : util1.getCurrentLanguage();
    LocaleUtil.runAsCurrentLocaleAndLanguage(locale, lang, new BlockRunnable(new SetDisplayValueBlock(displayValue)));
    // Stays null if the block never ran or if the display block itself returned null.
    return displayValue[0];
  }

  @Override
  public String toString() {
    return getdisplay();
  }

  @Override
  public IType getIntrinsicType() {
    IType type = GosuRuntimeMethods.getType(this);
    // For example, with the two-argument constructor the type is parameterized with Object.
    return type.getParameterizedType(new IType[]{_typeResolver.get()});
  }
}
